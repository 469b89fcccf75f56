/*
 * Fills the detail screen's sender area from the sender's contact record: it builds a MailAddress,
 * serialises it to JSON with Gson for the mail view, and sets the sender's head image from the
 * same address.
 */
package com.dalrinor.mail.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.HeadImageUtils;

class MailDetailInfoListener implements DMListener<DBUserInfo> {

    final MailDetailActivity activity;

    MailDetailInfoListener(MailDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(DBUserInfo data) {
        // The defaults come from the mail itself: its sender alias as the name and its sender
        // address.
        MailAddress address = new MailAddress(activity.mailInfo.getFromAlias(), activity.mailInfo.getFromAddrs());
        // Only a record with a non-empty username overrides the alias; null data or an empty
        // username keeps the mail's own alias.
        if (data != null && (!TextUtils.isEmpty(data.getUsername()))) {
            address.setName(data.getUsername());   //取到的address来自通讯录系统
            address.setAddress(activity.mailInfo.getFromAddrs());
        }
        String json = new Gson().toJson(address);
        activity.mailView.sendFrom(json);
        HeadImageUtils.setMailHead(activity.mailView, address.getAddress(), address.getName());
    }

    @Override
    public void onError(String errorInfo) {
        // Errors are only passed on to DatabaseCallbackUtils; this method does not fill the sender
        // area in that case.
        DatabaseCallbackUtils.notifyError(this, errorInfo);
    }
}
