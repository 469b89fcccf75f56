/*
 * Contract for a notification page presenter covering initial load, refresh, page-by-page load
 * more, mark-all-read and two list queries. BriefReportPresenterImpl reads its initial data from
 * the local store only, sends results to its view through a Handler and leaves getList and
 * refreshData empty.
 */
package com.dalrinor.im2.secretary.presenter;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.im2.secretary.db.bean.SecretaryMessage;

import java.util.List;

public interface SystemNoticationPresenter {
    void getList(int notify, int moduleType, int page, int isRead, DMListener<List<SecretaryMessage>> listener);
    void getInitData(int notifyType,int moduleType,int isRead);
    void getRefreshData(int notifyType,int moduleType,int isRead,OnLoadDataResultListener listener);
    void getLoadmoreData(int notifyType,int moduleType,int page,int isRead);
    void refreshData(int notifyType,int moduleType,int page,int isRead);
    void setAllRead(int notify, int moduleType, OnLoadDataResultListener listener);
}
