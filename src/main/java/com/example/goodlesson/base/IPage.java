package com.example.goodlesson.base;

public abstract class IPage extends BaseIPage {



    /**
     * Uses total as the page count and ignores pageSize.
     */
    @Override
    protected int handlePage(int pageSize, int total) {
        return total;
    }

    /**
     * Adds one to index, so index 0 gives page 1.
     */
    @Override
    public int handlePageIndex(int index, int pageSize) {
        return index+1;
    }
}
