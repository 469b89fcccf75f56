package app.init.core;

import android.content.Context;

import app.redpacket.store.DeviceInfo;
import app.redpacket.store.ErrorLogCache;
import app.redpacket.store.TokenPrefs;

/**
 * Context-wide start-up run from the Application in every process. The red packet stores
 * (TokenPrefs, ErrorLogCache) throw until they are given a context, and the red packet screens
 * read them in whatever process they run in; the device id they send is made once here too.
 * Each step keeps the first context it gets, so a later RedPacketManager.init is harmless.
 */
public final class StartupInitializer {

    private StartupInitializer() {
    }

    public static void init(Context context) {
        Context appContext = context.getApplicationContext();
        TokenPrefs.init(appContext);
        ErrorLogCache.init(appContext);
        DeviceInfo.getInstance().generateDeviceId(appContext);
    }
}
