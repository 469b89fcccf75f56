package com.ralnebex.redpacketui.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Map;

/**
 * One call into the Alipay app (AliAuthHelper's auth, PacketSender's payment), run off the main
 * thread over the activity that the context must be, with its result handed back on the main
 * thread. A result the subclass does not take as done is only shown by its memo, as a toast.
 */
public abstract class AlipayCall {

    /** Alipay's status of a finished call. */
    protected static final String STATUS_SUCCESS = "9000";

    protected final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected AlipayCall(Context context) {
        this.context = context;
    }

    /** Runs the Alipay call with the info the server gave; blocks until Alipay answers. */
    protected abstract Map<String, String> call(Activity activity, String info);

    /** Takes the result on the main thread; false when the call did not go through. */
    protected abstract boolean onResult(Map<String, String> result);

    protected void start(final String info) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = call((Activity) context, info);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!onResult(result) && !TextUtils.isEmpty(result.get("memo"))) {
                            Toast.makeText(context, result.get("memo"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }
}
