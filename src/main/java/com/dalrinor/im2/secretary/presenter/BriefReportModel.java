/*
 * Lazily created singleton whose refresh and loadMore bodies are empty, so neither method ever
 * calls its listeners. LoadDataListener names the load-more and refresh callbacks for brief-report
 * lists.
 */
package com.dalrinor.im2.secretary.presenter;

import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.im2.secretary.db.bean.BriefReportMessage;

import java.util.List;

/**
 * 简报model
 */
public class BriefReportModel {

    private static BriefReportModel mBriefReportModel;

    /**
     * Creates the instance on the first call and returns that same one afterward.
     */
    public static BriefReportModel getInstance(){
        if(mBriefReportModel==null){
            mBriefReportModel = new BriefReportModel();
        }
        return mBriefReportModel;
    }

    public void refresh(int notifyType, int moduleType, int isRead, final LoadDataListener listener, final OnLoadDataResultListener resultListener) {
    }

    public void loadMore(final int notifyType, final int moduleType, final int page, final int isRead, final LoadDataListener listener) {
    }

    public interface LoadDataListener {
        void onLoadMore(int page, List<BriefReportMessage> list);

        void onRefresh(List<BriefReportMessage> list);
    }

}
