/*
 * Shows an overlay with contact details during phone calls. On each broadcast, CallReceiver checks
 * whether the phone is ringing and, if so, registers a new TelListener for call-state changes. On
 * ringing, that listener looks the number up through PhoneManager and, when a contact comes back,
 * adds a non-focusable TextView with the name and related info as a system-alert window. It
 * removes the view when the call is answered or ends, and it stops listening when the line goes
 * idle. OutGongPhoneListener handles only off-hook and idle: it shows the overlay when a call goes
 * off-hook and removes it on idle.
 */
package com.dalrinor.comingPhone.broadCast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalrinor.telephone.bean.CallInContactBean;
import com.dalrinor.comingPhone.interfaces.ContactsInfoListener;
import com.dalrinor.comingPhone.manager.PhoneManager;
import com.telnozo.utils.log;

/*
 来电监听，识别号码后以悬浮窗显示联系人信息
 */
public class CallReceiver extends BroadcastReceiver {
    /**
     * Acts only if the call state is ringing when the broadcast arrives; any other state does
     * nothing, and each ringing broadcast registers a separate listener.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        log.w("intent action --->" + intent.getAction());
        TelephonyManager mTelephonyMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        switch (mTelephonyMgr.getCallState()) {
            case TelephonyManager.CALL_STATE_RINGING:
                log.w("来电");
                // Registering for call-state events also delivers the current state at once, so
                // the new listener sees the ringing state right away.
                mTelephonyMgr.listen(new TelListener(context),
                        PhoneStateListener.LISTEN_CALL_STATE);
                break;

            default:
                break;
        }
    }


    /**
     * Keeps its own window manager and view, so the same instance that added the overlay is the
     * one that removes it.
     */
    public class TelListener extends PhoneStateListener {
        private Context context;
        private WindowManager windowManager;
        private TextView tv;


        public TelListener(Context context) {
            this.context = context;
        }

        @Override
        public void onCallStateChanged(int state, final String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            log.w("来电" + incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:// 待机状态
                    log.w("来电0");
                    // The catch covers a view that is already detached. For example, after
                    // off-hook removed the overlay, tv is still set, so the idle state calls
                    // removeView again and the error is caught.
                    if (null != windowManager && tv != null) {
                        try {
                            windowManager.removeView(tv);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                            .listen(this, PhoneStateListener.LISTEN_NONE);
                    break;
                case TelephonyManager.CALL_STATE_RINGING: // 来电铃声响起状态
                    log.w("来电1");
                    //查询来电号码的联系人信息
                    PhoneManager.getInstance().getContactInfoWithPhone(incomingNumber, new ContactsInfoListener<CallInContactBean>() {
                        @Override
                        public void getContactsInfo(CallInContactBean contactsInfo) {
                            if (contactsInfo != null) {
                                windowManager = (WindowManager) context.getApplicationContext()
                                        .getSystemService(Context.WINDOW_SERVICE);
                                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                                params.format = PixelFormat.RGBA_8888;
                                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                                // Not focusable and not touch-modal, so the overlay takes no key
                                // focus and touches outside it go through to the call screen.
                                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                                windowManager.getDefaultDisplay().getHeight();
                                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                tv = new TextView(context);
                                tv.setTextColor(Color.WHITE);
                                tv.setTextSize(16);
                                // The text is a fixed prefix, a line break, then the contact name
                                // with the related info in parentheses.
                                tv.setText("蓝桥助手识别为：" + "\n" + contactsInfo.getContactName() + " ( " + contactsInfo.getRelateInfo() + " )");
                                windowManager.addView(tv, params);
                            }
                        }
                    });
                    break;
                // Answering removes the overlay but keeps listening, so the idle state can still
                // unregister later.
                case TelephonyManager.CALL_STATE_OFFHOOK:// 接听
                    log.w("来电2");
                    if (null != windowManager && tv != null) {
                        try {
                            windowManager.removeView(tv);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Reacts only to idle and off-hook, and it never unregisters itself. The overlay height is
     * half the screen height, for example 1920 gives 960 pixels.
     */
    public class OutGongPhoneListener extends PhoneStateListener {
        private Context context;
        private WindowManager windowManager;
        private TextView tv;

        public OutGongPhoneListener(Context context) {
            this.context = context;
        }

        @Override
        public void onCallStateChanged(int state, final String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            log.w("去电" + incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:// 待机状态
                    log.w("去电0");
                    try {
                        if (null != windowManager && tv != null) {
                            windowManager.removeView(tv);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:// 接听
                    log.w("去电2");
                    PhoneManager.getInstance().getContactInfoWithPhone(incomingNumber, new ContactsInfoListener<CallInContactBean>() {
                        @Override
                        public void getContactsInfo(CallInContactBean contactsInfo) {
                            if (contactsInfo != null) {
                                windowManager = (WindowManager) context.getApplicationContext()
                                        .getSystemService(Context.WINDOW_SERVICE);
                                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                                params.format = PixelFormat.RGBA_8888;
                                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                                // Display.getHeight() gives the height in pixels, which is halved
                                // below to set the view height.
                                int screenHeight = windowManager.getDefaultDisplay().getHeight();
                                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                                params.height = screenHeight / 2;
                                tv = new TextView(context);
                                tv.setTextColor(Color.WHITE);
                                tv.setTextSize(16);
                                tv.setText("蓝桥助手识别为：" + "\n" + contactsInfo.getContactName() + " ( " + contactsInfo.getRelateInfo() + " )");
                                windowManager.addView(tv, params);
                            }
                        }
                    });

                    break;
            }
        }
    }
}
