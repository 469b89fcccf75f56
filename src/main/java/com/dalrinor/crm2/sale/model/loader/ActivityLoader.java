/*
 * Links a ThemeFragment's feed view to ActiveManager. It answers the view's requests for a topic's
 * comments and praise users, and turns its clicks into manager calls whose callbacks refresh the
 * fragment or show a toast. Comment and reply clicks open the fragment's input panel with a
 * listener that reads the typed text only when send is pressed. A reply first looks up the target
 * user through ReplyCallback, and replyToUser then opens the reply panel with that user's name.
 * Subclasses override the protected doPraise and doComment methods to send the same clicks to
 * other endpoints.
 */
package com.dalrinor.crm2.sale.model.loader;

import app.log.AppUtils2;

import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.controller.ui.fragment.ThemeFragment;
import com.dalrinor.crm2.sale.manager.dataManager.ActiveManager;
import com.dalrinor.crm2.sale.model.db.bean.DBActive;
import com.dalrinor.crm2.sale.model.db.bean.DBActiveComment;
import com.dalrinor.crm2.sale.model.db.bean.DBActivePraise;
import com.dalrinor.crm2.sale.model.vo.CommentModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.view.ThemeView;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.controller.activity.UserInfoActivity;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

public class ActivityLoader implements ThemeView.ThemeCallback, ThemeView.ThemeDataSourceCallback {
    /**
     * Subclass callbacks reach the fragment through this field as well. It is set once in the
     * constructor and used long after, when asynchronous results arrive.
     */
    protected ThemeFragment mFragment;
    public ActivityLoader(final ThemeFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public void asyncFetchCommentList(Long topicId, final DMListener<List<CommentModel>> callback) {
        loadCommentFromDB(topicId, callback);
    }

    @Override
    public void asyncFetchPraiseUserList(Long topicId, final DMListener<List<Long>> callback) {
        loadPraiseFromDB(topicId, callback);
    }

    @Override
    public void clickThemeImportant(View view, final long topicId, boolean isAdd) {
        setImportant(topicId, isAdd);
    }

    @Override
    public void clickCommentForTheme(View view, final long themeModelId) {
        // The listener captures themeModelId, but getInputText is called inside onClick, so it
        // posts whatever text is in the panel at send time.
        mFragment.showInputPanel("评论", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A send for which AppUtils2.isRapidClick() returns true is dropped
                        // without posting anything.
                        if (!AppUtils2.isRapidClick()) {
                            final String text = mFragment.getInputText();
                            doComment(themeModelId, text);
                        }
                    }
                });
    }
    @Override
    public void clickPraiseForTheme(View view, long themeModelId) {
        doPraise(themeModelId);
    }

    @Override
    public void clickCommentName(View view, long userId, long commentId) {
        // Concatenating with an empty string turns the numeric id into the String the activity
        // expects, for example 42 becomes "42".
        UserInfoActivity.doStartActivity(mFragment.getActivity(), "" + userId);
    }

    @Override
    public void clickReply(View view, final long userId, final long topicId,
                           final long commentId) {

        // The reply prompt needs the target's username, which is not in the click. The user info
        // is fetched first, and this loader and both ids go to ReplyCallback for use once it
        // arrives.
        UserDataManager.getInstance().getUserInfo(userId, new ReplyCallback(this, topicId, commentId));
    }

    public void replyToUser(final long topicId, final long commentId, DBUserInfo userInfo) {
        // The prompt becomes "回复 <username>:". userInfo is dereferenced at once, so it must not be
        // null.
        mFragment.showInputPanel(String.format("回复 %s:", userInfo.getUsername()), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AppUtils2.isRapidClick()) {
                            final String text = mFragment.getInputText();
                            doComment(topicId,commentId,
                                    text);
                        }
                    }
                });
    }

    protected void doPraise(long themeModelId) {
        ActiveManager.getInstance()
                .doPraise(themeModelId, new ResultCallBack<DBActivePraise>() {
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
     * This two-argument overload posts a top-level comment. The three-argument overload below
     * posts a reply to commentId. On success, the refresh is the same for both.
     */
    protected void doComment(final long topicId, final String inputString) {
        ActiveManager.getInstance()
                .doComment(topicId,
                        inputString, new ResultCallBack<DBActiveComment>() {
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
     * Only onSuccess is overridden, so callback.onFinish runs only when the load succeeds.
     */
    protected void loadPraiseFromDB(Long topicId,final DMListener<List<Long>> callback) {
        ActiveManager.getInstance()
                .loadCustomerFollowPraiseByIdFromDb(topicId, new ResultCallBack<List<Long>>() {
                    @Override
                    public void onSuccess(List<Long> result) {
                        // The view may pass a null listener, and then the result is dropped.
                        if (callback != null) {
                            callback.onFinish(result);
                        }
                    }
                });

    }

    protected void loadCommentFromDB(Long topicId,final DMListener<List<CommentModel>> callback) {
        ActiveManager.getInstance()
                .loadCustomerFollowCommonByIdFromDb(topicId, new ResultCallBack<List<CommentModel>>() {
                    @Override
                    public void onSuccess(List<CommentModel> result) {
                        if (callback != null) {
                            callback.onFinish(result);
                        }
                    }
                });

    }

    /**
     * This has the reverse shape of the other actions: onSuccess does nothing, and onFail shows
     * the message and calls the fragment's onThemeHidden.
     */
    protected void setImportant(final long topicId, boolean isAdd){
        ActiveManager.getInstance().setImportant(topicId, isAdd, new ResultCallBack<DBActive>() {
            @Override
            public void onFail(String msg) {
                ToastUtils.showLongToast(msg);
                mFragment.onThemeHidden();
            }

            @Override
            public void onSuccess(DBActive dbActive) {
            }
        });
    }
    /**
     * replyToUser calls this overload. It goes to ActiveManager.doCommonComment with the comment
     * being replied to.
     */
    protected void doComment(final long topicId, final long replyToId, final String text) {

        ActiveManager.getInstance().doCommonComment(topicId,replyToId, text, new ResultCallBack<DBActiveComment>() {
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
