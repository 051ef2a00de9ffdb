/*
 * Groups two nested parts of a response: the chosen book (BookInfoBean) and the stage of one
 * chapter (CoursewareStageBean). The stage in turn holds the saved plan totals (CoursewaresBean)
 * and the test result (answerDetail). The outer class is a plain holder and is not Parcelable.
 * Each nested class writes its fields to a Parcel in a fixed order, and its protected Parcel
 * constructor reads them back in that same order. CoursewareStageBean nests the other two with
 * writeParcelable, so a whole stage travels as one Intent extra.
 */
package com.example.goodlesson.ui.buildcourse.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The teacher's lesson-prep stage for a book: the book itself and the current stage. BookInfoBean
 * is also the choose-book response and CoursewareStageBean the choose-chapter response; both are
 * Parcelable because they are handed back through Intents.
 */
public class CoursewareBean {

    /**
     * Plain fields behind getters and setters; nothing here checks them for null.
     */
    private BookInfoBean bookInfo;
    private CoursewareStageBean coursewareStage;

    public BookInfoBean getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(BookInfoBean bookInfo) {
        this.bookInfo = bookInfo;
    }

    public CoursewareStageBean getCoursewareStage() {
        return coursewareStage;
    }

    public void setCoursewareStage(CoursewareStageBean coursewareStage) {
        this.coursewareStage = coursewareStage;
    }

    /**
     * Seven strings, all sent through a Parcel; any of them may be null, since writeString and
     * readString carry null across.
     */
    public static class BookInfoBean implements Parcelable {

        private String bookId;
        private String gradeName;
        private String subjectName;
        private String publisherVersionName;
        private String bookVolumeName;
        private String bookCoverUrl;
        private String bookVersion;

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getPublisherVersionName() {
            return publisherVersionName;
        }

        public void setPublisherVersionName(String publisherVersionName) {
            this.publisherVersionName = publisherVersionName;
        }

        public String getBookVolumeName() {
            return bookVolumeName;
        }

        public void setBookVolumeName(String bookVolumeName) {
            this.bookVolumeName = bookVolumeName;
        }

        public String getBookCoverUrl() {
            return bookCoverUrl;
        }

        public void setBookCoverUrl(String bookCoverUrl) {
            this.bookCoverUrl = bookCoverUrl;
        }

        public String getBookVersion() {
            return bookVersion;
        }

        public void setBookVersion(String bookVersion) {
            this.bookVersion = bookVersion;
        }

        /**
         * Written out because declaring the Parcel constructor removes Java's implicit default
         * constructor, and callers still need an empty bean.
         */
        public BookInfoBean() {
        }

        @Override
        public int describeContents() {
            // 0 because the bean holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must match the read order in the Parcel constructor below;
            // swapping two lines would silently put one string into the other's field.
            dest.writeString(this.bookId);
            dest.writeString(this.gradeName);
            dest.writeString(this.subjectName);
            dest.writeString(this.publisherVersionName);
            dest.writeString(this.bookVolumeName);
            dest.writeString(this.bookCoverUrl);
            dest.writeString(this.bookVersion);
        }

        /**
         * Protected, so outside code gets instances from a Parcel through CREATOR.
         */
        protected BookInfoBean(Parcel in) {
            this.bookId = in.readString();
            this.gradeName = in.readString();
            this.subjectName = in.readString();
            this.publisherVersionName = in.readString();
            this.bookVolumeName = in.readString();
            this.bookCoverUrl = in.readString();
            this.bookVersion = in.readString();
        }

        /**
         * Android looks up this public static CREATOR field by name when it unparcels the class,
         * so it must keep that name and modifiers.
         */
        public static final Creator<BookInfoBean> CREATOR = new Creator<BookInfoBean>() {
            @Override
            public BookInfoBean createFromParcel(Parcel source) {
                return new BookInfoBean(source);
            }

            @Override
            public BookInfoBean[] newArray(int size) {
                // newArray only allocates; its entries stay null until filled.
                return new BookInfoBean[size];
            }
        };
    }

    /**
     * The stage of one chapter. status 2 means the pre-class test is done; courseware is null
     * until the lead plan is saved.
     */
    public static class CoursewareStageBean implements Parcelable {

        private String id;
        private String chapterId;
        private String chapterName;
        private String parentChapterName;
        /**
         * A plain int, so it reads 0 when the reply never set it.
         */
        private int status;
        private boolean chapterExists;
        private CoursewaresBean courseware;
        /**
         * The field shares its name with its nested type; answerDetail.class below refers to the
         * type.
         */
        private answerDetail answerDetail;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getParentChapterName() {
            return parentChapterName;
        }

        public void setParentChapterName(String parentChapterName) {
            this.parentChapterName = parentChapterName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isChapterExists() {
            return chapterExists;
        }

        public void setChapterExists(boolean chapterExists) {
            this.chapterExists = chapterExists;
        }

        public CoursewaresBean getCourseware() {
            return courseware;
        }

        public void setCourseware(CoursewaresBean courseware) {
            this.courseware = courseware;
        }

        public answerDetail getAnswerDetail() {
            return answerDetail;
        }

        public void setAnswerDetail(answerDetail answerDetail) {
            this.answerDetail = answerDetail;
        }

        /**
         * Kept beside the Parcel constructor so an empty stage can still be created with new.
         */
        public CoursewareStageBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.chapterId);
            dest.writeString(this.chapterName);
            dest.writeString(this.parentChapterName);
            dest.writeInt(this.status);
            // The flag is sent as a byte, 1 for true and 0 for false, and read back as true for
            // any nonzero byte.
            dest.writeByte(this.chapterExists ? (byte) 1 : (byte) 0);
            // writeParcelable records the class name and then the object's own fields, and writes
            // a null marker for a null field. A stage without a saved plan therefore comes back
            // with courseware still null.
            dest.writeParcelable(this.courseware, flags);
            dest.writeParcelable(this.answerDetail, flags);
        }

        protected CoursewareStageBean(Parcel in) {
            this.id = in.readString();
            this.chapterId = in.readString();
            this.chapterName = in.readString();
            this.parentChapterName = in.readString();
            // Reads follow the write order field by field: four strings, the int, the byte, then
            // the two nested objects.
            this.status = in.readInt();
            this.chapterExists = in.readByte() != 0;
            // The class loader lets readParcelable find the nested class from the name written
            // with it.
            this.courseware = in.readParcelable(CoursewaresBean.class.getClassLoader());
            this.answerDetail = in.readParcelable(answerDetail.class.getClassLoader());
        }

        public static final Creator<CoursewareStageBean> CREATOR = new Creator<CoursewareStageBean>() {
            @Override
            public CoursewareStageBean createFromParcel(Parcel source) {
                return new CoursewareStageBean(source);
            }

            @Override
            public CoursewareStageBean[] newArray(int size) {
                return new CoursewareStageBean[size];
            }
        };

        /**
         * The saved lead plan: how many modules and slides it holds.
         */
        public static class CoursewaresBean implements Parcelable {

            private int moduleTotal;
            private int slideTotal;

            public int getModuleTotal() {
                return moduleTotal;
            }

            public void setModuleTotal(int moduleTotal) {
                this.moduleTotal = moduleTotal;
            }

            public int getSlideTotal() {
                return slideTotal;
            }

            public void setSlideTotal(int slideTotal) {
                this.slideTotal = slideTotal;
            }

            public CoursewaresBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Two ints in this order; the Parcel constructor reads them back in the same
                // order, and a plan never set comes back as 0 and 0.
                dest.writeInt(this.moduleTotal);
                dest.writeInt(this.slideTotal);
            }

            protected CoursewaresBean(Parcel in) {
                this.moduleTotal = in.readInt();
                this.slideTotal = in.readInt();
            }

            public static final Creator<CoursewaresBean> CREATOR = new Creator<CoursewaresBean>() {
                @Override
                public CoursewaresBean createFromParcel(Parcel source) {
                    return new CoursewaresBean(source);
                }

                @Override
                public CoursewaresBean[] newArray(int size) {
                    return new CoursewaresBean[size];
                }
            };
        }

        /**
         * The pre-class test result, also sent by the test page: success 1 means finished,
         * credit is the points earned (may be empty).
         */
        public static class answerDetail implements Parcelable {

            private int success;
            private int questionTotal;
            /**
             * Kept as a String, so an empty credit stays empty instead of becoming 0.
             */
            private String credit;

            public int getSuccess() {
                return success;
            }

            public void setSuccess(int success) {
                this.success = success;
            }

            public int getQuestionTotal() {
                return questionTotal;
            }

            public void setQuestionTotal(int questionTotal) {
                this.questionTotal = questionTotal;
            }

            public String getCredit() {
                return credit;
            }

            public void setCredit(String credit) {
                this.credit = credit;
            }

            public answerDetail() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // success and questionTotal go first as ints, credit last as a string; the Parcel
                // constructor below mirrors that order.
                dest.writeInt(this.success);
                dest.writeInt(this.questionTotal);
                dest.writeString(this.credit);
            }

            protected answerDetail(Parcel in) {
                this.success = in.readInt();
                this.questionTotal = in.readInt();
                this.credit = in.readString();
            }

            public static final Creator<answerDetail> CREATOR = new Creator<answerDetail>() {
                @Override
                public answerDetail createFromParcel(Parcel source) {
                    return new answerDetail(source);
                }

                @Override
                public answerDetail[] newArray(int size) {
                    return new answerDetail[size];
                }
            };
        }
    }
}
