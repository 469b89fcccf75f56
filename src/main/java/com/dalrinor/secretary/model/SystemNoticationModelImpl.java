/*
 * Fills notification lists by first asking SecretaryHttpModel for an increment, then reading the
 * requested page from the local SecretaryMessageModel store. Results go to a LoadDataListener, and
 * refresh also reports success or failure to a separate result listener. The local page is read
 * and delivered whether the server call succeeds or fails, so the list shows whatever is stored.
 */
package com.dalrinor.secretary.model;

import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.secretary.db.bean.SecretaryMessage;
import com.dalrinor.secretary.db.model.SecretaryMessageModel;

import java.util.List;

public class SystemNoticationModelImpl implements SystemNoticationModel {

    @Override
    public void refresh(final int notifyType, final int moduleType, final int sift, final LoadDataListener listener, final OnLoadDataResultListener resultListener) {
        // Both callbacks deliver local page 1 and differ only in the resultListener call, so a
        // network failure still updates the list with stored data.
        SecretaryHttpModel.getInstance().getMessageIncrement("0", sift, new SecretaryMessageListener() {
            @Override
            public void onSuccess() {
                List<SecretaryMessage> list = SecretaryMessageModel.getInstance().getList(notifyType, moduleType, 1,sift);
                listener.onRefresh(list);
                resultListener.onLoadSuccess("");
            }

            @Override
            public void onFail(String msg) {
                List<SecretaryMessage> list = SecretaryMessageModel.getInstance().getList(notifyType, moduleType, 1,sift);
                listener.onRefresh(list);
                resultListener.onLoadFailure();
            }
        });
    }

    @Override
    public void loadmore(final int notifyType, final int moduleType, final int page, final int sift, final LoadDataListener listener) {
        // Compares the caller's current page with the number of local pages for this filter. For
        // example, page 2 with 5 local pages reads page 3 at once, while page 2 with 2 local pages
        // asks the server first and then reads page 3.
        int totalPage = SecretaryMessageModel.getInstance().getTotalPage(notifyType, moduleType,sift);
        final int fpage = page + 1;
        // When the local pages are used up, fetch older messages from the server first
        if (totalPage <= page) {
            SecretaryHttpModel.getInstance().getMessageIncrement("1", sift, new SecretaryMessageListener() {
                @Override
                public void onSuccess() {
                    List<SecretaryMessage> list = SecretaryMessageModel.getInstance().getList(notifyType, moduleType, fpage,sift);
                    listener.onLoadmore(fpage, list);
                }

                @Override
                public void onFail(String msg) {
                    List<SecretaryMessage> list = SecretaryMessageModel.getInstance().getList(notifyType, moduleType, fpage,sift);
                    listener.onLoadmore(fpage, list);
                }
            });
        } else if (totalPage > page) {
            List<SecretaryMessage> list = SecretaryMessageModel.getInstance().getList(notifyType, moduleType, fpage,sift);
            listener.onLoadmore(fpage, list);
        } else {
            List<SecretaryMessage> list = SecretaryMessageModel.getInstance().getList(notifyType, moduleType, page,sift);
            listener.onLoadmore(page, list);
        }
    }

    /**
     * Callback the model uses to hand lists back to the presenter; onLoadmore also carries the
     * page number that was loaded.
     */
    public interface LoadDataListener {
        public void onRefresh(List<SecretaryMessage> list);

        public void onLoadmore(int page, List<SecretaryMessage> list);

        public void onSearch(int moduleType, List<SecretaryMessage> list);
    }
}
