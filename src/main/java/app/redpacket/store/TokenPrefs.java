/*
 * Wraps a private SharedPreferences file holding the auth token, device ID, money limits,
 * greetings and the error log counters, with a setter and getter per key. init must be called once
 * with a Context before getInstance, which otherwise throws. The preferences object and one shared
 * editor are static and set by the constructor; the setters shown write through that editor and
 * commit synchronously, so a value is stored before the setter returns. Getters return fixed
 * defaults when a key was never written.
 */
package app.redpacket.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used to store cached key-value pairs.
 */

public class TokenPrefs {

    private static TokenPrefs instance;

    /**
     * Static so the constructor's assignment serves every call; the setters share the one editor
     * created alongside it.
     */
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    /**
     * Key names under which each value is stored; the matching getters read the same names back,
     * so renaming one leaves values already saved unreachable.
     */
    private static String lmToken = "SHARED_KEY_LM_TOKEN";
    private static String openUrl = "SHARED_KEY_OPEN_URL";
    private static String bgUrl = "SHARED_KEY_BG_URL";
    private static String deviceId = "SHARED_KEY_DEVICE_ID";
    private static String moneyLimit = "SHARED_KEY_MONEY_LIMIT";
    private static String moneyMinLimit = "SHARED_KEY_MONEY_MIN_LIMIT";
    private static String fileTime = "SHARED_KEY_FILE_TIME";
    private static String fileLength = "SHARED_KEY_FILE_LENGTH";

    private static String appUserId = "SHARED_KEY_APP_USER_ID";
    private static String tokenExpiresTime = "SHARED_KEY_TOKEN_EXPIRES_TIME";
    private static String isSha256 = "SHARED_KEY_IS_SHA_256";

    private static String greeting = "SHARED_KEY_GREETING";
    private static String randomGreeting = "SHARED_KEY_RANDOM_GREETING";
    private static String ownerName = "SHARED_KEY_OWNER_NAME";
    private static String settingExpiresTime = "SHARED_KEY_SETTING_EXPIRES_TIME";
    private static String minWithdrawMoney = "SHARED_KEY_MIN_WITHDRAW_MONEY";
    private static String maxWithdrawMoney = "SHARED_KEY_MAX_WITHDRAW_MONEY";
    private static String jdChargeMaxMoney = "SHARED_KEY_JD_CHARGE_MAX_MONEY";
    private static String maxGroupPacketCount = "SHARED_KEY_MAX_GROUP_PACKET_COUNT";
    private static String aliAccount = "SHARED_KEY_ALI_ACCOUNT";
    private static String authMethod = "SHARED_KEY_AUTH_METHOD";

    private static String minTransferMoney = "SHARED_KEY_MIN_TRANSFER_MONEY";
    private static String maxTransferMoney = "SHARED_KEY_MAX_TRANSFER_MONEY";
    private static String insuranceDes = "SHARED_KEY_INSURANCE_DES";

    private TokenPrefs(Context context) {
        preferences = context.getSharedPreferences("tokeninfo", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Only the first Context is used; repeated calls keep the existing instance.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new TokenPrefs(context);
        }

    }

    public static synchronized TokenPrefs getInstance() {
        if (instance != null) {
            return instance;
        } else {
            throw new RuntimeException("please init first!");
        }
    }

    /**
     * Saves the device ID and auth method before clearing and writes them back after, so they
     * survive a reset; everything else, including the error log count and start time used by
     * ErrorLogCache, is removed.
     */
    public void clearAll() {
        String deviceId = getDeviceId();
        String auth_method = getAuthMethod();
        // A fresh editor does the clear, and its commit applies it before the two values are
        // restored through the shared editor.
        SharedPreferences.Editor tem = preferences.edit();
        tem.clear();
        tem.commit();
        setDeviceId(deviceId);
        setAuthMethod(auth_method);
    }

    public void setFileLength(int data) {
        editor.putInt(fileLength, data);
        editor.commit();
    }

    public void setFileTime(long timeStamp) {
        editor.putLong(fileTime, timeStamp);
        editor.commit();
    }

    public void setAliAccount(String aliAccount) {
        editor.putString(TokenPrefs.aliAccount, aliAccount);
        editor.commit();
    }

    public void setIsSha256(boolean isSha256) {
        editor.putBoolean(TokenPrefs.isSha256, isSha256);
        editor.commit();
    }

    public String getAliAccount() {
        // Returns an empty string rather than null when no account is stored.
        return preferences.getString(aliAccount, "");
    }

    public void setMaxGroupPacketCount(int count) {
        editor.putInt(maxGroupPacketCount, count);
        editor.commit();
    }

    public void setSettingExpiresTime(long expires) {
        editor.putLong(settingExpiresTime, expires);
        editor.commit();
    }

    public void setAppUserId(String appUserId) {
        editor.putString(TokenPrefs.appUserId, appUserId);
        editor.commit();
    }

    public String getAppUserId() {
        return preferences.getString(appUserId, null);
    }

    public void setTokenExpiresTime(long expires) {
        editor.putLong(tokenExpiresTime, expires);
        editor.commit();
    }

    public void setAuthMethod(String authMethod) {
        editor.putString(TokenPrefs.authMethod, authMethod);
        editor.commit();
    }

    public String getAuthMethod() {
        // Defaults to a fixed auth method string when none is stored; clearAll preserves this
        // value.
        return preferences.getString(authMethod, "AUTH_METHOD_EASEMOB");
    }

    public void setBgUrl(String bgUrl) {
        editor.putString(TokenPrefs.bgUrl, bgUrl);
        editor.commit();
    }

    public String getBgUrl() {
        return preferences.getString(bgUrl, null);
    }

    public void setDeviceId(String deviceID) {
        // Putting a null ID removes the key, so getDeviceId returns null again.
        editor.putString(TokenPrefs.deviceId, deviceID);
        editor.commit();
    }

    public long getFileTime() {
        // An unset start time reads as the current time, so ErrorLogCache.minutesSince gives 0
        // before any file has been created.
        return preferences.getLong(fileTime, System.currentTimeMillis());
    }

    public void setGreeting(String greeting) {
        editor.putString(TokenPrefs.greeting, greeting);
        editor.commit();
    }

    /**
     * Null until DeviceInfo.generateDeviceId or another caller stores one.
     */
    public String getDeviceId() {
        return preferences.getString(deviceId, null);
    }

    public void setInsuranceDes(String insuranceDes) {
        editor.putString(TokenPrefs.insuranceDes, insuranceDes);
        editor.commit();
    }

    public int getFileLength() {
        return preferences.getInt(fileLength, 0);
    }

    public void setJdChargeMaxMoney(String jdChargeMaxMoney) {
        editor.putString(TokenPrefs.jdChargeMaxMoney, jdChargeMaxMoney);
        editor.commit();
    }

    public void setMoneyLimit(String moneyLimit) {
        editor.putString(TokenPrefs.moneyLimit, moneyLimit);
        editor.commit();
    }

    /**
     * Parses the stored greeting text as a JSON array of strings: ["Hi","Good luck"] gives a
     * two-element array. Empty or missing text gives an empty array, and text that is not a JSON
     * array fails in the constructor and also leaves the empty array.
     */
    public String[] getGreetings() {
        String[] undefine = new String[]{};
        String greeting = preferences.getString(TokenPrefs.greeting, "");
        if (!TextUtils.isEmpty(greeting)) {
            try {
                JSONArray jsonGreetings = new JSONArray(greeting);
                int greetingsCount = jsonGreetings.length();
                undefine = new String[greetingsCount];
                for (int i = 0; i < greetingsCount; i++) {
                    undefine[i] = jsonGreetings.getString(i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return undefine;
    }

    public void setMaxTransferMoney(String mTransferMaxMoney) {
        editor.putString(TokenPrefs.maxTransferMoney, mTransferMaxMoney);
        editor.commit();
    }

    public String getMoneyLimit() {
        // Money limits are kept as strings; the defaults are "100" here and "0.01" in
        // getMoneyMinLimit.
        return preferences.getString(moneyLimit, "100");
    }

    public void setMaxWithdrawMoney(String maxWithdrawMoney) {
        editor.putString(TokenPrefs.maxWithdrawMoney, maxWithdrawMoney);
        editor.commit();
    }

    public int getMaxGroupPacketCount() {
        // Defaults to 100 when no count has been stored.
        return preferences.getInt(maxGroupPacketCount, 100);
    }

    public void setMoneyMinLimit(String moneyMinLimit) {
        editor.putString(TokenPrefs.moneyMinLimit, moneyMinLimit);
        editor.commit();
    }

    public String getMoneyMinLimit() {
        return preferences.getString(moneyMinLimit, "0.01");

    }

    public void setMinTransferMoney(String mTransferMinMoney) {
        editor.putString(TokenPrefs.minTransferMoney, mTransferMinMoney);
        editor.commit();
    }

    public String getOpenUrl() {
        return preferences.getString(openUrl, null);
    }

    public void setMinWithdrawMoney(String mMinWithdrawMoney) {
        editor.putString(TokenPrefs.minWithdrawMoney, mMinWithdrawMoney);
        editor.commit();
    }

    public String getOwnerName() {
        return preferences.getString(ownerName, null);
    }

    public void setOpenUrl(String openUrl) {
        editor.putString(TokenPrefs.openUrl, openUrl);
        editor.commit();
    }

    public String getLmToken() {
        return preferences.getString(lmToken, null);
    }

    public void setOwnerName(String ownerName) {
        editor.putString(TokenPrefs.ownerName, ownerName);
        editor.commit();
    }

    /**
     * Reads the text stored by setRandomGreeting as a JSON array of objects with Amount and
     * Greeting fields: [{"Amount":2,"Greeting":"Hi"}] yields one entry with amount "2.0" and
     * greeting "Hi". A missing Amount becomes "NaN" and a missing Greeting an empty string;
     * malformed text yields an empty list.
     */
    public ArrayList<RedPacketInfo> getRedPackets() {
        String randomGreetings = preferences.getString(TokenPrefs.randomGreeting, "");
        ArrayList<RedPacketInfo> redPackets = new ArrayList<>();
        if (!TextUtils.isEmpty(randomGreetings)) {
            try {
                JSONArray greetings = new JSONArray(randomGreetings);
                if (greetings.length() > 0) {
                    for (int i = 0; i < greetings.length(); i++) {
                        JSONObject result = greetings.optJSONObject(i);
                        final RedPacketInfo info = new RedPacketInfo();
                        info.amount = Double.toString(result.optDouble("Amount"));
                        info.greeting = result.optString("Greeting");
                        redPackets.add(info);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return redPackets;
    }

    public void setLmToken(String lmToken) {
        editor.putString(TokenPrefs.lmToken, lmToken);
        editor.commit();
    }

    public long getSettingExpiresTime() {
        // -1 marks a setting expiry that was never stored; getTokenExpiresTime uses the same
        // default.
        return preferences.getLong(settingExpiresTime, -1);
    }

    public void setRandomGreeting(String randomGreetings) {
        editor.putString(TokenPrefs.randomGreeting, randomGreetings);
        editor.commit();
    }

    public long getTokenExpiresTime() {
        return preferences.getLong(tokenExpiresTime, -1);
    }
}
