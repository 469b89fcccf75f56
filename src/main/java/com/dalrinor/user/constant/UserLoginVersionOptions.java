/*
 * Maps a numeric code to an HTTP version string, and falls back to FUTURE_RELEASE for any code it
 * does not know.
 */
package com.dalrinor.user.constant;

public enum UserLoginVersionOptions {
    DEVELOP(0, "v4.2.0"),
    FUTURE_RELEASE(1, "v4.1.0"),
    OLD_RELEASE(2, "v4.0.0");


    private int code;
    private String mHttpVersion;

    UserLoginVersionOptions(int code, String mHttpVersion) {
        this.code = code;
        this.mHttpVersion = mHttpVersion;
    }

    public static UserLoginVersionOptions codeOf(int code) {
        for (UserLoginVersionOptions userLoginVersionOptions : values()) {
            if (code == userLoginVersionOptions.getCode()) {
                return userLoginVersionOptions;
            }
        }
        // Any code outside 0..2 resolves to the default. For example, codeOf(7) returns the entry
        // whose version is v4.1.0.
        return getReleaseDefaultVersion();
    }

    public static UserLoginVersionOptions getReleaseDefaultVersion() {
        // codeOf uses this for its fallback, so changing it also changes how unknown codes
        // resolve.
        return FUTURE_RELEASE;
    }

    public int getCode() {
        return code;
    }

    public String getHttpVersion() {
        return mHttpVersion;
    }
}
