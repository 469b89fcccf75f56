/*
 * Builds the HTTP header map carrying the stored auth token, device ID, a fixed client version and
 * a fresh request ID, and reads token data from another SDK through reflection. Both stored header
 * values come from TokenPrefs, so TokenPrefs.init must have run. The singleton holds no state;
 * each getHeaders call produces a new request ID.
 */
package app.redpacket.store;

import com.ralnebex.redpacketsdk.bean.TokenData;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Token provider.
 */

public class TokenProvider {

    private static TokenProvider instance;

    private TokenProvider() {
    }

    public static TokenProvider getInstance() {
        if (instance == null) {
            synchronized (TokenProvider.class) {
                if (instance == null) {
                    instance = new TokenProvider();
                }
            }
        }
        return instance;
    }

    /**
     * The device ID is included in the request header.
     *
     * @return device ID.
     */
    private String getDeviceId() {
        return TokenPrefs.getInstance().getDeviceId();
    }

    /**
     * Get the auth token.
     *
     * @return server authentication token.
     */
    private String getAuthToken() {
        return TokenPrefs.getInstance().getLmToken();
    }

    /**
     * Build the request headers.
     *
     * @return return message header information.
     */
    public HashMap<String, String> getHeaders() {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("x-auth-token", getAuthToken());
        headerMap.put("device-id", getDeviceId());
        headerMap.put("version", "android_rp_ali_1.1.2");
        // Math.random()*9000 lies in [0, 9000), so num is 1000 to 9999; appended to the
        // millisecond clock, a time of 1234567890123 with num 4821 gives the ID 12345678901234821.
        int num = (int) (Math.random() * 9000) + 1000;
        headerMap.put("request-id", String.valueOf(System.currentTimeMillis()) + num);
        // Keep the auth token out of the log.
        HashMap<String, String> loggedHeaders = new HashMap<>(headerMap);
        loggedHeaders.remove("x-auth-token");
        LogUtil2.log("header_info", loggedHeaders.toString());
        return headerMap;
    }

    /**
     * Returns the request ID of a freshly built header set.
     *
     * @return request ID.
     */
    public String getRequestId() {
        // Builds and logs a whole new header set, so the ID returned is newly generated rather
        // than taken from a header map obtained earlier.
        HashMap<String, String> headerMap = getHeaders();
        return headerMap.get("request-id");
    }


    /**
     * Reads the token data from the YTX SDK via reflection.
     */
    public TokenData getTokenData() {
        LogUtil2.log("RedPacket", "Get TokenData From YTX Start!");
        TokenData tokenData = new TokenData();
        try {
            // Loads the external SDK class by name, creates it through its declared no-argument
            // constructor and calls its declared getDataMap method, both made accessible; the
            // result's toString text is parsed as a JSON object.
            Class<?> cls = Class.forName("com.yuntongxun.ecsdk.ECDevice");
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object ecDevice = constructor.newInstance();
            Method hashMap = cls.getDeclaredMethod("getDataMap");
            hashMap.setAccessible(true);
            Object invoke = hashMap.invoke(ecDevice);
            String mapString = invoke.toString();
            LogUtil2.log("RedPacket", "TokenData String length : " + mapString.length());
            JSONObject jsonObject = new JSONObject(mapString);
            // optString fills missing keys with empty strings; authMethod is set only when parsing
            // got this far.
            tokenData.timestamp = jsonObject.optString("timestamp");
            tokenData.imToken = jsonObject.optString("imToken");
            tokenData.userName = jsonObject.optString("userName");
            tokenData.appId = jsonObject.optString("appId");
            tokenData.authMethod = "AUTH_METHOD_YTX";
            LogUtil2.log("RedPacket", "TokenData Params :" + tokenData.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtil2.log("RedPacket", "Get TokenData From YTX Exception :" + ex.getMessage());
        }
        return tokenData;
    }
}
