package com.dalrinor.mail2.activity;

import android.app.Activity;
import android.content.Context;

import com.dalrinor.mail.activity.MailSendActivity;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.mail.manager.MailLoginManager;

/**
 * The way into writing a mail from other screens: with a logged-in mail account it opens the
 * compose screen, addressed when an address is given; without one it opens the mail login.
 */
public class Mail2LoginThirdActivity {

    public static void doCheckAndGoTargetActivity(Context context, MailAddress mailAddress) {
        if (MailLoginManager.getInstance().isLoggedIn()) {
            MailSendActivity.startSendWithAddress(context, mailAddress);
        } else {
            Mail2LoginActivity.launch(context);
        }
    }

    public static void doCheckAndGoTargetActivity(Context context) {
        doCheckAndGoTargetActivity(context, (MailAddress) null);
    }

    public static void doCheckAndGoTargetActivity(Context context, String email) {
        doCheckAndGoTargetActivity(context, new MailAddress(email, email));
    }

    public static void start(Context context, MailAddress mailAddress) {
        doCheckAndGoTargetActivity(context, mailAddress);
    }

    public static void startByEmail(Context context, String email) {
        doCheckAndGoTargetActivity(context, email);
    }

    /**
     * The compose screen takes no scroll option, so needScrollKey is not passed on.
     */
    public static void startWithScrollKey(Activity activity, MailAddress mailAddress, boolean needScrollKey) {
        doCheckAndGoTargetActivity(activity, mailAddress);
    }
}
