/*
 * Lists the server environments a login can target, each with a numeric code, a display name, a
 * short prefix string and a base API URL, and maps a stored code back to its environment.
 */
package com.dalrinor.user.constant;

public enum UserLoginOptions {
    DEVELOP(0, "开发", "1", "https://dev-u.app.example"),
    TEST(1, "测试", "2", "https://test-u.app.example"),
    RELEASE(2, "正式", "4", "https://u.app.example"),
    BETA(3, "预发", "3", "https://pre-u.app.example"),
    TEST2(4, "测试内网", "5", "https://itest-u.app.example"),
    QUICK(5, "快速体验", "6", "https://e-u.app.example");


    private int code;
    private String name;
    private String api;
    private String rpPrefix;

    /**
     * The parameter order is code, name, rpPrefix, api, so in each constant above the digit string
     * is the prefix and the URL comes last. The prefix digits do not follow code order: RELEASE is
     * code 2 with prefix "4".
     */
    UserLoginOptions(int code, String name, String rpPrefix, String api) {
        this.code = code;
        this.name = name;
        this.rpPrefix = rpPrefix;
        this.api = api;
    }

    public static UserLoginOptions codeOf(int code) {
        for (UserLoginOptions userLoginOptions : values()) {
            if (code == userLoginOptions.getCode()) {
                return userLoginOptions;
            }
        }
        // Unknown codes fall back to RELEASE: codeOf(3) gives BETA, and codeOf(9) gives RELEASE.
        return RELEASE;
    }

    public String getApi() {
        // -Ddalrinor.server=http://127.0.0.1:PORT points the account API at a stand-in (stubs/standin)
        String server = System.getProperty("dalrinor.server");
        return server != null && !server.isEmpty() ? server : api;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getRpPrefix() {
        return rpPrefix;
    }

    @Override
    public String toString() {
        // Prints the raw api field, not getApi(), so a server set through the system property does
        // not show up here.
        return "UserLoginOptions{" +
                "code=" + code +
                ", name='" + name + '\'' +
                ", api='" + api + '\'' +
                '}';
    }
}
