package com.example.goodlesson.ui.use.bean;

/**
 * One uploaded file from the upload response; fileUrl is its address.
 */
public class HeadBean {

    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
