/*
 * Base contract for paged loading: a refresh, a timestamp-bounded load of older data, and a
 * timestamp-bounded local fetch, each reporting through a DMListener. Being Serializable,
 * serializing an instance requires subclass fields to be serializable too.
 */
package com.dalrinor.im2.controller.load.dataFetcher;

import com.dalrinor.core.model.database.callback.DMListener;

import java.io.Serializable;

public abstract class DataFetcher implements Serializable{

    public abstract void refreshDataFetch(DMListener listener);

    //加载更多
    public abstract void loadMoreDataFetch(Long targetTimestamp, DMListener listener);

    //请求数据
    public abstract void localDataFetch(Long targetTimestamp, DMListener listener);
}
