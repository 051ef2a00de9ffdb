package com.example.goodlesson.base;

import java.util.List;

/**
 * Pages an IAdapter through an IPage, ten rows a page. loadPage/loadPageClose(true) reload the first
 * page and (false) asks for the page after the last one delivered. The screen hands each result to
 * addDataSource: the first page replaces the list, later pages are appended, and the adapter is
 * told whether another page may follow. A failed load is never reported here, so the next
 * load-more asks for the same page again.
 */
public class PageWrapper {
    private static final int PAGE_SIZE = 10;

    private final IAdapter iAdapter;
    private final BaseIPage iPage;
    /**
     * Zero-based index of the last page delivered, -1 before the first.
     */
    private int pageIndex = -1;
    /**
     * Zero-based index of the page requested last, the one whose result arrives next.
     */
    private int loadingIndex;

    public PageWrapper(IAdapter iAdapter, BaseIPage iPage) {
        this.iAdapter = iAdapter;
        this.iPage = iPage;
    }

    public void loadPage(boolean isFirst) {
        loadingIndex = isFirst ? 0 : pageIndex + 1;
        iPage.load(iPage.handlePageIndex(loadingIndex, PAGE_SIZE), PAGE_SIZE);
    }

    /**
     * Same as loadPage; called when a load-more or a reload closes the current list state.
     */
    public void loadPageClose(boolean isFirst) {
        loadPage(isFirst);
    }

    /**
     * True while the page being loaded, or just arrived, is the first one.
     */
    public boolean isFirstPage() {
        return loadingIndex == 0;
    }

    /**
     * A full page means another page may follow.
     */
    public void addDataSource(List list) {
        deliver(list, list.size() >= PAGE_SIZE);
    }

    /**
     * Another page may follow while this page is below the page count IPage derives from total
     * and this page was full.
     */
    public void addDataSource(List list, long total) {
        int page = iPage.handlePageIndex(loadingIndex, PAGE_SIZE);
        int pageCount = iPage.handlePage(PAGE_SIZE, (int) total);
        deliver(list, page < pageCount && list.size() >= PAGE_SIZE);
    }

    private void deliver(List list, boolean hasMore) {
        if (loadingIndex == 0) {
            iAdapter.setDataSource(list, hasMore);
        } else {
            iAdapter.loadMoreFinish(list, hasMore);
        }
        pageIndex = loadingIndex;
    }
}
