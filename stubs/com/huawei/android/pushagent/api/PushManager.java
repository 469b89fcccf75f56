// Stand-in for Huawei push (com.huawei.android.pushagent), which no registry serves.
package com.huawei.android.pushagent.api;

import android.content.Context;

/** No push service: a token request gets no answer. */
public class PushManager {
    public static void requestToken(Context context) {
    }
}
