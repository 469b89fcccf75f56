package com.dalrinor.more.activity;

import android.app.Activity;
import android.content.Context;

/**
 * 设置: 来电识别开关, 存于 "setting" 配置文件, 未设置时关闭
 */
public class SettingActivity extends Activity {

    private static final String SP_NAME = "setting";

    public static boolean getPhoneDistinguishAble(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean("phone_distinguish", false);
    }

    public static boolean getPhoneDistinguishContactAble(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean("phone_distinguish_contact", false);
    }

    public static boolean getPhoneDistinguishCustomerAble(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean("phone_distinguish_customer", false);
    }
}
