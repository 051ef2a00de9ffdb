package com.example.goodlesson.base;

/**
 * Loads one page of a paged list for PageWrapper. By default total is a record count and index is
 * already the page number; IPage changes both.
 */
public abstract class BaseIPage {

    /**
     * Requests page number page of size pageSize; the result goes back through
     * PageWrapper.addDataSource.
     */
    public abstract void load(int page, int pageSize);

    /**
     * Number of pages of pageSize rows for a server total.
     */
    protected int handlePage(int pageSize, int total) {
        return (total + pageSize - 1) / pageSize;
    }

    /**
     * Page number to request for the zero-based page index.
     */
    public int handlePageIndex(int index, int pageSize) {
        return index;
    }
}
