package com.ralnebex.redpacketsdk.bean;

/**
 * What the red packet server needs to sign the user in: the IM account (Easemob organization,
 * application, user and token, or the YTX app id, user and token) and the signed parameters.
 */
public class TokenData {

    public String orgName;
    public String appName;
    public String imUserId;
    public String appUserId;
    public String imToken;
    public String partner;
    public String regHongbaoUser;
    public String timestamp;
    public String sign;
    public String authMethod;
    public String appId;
    public String userName;

    @Override
    public String toString() {
        return "TokenData{" +
                "orgName='" + orgName + '\'' +
                ", appName='" + appName + '\'' +
                ", imUserId='" + imUserId + '\'' +
                ", appUserId='" + appUserId + '\'' +
                ", partner='" + partner + '\'' +
                ", regHongbaoUser='" + regHongbaoUser + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", authMethod='" + authMethod + '\'' +
                ", appId='" + appId + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
