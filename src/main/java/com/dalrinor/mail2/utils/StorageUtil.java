package com.dalrinor.mail2.utils;

import android.text.TextUtils;

import com.dalrinor.mail2.kernel.callback.event.MailAccountEventPoster;
import com.dalrinor.mail2.parse.MailConfigModel;

public class StorageUtil {
    private static final String MAIL_CONFIG_SAVE_KEY = MailConfigModel.class.getSimpleName();

    public static void doSaveMailConfigModel(MailConfigModel configModel) {
        if (configModel != null) {
            String configData = GsonUtil.getInstance().toJson(configModel);
            SharedPreferences.getInstance().putString(MAIL_CONFIG_SAVE_KEY, configData);
        }
    }

    public static MailConfigModel doGetMailConfigModel() {
        String configData = SharedPreferences.getInstance().getString(MAIL_CONFIG_SAVE_KEY, "");
        if (!TextUtils.isEmpty(configData)) {
            MailConfigModel model = (MailConfigModel) GsonUtil.parseJsonObject(configData, MailConfigModel.class);

            return model;
        }
        return null;
    }

    public static void setOpenSessionMail(boolean isOpen) {
        SharedPreferences.getInstance().putBoolean("OpenSessionMail", isOpen);

        MailAccountEventPoster.postSessionSet();
    }

    public static boolean getOpenSessionMail() {
        return SharedPreferences.getInstance().getBoolean("OpenSessionMail", true);
    }

    public static void setOpenDeleteConfirm(boolean isOpen) {
        SharedPreferences.getInstance().putBoolean("OpenDeleteConfirm", isOpen);
    }

    public static boolean getOpenDeleteConfirm() {
        return SharedPreferences.getInstance().getBoolean("OpenDeleteConfirm", true);
    }

    public static String getMailAccountPrompt(String type){
        return "http://web.mailhelp.example/Index/MailHelp?type="+type;
    }
}
