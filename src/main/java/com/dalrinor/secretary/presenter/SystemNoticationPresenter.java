/*
 * Actions a single notification list offers: initial, refresh and load-more fetches, a filter
 * reload, marking a module's messages read, and an asynchronous page query whose result arrives
 * through a DMListener callback.
 */
package com.dalrinor.secretary.presenter;

import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.secretary.db.bean.SecretaryMessage;

import java.util.List;

public interface SystemNoticationPresenter {

    public void getInitData(int notifyType, int moduletype, int sift);

    public void getRefreshData(int notifyType, int moduletype, int sift, OnLoadDataResultListener listener);

    public void getLoadmoreData(int notifyType, int moduletype, int page, int sift);

    public void refreshData(int notifyType, int moduletype, int page, int sift);

    public void setAllRead(int notify, int moduletype, final OnLoadDataResultListener listener);

    public void getList(int notify, int moduletype, int page, int sift, final DMListener<List<SecretaryMessage>> listener);
}
