// Stand-in for the outside library com.donkingliang.groupedadapter (GroupedRecyclerViewAdapter); written for this app, not the library's code.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over groups. Each group is laid out flat as an optional header, its
 * children, then an optional footer. The row counts are cached per group and re-read after
 * notifyDataChanged; the finer notify methods update the cache for their group.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;
    public static final int TYPE_EMPTY = 4;

    protected Context mContext;

    private final List<GroupStructure> mStructures = new ArrayList<>();
    private boolean mDataChanged = true;
    private boolean mShowEmptyView;

    private OnHeaderClickListener mOnHeaderClickListener;
    private OnChildClickListener mOnChildClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    /**
     * The view shown instead of the list while it has no rows and showEmptyView(true) was called.
     */
    public View getEmptyView(ViewGroup parent) {
        FrameLayout view = new FrameLayout(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public void showEmptyView(boolean show) {
        if (show != mShowEmptyView) {
            mShowEmptyView = show;
            notifyDataChanged();
        }
    }

    @Override
    public int getItemCount() {
        readStructuresIfChanged();
        int count = countRows(mStructures.size());
        return count == 0 && mShowEmptyView ? 1 : count;
    }

    /**
     * View types are fixed to these four constants in this stub. The library gets them from
     * overridable getHeaderViewType, getFooterViewType and getChildViewType, so a subclass there
     * can use several layouts for one kind of row. Here getHeaderLayout, getFooterLayout and
     * getChildLayout always receive the constant.
     */
    @Override
    public int getItemViewType(int position) {
        readStructuresIfChanged();
        if (isEmptyShown()) {
            return TYPE_EMPTY;
        }
        int groupPosition = getGroupPositionForPosition(position);
        GroupStructure structure = mStructures.get(groupPosition);
        int offset = position - countRows(groupPosition);
        if (structure.hasHeader && offset == 0) {
            return TYPE_HEADER;
        }
        if (structure.hasFooter && offset == structure.rowCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_CHILD;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new BaseViewHolder(getEmptyView(parent));
        }
        int layout;
        if (viewType == TYPE_HEADER) {
            layout = getHeaderLayout(viewType);
        } else if (viewType == TYPE_FOOTER) {
            layout = getFooterLayout(viewType);
        } else {
            layout = getChildLayout(viewType);
        }
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    /**
     * The click listeners are set on the row before the subclass binds it, so a subclass may
     * replace them.
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_EMPTY) {
            return;
        }
        int groupPosition = getGroupPositionForPosition(position);
        if (viewType == TYPE_HEADER) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = holder.getAdapterPosition();
                    if (mOnHeaderClickListener != null && current != RecyclerView.NO_POSITION) {
                        mOnHeaderClickListener.onHeaderClick(GroupedRecyclerViewAdapter.this, holder,
                                getGroupPositionForPosition(current));
                    }
                }
            });
            onBindHeaderViewHolder(holder, groupPosition);
        } else if (viewType == TYPE_FOOTER) {
            // Footer rows get no click listener in this stub, unlike the library, which also
            // offers setOnFooterClickListener.
            onBindFooterViewHolder(holder, groupPosition);
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = holder.getAdapterPosition();
                    if (mOnChildClickListener != null && current != RecyclerView.NO_POSITION) {
                        int group = getGroupPositionForPosition(current);
                        mOnChildClickListener.onChildClick(GroupedRecyclerViewAdapter.this, holder,
                                group, getChildPositionForPosition(group, current));
                    }
                }
            });
            onBindChildViewHolder(holder, groupPosition, getChildPositionForPosition(groupPosition, position));
        }
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    /**
     * Re-reads every group and redraws the whole list.
     */
    public void notifyDataChanged() {
        mDataChanged = true;
        notifyDataSetChanged();
    }

    /**
     * Redraws the rows of one group. If its row count changed since the last read, the whole
     * list is redrawn instead.
     */
    public void notifyGroupChanged(int groupPosition) {
        if (groupChangedShape(groupPosition)) {
            notifyDataChanged();
            return;
        }
        notifyItemRangeChanged(countRows(groupPosition), mStructures.get(groupPosition).rowCount());
    }

    /**
     * Redraws the children of one group; as notifyGroupChanged when their number changed.
     */
    public void notifyChildrenChanged(int groupPosition) {
        if (groupChangedShape(groupPosition)) {
            notifyDataChanged();
            return;
        }
        GroupStructure structure = mStructures.get(groupPosition);
        notifyItemRangeChanged(countRows(groupPosition) + (structure.hasHeader ? 1 : 0), structure.childrenCount);
    }

    public void notifyChildChanged(int groupPosition, int childPosition) {
        if (groupChangedShape(groupPosition)) {
            notifyDataChanged();
            return;
        }
        GroupStructure structure = mStructures.get(groupPosition);
        notifyItemChanged(countRows(groupPosition) + (structure.hasHeader ? 1 : 0) + childPosition);
    }

    /**
     * Removes the group's children as last read; call it after getChildrenCount already reports
     * none for the group.
     */
    public void notifyChildrenRemoved(int groupPosition) {
        if (mDataChanged || groupPosition >= mStructures.size()) {
            notifyDataChanged();
            return;
        }
        GroupStructure structure = mStructures.get(groupPosition);
        int start = countRows(groupPosition) + (structure.hasHeader ? 1 : 0);
        int count = structure.childrenCount;
        structure.childrenCount = 0;
        notifyItemRangeRemoved(start, count);
    }

    /**
     * Inserts the group's children; call it after getChildrenCount reports them.
     */
    public void notifyChildrenInserted(int groupPosition) {
        if (mDataChanged || groupPosition >= mStructures.size()) {
            notifyDataChanged();
            return;
        }
        GroupStructure structure = mStructures.get(groupPosition);
        int start = countRows(groupPosition) + (structure.hasHeader ? 1 : 0);
        int old = structure.childrenCount;
        structure.childrenCount = getChildrenCount(groupPosition);
        notifyItemRangeInserted(start + old, structure.childrenCount - old);
    }

    private void readStructuresIfChanged() {
        if (!mDataChanged) {
            return;
        }
        mStructures.clear();
        int groupCount = getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            mStructures.add(new GroupStructure(hasHeader(i), hasFooter(i), getChildrenCount(i)));
        }
        mDataChanged = false;
    }

    private boolean groupChangedShape(int groupPosition) {
        if (mDataChanged || groupPosition >= mStructures.size()) {
            return true;
        }
        GroupStructure structure = mStructures.get(groupPosition);
        return structure.hasHeader != hasHeader(groupPosition)
                || structure.hasFooter != hasFooter(groupPosition)
                || structure.childrenCount != getChildrenCount(groupPosition);
    }

    private boolean isEmptyShown() {
        return mShowEmptyView && countRows(mStructures.size()) == 0;
    }

    /**
     * Rows taken by the groups before the given one.
     */
    private int countRows(int groupEnd) {
        int count = 0;
        for (int i = 0; i < groupEnd; i++) {
            count += mStructures.get(i).rowCount();
        }
        return count;
    }

    private int getGroupPositionForPosition(int position) {
        int count = 0;
        for (int i = 0; i < mStructures.size(); i++) {
            count += mStructures.get(i).rowCount();
            if (position < count) {
                return i;
            }
        }
        return -1;
    }

    private int getChildPositionForPosition(int groupPosition, int position) {
        return position - countRows(groupPosition) - (mStructures.get(groupPosition).hasHeader ? 1 : 0);
    }

    private static class GroupStructure {
        final boolean hasHeader;
        final boolean hasFooter;
        int childrenCount;

        GroupStructure(boolean hasHeader, boolean hasFooter, int childrenCount) {
            this.hasHeader = hasHeader;
            this.hasFooter = hasFooter;
            this.childrenCount = childrenCount;
        }

        int rowCount() {
            return (hasHeader ? 1 : 0) + childrenCount + (hasFooter ? 1 : 0);
        }
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }
}
