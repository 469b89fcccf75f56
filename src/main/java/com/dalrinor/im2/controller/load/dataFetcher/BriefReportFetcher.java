/*
 * Feeds brief report records to a secretary list by delegating to the IMBriefReportManager
 * singleton. Calls pass the inherited mModuleType and mReadType filters. Refresh does nothing,
 * older data comes through loadMoreDataFetch, and stored data comes through localDataFetch, both
 * answering through the DMListener. The item accessors cast each list object to
 * DBBriefReportMessage.
 */
package com.dalrinor.im2.controller.load.dataFetcher;

import android.content.Context;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.controller.adapter.IMBriefReportAdapter;
import com.dalrinor.im2.model.core.IMResultListener;
import com.dalrinor.im2.model.database.secretary.entity.DBBriefReportMessage;
import com.dalrinor.im2.model.socket.IMBriefReportManager;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class BriefReportFetcher extends SecretaryFetcher {
    @Override
    public IMBriefReportManager getDataManager() {
        return IMBriefReportManager.getInstance();
    }

    @Override
    public boolean hasUpIncrement() {
        return getDataManager().hasUpIncrement();
    }

    @Override
    public boolean isFirstDownIncrement() {
        IMBriefReportManager manager = getDataManager();
        // Keyed on mReadType, as the notify and operation fetchers pass here.
        return manager.isFirstDownIncrement(mReadType);
    }

    @Override
    public void refreshDataFetch(DMListener dmListener) {
        //DO Nothing
    }

    @Override
    public void loadMoreDataFetch(Long minTimeStamp, DMListener dmListener) {
        // History requests pass only the read filter, not mModuleType, unlike localDataFetch.
        IMBriefReportManager manager = getDataManager();
        manager.getHistoryIncrementData(mReadType, minTimeStamp, dmListener);
    }

    @Override
    public void localDataFetch(Long maxTimeStamp, DMListener dmListener) {
        IMBriefReportManager manager = getDataManager();
        manager.getLocalData(mModuleType, mReadType, maxTimeStamp, dmListener);
    }

    @Override
    public void setDataAllRead(long time, IMResultListener imResultListener) {
        IMBriefReportManager manager = getDataManager();
        manager.setAllMessageRead(time, imResultListener);
    }

    @Override
    public void setDataRead(Object object) {
        // Any object that is not a DBBriefReportMessage throws ClassCastException; only the
        // object's read flag is set to 1 here.
        DBBriefReportMessage message = (DBBriefReportMessage) object;
        message.setIsRead(1);
    }

    @Override
    public String getDataId(Object object) {
        DBBriefReportMessage message = (DBBriefReportMessage) object;
        return message.getBriefreportId();
    }

    @Override
    public long getDataInsertTime(Object object) {
        DBBriefReportMessage message = (DBBriefReportMessage) object;
        return message.getInsertTime();
    }

    @Override
    public String emptyDataHint() {
        return "暂无简报内容";
    }

    @Override
    public CommonAdapter createDataAdapter(Context context, List data) {
        return new IMBriefReportAdapter(context, data);
    }
}
