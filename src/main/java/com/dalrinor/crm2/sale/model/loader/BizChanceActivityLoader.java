/*
 * Keeps all of ActivityLoader's click and data wiring and overrides only the three protected
 * actions. Praises and comments go to ActiveManager's BizChance endpoints instead of the general
 * ones. The success and failure handling matches the base class, so the fragment refreshes the
 * same way for both.
 */
package com.dalrinor.crm2.sale.model.loader;

import com.dalrinor.crm2.sale.controller.ui.fragment.ThemeFragment;
import com.dalrinor.crm2.sale.manager.dataManager.ActiveManager;
import com.dalrinor.crm2.sale.model.db.bean.DBActiveComment;
import com.dalrinor.crm2.sale.model.db.bean.DBActivePraise;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

public class BizChanceActivityLoader extends ActivityLoader {
    public BizChanceActivityLoader(ThemeFragment fragment) {
        super(fragment);
    }

    /**
     * Reached through the inherited replyToUser panel, so replies post via doBizChanceComment with
     * the id of the comment being replied to.
     */
    @Override
    protected void doComment(final long topicId, final long replyToId, final String text) {
        ActiveManager.getInstance().doBizChanceComment(topicId,replyToId, text, new ResultCallBack<DBActiveComment>() {
            @Override
            public void onFail(String msg) {
                ToastUtils.showLongToast(msg);
            }

            @Override
            public void onSuccess(DBActiveComment dbActiveComment) {
                mFragment.notifyFaceAdapter();
                mFragment.hideFacePanelFromUser();
                mFragment.setupTabs();
            }
        });
    }
    /**
     * The inherited clickPraiseForTheme calls this. Only the ActiveManager endpoint changes, and a
     * success still just refreshes the fragment's adapter.
     */
    @Override
    protected void doPraise(long themeModelId) {
        ActiveManager.getInstance()
                .doBizChancePraise(themeModelId, new ResultCallBack<DBActivePraise>() {
                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showLongToast(msg);
                    }

                    @Override
                    public void onSuccess(DBActivePraise dbActivePraise) {
                        mFragment.notifyFaceAdapter();
                    }
                });
    }

    /**
     * Top-level comments from clickCommentForTheme go to a separate no-reply endpoint rather than
     * doBizChanceComment with an empty reply id.
     */
    @Override
    protected void doComment(final long topicId, final String inputString) {
        ActiveManager.getInstance().doBizChanceCommentNoReply(topicId, inputString, new ResultCallBack<DBActiveComment>() {
                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showLongToast(msg);
                    }

                    @Override
                    public void onSuccess(DBActiveComment dbActiveComment) {
                        mFragment.notifyFaceAdapter();
                        mFragment.hideFacePanelFromUser();
                        mFragment.setupTabs();
                    }
                });
    }
}
