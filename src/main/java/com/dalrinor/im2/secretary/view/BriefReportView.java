/*
 * Contract for a brief-report screen. Paging, refresh and search results arrive as
 * BriefReportMessage lists, and setAllRead reports its outcome through OnLoadDataResultListener.
 */
package com.dalrinor.im2.secretary.view;

import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.im2.secretary.db.bean.BriefReportMessage;

import java.util.List;

public interface BriefReportView {
    void getLoadMoreData(int moduleType,int actionId);
    void onLoadMoreSuccess(int pageIndex, List<BriefReportMessage> result);
    void onRefreshSuccess(List<BriefReportMessage> result);
    void refreshData(int moduleType,int actionId,int isRead);
    void onSearchSuccess(int pageIndex, List<BriefReportMessage> result);
    void setAllRead(int type, int moduleType, OnLoadDataResultListener listener);

}
