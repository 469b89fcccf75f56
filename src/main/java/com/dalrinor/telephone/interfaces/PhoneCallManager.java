package com.dalrinor.telephone.interfaces;

import android.app.Service;
import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dalrinor.telephone.bean.CallInContactBean;
import com.dalrinor.telephone.utils.TelephoneUtils;

/**
 * 来电/去电识别: 响铃或拨出接通时按号码查询并显示识别窗口, 挂机时移除
 */
public class PhoneCallManager extends CustomPhoneStateListener {

    private static PhoneCallManager instance;

    private String outPhone;

    private PhoneCallManager(Context context) {
        super(context);
    }

    public static synchronized PhoneCallManager getInstance(Context context) {
        if (instance == null) {
            instance = new PhoneCallManager(context);
        }
        return instance;
    }

    public void setOutPhone(String outPhone) {
        this.outPhone = outPhone;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                removeView();
                outPhone = null;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                showCallerInfo(outPhone);
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                showCallerInfo(incomingNumber);
                break;
        }
    }

    private void showCallerInfo(String number) {
        if (TextUtils.isEmpty(number)) {
            return;
        }
        TelephoneUtils.getPhoneInfo(number, new ContactsInfoListener<CallInContactBean>() {
            @Override
            public void getContactsInfo(CallInContactBean contactsInfo) {
                if (contactsInfo != null) {
                    removeView();
                    if (!TextUtils.isEmpty(contactsInfo.getRelateInfo())) {
                        showView(contactsInfo.getContactName() + " ( " + contactsInfo.getRelateInfo() + " )");
                    } else {
                        showView(contactsInfo.getContactName());
                    }
                }
            }
        });
    }

    public void stopListening() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Service.TELEPHONY_SERVICE);
        telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
    }

    public void release() {
        removeView();
        instance = null;
    }
}
