/*
 * Holds the data for building a course: a module list, a saved-courseware summary, the chosen
 * chapter, and teaching reference documents with a flag for showing them. ChapterVoBean and the
 * teaching reference classes implement Parcelable so they can be passed between Android
 * components. Each one writes its fields to a Parcel, and a protected constructor reads them back
 * in the same order; a static CREATOR lets the framework rebuild instances. Two of the module-list
 * getters return an empty list instead of null, so callers can iterate without checks.
 * ChapterVoBean bases equality and hashing on chapterId, which lets it work as a set element or
 * map key.
 */
package com.example.goodlesson.ui.buildcourse.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.example.goodlesson.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ModuleListBean {
    /**
     * This field is public, so code that reads it directly skips the empty-list fallback in
     * getModuleList and can see null.
     */
    public List<ModuleBean> moduleList;
    public SavedCoursewareBean savedCourseware;

    public ChapterVoBean getChapterVo() {
        return chapterVo;
    }

    public void setChapterVo(ChapterVoBean chapterVo) {
        this.chapterVo = chapterVo;
    }

    private ChapterVoBean chapterVo;

    public boolean isShowTeachingReferences() {
        return showTeachingReferences;
    }

    public void setShowTeachingReferences(boolean showTeachingReferences) {
        this.showTeachingReferences = showTeachingReferences;
    }

    /**
     * Defaults to false until setShowTeachingReferences is called.
     */
    private boolean showTeachingReferences;

    public List<TeachingReferenceListBean> getTeachingReferenceList() {
        return teachingReferenceList;
    }

    public void setTeachingReferenceList(List<TeachingReferenceListBean> teachingReferenceList) {
        this.teachingReferenceList = teachingReferenceList;
    }

    private List<TeachingReferenceListBean> teachingReferenceList;

    /**
     * Returns the stored list, or a new empty ArrayList when CheckUtils.isNull flags it. That
     * fresh list is not stored, so anything added to it is lost unless it is passed to
     * setModuleList.
     */
    public List<ModuleBean> getModuleList() {
        return CheckUtils.isNull(moduleList)?new ArrayList<>():moduleList;
    }

    public void setModuleList(List<ModuleBean> moduleList) {
        this.moduleList = moduleList;
    }

    public SavedCoursewareBean getSavedCourseware() {
        return savedCourseware;
    }

    public void setSavedCourseware(SavedCoursewareBean savedCourseware) {
        this.savedCourseware = savedCourseware;
    }

    /**
     * Summary of saved courseware: totals for AI teachers, modules and slides, plus the
     * courseware, chapter and module lists. None of these are Parcelable, so this bean cannot
     * travel inside a Parcel as it stands.
     */
    public static class SavedCoursewareBean{
        private int aiTeacherTotal;
        private int moduleTotal;

        private int slideTotal;
        private List<ModuleBean.CoursewareListBean> coursewareList;

        public List<ChapterVoBean> getChapters() {
            return chapters;
        }

        public void setChapters(List<ChapterVoBean> chapters) {
            this.chapters = chapters;
        }

        private List<ChapterVoBean> chapters;

        public List<ModuleBean> getModuleContentList() {
            // Same fallback as the outer getModuleList: a fresh empty list that is not kept when
            // the field is unset.
            return CheckUtils.isNull(moduleContentList)?new ArrayList<>():moduleContentList;
        }

        public void setModuleContentList(List<ModuleBean> moduleContentList) {
            this.moduleContentList = moduleContentList;
        }

        private List<ModuleBean> moduleContentList;

        public List<ModuleBean> getModuleList() {
            // Unlike getModuleContentList, this returns null as-is when nothing has been set.
            return moduleList;
        }

        public void setModuleList(List<ModuleBean> moduleList) {
            this.moduleList = moduleList;
        }

        private List<ModuleBean> moduleList;

        public int getAiTeacherTotal() {
            return aiTeacherTotal;
        }

        public void setAiTeacherTotal(int aiTeacherTotal) {
            this.aiTeacherTotal = aiTeacherTotal;
        }

        public int getModuleTotal() {
            return moduleTotal;
        }

        public void setModuleTotal(int moduleTotal) {
            this.moduleTotal = moduleTotal;
        }

        public List<ModuleBean.CoursewareListBean> getCoursewareList() {
            return coursewareList;
        }

        public void setCoursewareList(List<ModuleBean.CoursewareListBean> coursewareList) {
            this.coursewareList = coursewareList;
        }
    }

    /**
     * Chapter reference with a book id, release time, selection flag, chapter id and update time.
     * Identity comes from chapterId alone, so beans with the same id but a different selection
     * state count as equal.
     */
    public static class ChapterVoBean implements Parcelable {
        private String bookId;
        private String bookReleaseTime;

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getBookReleaseTime() {
            return bookReleaseTime;
        }

        public void setBookReleaseTime(String bookReleaseTime) {
            this.bookReleaseTime = bookReleaseTime;
        }

        /**
         * Reads the same field as getSelected.
         */
        public boolean isSelected() {
            return selected;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            // Equal when this bean has a non-null chapterId that matches the other bean's
            // getChapterId(). The instanceof test already rejects null. In any other case it falls
            // back to Object identity. Example: beans built with "c1", true and "c1", false are
            // equal, but two beans with a null chapterId are equal only if they are the same
            // instance.
            if (obj!=null&& obj instanceof ChapterVoBean&& chapterId != null && chapterId.equals(((ChapterVoBean) obj).getChapterId())){
                return true;
            }
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            // Hashes only chapterId, so beans that are equal by id share a hash code, and a null
            // id hashes to 0 through Objects.hashCode. Changing chapterId while the bean sits in a
            // hash set or map key leaves it in the wrong bucket.
            return Objects.hashCode(chapterId);
        }

        /**
         * Leaves bookId and bookReleaseTime null.
         */
        public ChapterVoBean(String chapterId, String updateTime, boolean selected) {
            this.chapterId = chapterId;
            this.updateTime = updateTime;
            this.selected = selected;
        }

        private boolean selected;

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getChapterId() {
            return chapterId;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        private String chapterId;
        private String updateTime;

        public ChapterVoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is bookId, bookReleaseTime, selected as one byte (1 or 0), chapterId,
            // updateTime. The Parcel constructor must read in exactly this order, or values slide
            // into the wrong fields.
            dest.writeString(this.bookId);
            dest.writeString(this.bookReleaseTime);
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
            dest.writeString(this.chapterId);
            dest.writeString(this.updateTime);
        }

        protected ChapterVoBean(Parcel in) {
            this.bookId = in.readString();
            this.bookReleaseTime = in.readString();
            // Any non-zero byte reads back as true.
            this.selected = in.readByte() != 0;
            this.chapterId = in.readString();
            this.updateTime = in.readString();
        }

        /**
         * The framework calls createFromParcel to rebuild a bean from a Parcel, and newArray when
         * it needs a typed array of them.
         */
        public static final Creator<ChapterVoBean> CREATOR = new Creator<ChapterVoBean>() {
            @Override
            public ChapterVoBean createFromParcel(Parcel source) {
                return new ChapterVoBean(source);
            }

            @Override
            public ChapterVoBean[] newArray(int size) {
                return new ChapterVoBean[size];
            }
        };
    }

    /**
     * Reference material attached to a chapter: document fields, video links, and a nested DocBean
     * that is parceled as its own Parcelable.
     */
    public static class TeachingReferenceListBean implements Parcelable {
        private DocBean doc;
        private String chapterId;
        private String docName;
        private String docText;
        private String docUrl;
        private String id;
        private String name;
        private String videoThumbnailUrl;
        private String videoUrl;

        public DocBean getDoc() {
            return doc;
        }

        public void setDoc(DocBean doc) {
            this.doc = doc;
        }

        public String getChapterId() {
            return chapterId;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        public String getDocName() {
            return docName;
        }

        public void setDocName(String docName) {
            this.docName = docName;
        }

        public String getDocText() {
            return docText;
        }

        public void setDocText(String docText) {
            this.docText = docText;
        }

        public String getDocUrl() {
            return docUrl;
        }

        public void setDocUrl(String docUrl) {
            this.docUrl = docUrl;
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

        public String getVideoThumbnailUrl() {
            return videoThumbnailUrl;
        }

        public void setVideoThumbnailUrl(String videoThumbnailUrl) {
            this.videoThumbnailUrl = videoThumbnailUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public TeachingReferenceListBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records the DocBean's class name along with its data and also
            // accepts null. The constructor reads it back with readParcelable before the strings,
            // which follow in declaration order.
            dest.writeParcelable(this.doc, flags);
            dest.writeString(this.chapterId);
            dest.writeString(this.docName);
            dest.writeString(this.docText);
            dest.writeString(this.docUrl);
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.videoThumbnailUrl);
            dest.writeString(this.videoUrl);
        }

        protected TeachingReferenceListBean(Parcel in) {
            // The DocBean class loader is needed so the Parcel can find DocBean's CREATOR when
            // rebuilding the nested object.
            this.doc = in.readParcelable(DocBean.class.getClassLoader());
            this.chapterId = in.readString();
            this.docName = in.readString();
            this.docText = in.readString();
            this.docUrl = in.readString();
            this.id = in.readString();
            this.name = in.readString();
            this.videoThumbnailUrl = in.readString();
            this.videoUrl = in.readString();
        }

        public static final Parcelable.Creator<TeachingReferenceListBean> CREATOR = new Parcelable.Creator<TeachingReferenceListBean>() {
            @Override
            public TeachingReferenceListBean createFromParcel(Parcel source) {
                return new TeachingReferenceListBean(source);
            }

            @Override
            public TeachingReferenceListBean[] newArray(int size) {
                return new TeachingReferenceListBean[size];
            }
        };


        /**
         * A document title with an ordered list of sections.
         */
        public static class DocBean implements Parcelable {
            private String docTitle;
            private List<SectionsBean> sections;

            public String getDocTitle() {
                return docTitle;
            }

            public void setDocTitle(String docTitle) {
                this.docTitle = docTitle;
            }

            public List<SectionsBean> getSections() {
                return sections;
            }

            public void setSections(List<SectionsBean> sections) {
                this.sections = sections;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.docTitle);
                // writeTypedList writes the count and then each element's fields, with no class
                // names, and a null list is written as -1. It must be paired with
                // createTypedArrayList(SectionsBean.CREATOR) in the constructor, which returns
                // null for -1.
                dest.writeTypedList(this.sections);
            }

            public DocBean() {
            }

            protected DocBean(Parcel in) {
                this.docTitle = in.readString();
                this.sections = in.createTypedArrayList(SectionsBean.CREATOR);
            }

            public static final Parcelable.Creator<DocBean> CREATOR = new Parcelable.Creator<DocBean>() {
                @Override
                public DocBean createFromParcel(Parcel source) {
                    return new DocBean(source);
                }

                @Override
                public DocBean[] newArray(int size) {
                    return new DocBean[size];
                }
            };

            /**
             * One section of a document; sectionContent is written before sectionTitle, and the
             * Parcel constructor reads them in that order.
             */
            public static class SectionsBean implements Parcelable {
                private String sectionContent;
                private String sectionTitle;

                public String getSectionContent() {
                    return sectionContent;
                }

                public void setSectionContent(String sectionContent) {
                    this.sectionContent = sectionContent;
                }

                public String getSectionTitle() {
                    return sectionTitle;
                }

                public void setSectionTitle(String sectionTitle) {
                    this.sectionTitle = sectionTitle;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.sectionContent);
                    dest.writeString(this.sectionTitle);
                }

                public SectionsBean() {
                }

                protected SectionsBean(Parcel in) {
                    this.sectionContent = in.readString();
                    this.sectionTitle = in.readString();
                }

                public static final Parcelable.Creator<SectionsBean> CREATOR = new Parcelable.Creator<SectionsBean>() {
                    @Override
                    public SectionsBean createFromParcel(Parcel source) {
                        return new SectionsBean(source);
                    }

                    @Override
                    public SectionsBean[] newArray(int size) {
                        return new SectionsBean[size];
                    }
                };
            }
        }
    }

}
