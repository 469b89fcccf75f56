/*
 * Contract for a paged list of SecretaryMessage items: callers ask for a refresh, more data or
 * mark-all-read, and the results come back through the success callbacks as a list, for search and
 * load-more together with a size.
 */
package com.dalrinor.secretary.view;

import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.secretary.db.bean.SecretaryMessage;

import java.util.List;

public interface SystemNoticationView {
    /**
     * The outcome of marking every item of this type read reaches the given listener.
     */
    void setAllRead(final int type,int corp_id,final OnLoadDataResultListener onLoadDateResultListener);

    void setACView(SystemNoticationACView acView);

    /*刷新数据*/
    void refreshData(int corp_id, int type, int page);

    /*加载更多*/
    void getLoadMoreData(int corp_id,int page);

    void onRefreshSuccess(List<SecretaryMessage> data);

    void onSearchSuccess(int size,List<SecretaryMessage> data);

    void onLoadmoreSuccess(int size,List<SecretaryMessage> data);

}
