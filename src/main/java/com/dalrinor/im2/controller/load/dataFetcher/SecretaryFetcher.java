/*
 * Adds to DataFetcher what a secretary list needs from each record kind. These are a manager,
 * increment checks, read marking, per-item id and insert time, an adapter and an empty-list hint.
 * Subclasses read the public module and read filters whenever they call their manager.
 */
package com.dalrinor.im2.controller.load.dataFetcher;

import android.content.Context;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.im2.model.core.IMResultListener;
import com.dalrinor.im2.utils.PushModuleEnum;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

/**
 * <p>@Description: 数据请求接口</p>
 **/
public abstract class SecretaryFetcher extends DataFetcher {
    //模块类型
    public int mModuleType = PushModuleEnum.MODULE_TYPE_ALL.getCode();
    //已读标记 -1全部 0未读 1已读
    public int mReadType = -1;

    public abstract CommonAdapter createDataAdapter(Context context, List data);

    public String emptyDataHint(){
        return "暂无数据";
    }

    /**
     * Subclasses narrow the return type to their own manager singleton.
     */
    public abstract BaseManager getDataManager();

    public abstract boolean hasUpIncrement();

    public abstract boolean isFirstDownIncrement();

    public abstract void setDataAllRead(long time,IMResultListener imResultListener);

    public abstract void setDataRead(Object object);

    public abstract String getDataId(Object object);

    public abstract long getDataInsertTime(Object object);


}
