/*
 * Contract for the notification activity's presenter: a module-filter search popup, registration
 * of per-position page views, and reload, mark-all-read and load-more calls, which
 * SystemNoticationACPresentImpl forwards to every registered view.
 */
package com.dalrinor.im2.secretary.presenter;

import android.view.View;

import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.im2.secretary.view.SystemNoticationView;

public interface SystemNoticationACPresenter {
    void search(View mSearchView,int notifyType,int moduleType);
    void obtainView(int position ,SystemNoticationView view);
    void noteACGetList(int notifyType, int actionId, int page);
    void setAllRead(int notifyType,int moduleType, OnLoadDataResultListener listener);
    void loadMoreData(int notifyType,int moduleType);
}
