/*
 * Loads secretary messages for a notify type, module type and read state into a LoadDataListener,
 * syncing with the server first when needed. refresh always asks SecretaryHttpModel for an
 * increment with "0" and then reads page 1 from the local SecretaryMessageModel. loadmore reads
 * the next local page and asks the server with "1" first only when the local pages are used up.
 * The listener gets local data even when the server call fails.
 */
package com.dalrinor.im2.secretary.model;

import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.im2.secretary.db.bean.SecretaryMessage;
import com.dalrinor.im2.secretary.db.model.SecretaryMessageModel;

import java.util.List;

public class SystemNoticationModelImpl implements SystemNoticationModel{

    @Override
    public void refresh(final int notifyType,final int moduleType,final int isRead,final LoadDataListener listener,final OnLoadDataResultListener resultListener) {
        SecretaryHttpModel.getInstance().getMessageIncrement("0", isRead, new SecretaryMessageListener() {
            @Override
            public void onSuccess() {
                // The list always comes from the local model, not from the server response, so
                // onSuccess and onFail deliver the same kind of data and differ only in which
                // result-listener method fires.
                List<SecretaryMessage> list = SecretaryMessageModel.getInstance().getList(notifyType,moduleType,1,isRead);
                listener.onRefresh(list);
                resultListener.onLoadSuccess("");
            }

            @Override
            public void onFail(String msg) {
                List<SecretaryMessage> list = SecretaryMessageModel.getInstance().getList(notifyType, moduleType, 1,isRead);
                listener.onRefresh(list);
                resultListener.onLoadFailure();
            }
        });
    }

    @Override
    public void loadmore(final int notifyType,final int moduleType,final int page,final int isRead,final LoadDataListener listener){
        int totalPage = SecretaryMessageModel.getInstance().getTotalPage(notifyType,moduleType,isRead);
        // fpage is the page delivered next: page 2 gives fpage 3.
        final int fpage = page+1;
        // When the store has no page beyond the current one (totalPage 3, page 3), fetch more from
        // the server before reading page 4; with page 2 the next branch reads page 3 straight from
        // the store.
        if(totalPage<=page){
            SecretaryHttpModel.getInstance().getMessageIncrement("1",isRead,new SecretaryMessageListener() {
                @Override
                public void onSuccess() {
                    List<SecretaryMessage> list = SecretaryMessageModel.getInstance().getList(notifyType,moduleType,fpage,isRead);
                    listener.onLoadmore(fpage, list);
                }

                @Override
                public void onFail(String msg) {
                    List<SecretaryMessage> list = SecretaryMessageModel.getInstance().getList(notifyType,moduleType,fpage,isRead);
                    listener.onLoadmore(fpage, list);
                }
            });
        }else if (totalPage > page) {
            List<SecretaryMessage> list = SecretaryMessageModel.getInstance().getList(notifyType,moduleType,fpage,isRead);
            listener.onLoadmore(fpage, list);
        }else{
            List<SecretaryMessage> list = SecretaryMessageModel.getInstance().getList(notifyType,moduleType,page,isRead);
            listener.onLoadmore(page, list);
        }
    }

    /**
     * Callbacks the caller implements; this class calls only onRefresh and onLoadmore, never
     * onSearch.
     */
    public interface LoadDataListener {

        public void onLoadmore(int page, List<SecretaryMessage> list);
        public void onRefresh(List<SecretaryMessage> list);
        public void onSearch(int page, List<SecretaryMessage> list);
    }
}
