/*
 * Shows contact details for outgoing calls. For each outgoing-call broadcast, OutGoingReceiver
 * registers a listener that carries the dialed number from EXTRA_PHONE_NUMBER. When the call goes
 * off-hook, the listener looks up the number reported with the state or, if that is empty, the
 * dialed one, and adds an overlay with the contact name and related info. On idle it removes the
 * overlay, and it stops listening only once an off-hook has been seen.
 */
package com.dalrinor.comingPhone.broadCast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalrinor.telephone.bean.CallInContactBean;
import com.dalrinor.comingPhone.interfaces.ContactsInfoListener;
import com.dalrinor.comingPhone.manager.PhoneManager;
import com.telnozo.utils.log;

/**
 * 去电
 */
public class OutGoingReceiver extends BroadcastReceiver {


    private WindowManager windowManager;
    private TextView tv;

    @Override
    public void onReceive(final Context context, Intent intent) {
        log.w("去电");

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        OutGongPhoneListener listener = new OutGongPhoneListener(context);
        // The number is set before registering, because registration delivers the current state
        // right away and the listener may need the number then.
        listener.outgoingNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
    }


    public class OutGongPhoneListener extends PhoneStateListener {
        private Context context;
        private WindowManager windowManager;
        private TextView tv;
        /**
         * Used when the state callback gives no number; for example, an empty incomingNumber with
         * a dialed value falls back to the dialed value.
         */
        private String outgoingNumber;
        /**
         * Registration's first callback can be idle before the call goes off-hook. This flag keeps
         * the listener alive through that first idle, so it unregisters only on the idle that ends
         * the call.
         */
        private boolean offHook;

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
                    if (offHook) {
                        offHook = false;
                        ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                                .listen(this, PhoneStateListener.LISTEN_NONE);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:// 接听
                    log.w("去电2");
                    offHook = true;
                    // TextUtils.isEmpty treats both null and "" as empty, so either case takes the
                    // dialed number.
                    final String number = TextUtils.isEmpty(incomingNumber) ? outgoingNumber : incomingNumber;
                    PhoneManager.getInstance().getContactInfoWithPhone(number, new ContactsInfoListener<CallInContactBean>() {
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
                                int screenHeight = windowManager.getDefaultDisplay().getHeight();
                                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                                // Half the screen height minus 200 pixels, for example 1920 / 2 -
                                // 200 = 760.
                                params.height = screenHeight / 2 - 200;
                                // A second off-hook result from the same listener first removes
                                // the earlier view, so only one overlay stays on screen; an
                                // already-detached view's error is caught.
                                if (tv != null) {
                                    try {
                                        windowManager.removeView(tv);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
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
