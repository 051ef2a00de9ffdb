/*
 * Holds a four-level selection hierarchy: a study stage contains grades, each grade contains
 * subjects, and each subject contains book versions. Every level carries its own isCheck flag with
 * plain accessors. No code here propagates a flag between levels, so callers must set each level
 * themselves. The lists are returned as stored and may be null, unlike EchapterBean.getChildren.
 * The classes are plain data holders and are not Parcelable.
 */
package com.example.goodlesson.ui.buildcourse.bean;

import java.util.List;

public class GradeBean {

    private int studyStage;
    private String stageName;
    /**
     * Selection state for the whole stage, separate from the flags on its grades.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * The setter drops the "is" prefix while the getter keeps the field's name.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    private List<GradeListBean> gradeList;

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public int getStudyStage() {
        return studyStage;
    }

    public void setStudyStage(int studyStage) {
        this.studyStage = studyStage;
    }

    /**
     * Returns the stored reference, which may be null; callers share it, so changes to it affect
     * this bean.
     */
    public List<GradeListBean> getGradeList() {
        return gradeList;
    }

    public void setGradeList(List<GradeListBean> gradeList) {
        this.gradeList = gradeList;
    }

    /**
     * One grade within a stage, identified by the int grade and labelled by gradeName.
     */
    public static class GradeListBean {

        private String gradeName;
        private int grade;
        private boolean isCheck;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        private List<SubjectListBean> subjectList;


        /**
         * May be null, as with the other list getters here.
         */
        public List<SubjectListBean> getSubjectList() {
            return subjectList;
        }

        public void setSubjectList(List<SubjectListBean> subjectList) {
            this.subjectList = subjectList;
        }

        /**
         * One subject within a grade, with the book versions offered for it.
         */
        public static class SubjectListBean {

            private String subjectId;
            private String subjectName;
            private boolean isCheck;

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            private List<BookVersionListBean> bookVersionList;

            public String getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            /**
             * Returns the stored list, which may be null.
             */
            public List<BookVersionListBean> getBookVersionList() {
                return bookVersionList;
            }

            public void setBookVersionList(List<BookVersionListBean> bookVersionList) {
                this.bookVersionList = bookVersionList;
            }

            /**
             * A single book entry identified by bookId, with its volume and publisher each held as
             * a code and display-name pair.
             */
            public static class BookVersionListBean {

                private String bookId;
                private boolean isCheck;
                private String bookVolume;
                private String publisherId;
                private String publisherName;
                private String bookVolumeName;

                public String getBookId() {
                    return bookId;
                }

                public void setBookId(String bookId) {
                    this.bookId = bookId;
                }

                public boolean isCheck() {
                    return isCheck;
                }

                public void setCheck(boolean check) {
                    isCheck = check;
                }

                public String getPublisherId() {
                    return publisherId;
                }

                public void setPublisherId(String publisherId) {
                    this.publisherId = publisherId;
                }

                /**
                 * The raw volume value; bookVolumeName holds the label kept beside it.
                 */
                public String getBookVolume() {
                    return bookVolume;
                }

                public void setBookVolume(String bookVolume) {
                    this.bookVolume = bookVolume;
                }


                public String getPublisherName() {
                    return publisherName;
                }

                public void setPublisherName(String publisherName) {
                    this.publisherName = publisherName;
                }

                public String getBookVolumeName() {
                    return bookVolumeName;
                }

                public void setBookVolumeName(String bookVolumeName) {
                    this.bookVolumeName = bookVolumeName;
                }
            }
        }
    }
}
