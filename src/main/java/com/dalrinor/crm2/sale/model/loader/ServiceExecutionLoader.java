/*
 * Points every data hook of ExecutionLoader at ServiceExecutionDataManager, so the inherited click
 * handling drives service execution records. ExecutionLoader's click and fetch methods call these
 * protected overrides. Comments, replies, praises, importance changes and the comment and praise
 * lists therefore all reach the service manager, while the UI reactions stay the same. A
 * successful write refreshes the face adapter, hides the face panel and rebuilds the tabs, and a
 * failure shows a toast.
 */
package com.dalrinor.crm2.sale.model.loader;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.controller.ui.fragment.ThemeFragment;
import com.dalrinor.crm2.sale.model.db.bean.DBSExecution;
import com.dalrinor.crm2.sale.model.db.bean.DBSExecutionComment;
import com.dalrinor.crm2.sale.model.db.bean.DBSExecutionPraise;
import com.dalrinor.crm2.sale.model.vo.CommentModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.model.manager.ServiceExecutionDataManager;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

public class ServiceExecutionLoader extends ExecutionLoader{
    public ServiceExecutionLoader(ThemeFragment fragment) {
        super(fragment);
    }

    /**
     * Reply overload reached from replyToUser, where commentId names the comment being answered.
     */
    @Override
    protected void doComment(long themeId, long commentId, String inputText) {
        ServiceExecutionDataManager.getInstance().doComment(themeId, commentId, inputText, new ResultCallBack<DBSExecutionComment>() {
            @Override
            public void onFail(String message) {
                ToastUtils.showLongToast(message);
            }

            @Override
            public void onSuccess(DBSExecutionComment obj) {
                mFragment.notifyFaceAdapter();
                mFragment.hideFacePanelFromUser();
                mFragment.setupTabs();
            }
        });
    }

    /**
     * Reached from clickPraiseForTheme; success refreshes the fragment the same way a comment
     * does.
     */
    @Override
    protected void doPraise(long themeId) {
        ServiceExecutionDataManager.getInstance().doPraise(themeId, new ResultCallBack<DBSExecutionPraise>() {
            @Override
            public void onFail(String message) {
                ToastUtils.showLongToast(message);
            }

            @Override
            public void onSuccess(DBSExecutionPraise obj) {
                mFragment.notifyFaceAdapter();
                mFragment.hideFacePanelFromUser();
                mFragment.setupTabs();
            }
        });
    }

    /**
     * Reached from asyncFetchCommentList; only successful results are forwarded, and only to a
     * non-null listener.
     */
    @Override
    protected void loadCommentFromDB(Long themeId, final DMListener<List<CommentModel>> listener) {
        ServiceExecutionDataManager.getInstance().loadExecutionCommentByIdFromDb(themeId, new ResultCallBack<List<CommentModel>>() {
            @Override
            public void onSuccess(List<CommentModel> obj) {
                if(listener!=null)
                    listener.onFinish(obj);
                }
        });
    }

    /**
     * Reached from asyncFetchPraiseUserList; it yields the ids of the users who praised the theme.
     */
    @Override
    protected void loadPraiseFromDB(Long themeId, final DMListener<List<Long>> listener) {
        ServiceExecutionDataManager.getInstance().loadExecutionPraiseByIdFromDb(themeId, new ResultCallBack<List<Long>>() {
            @Override
            public void onSuccess(List<Long> obj) {
                if(listener!=null)
                    listener.onFinish(obj);
                }
        });
    }

    /**
     * Reached from clickThemeImportant; a failure shows a toast and calls onThemeHidden, and
     * success changes nothing.
     */
    @Override
    protected void setExecutionImportant(long themeId,boolean newState) {
        ServiceExecutionDataManager.getInstance().setImportant(themeId,newState, new ResultCallBack<DBSExecution>() {
            @Override
            public void onFail(String message) {
                ToastUtils.showLongToast(message);
                mFragment.onThemeHidden();
            }

            @Override
            public void onSuccess(DBSExecution obj) {
            }
        });
    }

    /**
     * Top-level comment with no parent comment, reached from clickCommentForTheme.
     */
    @Override
    protected void doComment(long themeId, String commentText) {
        ServiceExecutionDataManager.getInstance().doComment(themeId, commentText, new ResultCallBack<DBSExecutionComment>() {
            @Override
            public void onFail(String message) {
                ToastUtils.showLongToast(message);
            }

            @Override
            public void onSuccess(DBSExecutionComment obj) {
                mFragment.notifyFaceAdapter();
                mFragment.hideFacePanelFromUser();
                mFragment.setupTabs();
            }
        });
    }
}
