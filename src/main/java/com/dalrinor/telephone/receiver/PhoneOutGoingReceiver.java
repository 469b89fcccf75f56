/*
 * Shows a caller-identification window for outgoing calls. onReceive reads the dialed number from
 * the PHONE_NUMBER extra and, only when the SIM is ready, registers an OutGoingPhoneListener
 * holding that number. The listener's first callback, whatever its state, looks the number up
 * through TelephoneUtils.getPhoneInfo, shows the result and starts a 15-second removal timer.
 * Later off-hook callbacks are ignored, and any other later state cancels the timer, removes the
 * window and unregisters the listener.
 */
package com.dalrinor.telephone.receiver;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dalrinor.telephone.bean.CallInContactBean;
import com.dalrinor.telephone.interfaces.ContactsInfoListener;
import com.dalrinor.telephone.interfaces.CustomPhoneStateListener;
import com.dalrinor.telephone.utils.TelephoneUtils;
import com.telnozo.utils.log;

/**
 * 去电监听
 *
 * 拨出电话时接收广播，号码取自 android.intent.extra.PHONE_NUMBER，
 * SIM 卡就绪时注册电话状态监听
 */
public class PhoneOutGoingReceiver extends BroadcastReceiver {

    /**
     * This field is overwritten on each broadcast, but the listener keeps its own copy, so a later
     * broadcast does not change a listener that is already registered.
     */
    private String outGongingNumber;

    @Override
    public void onReceive(Context context, Intent intent) {

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Service.TELEPHONY_SERVICE);//获取系统电话服务
        int mSim = telephonyManager.getSimState();
        log.e("sim卡状态：--》 " + mSim);

        log.e("intent action --->" + intent.getAction() + ",the call state--->" + telephonyManager.getCallState());

        // With the SIM in any other state, no listener is registered and no window appears for
        // this call.
        if (mSim == TelephonyManager.SIM_STATE_READY) {
            outGongingNumber = intent.getStringExtra("android.intent.extra.PHONE_NUMBER");
            telephonyManager.listen(new OutGoingPhoneListener(context, outGongingNumber), PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * 监听去电状态，首次回调时显示识别窗口，之后非通话状态时移除窗口并解除监听
     */
    public class OutGoingPhoneListener extends CustomPhoneStateListener {

        private static final int DELAY_TIME = 15000;

        /**
         * This flag is true only until the first callback, which shows the window. Every later
         * callback either waits or ends the call handling.
         */
        private boolean tag = true;//是否为首次回调
        private String outGongingNumber;
        /**
         * The handler is created without a Looper argument, so it binds to the looper of the
         * thread that builds the listener, the one running onReceive. The timed removal therefore
         * runs on that thread.
         */
        private removeViewHandler handler = new removeViewHandler();
        /**
         * When the delay expires, this runnable sends message 0 instead of removing the view
         * directly, so the removal always goes through handleMessage.
         */
        private Runnable removeRunnable = new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        };

        public OutGoingPhoneListener(Context context, String outGongingNumber) {
            super(context);
            this.outGongingNumber = outGongingNumber;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            log.e("incomingNumber--->" + incomingNumber);
            log.e("tonCallStateChanged--> " + state);
            // Repeated off-hook reports during the call are dropped, so they neither show the
            // window again nor remove it.
            if (!tag && state == TelephonyManager.CALL_STATE_OFFHOOK) {
                return;
            }
            if (tag) {// 去电挂机状态
                log.e("去电--挂机状态");
                tag = false;
                if (!TextUtils.isEmpty(outGongingNumber)) {
                    TelephoneUtils.getPhoneInfo(outGongingNumber, new ContactsInfoListener<CallInContactBean>() {
                        @Override
                        public void getContactsInfo(CallInContactBean contactsInfo) {
                            if (contactsInfo != null) {
                                String content;
                                if (!TextUtils.isEmpty(contactsInfo.getRelateInfo())) {
                                    content = "哨子办公识别为：\n" + contactsInfo.getContactName()
                                            + " ( " + contactsInfo.getRelateInfo() + " )";
                                } else {
                                    content = "哨子办公识别为：\n" + contactsInfo.getContactName();
                                }
                                showView(content);
                                // The timer starts only when a match was shown. With no match
                                // there is no timer, and the later hang-up still calls removeView.
                                startRemoveHandler();// 15s后移除视图
                            }
                        }
                    });
                }

            } else {
                log.e("去电-- 挂断");
                // Cancels both the pending runnable and any message 0 it has already sent, so no
                // timed removal runs after the listener is detached.
                stopRemoveHandler();

                removeView();
                //解除监听。
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Service.TELEPHONY_SERVICE);//获取系统电话服务
                telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
            }
        }

        private void startRemoveHandler() {
            log.e("startRemoveHandler");
            handler.postDelayed(removeRunnable, DELAY_TIME);
        }

        private void stopRemoveHandler() {
            log.e("stopRemoveHandler");
            handler.removeCallbacks(removeRunnable);
            handler.removeMessages(0);
        }

        class removeViewHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                log.e("removeViewHandler handleMessage ");
                super.handleMessage(msg);
                removeView();
            }
        }
    }


}
