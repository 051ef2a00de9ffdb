package com.example.goodlesson.ui.main.bean;

/**
 * The latest app version on the server: its version number, change notes and apk address.
 */
public class AppVersionBean {

    private String versionNum;
    private String description;
    private String fileUrl;

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
