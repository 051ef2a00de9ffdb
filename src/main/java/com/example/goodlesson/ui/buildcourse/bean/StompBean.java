/*
 * A message made of a type string and a HistoryCourseBean.CoursewareVoListBean payload. The nested
 * PayloadBean separately pairs a courseware id with an int progress value.
 */
package com.example.goodlesson.ui.buildcourse.bean;

import com.example.goodlesson.ui.home.bean.HistoryCourseBean;

public class StompBean {
    private String messageType;

    public HistoryCourseBean.CoursewareVoListBean getPayload() {
        return payload;
    }

    public void setPayload(HistoryCourseBean.CoursewareVoListBean payload) {
        this.payload = payload;
    }

    private HistoryCourseBean.CoursewareVoListBean payload;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    /**
     * A courseware id with an int progress value; the payload field above does not use this type.
     */
    public static class PayloadBean{
        private String coursewareId;
        private int progress;

        public String getCoursewareId() {
            return coursewareId;
        }

        public void setCoursewareId(String coursewareId) {
            this.coursewareId = coursewareId;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }
}
