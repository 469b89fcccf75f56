/*
 * Database listener that builds a comment's display line with clickable name spans once the
 * comment's users are loaded, and shows it in an EmojiconTextView. It first checks that commentId
 * still matches the ThemeCommentView's themeId, then scans the users for the reply and publish
 * ids. It lays out "name:  content" or "name回复name:  content", attaches a CommentNameSpan over
 * each name, and finally signals the optional callback.
 */
package com.dalrinor.crm2.sale.view;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.vo.CommentModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.view.EmojiconTextView;

import java.util.Iterator;
import java.util.List;

class CommentTextLoadListener implements DMListener<List<DBUserInfo>> {
    final CommentModel model;
    final EmojiconTextView textView;
    final Long commentId;
    final ResultCallBack callback;
    final ThemeCommentView themeCommentView;

    CommentTextLoadListener(ThemeCommentView themeCommentView, Long commentId, CommentModel model, EmojiconTextView textView, ResultCallBack callback) {
        this.themeCommentView = themeCommentView;
        this.commentId = commentId;
        this.model = model;
        this.textView = textView;
        this.callback = callback;
    }

    @Override
    public void onFinish(List<DBUserInfo> userInfos) {
        // A result whose commentId no longer matches themeId is dropped whole, leaving the text
        // view and callback untouched.
        if (this.commentId.equals(this.themeCommentView.themeId)) {
            // Names default to "" so a user missing from the list yields an empty span rather than
            // null text.
            String replyName = "";
            String publishName = "";
            Iterator user = userInfos.iterator();

            SpannableString replaySpanStr;
            while (user.hasNext()) {
                DBUserInfo myRelyUserId = (DBUserInfo) user.next();
                if (myRelyUserId != null) {
                    if (myRelyUserId.getId() == this.model.getReplyID()) {
                        replyName = myRelyUserId.getUsername();
                    }

                    if (myRelyUserId.getId() == this.model.getPublisID()) {
                        publishName = myRelyUserId.getUsername();
                    }
                }
            }

            String content = this.model.getContent();
            // A publish id of 0 means there is no second person, so only the reply name gets a
            // span.
            if (this.model.getPublisID() == 0L) {
                replaySpanStr = new SpannableString(replyName + ":  " + content);
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the span does not grow when text
                // is inserted at its edges.
                replaySpanStr.setSpan(this.themeCommentView.new CommentNameSpan(this.model.getReplyID()), 0, replyName.length(), 33);
            } else {
                replaySpanStr = new SpannableString(replyName + "回复" + publishName + ":  " + content);
                replaySpanStr.setSpan(this.themeCommentView.new CommentNameSpan(this.model.getReplyID()), 0, replyName.length(), 33);
                // The second span skips the two characters of 回复. For example, replyName "abc" and
                // publishName "de" give spans 0–3 and 5–7.
                replaySpanStr.setSpan(this.themeCommentView.new CommentNameSpan(this.model.getPublisID()), replyName.length() + 2, replyName.length() + 2 + publishName.length(), 33);
            }

            this.textView.setText(replaySpanStr);
            this.textView.setCommentId(this.model.getId());
            // LinkMovementMethod is needed for the CommentNameSpan click handlers to receive taps.
            this.textView.setMovementMethod(LinkMovementMethod.getInstance());
            // The model is kept in the tag so handlers such as CommentCopyItemClickListener can
            // read it back.
            this.textView.setTag(this.model);
            this.textView.setVisibility(View.VISIBLE);
            if (this.callback != null) {
                // The callback receives a new empty Object, so it learns only that the text has
                // been set.
                this.callback.onSuccess(new Object());
            }
        }

    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
