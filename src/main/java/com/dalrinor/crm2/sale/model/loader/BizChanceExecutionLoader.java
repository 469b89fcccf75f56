/*
 * Replaces the three protected actions of ExecutionLoader so that comments and praises on
 * executions go to ExecutionDataManager's BizChance endpoints. On every success, the fragment
 * refreshes its face adapter, hides the input panel and rebuilds its tabs. A failure only shows
 * the message as a toast.
 */
package com.dalrinor.crm2.sale.model.loader;

import com.dalrinor.crm2.sale.controller.ui.fragment.ThemeFragment;
import com.dalrinor.crm2.sale.manager.dataManager.ExecutionDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBExecutionComment;
import com.dalrinor.crm2.sale.model.db.bean.DBExecutionPraise;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

public class BizChanceExecutionLoader extends ExecutionLoader {
    public BizChanceExecutionLoader(ThemeFragment fragment) {
        super(fragment);
    }


    /**
     * Replies pass replyToId to the same doBizChanceComment endpoint that top-level comments use.
     */
    @Override
    protected void doComment(final long topicId, final long replyToId, final String text) {
        ExecutionDataManager.getInstance().doBizChanceComment(topicId,replyToId, text, new ResultCallBack<DBExecutionComment>() {
            @Override
            public void onFail(String msg) {
                ToastUtils.showLongToast(msg);
            }

            @Override
            public void onSuccess(DBExecutionComment dbActiveComment) {
                mFragment.notifyFaceAdapter();
                mFragment.hideFacePanelFromUser();
                mFragment.setupTabs();
            }
        });
    }

    /**
     * A successful praise runs the same three refresh steps as a comment, including hiding the
     * input panel.
     */
    @Override
    protected void doPraise(long themeModelId) {
        ExecutionDataManager.getInstance()
                .doBizChancePraise(themeModelId, new ResultCallBack<DBExecutionPraise>() {
                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showLongToast(msg);
                    }

                    @Override
                    public void onSuccess(DBExecutionPraise dbActiveComment) {
                        mFragment.notifyFaceAdapter();
                        mFragment.hideFacePanelFromUser();
                        mFragment.setupTabs();
                    }
                });
    }

    /**
     * Because replyToId is passed as null here, doBizChanceComment must accept a boxed id.
     */
    @Override
    protected void doComment(final long topicId, final String inputString) {
        // Top-level comments go without a to_comment_id; on success the view is refreshed the
        // same way as for replies.
        ExecutionDataManager.getInstance().doBizChanceComment(topicId, null, inputString, new ResultCallBack<DBExecutionComment>() {
            @Override
            public void onFail(String msg) {
                ToastUtils.showLongToast(msg);
            }

            @Override
            public void onSuccess(DBExecutionComment dbActiveComment) {
                mFragment.notifyFaceAdapter();
                mFragment.hideFacePanelFromUser();
                mFragment.setupTabs();
            }
        });
    }
}
