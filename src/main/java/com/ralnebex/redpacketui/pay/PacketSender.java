package com.ralnebex.redpacketui.pay;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.ralnebex.redpacketui.alipay.AlipayCall;

import java.util.Map;

/**
 * Pays the packet's order through the Alipay app, off the main thread, and tells the send callback
 * on the main thread once the payment has gone through. A failed or cancelled payment is only
 * shown as a toast.
 */
public class PacketSender extends AlipayCall {

    public interface SendCallback {
        /** The payment went through; its status can be checked with the server. */
        void onVerifyPassed();
    }

    /** Alipay's status of an order still being processed. */
    private static final String STATUS_PROCESSING = "8000";

    private SendCallback sendCallback;

    public PacketSender(Context context) {
        super(context);
    }

    public void setSendCallback(SendCallback sendCallback) {
        this.sendCallback = sendCallback;
    }

    /**
     * orderInfo is the signed order the server gave. The context must be an activity, as the
     * payment is shown over it.
     */
    public void requestSend(final String orderInfo) {
        start(orderInfo);
    }

    @Override
    protected Map<String, String> call(Activity activity, String info) {
        return new PayTask(activity).payV2(info, true);
    }

    @Override
    protected boolean onResult(Map<String, String> result) {
        String status = result.get("resultStatus");
        // A payment still being processed is checked with the server like a finished one.
        if (STATUS_SUCCESS.equals(status) || STATUS_PROCESSING.equals(status)) {
            if (sendCallback != null) {
                sendCallback.onVerifyPassed();
            }
            return true;
        }
        return false;
    }
}
