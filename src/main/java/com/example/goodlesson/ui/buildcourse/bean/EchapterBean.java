/*
 * Models a two-level chapter tree for the library's node adapters: an expandable EchapterBean
 * whose children are ChildrenBean leaf nodes. Both classes are Parcelable. Each writeToParcel is
 * paired with a Parcel constructor that must read fields in exactly the same order. The two
 * classes use different field orders, and each pair stays consistent only within its own class.
 * getChildNode builds the tree view's child list from getChildren on each call.
 */
package com.example.goodlesson.ui.buildcourse.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.example.goodlesson.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class EchapterBean extends BaseExpandNode  implements Parcelable{

    private String chapterId;
    private String chapterName;
    private String parentChapterId;
    private int position;
    private boolean hasModule;
    private int coursewareTotal;
    /**
     * Selection flag, kept through parceling like the other fields.
     */
    private boolean check;
    private String updateTime;
    private int creatingCoursewareTotal;

    public int getCreatingCoursewareTotal() {
        return creatingCoursewareTotal;
    }

    public void setCreatingCoursewareTotal(int creatingCoursewareTotal) {
        this.creatingCoursewareTotal = creatingCoursewareTotal;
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

    public int getCoursewareTotal() {
        return coursewareTotal;
    }

    public void setCoursewareTotal(int coursewareTotal) {
        this.coursewareTotal = coursewareTotal;
    }

    public boolean isHasModule() {
        return hasModule;
    }

    public void setHasModule(boolean hasModule) {
        this.hasModule = hasModule;
    }

    /**
     * May be null; readers go through getChildren, which swaps a null or empty list for a new one.
     */
    private List<ChildrenBean> children;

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

    /**
     * Returns the String field typed as Object, so callers that need a String must cast.
     */
    public Object getParentChapterId() {
        return parentChapterId;
    }

    public void setParentChapterId(String parentChapterId) {
        this.parentChapterId = parentChapterId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<ChildrenBean> getChildren() {
        // Never returns null. When CheckUtils.isEmpty reports the list empty, a fresh ArrayList is
        // returned each time, so adding to it does not store children on this bean.
        return CheckUtils.isEmpty(children)?new ArrayList<>():children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Copies into a new List<BaseNode> because Java generics do not treat List<ChildrenBean>
        // as a List<BaseNode>, even though each ChildrenBean is a BaseNode.
        List<BaseNode> list=new ArrayList<>();
        for (ChildrenBean childrenBean:getChildren()){
            list.add(childrenBean);
        }
        return list;
    }

    public EchapterBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.chapterId);
        dest.writeString(this.chapterName);
        dest.writeString(this.parentChapterId);
        dest.writeInt(this.position);
        dest.writeTypedList(this.children);
        dest.writeByte(this.hasModule ? (byte) 1 : (byte) 0);
        dest.writeInt(this.coursewareTotal);
        dest.writeInt(this.creatingCoursewareTotal);
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        dest.writeString(this.updateTime);
    }

    /**
     * Reads in the same order writeToParcel wrote. A new field must be added at the same place in
     * both, or every later value is read from the wrong position.
     */
    protected EchapterBean(Parcel in) {
        this.chapterId = in.readString();
        this.chapterName = in.readString();
        this.parentChapterId = in.readString();
        this.position = in.readInt();
        this.children = in.createTypedArrayList(ChildrenBean.CREATOR);
        this.hasModule = in.readByte() != 0;
        this.coursewareTotal = in.readInt();
        this.creatingCoursewareTotal = in.readInt();
        this.check = in.readByte() != 0;
        this.updateTime = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR for Android to rebuild instances from a Parcel.
     */
    public static final Creator<EchapterBean> CREATOR = new Creator<EchapterBean>() {
        @Override
        public EchapterBean createFromParcel(Parcel source) {
            return new EchapterBean(source);
        }

        @Override
        public EchapterBean[] newArray(int size) {
            return new EchapterBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }


    /**
     * Leaf node of the chapter tree, with its own selection flag and counts. Its parcel order
     * differs from the parent's: creatingCoursewareTotal comes before the two booleans, and
     * coursewareTotal is last.
     */
    public static class ChildrenBean extends BaseNode implements Parcelable{

        private String chapterId;
        private String chapterName;
        private String parentChapterId;
        private int position;
        private boolean hasModule;
        private int coursewareTotal;
        private String updateTime;
        private int creatingCoursewareTotal;

        public int getCreatingCoursewareTotal() {
            return creatingCoursewareTotal;
        }

        public void setCreatingCoursewareTotal(int creatingCoursewareTotal) {
            this.creatingCoursewareTotal = creatingCoursewareTotal;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public boolean isHasModule() {
            return hasModule;
        }

        public void setHasModule(boolean hasModule) {
            this.hasModule = hasModule;
        }

        public int getCoursewareTotal() {
            return coursewareTotal;
        }

        public void setCoursewareTotal(int coursewareTotal) {
            this.coursewareTotal = coursewareTotal;
        }

        /**
         * Read and written through isCheck and setCheck, and parceled between
         * creatingCoursewareTotal and hasModule.
         */
        private boolean isCheck;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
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

        public String getParentChapterId() {
            return parentChapterId;
        }

        public void setParentChapterId(String parentChapterId) {
            this.parentChapterId = parentChapterId;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public ChildrenBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.chapterId);
            dest.writeString(this.chapterName);
            dest.writeString(this.parentChapterId);
            dest.writeInt(this.position);
            dest.writeInt(this.creatingCoursewareTotal);
            dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
            dest.writeByte(this.hasModule ? (byte) 1 : (byte) 0);
            dest.writeString(this.updateTime);
            dest.writeInt(this.coursewareTotal);
        }

        /**
         * Mirrors writeToParcel above; it is not the parent class's order.
         */
        protected ChildrenBean(Parcel in) {
            this.chapterId = in.readString();
            this.chapterName = in.readString();
            this.parentChapterId = in.readString();
            this.position = in.readInt();
            this.creatingCoursewareTotal = in.readInt();
            this.isCheck = in.readByte() != 0;
            this.hasModule = in.readByte() != 0;
            this.updateTime = in.readString();
            this.coursewareTotal = in.readInt();
        }

        public static final Creator<ChildrenBean> CREATOR = new Creator<ChildrenBean>() {
            @Override
            public ChildrenBean createFromParcel(Parcel source) {
                return new ChildrenBean(source);
            }

            @Override
            public ChildrenBean[] newArray(int size) {
                return new ChildrenBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Nullable
        @Override
        public List<BaseNode> getChildNode() {
            // Returning null gives this node no child nodes, so it is a leaf in the tree.
            return null;
        }
    }
}
