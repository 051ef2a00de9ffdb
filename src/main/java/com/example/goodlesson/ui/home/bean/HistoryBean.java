/*
 * Carries book and courseware data in two shapes: a response holding a page of RecordsBean items
 * or a single name and downloadUrl, and a locally built row made by the six-argument constructor.
 * RecordsBean holds one book or courseware, compares by id, and packs itself into a Parcel. Its
 * writeToParcel and its Parcel constructor must handle the same fields in the same order, since
 * the CREATOR rebuilds each record by reading the Parcel back in sequence.
 */
package com.example.goodlesson.ui.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Two roles. As a response: a page of bookshelf or courseware records, or a courseware's name and
 * downloadUrl (share and download calls). As a local row of the build-directory steps: name, the
 * check/no-check images, content and the finish/sureclick flags.
 */
public class HistoryBean {

    /**
     * Null unless set, and used only in the response shape; a locally built row leaves it null.
     */
    private List<RecordsBean> records;
    private String downloadUrl;
    private String name;
    /**
     * checkImage and noCheckImage are set only by the six-argument constructor and have no getters
     * or setters in this class.
     */
    private int checkImage;
    private int noCheckImage;
    private String content;
    /**
     * Both flags are false after the no-argument constructor and hold whatever the row constructor
     * was given.
     */
    private boolean finish;
    private boolean sureclick;

    /**
     * Leaves every field at its default: lists and strings null, ints 0, flags false.
     */
    public HistoryBean() {
    }

    /**
     * Sets the local-row fields only; records and downloadUrl stay null.
     */
    public HistoryBean(String name, int checkImage, int noCheckImage, String content, boolean finish, boolean sureclick) {
        this.name = name;
        this.checkImage = checkImage;
        this.noCheckImage = noCheckImage;
        this.content = content;
        this.finish = finish;
        this.sureclick = sureclick;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public boolean isSureclick() {
        return sureclick;
    }

    public void setSureclick(boolean sureclick) {
        this.sureclick = sureclick;
    }

    /**
     * One bookshelf book or one courseware of a book; Parcelable so it can be put in an Intent.
     */
    public static class RecordsBean implements Parcelable {

        /**
         * id is the only key equals looks at; the other fields are just carried along.
         */
        private String id;
        private String name;
        private String bookId;
        private String gradeName;
        private String subjectName;
        private String bookVersion;
        private String bookVolume;
        private String bookVolumeName;
        private String subjectCoverUrl;
        /**
         * The int fields default to 0 when not set; generateStatus and generateProgressValue are
         * plain ints with no range check here.
         */
        private int coursewareTotal;
        private String createTime;
        private int generateStatus;
        private int generateProgressValue;
        private String stageId;
        private int aiTeacherTotal;
        /**
         * Declared as ArrayList rather than List so the Parcel constructor can assign the
         * ArrayList that createStringArrayList returns directly.
         */
        private ArrayList<String> coursewareIdList;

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

        public String getBookVersion() {
            return bookVersion;
        }

        public void setBookVersion(String bookVersion) {
            this.bookVersion = bookVersion;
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

        public String getSubjectCoverUrl() {
            return subjectCoverUrl;
        }

        public void setSubjectCoverUrl(String subjectCoverUrl) {
            this.subjectCoverUrl = subjectCoverUrl;
        }

        public int getCoursewareTotal() {
            return coursewareTotal;
        }

        public void setCoursewareTotal(int coursewareTotal) {
            this.coursewareTotal = coursewareTotal;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getGenerateStatus() {
            return generateStatus;
        }

        public void setGenerateStatus(int generateStatus) {
            this.generateStatus = generateStatus;
        }

        public int getGenerateProgressValue() {
            return generateProgressValue;
        }

        public void setGenerateProgressValue(int generateProgressValue) {
            this.generateProgressValue = generateProgressValue;
        }

        public String getStageId() {
            return stageId;
        }

        public void setStageId(String stageId) {
            this.stageId = stageId;
        }

        public int getAiTeacherTotal() {
            return aiTeacherTotal;
        }

        public void setAiTeacherTotal(int aiTeacherTotal) {
            this.aiTeacherTotal = aiTeacherTotal;
        }

        public ArrayList<String> getCoursewareIdList() {
            return coursewareIdList;
        }

        public void setCoursewareIdList(ArrayList<String> coursewareIdList) {
            this.coursewareIdList = coursewareIdList;
        }

        /**
         * Records with the same id are equal, so a renamed copy finds its row with indexOf.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            // A match on id returns true at once, so two records with the same id are equal even
            // if their names differ. Any other case, including a different id or an object of
            // another type, falls through to Object.equals, which is true only for the same
            // instance.
            if (obj instanceof RecordsBean) {
                if (((RecordsBean) obj).getId().equals(this.id))
                    return true;
            }
            return super.equals(obj);
        }

        public RecordsBean() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because the Parcel carries only strings, ints and a string list, with no
            // file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes all sixteen fields in a fixed order. The Parcel stores no field names, so the
            // Parcel constructor must read them back in exactly this order and with matching
            // types, or every later value shifts. A new field needs a matching write here and read
            // there.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.bookId);
            dest.writeString(this.gradeName);
            dest.writeString(this.subjectName);
            dest.writeString(this.bookVersion);
            dest.writeString(this.bookVolume);
            dest.writeString(this.bookVolumeName);
            dest.writeString(this.subjectCoverUrl);
            dest.writeInt(this.coursewareTotal);
            dest.writeString(this.createTime);
            dest.writeInt(this.generateStatus);
            dest.writeInt(this.generateProgressValue);
            dest.writeString(this.stageId);
            dest.writeInt(this.aiTeacherTotal);
            // writeStringList also accepts a null list, which comes back as null from
            // createStringArrayList.
            dest.writeStringList(this.coursewareIdList);
        }

        /**
         * Reads the values in the order writeToParcel wrote them; a read of the wrong type or in
         * the wrong position misaligns everything after it.
         */
        protected RecordsBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.bookId = in.readString();
            this.gradeName = in.readString();
            this.subjectName = in.readString();
            this.bookVersion = in.readString();
            this.bookVolume = in.readString();
            this.bookVolumeName = in.readString();
            this.subjectCoverUrl = in.readString();
            this.coursewareTotal = in.readInt();
            this.createTime = in.readString();
            this.generateStatus = in.readInt();
            this.generateProgressValue = in.readInt();
            this.stageId = in.readString();
            this.aiTeacherTotal = in.readInt();
            this.coursewareIdList = in.createStringArrayList();
        }

        /**
         * Android uses this CREATOR to rebuild records from a Parcel, such as one taken out of an
         * Intent; newArray only allocates an array of nulls of the requested size.
         */
        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel source) {
                return new RecordsBean(source);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };
    }
}
