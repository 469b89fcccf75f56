/*
 * Redirects ActivityLoader's data hooks to ServiceActiveDataManager, so the same theme screen
 * works on service activity records. Each override sends the read or write to the service manager
 * and then acts on the inherited mFragment. A successful comment refreshes the face adapter, hides
 * the face panel and rebuilds the tabs. A successful praise only refreshes the adapter, and a
 * failed importance change shows a toast and calls onThemeHidden. The load overrides forward only
 * successful results, and only to a non-null listener.
 */
package com.dalrinor.crm2.sale.model.loader;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.controller.ui.fragment.ThemeFragment;
import com.dalrinor.crm2.sale.model.db.bean.DBActive;
import com.dalrinor.crm2.sale.model.db.bean.DBSActiveComment;
import com.dalrinor.crm2.sale.model.db.bean.DBSActivePraise;
import com.dalrinor.crm2.sale.model.vo.CommentModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.model.manager.ServiceActiveDataManager;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

public class ServiceActivityLoader extends ActivityLoader {
    public ServiceActivityLoader(ThemeFragment fragment) {
        super(fragment);
    }

    /**
     * Reply overload, where commentId is the comment being answered.
     */
    @Override
    protected void doComment(long id, long commentId, String inputText) {
        ServiceActiveDataManager.getInstance().doComment(id, commentId, inputText, new ResultCallBack<DBSActiveComment>() {
            @Override
            public void onFail(String message) {
                ToastUtils.showLongToast(message);
            }

            @Override
            public void onSuccess(DBSActiveComment obj) {
                mFragment.notifyFaceAdapter();
                mFragment.hideFacePanelFromUser();
                mFragment.setupTabs();
            }
        });
    }

    /**
     * Unlike the comment hooks, a successful praise refreshes only the face adapter; the face
     * panel and the tabs are left as they are.
     */
    @Override
    protected void doPraise(long id) {
        ServiceActiveDataManager.getInstance().doPraise(id, new ResultCallBack<DBSActivePraise>() {
            @Override
            public void onFail(String message) {
                ToastUtils.showLongToast(message);
            }

            @Override
            public void onSuccess(DBSActivePraise obj) {
                mFragment.notifyFaceAdapter();
            }
        });
    }

    /**
     * Loads the comment models for id from the local database through the service manager.
     */
    @Override
    protected void loadCommentFromDB(Long id, final DMListener<List<CommentModel>> listener) {
        ServiceActiveDataManager.getInstance().loadCustomerFollowCommonByIdFromDb(id, new ResultCallBack<List<CommentModel>>() {
            @Override
            public void onSuccess(List<CommentModel> obj) {
                if(listener!=null)
                    listener.onFinish(obj);
            }
        });
    }

    /**
     * Yields the ids of the users who praised the record.
     */
    @Override
    protected void loadPraiseFromDB(Long id, final DMListener<List<Long>> listener) {
        ServiceActiveDataManager.getInstance().loadCustomerFollowPraiseByIdFromDb(id, new ResultCallBack<List<Long>>() {
            @Override
            public void onSuccess(List<Long> obj) {
                if(listener!=null)
                    listener.onFinish(obj);
            }
        });
    }

    /**
     * Nothing happens on success; a failure shows a toast and calls onThemeHidden on the fragment.
     */
    @Override
    protected void setImportant(final long id, boolean newState) {
        ServiceActiveDataManager.getInstance().setImportant(id,newState, new ResultCallBack<DBActive>() {
            @Override
            public void onFail(String message) {
                ToastUtils.showLongToast(message);
                mFragment.onThemeHidden();
            }

            @Override
            public void onSuccess(DBActive obj) {
            }
        });
    }

    /**
     * Top-level comment with no parent comment; its success handling matches the reply overload.
     */
    @Override
    protected void doComment(long id, String inputText) {
        ServiceActiveDataManager.getInstance().doComment(id, inputText, new ResultCallBack<DBSActiveComment>() {
            @Override
            public void onFail(String message) {
                ToastUtils.showLongToast(message);
            }

            @Override
            public void onSuccess(DBSActiveComment obj) {
                mFragment.notifyFaceAdapter();
                mFragment.hideFacePanelFromUser();
                mFragment.setupTabs();
            }
        });
    }
}
