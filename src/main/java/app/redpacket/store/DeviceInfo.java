/*
 * Reads an app key string from the app's manifest meta-data and splits it into two parts, and
 * derives a device identifier once and keeps it through TokenPrefs. The class is a lazily created
 * singleton with no state of its own; generateDeviceId needs TokenPrefs.init to have run first.
 */
package app.redpacket.store;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device information.
 */

public class DeviceInfo {

    private static DeviceInfo instance;

    private DeviceInfo() {

    }

    public static DeviceInfo getInstance() {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo();
                }
            }

        }
        return instance;
    }

    /**
     * Returns null when the package manager cannot find this package; the exception is printed,
     * not rethrown.
     */
    private ApplicationInfo getApplicationInfo2(Context context) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appInfo;
    }

    /**
     * A null ApplicationInfo becomes a NullPointerException here, so getAppKey and getAppId fail
     * loudly instead of returning null.
     */
    private String getEasemobAppKey(Context context) {
        ApplicationInfo appInfo2 = getApplicationInfo2(context);
        if (appInfo2 != null) {
            return appInfo2.metaData.getString("EASEMOB_APPKEY");
        } else {
            throw new NullPointerException("ApplicationInfo is null");
        }
    }

    public String getAppKey(Context context) {
        String token = getEasemobAppKey(context);
        // Splits at the last '#': "org#app#x" gives "org#app" here and "x" from getAppId; an empty
        // value or one without '#' yields null in both.
        return (!TextUtils.isEmpty(token) && token.contains("#")) ? token.substring(0, token.lastIndexOf("#")) : null;
    }

    public String getAppId(Context context) {
        String token = getEasemobAppKey(context);
        return (!TextUtils.isEmpty(token) && token.contains("#")) ? token.substring(token.lastIndexOf("#") + 1, token.length()) : null;
    }

    /**
     * Returns at once while an ID is stored, so the first ID generated is the one later calls
     * keep.
     */
    public void generateDeviceId(Context context) {
        String deviceId = TokenPrefs.getInstance().getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            return;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            UUID uuid = null;
            // Any ANDROID_ID except this one fixed value is hashed into a name-based UUID, so the
            // same input always gives the same ID; for that value the telephony device ID is
            // hashed instead, or a random UUID is used if it is null.
            if (!"9774d56d682e549c".equals(androidId)) {
                uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
            } else {
                final String device_id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                uuid = device_id != null ? UUID.nameUUIDFromBytes(device_id.getBytes("utf8")) : UUID.randomUUID();
            }
            deviceId = uuid.toString();
        } catch (Exception ex) {
            deviceId = UUID.randomUUID().toString();
        }
        TokenPrefs.getInstance().setDeviceId(deviceId);
    }
}
