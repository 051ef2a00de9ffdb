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
     * Number of pages for a server total, with page as the page size.
     */
    protected int handlePage(int page, int total) {
        return (total + page - 1) / page;
    }

    /**
     * Page number to request for the zero-based page index.
     */
    public int handlePageIndex(int index, int page) {
        return index;
    }
}
