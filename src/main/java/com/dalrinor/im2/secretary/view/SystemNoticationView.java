/*
 * Callbacks that SystemNoticationPresenterImpl drives. onRefreshSuccess and onLoadmoreSuccess get
 * lists dispatched by its handler, onSearchSuccess is called directly, and setACView links the
 * hosting SystemNoticationACView.
 */
package com.dalrinor.im2.secretary.view;

import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.im2.secretary.db.bean.SecretaryMessage;

import java.util.List;

public interface SystemNoticationView {

    void setACView(SystemNoticationACView ACView);

    void getLoadMoreData(int moduleType,int actionId);

    void onLoadmoreSuccess(int pageIndex,List<SecretaryMessage> result);

    void onRefreshSuccess(List<SecretaryMessage> result);

    void refreshData(int moduleType,int actionId,int page);

    void setAllRead(int type, int moduleType, OnLoadDataResultListener listener);

    void onSearchSuccess(int pageIndex, List<SecretaryMessage> result);
}
