/*
 * Paged loading by notify type and module type: loadmore takes a page index, while refresh takes
 * none and adds an OnLoadDataResultListener.
 */
package com.dalrinor.im2.secretary.model;

import com.dalrinor.crm.model.OnLoadDataResultListener;

public interface SystemNoticationModel {
    void loadmore(int notifyType, int moduleType, int page_index, int pageSize, SystemNoticationModelImpl.LoadDataListener listener);

    void refresh(int notifyType, int moduleType, int pageSize, SystemNoticationModelImpl.LoadDataListener listener, OnLoadDataResultListener onLoadDataResultListener);
}
