/*
 * Holds the records list of a paged sentence response. Each RecordsBean carries one sentence's
 * text, author, creation time and a flag marking it as today's.
 */
package com.example.goodlesson.ui.main.bean;

import java.util.List;

/**
 * One page of famous sentences. RecordsBean is also the whole response of today's sentence.
 */
public class FamousSentenceBean {

    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {

        private String dictumContent;
        private String dictumAuthor;
        /**
         * Kept as the raw string; no date parsing happens here.
         */
        private String createTime;
        /**
         * False unless set.
         */
        private boolean today;

        public String getDictumContent() {
            return dictumContent;
        }

        public void setDictumContent(String dictumContent) {
            this.dictumContent = dictumContent;
        }

        public String getDictumAuthor() {
            return dictumAuthor;
        }

        public void setDictumAuthor(String dictumAuthor) {
            this.dictumAuthor = dictumAuthor;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public boolean isToday() {
            return today;
        }

        public void setToday(boolean today) {
            this.today = today;
        }
    }
}
