/*
 * Feeds notification and reminder records to a secretary list through the IMNotifyRemindManager
 * singleton. History and local fetches both pass the module filter, read filter and timestamp,
 * with results arriving through the DMListener. Refresh is a no-op. List objects are cast to
 * DBSecretaryMessage, and without an emptyDataHint override SecretaryFetcher's default hint is
 * used.
 */
package com.dalrinor.im2.controller.load.dataFetcher;

import android.content.Context;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.controller.adapter.IMNotifyDataAdapter;
import com.dalrinor.im2.model.core.IMResultListener;
import com.dalrinor.im2.model.database.secretary.entity.DBSecretaryMessage;
import com.dalrinor.im2.model.socket.IMNotifyRemindManager;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class NotifyFetcher extends SecretaryFetcher {

    @Override
    public IMNotifyRemindManager getDataManager() {
        IMNotifyRemindManager manager = IMNotifyRemindManager.getInstance();
        return manager;
    }

    @Override
    public boolean hasUpIncrement() {
        IMNotifyRemindManager manager = getDataManager();
        return manager.hasUpIncrement();
    }


    @Override
    public void refreshDataFetch(DMListener dmListener) {
        //DO Nothing
    }

    @Override
    public void loadMoreDataFetch(Long targetTimestamp, DMListener dmListener) {
        IMNotifyRemindManager manager = getDataManager();
        // Unlike the brief report and operation fetchers, history here is also filtered by
        // mModuleType.
        manager.getHistoryIncrementData(mModuleType, mReadType, targetTimestamp, dmListener);
    }

    @Override
    public void localDataFetch(Long targetTimestamp, DMListener dmListener) {
        IMNotifyRemindManager manager = getDataManager();
        // Calls getLocalIncrementData, not the getLocalData used by the other two fetchers.
        manager.getLocalIncrementData(mModuleType, mReadType, targetTimestamp, dmListener);
    }

    @Override
    public boolean isFirstDownIncrement() {
        IMNotifyRemindManager manager = getDataManager();
        return manager.isFirstDownIncrement(mReadType);
    }

    @Override
    public void setDataAllRead(long time, IMResultListener imResultListener) {
        IMNotifyRemindManager manager = getDataManager();
        manager.setAllMessageRead(time,imResultListener);
    }

    @Override
    public void setDataRead(Object object) {
        // Any object that is not a DBSecretaryMessage throws ClassCastException.
        DBSecretaryMessage message = (DBSecretaryMessage) object;
        message.setIsRead(1);
    }

    @Override
    public String getDataId(Object object) {
        // The item id comes from getSecretaryId.
        DBSecretaryMessage message = (DBSecretaryMessage) object;
        return message.getSecretaryId();
    }

    @Override
    public long getDataInsertTime(Object object) {
        DBSecretaryMessage message = (DBSecretaryMessage) object;
        return message.getInsertTime();
    }

    @Override
    public CommonAdapter createDataAdapter(Context context, List data) {
        return new IMNotifyDataAdapter(context, data);
    }
}
