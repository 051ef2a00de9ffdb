/*
 * Holds the courseware count results that MainPager.coursewareCount parses from the server and
 * passes to the main activity's fillCoursewareCount.
 */
package com.example.goodlesson.ui.main.bean;

public class CoursewareCount {

    /**
     * Typed as Object, so it keeps whatever the parser yields for this field, null included.
     */
    private Object chapterId;
    private int creatingTotal;
    private int finishedTotal;
    private int total;

    public Object getChapterId() {
        return chapterId;
    }

    public void setChapterId(Object chapterId) {
        this.chapterId = chapterId;
    }

    public int getCreatingTotal() {
        return creatingTotal;
    }

    public void setCreatingTotal(int creatingTotal) {
        this.creatingTotal = creatingTotal;
    }

    public int getFinishedTotal() {
        return finishedTotal;
    }

    public void setFinishedTotal(int finishedTotal) {
        this.finishedTotal = finishedTotal;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
