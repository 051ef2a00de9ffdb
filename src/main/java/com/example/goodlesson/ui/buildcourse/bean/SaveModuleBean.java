/*
 * Carries the fields for saving a self-built course module: a numeric id, the courseware save id,
 * the teacher, the outline name, the book and chapter ids, the chosen reference-course ids, and
 * chapterVo kept as a String. The full constructor fills every field, while the shorter one leaves
 * id and modelId null.
 */
package com.example.goodlesson.ui.buildcourse.bean;

/**
 * 自建课程：

 modelId 课程课件保存id
 ”teacher_id“ 老师ID
 "modelData" 课程大纲 name
 "bookId" 课程题号
 "chapterId" 课程大纲 id
 "lookWareList": 选择 参考课程 id列表 课程 1.1.1. 多个以","分隔
 chapterVo
 */
public class SaveModuleBean {
    /**
     * A boxed Long so it can stay null when no id has been assigned.
     */
    private Long id;
    /**
     * 课件id
     */
    private String modelId;
    private String teacher_id;
    private String modelData;
    private String bookId;

    /**
     * chapterVo comes first here but last in the eight-argument constructor. Every argument is a
     * String, so swapped arguments still compile and only show up as wrong values.
     */
    public SaveModuleBean(String chapterVo, String teacher_id, String modelData, String bookId, String chapterId, String lookWareList) {
        this.teacher_id = teacher_id;
        this.modelData = modelData;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.lookWareList = lookWareList;
        this.chapterVo = chapterVo;
    }

    private String chapterId;

    public SaveModuleBean(Long id, String modelId, String teacher_id, String modelData, String bookId, String chapterId, String lookWareList, String chapterVo) {
        this.id = id;
        this.modelId = modelId;
        this.teacher_id = teacher_id;
        this.modelData = modelData;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.lookWareList = lookWareList;
        this.chapterVo = chapterVo;
    }

    public SaveModuleBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getModelData() {
        return modelData;
    }

    public void setModelData(String modelData) {
        this.modelData = modelData;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getLookWareList() {
        return lookWareList;
    }

    public void setLookWareList(String lookWareList) {
        this.lookWareList = lookWareList;
    }

    /**
     * Per the class comment, holds several reference ids in one string separated by commas, not as
     * a list.
     */
    private String lookWareList;
    private String chapterVo;

    public String getChapterVo() {
        return chapterVo;
    }

    public void setChapterVo(String chapterVo) {
        this.chapterVo = chapterVo;
    }
}
