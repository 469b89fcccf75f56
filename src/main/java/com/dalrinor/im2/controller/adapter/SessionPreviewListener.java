/*
 * Writes the preview line of a group conversation row after the sender's user record loads. The
 * sender's name becomes a "name: " prefix unless the sender is the logged-in user. The session
 * type then picks between the plain description, a coloured bracket label with the prefix, or the
 * at-mention label. Nothing is written when there is no logged-in user, the record is null, or the
 * session has no type.
 */
package com.dalrinor.im2.controller.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class SessionPreviewListener implements DMListener<DBUserInfo> {
    final ConversationAdapter adapter;
    final DBSession session;
    final TextView describeView;
    SessionPreviewListener(ConversationAdapter adapter,
                                  DBSession session,
                                  TextView describeView) {
        this.adapter = adapter;
        this.session = session;
        this.describeView = describeView;
    }
    @Override
    public void onFinish(DBUserInfo userInfo) {
        if (UserHelper.getLoginUser3() != null && userInfo != null) {
            String prefix = "";
            // The logged-in id string must parse as a long. A sender id of 1001 and a login id of
            // "1001" give no prefix.
            if (userInfo.getId() != Long.parseLong(UserHelper.getLoginUser3().getId())) {
                prefix = userInfo.getUsername() + ": ";
            }
            // A null type writes nothing, so the view keeps its earlier text.
            if (session.getType() != null) {
                switch (session.getType()) {
                    //这些类型只显示描述，不带发送者
                    case 56:
                    case 201:
                    case 202:
                    case 203:
                    case 204:
                    case 205:
                    case 206:
                    case 231:
                    case 232:
                    case 233:
                    case 234:
                    case 235:
                        describeView.setText(session.getDescribe());
                        break;
                    case 48: //话题
                        describeView.setText(Html.fromHtml("<font color=\"#00A0FF\">[话题]</font>" + prefix + session.getDescribe()));
                        break;
                    case 49: //通知
                        describeView.setText(Html.fromHtml("<font color=\"#00A0FF\">[通知]</font>" + prefix + session.getDescribe()));
                        break;
                    case 50: //投票
                        describeView.setText(Html.fromHtml("<font color=\"#00A0FF\">[投票]</font>" + prefix + session.getDescribe()));
                        break;
                    default:
                        if (session.isAtMe()) {
                            // The prefix and description are HTML-encoded here, so characters such
                            // as < in a user name show as text instead of being parsed as markup.
                            describeView.setText(Html.fromHtml("<font color=\"#ff3366\">[有人@我]</font>" + TextUtils.htmlEncode(prefix + session.getDescribe())));
                        } else {
                            // Plain setText does no HTML parsing, so the text shows as it is.
                            describeView.setText(prefix + session.getDescribe());
                        }
                }
            }
        }
    }
    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
