/*
 * Screen-level actions for the notification screen: module search, registering per-position list
 * views, and reload, mark-all-read and load-more calls that apply to the registered views.
 */
package com.dalrinor.secretary.presenter;

import android.view.View;

import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.secretary.view.SystemNoticationView;

public interface SystemNoticationACPresenter {
    public void search(View searchView, int notifyType, int moduletype);

    public void obtainView(int position, SystemNoticationView view);

    public void noteACGetList(int notifyType, int moduletype, int page);

    public void setAllRead(int notifyType, int moduletype, OnLoadDataResultListener listener);

    public void loadMoreData(int notifyType, int moduletype);
}
