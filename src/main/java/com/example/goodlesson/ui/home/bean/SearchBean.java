/*
 * Wraps one page of courseware search results as a list of HistoryCourseBean.CoursewareVoListBean
 * records, with no total count; the list is null until set.
 */
package com.example.goodlesson.ui.home.bean;

import java.util.List;

/**
 * One page of courseware search results.
 */
public class SearchBean {

    private List<HistoryCourseBean.CoursewareVoListBean> records;

    public List<HistoryCourseBean.CoursewareVoListBean> getRecords() {
        return records;
    }

    public void setRecords(List<HistoryCourseBean.CoursewareVoListBean> records) {
        this.records = records;
    }
}
