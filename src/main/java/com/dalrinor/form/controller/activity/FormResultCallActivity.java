package com.dalrinor.form.controller.activity;

import android.content.Intent;

import com.dalrinor.form.interfaces.ActivityResultListener;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes onActivityResult to a listener registered for the same request and result code pair.
 */
public class FormResultCallActivity extends BasicBarActivity {

    private Map<String, ActivityResultListener> mResultListeners = new HashMap<>();

    public void addResultForCode(int requestCode, int resultCode, ActivityResultListener listener) {
        // The key joins the two codes, e.g. request 100 with result -1 gives "100:-1". Each pair
        // has its own slot, and a later add for the same pair replaces the earlier one.
        String finalCode = requestCode + ":" + resultCode;
        mResultListeners.put(finalCode, listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String finalCode = requestCode + ":" + resultCode;
        ActivityResultListener listener = mResultListeners.get(finalCode);
        if (listener != null) {
            listener.activityResult(data);
        }
        // Each listener is called at most once; after a result with its key it is removed, even
        // when nothing was registered.
        mResultListeners.remove("" + finalCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mResultListeners.clear();
    }

}
