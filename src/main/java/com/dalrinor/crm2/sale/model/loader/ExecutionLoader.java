/*
 * Turns clicks on a theme view into comment, reply, praise and importance actions on execution
 * records, and feeds that view comment and praise lists from the local database. Each action reads
 * or writes through ExecutionDataManager and then updates the ThemeFragment given at construction.
 * Text is collected with the fragment's input panel, and a successful write refreshes the face
 * adapter, hides the face panel and rebuilds the tabs. A reply first looks up the target user so
 * the panel can show that user's name. The protected methods are the data hooks that subclasses
 * override to send the same flows to another data manager.
 */
package com.dalrinor.crm2.sale.model.loader;

import app.log.AppUtils2;

import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.controller.ui.fragment.ThemeFragment;
import com.dalrinor.crm2.sale.manager.dataManager.ExecutionDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBExecution;
import com.dalrinor.crm2.sale.model.db.bean.DBExecutionComment;
import com.dalrinor.crm2.sale.model.db.bean.DBExecutionPraise;
import com.dalrinor.crm2.sale.model.vo.CommentModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.view.ThemeView;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.controller.activity.UserInfoActivity;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

public class ExecutionLoader implements ThemeView.ThemeCallback, ThemeView.ThemeDataSourceCallback {

    /**
     * The screen this loader drives; it is used for input, refreshes and starting activities, so
     * it must be non-null.
     */
    protected ThemeFragment mFragment;

    public ExecutionLoader(ThemeFragment fragment) {
        mFragment = fragment;
    }

    /**
     * Only opens the input panel; the text is read and a top-level comment on themeModelId is sent
     * when the panel's button is clicked.
     */
    @Override
    public void clickCommentForTheme(View button, final long themeModelId) {
        mFragment.showInputPanel("评论", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops clicks that AppUtils2 reports as too rapid, so one press does not post the
                // same comment twice.
                if(AppUtils2.isRapidClick()) return;
                String inputText = mFragment.getInputText();
                doComment(themeModelId,inputText);
            }
        });
    }

    /**
     * Sends a comment with no parent comment. The face panel is hidden only on success; a failure
     * just shows a toast.
     */
    protected void doComment(long themeId,String inputText) {
        ExecutionDataManager.getInstance().doComment(themeId, inputText, new ResultCallBack<DBExecutionComment>() {
            @Override
            public void onFail(String message) {
                ToastUtils.showLongToast(message);
            }

            @Override
            public void onSuccess(DBExecutionComment obj) {
                mFragment.notifyFaceAdapter();
                mFragment.hideFacePanelFromUser();
                mFragment.setupTabs();
            }
        });
    }

    /**
     * Resolves replyUserId to a user record before opening the panel, because the prompt needs
     * that user's name.
     */
    @Override
    public void clickReply(View button, final long replyUserId, final long themeId, final long replyCommentId) {
        UserDataManager.getInstance().getUserInfo(replyUserId,new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo dbUserInfo) {
                replyToUser(themeId,replyCommentId,dbUserInfo);
            }

            @Override
            public void onError(String msg) {
                DatabaseCallbackUtils.notifyError(this,msg);
            }
        });
    }

    /**
     * The prompt is the fixed reply prefix followed by the username, and the send button posts a
     * reply under replyCommentId.
     */
    public void replyToUser(final long themeId,final long replyCommentId, DBUserInfo dbUserInfo) {
        mFragment.showInputPanel(String.format("回复 %s:", dbUserInfo.getUsername()), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppUtils2.isRapidClick()) return;
                String inputText = mFragment.getInputText();
                doComment(themeId,replyCommentId,inputText);
            }
        });
    }

    /**
     * Reply overload, where themeCommentId names the comment being answered; success handling
     * matches the top-level overload.
     */
    protected void doComment(long themeId, long themeCommentId, String commentText) {
        ExecutionDataManager.getInstance().doComment(themeId,themeCommentId,commentText, new ResultCallBack<DBExecutionComment>() {
            @Override
            public void onFail(String message) {
                ToastUtils.showLongToast(message);
            }

            @Override
            public void onSuccess(DBExecutionComment obj) {
                mFragment.notifyFaceAdapter();
                mFragment.hideFacePanelFromUser();
                mFragment.setupTabs();
            }
        });
    }

    @Override
    public void clickCommentName(View button, long userId, long themeId) {
        // The user id is passed to the profile screen as a decimal string, so 42 becomes "42".
        UserInfoActivity.doStartActivity(mFragment.getActivity(),""+userId);
    }


    @Override
    public void clickPraiseForTheme(View button, final long themeId) {
        doPraise(themeId);
    }

    /**
     * Success refreshes the fragment the same way a comment does; failure only shows a toast.
     */
    protected void doPraise(final long themeId) {
        ExecutionDataManager.getInstance().doPraise(themeId, new ResultCallBack<DBExecutionPraise>() {
            @Override
            public void onFail(String message) {
                ToastUtils.showLongToast(message);
            }

            @Override
            public void onSuccess(DBExecutionPraise obj) {
                mFragment.notifyFaceAdapter();
                mFragment.hideFacePanelFromUser();
                mFragment.setupTabs();
            }
        });
    }

    @Override
    public void clickThemeImportant(View button, final long id, final boolean newState) {
        setExecutionImportant(id,newState);
    }

    /**
     * Success needs no UI change; on failure the fragment's onThemeHidden is called after the
     * toast.
     */
    protected void setExecutionImportant(final long themeId,boolean newState) {
        ExecutionDataManager.getInstance().setImportant(themeId,newState, new ResultCallBack<DBExecution>() {
            @Override
            public void onFail(String message) {
                ToastUtils.showLongToast(message);
                mFragment.onThemeHidden();
            }

            @Override
            public void onSuccess(DBExecution obj) {
            }
        });
    }

    @Override
    public void asyncFetchCommentList(final Long themeId,final DMListener<List<CommentModel>> listener) {
        loadCommentFromDB(themeId,listener);
    }

    /**
     * Only a successful result is forwarded, and only when listener is not null.
     */
    protected void loadCommentFromDB(final Long themeId,final DMListener<List<CommentModel>> listener) {
        ExecutionDataManager.getInstance().loadExecutionCommentByIdFromDb(themeId, new ResultCallBack<List<CommentModel>>() {
            @Override
            public void onSuccess(List<CommentModel> obj) {
                if(listener!=null)
                    listener.onFinish(obj);
            }
        });
    }

    @Override
    public void asyncFetchPraiseUserList(Long themeId,final DMListener<List<Long>> listener) {
        loadPraiseFromDB(themeId,listener);
    }

    /**
     * On success this forwards the ids of users who praised the theme; a null listener drops the
     * result.
     */
    protected void loadPraiseFromDB(Long themeId,final DMListener<List<Long>> listener) {
        ExecutionDataManager.getInstance().loadExecutionPraiseByIdFromDb(themeId, new ResultCallBack<List<Long>>() {
            @Override
            public void onSuccess(List<Long> obj) {
                if(listener!=null)
                    listener.onFinish(obj);
            }
        });
    }
}
