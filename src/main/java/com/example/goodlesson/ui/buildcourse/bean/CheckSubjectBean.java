/*
 * Holds the add-subject choice as mutable strings, mostly in pairs of a value and its display
 * name: grade and gradeName, subjectId and subjectName, bookVolume and bookVolumeName, publisherId
 * and publisherName. stageName and bookId stand alone. The three clean methods form a chain from
 * the widest level to the narrowest, so clearing a level also clears every level below it.
 */
package com.example.goodlesson.ui.buildcourse.bean;

/**
 * The current choice on the add-subject screen: stage, grade, subject and book version.
 */
public class CheckSubjectBean {

    /**
     * Every field starts null, the same state the clean methods restore.
     */
    private String stageName;
    private String gradeName;
    private String grade;
    private String subjectId;
    private String subjectName;
    private String bookVolume;
    private String bookVolumeName;
    private String bookId;
    private String publisherId;
    private String publisherName;

    /**
     * Clears the whole choice.
     */
    public void cleanData() {
        stageName = null;
        gradeName = null;
        grade = null;
        // Reuses the lower-level clear instead of repeating its assignments, so a field added to a
        // lower level needs clearing in one method only.
        cleanSubjectVersions();
    }

    /**
     * Clears the subject and the book version; stage and grade stay.
     */
    public void cleanSubjectVersions() {
        subjectId = null;
        subjectName = null;
        cleantVersions();
    }

    /**
     * Clears the book version only.
     */
    public void cleantVersions() {
        // The volume, book and publisher fields are cleared together as one book-version choice;
        // none of them survives a subject change.
        bookVolume = null;
        bookVolumeName = null;
        bookId = null;
        publisherId = null;
        publisherName = null;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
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

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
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
}
