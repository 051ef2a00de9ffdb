/*
 * Singleton front for one-time guide flags kept in SPUtils. The object holds only key names; every
 * getter reads its key through SPUtils.get and casts the result to boolean, and every setter
 * writes it with SPUtils.put, so all state lives in SPUtils. Unwritten keys read as true, except
 * isCurrentPhoneFirstBuildCourse, which reads as false.
 */
package com.example.goodlesson.constant;

import com.example.goodlesson.utils.SPUtils;

public class UserGuideStorage {
    /**
     * Created lazily by getInstance; null until the first call.
     */
    public static UserGuideStorage instance;

    /**
     * Each String field is a storage key, not a flag value; renaming one orphans values already
     * saved under the old key.
     */
    private String isMainFirstBuildCourse = "isMainFirstBuildCourse";//创建过课

    private String isMainFirstHistoryCourse = "isMainFirstHistoryCourse";//历史课程

    private String isMainFirstHistoryCourseFinger = "isMainFirstHistoryCourseFinger";//历史课程指引

    private String isFirstAddSubject = "isFirstAddSubject";//添加科目

    private String isFirstChapter = "isFirstChapter";//章/节

    private String isFirstModule = "isFirstModule";//模块

    private String isFirstAnswer = "isFirstAnswer";//答案

    private String isFirstModuleList = "isFirstModuleList";//模块列表

    private String isFirstModuleDetails = "isFirstModuleDetails";//模块详情

    private String isFirstPrevieweCourse = "isFirstPrevieweCourse";//预览课程

    private String isFirstSaveCourse = "isFirstSaveCourse";//预习课程保存

    /**
     * Unlike the other keys, its getter defaults to false.
     */
    private String isCurrentPhoneFirstBuildCourse = "isCurrentPhoneFirstBuildCourse";//当前手机是否创建过课



    /**
     * Creation is guarded by the class lock, so concurrent first calls still yield one instance;
     * the return reads the field outside the lock.
     */
    public static UserGuideStorage getInstance() {
        synchronized (UserGuideStorage.class) {
            if (null == instance) {
                instance = new UserGuideStorage();
            }
        }
        return instance;
    }

    /**
     * A key never written reads as true, so each guide counts as unseen until its setter stores
     * false. The cast assumes SPUtils.get returns a Boolean for a boolean default; any other
     * stored type would throw ClassCastException.
     */
    public boolean isMainFirstBuildCourse() {
        return (boolean) SPUtils.get(isMainFirstBuildCourse, true);
    }

    public boolean isMainFirstHistoryCourse() {
        return (boolean) SPUtils.get(isMainFirstHistoryCourse, true);
    }

    public boolean isMainFirstHistoryCourseFinger() {
        return (boolean) SPUtils.get(isMainFirstHistoryCourseFinger, true);
    }

    public boolean isFirstAddSubject() {
        return (boolean) SPUtils.get(isFirstAddSubject, true);
    }

    public boolean isFirstChapter() {
        return (boolean) SPUtils.get(isFirstChapter, true);
    }

    public boolean isFirstModule() {
        return (boolean) SPUtils.get(isFirstModule, true);
    }

    public boolean isFirstAnswer() {
        return (boolean) SPUtils.get(isFirstAnswer, true);
    }

    public boolean isFirstModuleList() {
        return (boolean) SPUtils.get(isFirstModuleList, true);
    }

    public boolean isFirstModuleDetails() {
        return (boolean) SPUtils.get(isFirstModuleDetails, true);
    }

    public boolean isFirstPrevieweCourse() {
        return (boolean) SPUtils.get(isFirstPrevieweCourse, true);
    }

    public boolean isFirstSaveCourse() {
        return (boolean) SPUtils.get(isFirstSaveCourse, true);
    }

    /**
     * Writes the flag under the same key its getter reads, so the next get returns isFlag.
     */
    public void setMainFirstBuildCourse(boolean isFlag) {
        SPUtils.put(isMainFirstBuildCourse, isFlag);
    }

    public void setMainFirstHistoryCourse(boolean isFlag) {
        SPUtils.put(isMainFirstHistoryCourse, isFlag);
    }

    public void setMainFirstHistoryCourseFinger(boolean isFlag) {
        SPUtils.put(isMainFirstHistoryCourseFinger, isFlag);
    }

    public void setFirstAddSubject(boolean isFlag) {
        SPUtils.put(isFirstAddSubject, isFlag);
    }

    public void setFirstChapter(boolean isFlag) {
        SPUtils.put(isFirstChapter, isFlag);
    }

    public void setFirstModule(boolean isFlag) {
        SPUtils.put(isFirstModule, isFlag);
    }

    public void setFirstAnswer(boolean isFlag) {
        SPUtils.put(isFirstAnswer, isFlag);
    }

    public void setFirstModuleList(boolean isFlag) {
        SPUtils.put(isFirstModuleList, isFlag);
    }

    public void setFirstModuleDetails(boolean isFlag) {
        SPUtils.put(isFirstModuleDetails, isFlag);
    }

    public void setFirstPrevieweCourse(boolean isFlag) {
        SPUtils.put(isFirstPrevieweCourse, isFlag);
    }

    public void setFirstSaveCourse(boolean isFlag) {
        SPUtils.put(isFirstSaveCourse, isFlag);
    }

    /**
     * Defaults to false, unlike the other getters, so a fresh install reads false until
     * StaticValue.put or a caller sets it.
     */
    public boolean isCurrentPhoneFirstBuildCourse() {
        return (boolean) SPUtils.get(isCurrentPhoneFirstBuildCourse, false);
    }

    public void setCurrentPhoneFirstBuildCourse(boolean flag) {
        SPUtils.put(isCurrentPhoneFirstBuildCourse, flag);
    }
}
