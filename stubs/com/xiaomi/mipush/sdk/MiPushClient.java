// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk), which no registry serves.
package com.xiaomi.mipush.sdk;

import android.content.Context;

/** No push service: registration gets no answer. */
public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }
}
