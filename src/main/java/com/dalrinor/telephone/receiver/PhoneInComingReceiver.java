/*
 * Shows a caller-identification window for incoming calls. When a broadcast arrives while the
 * phone is ringing, onReceive registers a new ComingPhoneListener for call-state changes. The
 * listener looks the ringing number up through TelephoneUtils.getPhoneInfo and passes the built
 * text to showView. When the call returns to idle, it calls removeView and unregisters itself, so
 * each listener serves a single call.
 */
package com.dalrinor.telephone.receiver;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dalrinor.telephone.bean.CallInContactBean;
import com.dalrinor.telephone.interfaces.ContactsInfoListener;
import com.dalrinor.telephone.interfaces.CustomPhoneStateListener;
import com.dalrinor.telephone.utils.TelephoneUtils;
import com.telnozo.utils.log;

/**
 * 来电监听
 *
 * 响铃时注册电话状态监听，识别来电号码并显示窗口，挂机后移除窗口并解除监听
 */
public class PhoneInComingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Service.TELEPHONY_SERVICE);//获取系统电话服务

        log.e("intent action --->" + intent.getAction() + ",the call state--->" + telephonyManager.getCallState());
        // Broadcasts received in any other call state are ignored, so no listener is registered
        // and nothing is shown.
        if (telephonyManager.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
            telephonyManager.listen(new ComingPhoneListener(context), PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * 监听电话拨入事件
     */
    public class ComingPhoneListener extends CustomPhoneStateListener {

        public ComingPhoneListener(Context context) {
            super(context);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            log.e("onCallStateChanged--->" + state);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: //空闲状态，电话挂机移除窗体
                    // Idle means the call has ended: the window is removed first, then LISTEN_NONE
                    // detaches this listener so it gets no states from later calls.
                    removeView();
                    //解除监听。
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Service.TELEPHONY_SERVICE);//获取系统电话服务
                    telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:  //接电话

                    break;
                case TelephonyManager.CALL_STATE_RINGING://  响铃
                    // An empty or null number skips the lookup entirely, so no window appears for
                    // that call.
                    if (!TextUtils.isEmpty(incomingNumber)) {
                        TelephoneUtils.getPhoneInfo(incomingNumber, new ContactsInfoListener<CallInContactBean>() {
                            @Override
                            public void getContactsInfo(CallInContactBean contactsInfo) {
                                // A null result means no source in the lookup chain matched or a
                                // lookup step failed, and nothing is shown.
                                if (contactsInfo != null) {
                                    String content;
                                    // The text is a fixed label line followed by the name, with
                                    // the related info in parentheses when present. For name N and
                                    // related info R it reads the label, a newline, then "N ( R
                                    // )"; empty related info gives just the label and N.
                                    if (!TextUtils.isEmpty(contactsInfo.getRelateInfo())) {
                                        content = "哨子办公识别为：\n" + contactsInfo.getContactName()
                                                + " ( " + contactsInfo.getRelateInfo() + " )";
                                    } else {
                                        content = "哨子办公识别为：\n" + contactsInfo.getContactName();
                                    }
                                    showView(content);
                                }
                            }
                        });
                    }

                    break;
            }
        }
    }
}
