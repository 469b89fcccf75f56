/*
 * Opens the list of people related to a card conversation and sends a chosen WeChat contact to the
 * chat screen. start passes the uid under "idIntentKey" and turns off the transition animation.
 * openWCDetail copies the contact's relation id, owner flag and WeChat id into the intent for
 * CardChatActivity, plus name and avatar when present.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrinor.workspace.card.model.bean.WCBean;

/**
 * 描述： 名片会话相关人
 */

public class CardChatPermissionActivity extends CardPermissionUserActivity {

    /**
     * The context is cast to Activity to cancel the animation, so it must be an Activity or the
     * call fails after startActivity.
     */
    public static void start(Context context, long uid) {
        Intent intent = new Intent(context, CardChatPermissionActivity.class);
        intent.putExtra("idIntentKey", uid);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Name and avatar are added only when not null, so the chat screen gets no extra for them
     * rather than a null value.
     */
    @Override
    public void openWCDetail(WCBean wc) {
        Intent intent = new Intent(this, CardChatActivity.class);
        intent.putExtra(CardChatActivity.sectionIdKey, wc.getRelation_id());
        intent.putExtra(CardChatActivity.isOwnerKey, wc.getWechat_owner());
        intent.putExtra(CardChatActivity.weChatIdKey, wc.getWechat_id());
        if (wc.getWechat_name() != null) {
            intent.putExtra(CardChatActivity.nameKey, wc.getWechat_name());
        }
        if (wc.getAvatar() != null) {
            intent.putExtra(CardChatActivity.imageKey, wc.getAvatar());
        }
        startActivity(intent);
    }
}
