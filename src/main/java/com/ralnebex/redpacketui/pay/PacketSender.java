package com.ralnebex.redpacketui.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays the packet's order through the Alipay app, off the main thread, and tells the send callback
 * on the main thread once the payment has gone through. A failed or cancelled payment is only
 * shown as a toast.
 */
public class PacketSender {

    public interface SendCallback {
        /** The payment went through; its status can be checked with the server. */
        void onVerifyPassed();
    }

    /** Alipay's status of a paid order, and of one still being processed. */
    private static final String STATUS_SUCCESS = "9000";
    private static final String STATUS_PROCESSING = "8000";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SendCallback sendCallback;

    public PacketSender(Context context) {
        this.context = context;
    }

    public void setSendCallback(SendCallback sendCallback) {
        this.sendCallback = sendCallback;
    }

    /**
     * orderInfo is the signed order the server gave. The context must be an activity, as the
     * payment is shown over it.
     */
    public void requestSend(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask((Activity) context);
                final Map<String, String> result = payTask.payV2(orderInfo, true);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(result);
                    }
                });
            }
        }).start();
    }

    private void deliver(Map<String, String> result) {
        String status = result.get("resultStatus");
        // A payment still being processed is checked with the server like a finished one.
        if (STATUS_SUCCESS.equals(status) || STATUS_PROCESSING.equals(status)) {
            if (sendCallback != null) {
                sendCallback.onVerifyPassed();
            }
        } else if (!TextUtils.isEmpty(result.get("memo"))) {
            Toast.makeText(context, result.get("memo"), Toast.LENGTH_SHORT).show();
        }
    }
}
