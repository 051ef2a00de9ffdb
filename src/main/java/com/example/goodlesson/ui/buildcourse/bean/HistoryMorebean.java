/*
 * Holds one page of the book selection history: a list of chosen books plus a total that counts
 * every record, not just this page, so total can exceed records.size(). For example, with a total
 * of 25 read ten at a time, the third page holds 5 records. Both fields are plain getter and
 * setter pairs with no checks.
 */
package com.example.goodlesson.ui.buildcourse.bean;

import java.util.List;

/**
 * One page of the book selection history, with the total record count.
 */
public class HistoryMorebean {

    /**
     * Null until setRecords is called; the getter hands back this same list, so a caller that
     * changes it changes the bean.
     */
    private List<RecordsBean> records;
    /**
     * Stays 0 until set; nothing here ties it to the size of records.
     */
    private int total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One chosen book.
     */
    public static class RecordsBean {

        /**
         * All nine book fields are strings and null until set; each id is kept apart from its
         * display name (publisherId and publisherName, subjectId and subjectName), and so are
         * bookVolume and bookVolumeName.
         */
        private String bookId;
        private String bookVolume;
        private String bookVolumeName;
        private String publisherId;
        private String publisherName;
        private String subjectId;
        private String subjectName;
        private String gradeName;
        private String subjectCoverUrl;

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getBookVolume() {
            return bookVolume;
        }

        public void setBookVolume(String bookVolume) {
            this.bookVolume = bookVolume;
        }

        public String getBookVolumeName() {
            return bookVolumeName;
        }

        public void setBookVolumeName(String bookVolumeName) {
            this.bookVolumeName = bookVolumeName;
        }

        public String getPublisherId() {
            return publisherId;
        }

        public void setPublisherId(String publisherId) {
            this.publisherId = publisherId;
        }

        public String getPublisherName() {
            return publisherName;
        }

        public void setPublisherName(String publisherName) {
            this.publisherName = publisherName;
        }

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

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getSubjectCoverUrl() {
            return subjectCoverUrl;
        }

        public void setSubjectCoverUrl(String subjectCoverUrl) {
            this.subjectCoverUrl = subjectCoverUrl;
        }
    }
}
