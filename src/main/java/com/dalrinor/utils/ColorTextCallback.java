/*
 * Takes the result of looking up a user by mail address and pushes an avatar for the mail detail
 * page through the JS bridge. A user with a real avatar gets an image URL. Any other found user
 * gets a JSON object with a color and up to two uppercase characters of the username. When no user
 * matches, the text and color are built from the sender's email and display name.
 */
package com.dalrinor.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.mail.view.MailDetailJsBridge;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.HashMap;

final class ColorTextCallback implements DMListener<DBUserInfo> {
    final MailDetailJsBridge target;
    final String email;
    final String name;

    ColorTextCallback(MailDetailJsBridge target, String email, String name) {
        this.target = target;
        this.email = email;
        this.name = name;
    }

    @Override
    public void onFinish(DBUserInfo userInfo) {
        if (userInfo!= null) {
            if (userInfo != null) {
                String imgUrl = "";
                // An avatar of "0" is treated like an empty one, so that user falls through to the
                // text avatar.
                if (!TextUtils.isEmpty(userInfo.getAvatar()) && !userInfo.getAvatar().equals("0")) {
                    //头像
                    imgUrl = HeadImageUtils.getAvatarUrl(userInfo);
                    target.sendHeadImage(imgUrl);
                } else {
                    String toHeadTextStr = userInfo.getUsername();
                    // The color index comes from the user id, so the same user always gets the
                    // same color.
                    String color = HeadImageUtils.pickColor(Integer.parseInt("" + userInfo.getId()));
                    String text = "";
                    // Names of one or two characters are kept whole and longer ones keep their
                    // last two, e.g. "Zhang San" gives "an", sent as "AN"; an empty username
                    // leaves the text empty.
                    if (toHeadTextStr.length() > 0 && toHeadTextStr.length() <= 2) {
                        text = toHeadTextStr.substring(0, toHeadTextStr.length());
                    } else if (toHeadTextStr.length() > 2) {
                        text = toHeadTextStr.substring(toHeadTextStr.length()-2, toHeadTextStr.length());
                    }
                    HashMap<String,String> user = new HashMap<>();
                    user.put("color", color);
                    user.put("text", text.toUpperCase());
                    target.sendHeadText(new Gson().toJson(user));
                }
            }
        } else {
            //正常文字头像
            String text = HeadImageUtils.getDisplayText(email, name);
            // Here the color is hashed from the display text instead of an id, since there is no
            // user record to read one from.
            String color = HeadImageUtils.getColorForName(text);
            HashMap<String, String> mapUser = new HashMap<>();
            mapUser.put("color", color);
            mapUser.put("text", text.toUpperCase());
            target.sendHeadText(new Gson().toJson(mapUser));
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
