/*
 * Feeds operation records to a secretary list through the IMOperateManager singleton. History
 * requests pass only the read filter and timestamp, while local fetches also pass mModuleType.
 * Results come back through the DMListener, and refresh does nothing. List objects are cast to
 * DBOperationMessage for read marking, id and insert time, and the default empty hint applies.
 */
package com.dalrinor.im2.controller.load.dataFetcher;

import android.content.Context;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.controller.adapter.IMOperationAdapter;
import com.dalrinor.im2.model.core.IMResultListener;
import com.dalrinor.im2.model.database.secretary.entity.DBOperationMessage;
import com.dalrinor.im2.model.socket.IMOperateManager;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class OperationFetcher extends SecretaryFetcher {
    @Override
    public IMOperateManager getDataManager() {
        IMOperateManager manager = IMOperateManager.getInstance();
        return manager;
    }

    @Override
    public boolean hasUpIncrement() {
        return getDataManager().hasUpIncrement();
    }

    @Override
    public boolean isFirstDownIncrement() {
        IMOperateManager manager = getDataManager();
        return manager.isFirstDownIncrement(mReadType);
    }

    @Override
    public void refreshDataFetch(DMListener listener) {

    }

    @Override
    public void loadMoreDataFetch(Long targetTimestamp, DMListener dmListener) {
        IMOperateManager manager = getDataManager();
        // The module filter is not passed here, so history follows the read filter only.
        manager.getHistoryIncrementData(mReadType,targetTimestamp, dmListener);
    }

    @Override
    public void localDataFetch(Long targetTimestamp, DMListener dmListener) {
        IMOperateManager manager = getDataManager();
        manager.getLocalData(mModuleType, mReadType, targetTimestamp, dmListener);
    }

    @Override
    public void setDataAllRead(long time, IMResultListener imResultListener) {
        IMOperateManager manager = getDataManager();
        manager.setAllMessageRead(time, imResultListener);
    }

    @Override
    public void setDataRead(Object object) {
        // Any object that is not a DBOperationMessage throws ClassCastException; only its
        // in-object read flag is set to 1.
        DBOperationMessage message = (DBOperationMessage) object;
        message.setIsRead(1);
    }

    @Override
    public String getDataId(Object object) {
        DBOperationMessage message = (DBOperationMessage) object;
        // getOperationId supplies the item id used to identify list entries.
        return message.getOperationId();
    }

    @Override
    public long getDataInsertTime(Object object) {
        DBOperationMessage message = (DBOperationMessage) object;
        return message.getInsertTime();
    }

    @Override
    public CommonAdapter createDataAdapter(Context context, List data) {
        return new IMOperationAdapter(context, data);
    }
}
