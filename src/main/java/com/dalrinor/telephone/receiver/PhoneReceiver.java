/*
 * Reacts to outgoing-call and phone-state broadcasts by showing or hiding the caller overlay.
 * onReceive records the number and call phase in static fields. showCallerInfo then looks the
 * number up through PhoneManager and, when the settings and overlay permission allow, passes the
 * match's name and customer name to FloatingCallerWindow. The static fields carry state from one
 * broadcast to the next, such as whether the current call started by ringing.
 */
package com.dalrinor.telephone.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dalrinor.more.activity.SettingActivity;
import com.dalrinor.phone.manager.PhoneManager;
import com.dalrinor.telephone.bean.DBPhone;

import java.util.List;

public class PhoneReceiver extends BroadcastReceiver {

    private static String phoneNumber = "";
    /**
     * Re-read from settings at the start of every onReceive, so a settings change applies to the
     * next broadcast.
     */
    private boolean distinguishEnabled = false;
    private static boolean isRinging;
    private static boolean isCallEnded;

    @Override
    public void onReceive(Context context, Intent intent) {
        distinguishEnabled = SettingActivity.getPhoneDistinguishAble(context);
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // An outgoing call is never marked as ringing, so the off-hook branch below leaves its
        // window up for the whole call.
        if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
            isRinging = false;
            phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            isCallEnded = false;
            showCallerInfo(context);
        } else {
            // Any other action is routed by the current call state from TelephonyManager, not by
            // the intent's contents.
            switch (telManager.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING: {
                    isCallEnded = false;
                    isRinging = true;
                    phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                    showCallerInfo(context);
                    break;
                }
                case TelephonyManager.CALL_STATE_OFFHOOK: {
                    isCallEnded = false;
                    // Hiding only for calls that rang means an answered incoming call clears the
                    // window while an outgoing one keeps it.
                    if (isRinging) {
                        FloatingCallerWindow.getInstance(context).hideFloatView();
                    }
                    break;
                }
                case TelephonyManager.CALL_STATE_IDLE: {
                    FloatingCallerWindow.getInstance(context).hideFloatView();
                    isCallEnded = true;
                    break;
                }
                default: {
                    FloatingCallerWindow.getInstance(context).hideFloatView();
                    isCallEnded = true;
                    break;
                }
            }
        }
    }

    private void showCallerInfo(Context context) {
        // 广播中可能不带号码
        if (phoneNumber == null) {
            return;
        }
        // From Android M the overlay also needs the draw-over-apps permission, and nothing is
        // shown without it; older releases skip this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(context)) {
                if (distinguishEnabled) {
                    // Spaces are stripped before the lookup, e.g. "123 4567" becomes "1234567"; a
                    // window appears only for exactly one match, so no match or several matches
                    // show nothing.
                    List<DBPhone> dbPhoneList = PhoneManager.getInstance().findByMobile(phoneNumber.replaceAll(" ", ""));
                    if (dbPhoneList != null && dbPhoneList.size() == 1) {
                        if (!isCallEnded) {
                            if (isDistinguishEnabledFor(context, dbPhoneList.get(0).getFrom())) {
                                FloatingCallerWindow.getInstance(context).showFloatView(dbPhoneList.get(0).getName(), dbPhoneList.get(0).getCustomer_name());
                            }
                        }
                    }
                }
            }
        } else {
            if (distinguishEnabled) {

                List<DBPhone> dbPhoneList = PhoneManager.getInstance().findByMobile(phoneNumber.replaceAll(" ", ""));
                if (dbPhoneList != null && dbPhoneList.size() == 1) {
                    if (!isCallEnded) {
                        if (isDistinguishEnabledFor(context, dbPhoneList.get(0).getFrom())) {
                            FloatingCallerWindow.getInstance(context).showFloatView(dbPhoneList.get(0).getName(), dbPhoneList.get(0).getCustomer_name());
                        }
                    }
                }
            }
        }
    }

    /**
     * A source of 1 selects the contact switch; every other value selects the customer switch.
     */
    private boolean isDistinguishEnabledFor(Context context, int phoneFrom) {
        boolean b = false;
        if (phoneFrom == 1) {
            b = SettingActivity.getPhoneDistinguishContactAble(context);
        } else {
            b = SettingActivity.getPhoneDistinguishCustomerAble(context);
        }
        return b;
    }
}
