/*
 * A node for the expandable node adapter of BaseRecyclerViewAdapterHelper, carrying courseware and
 * video details. Its child level is built by setChildData, which copies selected fields into one
 * ModuleBean. getChildNode hands that list to the adapter, so setChildData has to run before the
 * node is expanded, or the node shows no children.
 */
package com.example.goodlesson.ui.buildcourse.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class VieoPlayBean extends BaseExpandNode {

    private String name;
    private String coursewareId;
    private List<ModuleBean.CoursewareListBean.SlideContentListBean> slideContentList;
    private String videoName;
    private String chapterId;
    private String videoId;
    private String thumbnailUrl;
    private String coursewareName;
    private String videoThumbnailUrl;

    private int orderNum;
    private String videoUrl;
    private String docText;

    public String getCoursewareId() {
        return coursewareId;
    }

    public void setCoursewareId(String coursewareId) {
        this.coursewareId = coursewareId;
    }

    public List<ModuleBean.CoursewareListBean.SlideContentListBean> getSlideContentList() {
        return slideContentList;
    }

    public String getDocText() {
        return docText;
    }

    public void setDocText(String docText) {
        this.docText = docText;
    }

    public String getCoursewareName() {
        return coursewareName;
    }

    public void setCoursewareName(String coursewareName) {
        this.coursewareName = coursewareName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getVideoThumbnailUrl() {
        return videoThumbnailUrl;
    }

    public void setVideoThumbnailUrl(String videoThumbnailUrl) {
        this.videoThumbnailUrl = videoThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    //  归属一章-节 。 有用到第二层
    private List<BaseNode> secondNodeList = new ArrayList<>();


    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Returns the live child list, which is never null because it is initialized at
        // declaration; it stays empty until setChildData runs.
        return secondNodeList;
    }

    public void setChildData(){
        // Clearing first means repeated calls replace the single child instead of piling up
        // duplicates.
        secondNodeList.clear();
        // Only docText, slides, video thumbnail URL, video URL, video id and courseware name are
        // copied. name, chapterId, thumbnailUrl, videoName and orderNum do not reach the child.
        ModuleBean bean=new ModuleBean();
        bean.setDocText(getDocText());
        // The cast requires slideContentList to be null or an ArrayList; any other List type
        // throws ClassCastException here.
        bean.setSlideContentList((ArrayList<ModuleBean.CoursewareListBean.SlideContentListBean>) getSlideContentList());
        bean.setVideoThumbnailUrl(getVideoThumbnailUrl());
        bean.setVideoUrl(getVideoUrl());
        bean.setVideoId(getVideoId());
        bean.setCoursewareName(getCoursewareName());

        secondNodeList.add(bean);

    }
}
