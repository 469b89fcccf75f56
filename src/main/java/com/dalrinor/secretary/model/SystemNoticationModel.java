/*
 * Contract for loading notification lists: refresh reloads the first page and reports the outcome,
 * and loadmore fetches the page after the given one.
 */
package com.dalrinor.secretary.model;

import com.dalrinor.crm.model.OnLoadDataResultListener;

public interface SystemNoticationModel {
    public void refresh(final int notifyType, final int moduleType, final int sift, final SystemNoticationModelImpl.LoadDataListener listener, final OnLoadDataResultListener resultListener);

    public void loadmore(final int notifyType, final int moduleType, final int page, final int sift, final SystemNoticationModelImpl.LoadDataListener listener);
}
