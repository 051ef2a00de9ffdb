// Stand-in for the outside library com.donkingliang.groupedadapter (GroupedRecyclerViewAdapter); written for this app, not the library's code.
package com.donkingliang.groupedadapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Hosts the RecyclerView of a grouped list. Headers are not pinned here: each header scrolls with
 * its group as a normal row.
 */
public class StickyHeaderLayout extends FrameLayout {

    public StickyHeaderLayout(Context context) {
        super(context);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Accepted for the callers; headers stay in the list either way.
     */
    public void setSticky(boolean sticky) {
    }
}
