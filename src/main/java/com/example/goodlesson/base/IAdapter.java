/*
 * Adapter contract: setDataSource takes a list plus a refresh flag; loadMoreFinish takes further
 * results.
 */
package com.example.goodlesson.base;

import java.util.List;

public interface IAdapter<T> {

    void setDataSource(List<T> dataSource, boolean isRefresh);

    void loadMoreFinish(List<T> responseData,boolean isLazyLoadCompleted);

}
