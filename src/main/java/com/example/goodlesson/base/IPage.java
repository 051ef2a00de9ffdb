package com.example.goodlesson.base;

public abstract class IPage extends BaseIPage {



    /**
     * Uses total as the page count and ignores page.
     */
    @Override
    protected int handlePage(int page, int total) {
        return total;
    }

    /**
     * Adds one to index, so index 0 gives page 1.
     */
    @Override
    public int handlePageIndex(int index, int page) {
        return index+1;
    }
}
