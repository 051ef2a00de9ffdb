/*
 * Holds a course module, its coursewares and their slides as Android Parcelable beans, so they can
 * be passed between components in a Parcel. ModuleBean and SlideContentListBean also act as
 * BaseNode items for a node-based adapter. ModuleBean owns a list of CoursewareListBean, and each
 * CoursewareListBean owns a list of SlideContentListBean. ModuleBean also keeps a separate slide
 * list of its own. Each class writes its fields in one fixed order and reads them back in that
 * order in its Parcel constructor, rebuilding child lists through their CREATOR objects. Equality
 * is by id: the module id, the courseware id, or the slide id together with the courseware id.
 */
package com.example.goodlesson.ui.buildcourse.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.example.goodlesson.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A node with no child list of its own. Its coursewares and slides are reached through
 * getCoursewareList and getSlideContentList instead.
 */
public class ModuleBean extends BaseNode implements Parcelable {

    /**
     * Identity of the module. equals compares on it, and getModelId/setModelId read and write this
     * same field under a second name.
     */
    private String moduleId;
    private String coursewareName;
    private boolean isAllCheck;

    public boolean isAllCheck() {
        return isAllCheck;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCoursewareName() {
        return coursewareName;
    }

    public void setCoursewareName(String coursewareName) {
        this.coursewareName = coursewareName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoThumbnailUrl() {
        return videoThumbnailUrl;
    }

    public void setVideoThumbnailUrl(String videoThumbnailUrl) {
        this.videoThumbnailUrl = videoThumbnailUrl;
    }

    public String getDocText() {
        return docText;
    }

    public void setDocText(String docText) {
        this.docText = docText;
    }

    public void setAllCheck(boolean allCheck) {
        isAllCheck = allCheck;
    }

    private String moduleName;

    /**
     * Two modules are equal when the other module's id is non-null and matches this module's id.
     * For example, two beans that both have moduleId "m1" compare equal even if every other field
     * differs.
     */
    @Override
    public boolean equals(@Nullable Object obj) {

        if (obj instanceof ModuleBean) {
            // The null check is on the other bean's id only. If this bean's id is null and the
            // other's is not, the String equals simply returns false and control falls through.
            if (((ModuleBean) obj).getModelId() != null && ((ModuleBean) obj).getModelId().equals(moduleId))
                return true;
        }


        // Reached when obj is not a ModuleBean or the ids do not match. A mismatch does not by
        // itself return false; the decision is left to BaseNode's equals.
        return super.equals(obj);
    }

    private String updateTime;
    /**
     * check, selected and isAllCheck are independent flags. No method here sets one from another
     * or from the state of the child lists.
     */
    private boolean check;
    private String videoId;
    private String videoUrl;
    private String videoThumbnailUrl;
    private String docText;


    private int aiTeacherTotal;
    private int orderNum;
    private boolean selected;
    private int resourceTotal;
    /**
     * Coursewares of the module. This field can be null after the no-arg constructor or after
     * unparceling a null list, and getCoursewareList hides that from callers.
     */
    private List<CoursewareListBean> coursewareList;


    /**
     * Returns the stored list when it is set. Otherwise it returns a fresh empty ArrayList that is
     * not saved back, so items added to that returned list are lost and the field stays null until
     * setSlideContentList is called.
     */
    public ArrayList<CoursewareListBean.SlideContentListBean> getSlideContentList() {
        if (CheckUtils.isNull(slideContentList))
            return new ArrayList<>();
        return slideContentList;
    }

    public void setSlideContentList(ArrayList<CoursewareListBean.SlideContentListBean> slideContentList) {
        this.slideContentList = slideContentList;
    }

    /**
     * Slides held directly on the module, apart from the slides nested inside each courseware in
     * coursewareList. Nothing here keeps the two collections in step.
     */
    private ArrayList<CoursewareListBean.SlideContentListBean> slideContentList;

    /**
     * Stored as given; it is not computed from the size of slideContentList.
     */
    private int slideTotal;

    public int getSlideTotal() {
        return slideTotal;
    }

    public void setSlideTotal(int slideTotal) {
        this.slideTotal = slideTotal;
    }

    /**
     * Plain stored count; no method here derives it from the selected flags of the slides or
     * coursewares.
     */
    private int selectedSum;

    public int getSelectedSum() {
        return selectedSum;
    }

    public void setSelectedSum(int selectedSum) {
        this.selectedSum = selectedSum;
    }

    /**
     * Static accessor for the same CREATOR that rebuilds a ModuleBean from a Parcel.
     */
    public static Creator<ModuleBean> getCREATOR() {
        return CREATOR;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getAiTeacherTotal() {
        return aiTeacherTotal;
    }

    public void setAiTeacherTotal(int aiTeacherTotal) {
        this.aiTeacherTotal = aiTeacherTotal;
    }

    /**
     * Reads moduleId, the same field as getModuleId, so either getter/setter pair can be used.
     * equals relies on this getter.
     */
    public String getModelId() {
        return moduleId;
    }

    public void setModelId(String modelId) {
        this.moduleId = modelId;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getResourceTotal() {
        return resourceTotal;
    }

    public void setResourceTotal(int resourceTotal) {
        this.resourceTotal = resourceTotal;
    }

    public List<CoursewareListBean> getCoursewareList() {
        // Unlike getSlideContentList, this tests for empty rather than null. When
        // CheckUtils.isEmpty accepts the field, a new ArrayList is returned and the field is left
        // untouched. Otherwise the live list comes back, and changes to it change this module.
        return CheckUtils.isEmpty(coursewareList) ? new ArrayList<>() : coursewareList;
    }

    public void setCoursewareList(List<CoursewareListBean> coursewareList) {
        this.coursewareList = coursewareList;
    }

    /**
     * Leaves every field at its Java default: strings and lists null, ints 0, booleans false.
     */
    public ModuleBean() {
    }

    @Override
    public int describeContents() {
        // 0 means none of the written values needs special handling as a file descriptor.
        return 0;
    }

    /**
     * Writes all eighteen fields in a fixed order, and the Parcel constructor below reads them
     * back in exactly that order. Adding, removing or reordering a field on one side only shifts
     * every later read and corrupts the rebuilt object. Booleans go out as one byte, 1 for true
     * and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.moduleId);
        dest.writeByte(this.isAllCheck ? (byte) 1 : (byte) 0);
        dest.writeInt(this.aiTeacherTotal);
        // writeTypedList records a null list as length -1, which createTypedArrayList turns back
        // into null rather than into an empty list.
        dest.writeTypedList(this.slideContentList);
        dest.writeInt(this.slideTotal);
        dest.writeString(this.moduleName);
        dest.writeInt(this.orderNum);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.resourceTotal);
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        dest.writeString(this.updateTime);
        dest.writeTypedList(this.coursewareList);
        dest.writeString(this.coursewareName);
        dest.writeString(this.videoId);
        dest.writeString(this.videoUrl);
        dest.writeString(this.videoThumbnailUrl);
        dest.writeString(this.docText);
        dest.writeInt(this.selectedSum);
    }

    /**
     * Mirror of writeToParcel: each read matches the write at the same position. For example, the
     * third value is read with readInt into aiTeacherTotal because the third write was
     * writeInt(aiTeacherTotal).
     */
    protected ModuleBean(Parcel in) {
        this.moduleId = in.readString();
        this.isAllCheck = in.readByte() != 0;
        this.aiTeacherTotal = in.readInt();
        // Uses the slide CREATOR, so each element is rebuilt through SlideContentListBean's own
        // Parcel constructor.
        this.slideContentList = in.createTypedArrayList(CoursewareListBean.SlideContentListBean.CREATOR);
        this.slideTotal = in.readInt();
        this.moduleName = in.readString();
        this.orderNum = in.readInt();
        this.selected = in.readByte() != 0;
        this.resourceTotal = in.readInt();
        this.check = in.readByte() != 0;
        this.updateTime = in.readString();
        // Each courseware, along with the slides nested inside it, is rebuilt through
        // CoursewareListBean.CREATOR.
        this.coursewareList = in.createTypedArrayList(CoursewareListBean.CREATOR);
        this.coursewareName = in.readString();
        this.videoId = in.readString();
        this.videoUrl = in.readString();
        this.videoThumbnailUrl = in.readString();
        this.docText = in.readString();
        this.selectedSum = in.readInt();
    }

    /**
     * Parcel entry point required by Parcelable. createFromParcel delegates to the protected
     * constructor, and newArray only allocates an empty array of the requested size.
     */
    public static final Creator<ModuleBean> CREATOR = new Creator<ModuleBean>() {
        @Override
        public ModuleBean createFromParcel(Parcel source) {
            return new ModuleBean(source);
        }

        @Override
        public ModuleBean[] newArray(int size) {
            return new ModuleBean[size];
        }
    };

    /**
     * Returning null reports that this item has no child nodes.
     */
    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    /**
     * A plain Parcelable, not a BaseNode, carrying a courseware's id, names, counts and slides.
     * The isExpand, isAllCheck and selected flags are stored and parceled alongside the data.
     */
    public static class CoursewareListBean implements Parcelable {
        private boolean isExpand;
        public boolean isExpand() {
            return isExpand;
        }

        /**
         * Sets only the listed data fields; isExpand, isAllCheck and selected start false. The
         * slide list is stored as passed, so a null argument stays null and getSlideContentList
         * hands back an empty substitute.
         */
        public CoursewareListBean(int aiTeacherTotal, String coursewareId, String coursewareName, String moduleId, String moduleName, int orderNum, int videoNum, String updateTime, List<SlideContentListBean> slideContentList) {
            this.aiTeacherTotal = aiTeacherTotal;
            this.coursewareId = coursewareId;
            this.coursewareName = coursewareName;
            this.moduleId = moduleId;
            this.moduleName = moduleName;
            this.orderNum = orderNum;
            this.videoNum = videoNum;
            this.updateTime = updateTime;
            this.slideContentList = slideContentList;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public boolean isAllCheck() {
            return isAllCheck;
        }

        public void setAllCheck(boolean allCheck) {
            isAllCheck = allCheck;
        }

        private boolean isAllCheck;
        private String updateTime;

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        /**
         * Equal when the other courseware has a non-null id matching this one's, for example "c7"
         * on both sides. Otherwise the result comes from Object's equals, since this class has no
         * other superclass, so only the same instance matches.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj instanceof CoursewareListBean)
                if (((CoursewareListBean) obj).getCoursewareId() != null && ((CoursewareListBean) obj).getCoursewareId().equals(coursewareId))
                    return true;

            return super.equals(obj);
        }

        private String moduleName;

        private int aiTeacherTotal;

        private String coursewareId;

        private String coursewareName;

        private String moduleId;

        private int orderNum;

        private boolean selected;

        private int videoNum;

        private List<SlideContentListBean> slideContentList;

        public int getAiTeacherTotal() {
            return aiTeacherTotal;
        }

        public void setAiTeacherTotal(int aiTeacherTotal) { this.aiTeacherTotal = aiTeacherTotal; }
        public String getCoursewareId() { return coursewareId; }

        public void setCoursewareId(String coursewareId) { this.coursewareId = coursewareId; }
        public String getCoursewareName() { return coursewareName; }

        public void setCoursewareName(String coursewareName) { this.coursewareName = coursewareName; }
        public String getModuleId() { return moduleId; }

        public void setModuleId(String moduleId) { this.moduleId = moduleId; }
        public int getOrderNum() { return orderNum; }

        public void setOrderNum(int orderNum) { this.orderNum = orderNum; }
        public boolean isSelected() { return selected; }

        public void setSelected(boolean selected) { this.selected = selected; }
        public int getVideoNum() { return videoNum; }

        public void setVideoNum(int videoNum) { this.videoNum = videoNum; }
        /**
         * Returns the stored slides, or a fresh unsaved empty ArrayList when the field is null.
         * Appending to that returned list does not attach slides to this courseware.
         */
        public List<SlideContentListBean> getSlideContentList() {
            return CheckUtils.isNull(slideContentList) ? new ArrayList<>() : slideContentList;
        }

        public void setSlideContentList(List<SlideContentListBean> slideContentList) { this.slideContentList = slideContentList; }

        public CoursewareListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all twelve fields in a fixed order with the slide list last. The Parcel
         * constructor must read them in the identical order, which is separate from ModuleBean's
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
            dest.writeInt(this.aiTeacherTotal);
            dest.writeString(this.coursewareId);
            dest.writeString(this.coursewareName);
            dest.writeString(this.moduleId);
            dest.writeString(this.moduleName);
            dest.writeInt(this.orderNum);
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
            dest.writeInt(this.videoNum);
            dest.writeString(this.updateTime);
            dest.writeByte(this.isAllCheck ? (byte) 1 : (byte) 0);
            dest.writeTypedList(this.slideContentList);
        }

        /**
         * Reads each value back in the order it was written: the flag byte first into isExpand,
         * then aiTeacherTotal, and the typed slide list last.
         */
        protected CoursewareListBean(Parcel in) {
            this.isExpand = in.readByte() != 0;
            this.aiTeacherTotal = in.readInt();
            this.coursewareId = in.readString();
            this.coursewareName = in.readString();
            this.moduleId = in.readString();
            this.moduleName = in.readString();
            this.orderNum = in.readInt();
            this.selected = in.readByte() != 0;
            this.videoNum = in.readInt();
            this.updateTime = in.readString();
            this.isAllCheck = in.readByte() != 0;
            this.slideContentList = in.createTypedArrayList(SlideContentListBean.CREATOR);
        }

        public static final Creator<CoursewareListBean> CREATOR = new Creator<CoursewareListBean>() {
            @Override
            public CoursewareListBean createFromParcel(Parcel source) {
                return new CoursewareListBean(source);
            }

            @Override
            public CoursewareListBean[] newArray(int size) {
                return new CoursewareListBean[size];
            }
        };

        /**
         * A slide inside a courseware, also a leaf BaseNode. It records its courseware and module
         * ids, its width and height, a thumbnail, a list of video strings, and several boolean
         * flags.
         */
        public static class SlideContentListBean extends BaseNode implements Parcelable {
            //是否隐藏
            private boolean isHide;
            private boolean isCheck;

            public boolean isHide() {
                return isHide;
            }

            public void setHide(boolean hide) {
                isHide = hide;
            }

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            /**
             * Equal only when both the slide id and the courseware id match and are non-null. For
             * example, slide "s1" of courseware "c1" equals another "s1" of "c1", but not "s1" of
             * "c2". Any other case falls back to BaseNode's equals.
             */
            @Override
            public boolean equals(@Nullable Object obj) {
                if (obj instanceof SlideContentListBean) {
                    SlideContentListBean slideContentListBean = (SlideContentListBean) obj;
                    // The other slide's id and this slide's courseware id are null-checked before
                    // equals is called on them, so a null on either side skips the match instead
                    // of throwing.
                    if (slideContentListBean.getSlideId() != null && slideContentListBean.getSlideId().equals(slideId) && this.coursewareId != null && this.coursewareId.equals(slideContentListBean.getCoursewareId()))
                        return true;
                }

                return super.equals(obj);
            }

            public String getSlideId() {
                return slideId;
            }

            public void setSlideId(String slideId) {
                this.slideId = slideId;
            }

            public List<String> getVideoList() {
                return videoList;
            }

            public void setVideoList(List<String> videoList) {
                this.videoList = videoList;
            }

            public boolean isCurrent() {
                return isCurrent;
            }

            public void setCurrent(boolean current) {
                isCurrent = current;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            private String coursewareId;

            /**
             * Can be null; getVideoList returns it as is, without the empty-list substitute the
             * other list getters use.
             */
            private List<String> videoList;

            private int height;

            private String moduleId;

            private String slideIndex;

            private String thumbnailUrl;

            private int width;

            private boolean isCurrent;
            private boolean selected;

            private String slideId;

            public String getCoursewareId() {
                return coursewareId;
            }

            public void setCoursewareId(String coursewareId) { this.coursewareId = coursewareId; }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }
            public String getModuleId() {
                return moduleId;
            }

            public void setModuleId(String moduleId) {
                this.moduleId = moduleId;
            }
            public String getSlideIndex() { return slideIndex; }

            public void setSlideIndex(String slideIndex) { this.slideIndex = slideIndex; }
            public String getThumbnailUrl() { return thumbnailUrl; }

            public void setThumbnailUrl(String thumbnailUrl) { this.thumbnailUrl = thumbnailUrl; }
            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public SlideContentListBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes every field except isHide, so a slide rebuilt from a Parcel always starts
             * with isHide false. Booleans go out as single bytes.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeByte(this.isCurrent ? (byte) 1 : (byte) 0);
                dest.writeString(this.coursewareId);
                dest.writeInt(this.height);
                dest.writeString(this.moduleId);
                dest.writeString(this.slideIndex);
                dest.writeString(this.thumbnailUrl);
                dest.writeInt(this.width);
                // writeStringList stores a null list as -1, which createStringArrayList reads back
                // as null.
                dest.writeStringList(this.videoList);
                dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
                dest.writeString(this.slideId);
                dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
            }

            /**
             * Reads fields in the order writeToParcel wrote them, so any change there must be
             * mirrored here.
             */
            protected SlideContentListBean(Parcel in) {
                this.isCurrent = in.readByte() != 0;
                this.coursewareId = in.readString();
                this.height = in.readInt();
                this.moduleId = in.readString();
                this.slideIndex = in.readString();
                this.thumbnailUrl = in.readString();
                this.width = in.readInt();
                this.videoList = in.createStringArrayList();
                this.selected = in.readByte() != 0;
                this.slideId = in.readString();
                this.isCheck = in.readByte() != 0;
            }

            /**
             * Rebuilds each slide; it is used by this class and by both outer classes when they
             * read typed slide lists.
             */
            public static final Creator<SlideContentListBean> CREATOR = new Creator<SlideContentListBean>() {
                @Override
                public SlideContentListBean createFromParcel(Parcel source) {
                    return new SlideContentListBean(source);
                }

                @Override
                public SlideContentListBean[] newArray(int size) {
                    return new SlideContentListBean[size];
                }
            };

            /**
             * Returns null: a slide has no child nodes.
             */
            @Nullable
            @Override
            public List<BaseNode> getChildNode() {
                return null;
            }
        }
    }
}
