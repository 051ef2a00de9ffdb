/*
 * Models one group of history courseware parsed from the listForApp response in
 * HistoryCoursePager.getCourseware, together with its child entries. The outer object carries
 * group-level data (chapter id and name, order, plan word url and id, update time, a total) plus a
 * list of CoursewareVoListBean children. The nested entry is Parcelable: writeToParcel and the
 * Parcel constructor move every field in one fixed order, and CREATOR rebuilds entries on the
 * receiving side. Entries compare and hash by id, so collections find them by id. Both classes
 * expose planWordUrl only through a getter that passes the stored value through
 * CheckUtils.isEmptyString and swaps each '/' for '$'. The setters and the parcel keep the raw
 * value.
 */
package com.example.goodlesson.ui.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.example.goodlesson.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Outer group object with plain fields, getters and setters; it is not Parcelable, so only its
 * nested entries can be put in a Parcel or Bundle.
 */
public class HistoryCourseBean {

    private int coursewareTotal;

    public String getPlanWordId() {
        return planWordId;
    }

    public void setPlanWordId(String planWordId) {
        this.planWordId = planWordId;
    }

    private String planWordId;
    private String docTitle;
    /**
     * Written by setExpand(boolean) and read by isExpand(). The method named setExpand assigns
     * this field, not the field called setExpand.
     */
    private boolean isExpand;
    /**
     * Read by isSetExpand(). No method in this class assigns it, so its value is the Java default
     * false unless something outside this class sets it.
     */
    private boolean setExpand;

    public String getDocTitle() {
        return docTitle;
    }
    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isSetExpand() {
        return setExpand;
    }

    public int getCoursewareTotal() {
        return coursewareTotal;
    }

    public void setCoursewareTotal(int coursewareTotal) {
        this.coursewareTotal = coursewareTotal;
    }

    private int orderNum;
    private String planWordUrl;
    private String rootChapterId;
    private String rootChapterName;
    private String updateTime;
    /**
     * Child entries for this group. HistoryCoursePager.deleteCourseware hands one of them back to
     * the view together with its group and child positions.
     */
    private List<CoursewareVoListBean> coursewareVoList;

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Returns the stored url after CheckUtils.isEmptyString, with every '/' replaced by '$'. For
     * example, a stored "a/b/c.doc" that passes through isEmptyString unchanged comes back as
     * "a$b$c.doc". The field keeps the slashes and setPlanWordUrl stores its argument as given, so
     * a get-then-set round trip changes the stored value.
     */
    public String getPlanWordUrl() {
        return CheckUtils.isEmptyString(planWordUrl).replace("/","$");
    }

    public void setPlanWordUrl(String planWordUrl) {
        this.planWordUrl = planWordUrl;
    }

    public String getRootChapterId() {
        return rootChapterId;
    }

    public void setRootChapterId(String rootChapterId) {
        this.rootChapterId = rootChapterId;
    }

    public String getRootChapterName() {
        return rootChapterName;
    }

    public void setRootChapterName(String rootChapterName) {
        this.rootChapterName = rootChapterName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the field reference itself, so callers that add to or remove from this list change
     * this group's children directly.
     */
    public List<CoursewareVoListBean> getCoursewareVoList() {
        return coursewareVoList;
    }

    public void setCoursewareVoList(List<CoursewareVoListBean> coursewareVoList) {
        this.coursewareVoList = coursewareVoList;
    }

    /**
     * A single courseware entry; it is Parcelable so it can be handed between screens.
     */
    public static class CoursewareVoListBean implements Parcelable {

        private int aiTeacherTotal;
        private String bookId;
        private String chapterId;
        private String chapterName;
        private String createTime;
        private String delFlag;
        private String fileSize;
        private int fileType;
        private int generateProgressValue;
        private int generateStatus;
        private int gradeId;
        private String id;
        private String name;
        private int pageTotal;
        private String planWordUrl;
        private String rootChapterId;
        private int shareTotal;
        private String shareUrl;
        private String stageId;
        private String subjectId;
        private String teacherId;
        private String updateTime;
        private String url;
        private int progress;
        private String coursewareId;
        /**
         * Declared as ArrayList, unlike the two List fields below, so its setter requires an
         * ArrayList. The Parcel constructor fills all three with createStringArrayList.
         */
        private ArrayList<String> coursewareIdList;
        private List<String> originalCoursewareId;
        private List<String> pptImages;
        private boolean hasChapterVideo;
        private boolean hasTeachReference;
        private String planWordId ;
        private boolean repeatGeneration;

        public boolean isRepeatGeneration() {
            return repeatGeneration;
        }

        public void setRepeatGeneration(boolean repeatGeneration) {
            this.repeatGeneration = repeatGeneration;
        }

        public String getPlanWordId() {
            return planWordId;
        }

        public void setPlanWordId(String planWordId) {
            this.planWordId = planWordId;
        }

        public boolean isHasChapterVideo() {
            return hasChapterVideo;
        }

        public void setHasChapterVideo(boolean hasChapterVideo) {
            this.hasChapterVideo = hasChapterVideo;
        }

        public boolean isHasTeachReference() {
            return hasTeachReference;
        }

        public void setHasTeachReference(boolean hasTeachReference) {
            this.hasTeachReference = hasTeachReference;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public String getCoursewareId() {
            return coursewareId;
        }

        public void setCoursewareId(String coursewareId) {
            this.coursewareId = coursewareId;
        }

        public String getDocTitle() {
            return docTitle;
        }

        public void setDocTitle(String docTitle) {
            this.docTitle = docTitle;
        }

        private String docTitle;

        /**
         * Static accessor that returns the same instance as the CREATOR field.
         */
        public static Creator<CoursewareVoListBean> getCREATOR() {
            return CREATOR;
        }

        /**
         * Two entries count as equal when the other entry's id equals this id, so list lookups
         * such as contains or remove match by id. The other object's getId() is dereferenced, so
         * an argument whose id is null throws NullPointerException. When ids differ it falls back
         * to identity comparison. hashCode follows the id to match.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            // When only this.id is null, other.getId().equals(null) is false, so the result falls
            // through to the identity comparison below.
            if(obj instanceof CoursewareVoListBean){
                if(((CoursewareVoListBean) obj).getId().equals(this.id))
                    return true;
            }
            return super.equals(obj);
        }

        /**
         * Objects.hashCode gives 0 for a null id, so every entry without an id lands in the same
         * hash bucket. Entries that are equal by id produce equal hashes, which keeps HashSet and
         * HashMap lookups consistent with equals.
         */
        @Override
        public int hashCode() {
            return Objects.hashCode(id);
        }

        public List<String> getPptImages() {
            return pptImages;
        }

        public void setPptImages(List<String> pptImages) {
            this.pptImages = pptImages;
        }

        public List<String> getOriginalCoursewareId() {
            return originalCoursewareId;
        }

        public void setOriginalCoursewareId(List<String> originalCoursewareId) {
            this.originalCoursewareId = originalCoursewareId;
        }
        public ArrayList<String> getCoursewareIdList() {
            return coursewareIdList;
        }

        public void setCoursewareIdList(ArrayList<String> coursewareIdList) {
            this.coursewareIdList = coursewareIdList;
        }

        public int getAiTeacherTotal() {
            return aiTeacherTotal;
        }

        public void setAiTeacherTotal(int aiTeacherTotal) {
            this.aiTeacherTotal = aiTeacherTotal;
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

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public int getGenerateProgressValue() {
            return generateProgressValue;
        }

        public void setGenerateProgressValue(int generateProgressValue) {
            this.generateProgressValue = generateProgressValue;
        }

        public int getGenerateStatus() {
            return generateStatus;
        }

        public void setGenerateStatus(int generateStatus) {
            this.generateStatus = generateStatus;
        }

        public int getGradeId() {
            return gradeId;
        }

        public void setGradeId(int gradeId) {
            this.gradeId = gradeId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPageTotal() {
            return pageTotal;
        }

        public void setPageTotal(int pageTotal) {
            this.pageTotal = pageTotal;
        }

        /**
         * Same transformation as the outer getPlanWordUrl. writeToParcel sends the raw field, so
         * the unparceled copy still holds slashes and applies the replacement again when read.
         */
        public String getPlanWordUrl() {
            return CheckUtils.isEmptyString(planWordUrl).replace("/","$");
        }

        public void setPlanWordUrl(String planWordUrl) {
            this.planWordUrl = planWordUrl;
        }

        public String getRootChapterId() {
            return rootChapterId;
        }

        public void setRootChapterId(String rootChapterId) {
            this.rootChapterId = rootChapterId;
        }

        public int getShareTotal() {
            return shareTotal;
        }

        public void setShareTotal(int shareTotal) {
            this.shareTotal = shareTotal;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getStageId() {
            return stageId;
        }

        public void setStageId(String stageId) {
            this.stageId = stageId;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Leaves every field at its default (null, 0 or false), so an entry built this way must be
         * filled through the setters.
         */
        public CoursewareVoListBean() {
        }

        /**
         * 0 means the parcel carries no file descriptors; every field written is plain data.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order must match the read order in the Parcel constructor slot for slot,
            // with the same type in each slot, because a Parcel stores no field names. For
            // example, swapping the writes of fileType and generateProgressValue would raise no
            // error but would silently exchange the two values in the rebuilt entry. Adding a
            // field to only one side shifts every later value.
            dest.writeInt(this.aiTeacherTotal);
            dest.writeString(this.bookId);
            dest.writeString(this.chapterId);
            dest.writeString(this.chapterName);
            dest.writeString(this.createTime);
            dest.writeString(this.delFlag);
            dest.writeString(this.fileSize);
            dest.writeInt(this.fileType);
            dest.writeInt(this.generateProgressValue);
            dest.writeInt(this.generateStatus);
            dest.writeInt(this.gradeId);
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.pageTotal);
            dest.writeString(this.planWordUrl);
            dest.writeString(this.rootChapterId);
            dest.writeInt(this.shareTotal);
            dest.writeString(this.shareUrl);
            dest.writeString(this.stageId);
            dest.writeString(this.subjectId);
            dest.writeString(this.teacherId);
            dest.writeString(this.updateTime);
            dest.writeString(this.url);
            // writeStringList records a length first and writes -1 for a null list, so
            // createStringArrayList rebuilds null as null and any other list as a new ArrayList.
            dest.writeStringList(this.coursewareIdList);
            dest.writeStringList(this.originalCoursewareId);
            dest.writeStringList(this.pptImages);
            dest.writeInt(this.progress);
            dest.writeString(this.coursewareId);
            dest.writeString(this.docTitle);
            dest.writeString(this.planWordId);
            // Booleans travel as one byte each, 1 or 0. The reader treats any non-zero byte as
            // true.
            dest.writeByte(this.hasChapterVideo ? (byte) 1 : (byte) 0);
            dest.writeByte(this.hasTeachReference ? (byte) 1 : (byte) 0);
            dest.writeByte(this.repeatGeneration ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them. It is protected, so callers
         * outside the package and its subclasses rebuild entries through CREATOR.
         */
        protected CoursewareVoListBean(Parcel in) {
            this.aiTeacherTotal = in.readInt();
            this.bookId = in.readString();
            this.chapterId = in.readString();
            this.chapterName = in.readString();
            this.createTime = in.readString();
            this.delFlag = in.readString();
            this.fileSize = in.readString();
            this.fileType = in.readInt();
            this.generateProgressValue = in.readInt();
            this.generateStatus = in.readInt();
            this.gradeId = in.readInt();
            this.id = in.readString();
            this.name = in.readString();
            this.pageTotal = in.readInt();
            this.planWordUrl = in.readString();
            this.rootChapterId = in.readString();
            this.shareTotal = in.readInt();
            this.shareUrl = in.readString();
            this.stageId = in.readString();
            this.subjectId = in.readString();
            this.teacherId = in.readString();
            this.updateTime = in.readString();
            this.url = in.readString();
            // originalCoursewareId and pptImages are declared as List but hold ArrayList instances
            // after unparceling.
            this.coursewareIdList = in.createStringArrayList();
            this.originalCoursewareId = in.createStringArrayList();
            this.pptImages = in.createStringArrayList();
            this.progress = in.readInt();
            this.coursewareId = in.readString();
            this.docTitle = in.readString();
            this.planWordId = in.readString();
            this.hasChapterVideo = in.readByte() != 0;
            this.hasTeachReference = in.readByte() != 0;
            this.repeatGeneration = in.readByte() != 0;
        }

        /**
         * Parcel, Intent and Bundle readers use this to rebuild entries. createFromParcel
         * delegates to the Parcel constructor, and newArray supplies correctly typed arrays when a
         * Parcelable array is read.
         */
        public static final Creator<CoursewareVoListBean> CREATOR = new Creator<CoursewareVoListBean>() {
            @Override
            public CoursewareVoListBean createFromParcel(Parcel source) {
                return new CoursewareVoListBean(source);
            }

            @Override
            public CoursewareVoListBean[] newArray(int size) {
                return new CoursewareVoListBean[size];
            }
        };
    }
}
