package com.dalrinor.im2.model.bean;

import com.ralnebex.redpacketsdk.bean.TokenData;

/**
 * The red packet sign the server gives: partner, user, time and signature.
 */
public class RedPacketTokenData {

    private String partner;
    private String user_id;
    private String timestamp;
    private String sign;

    public TokenData toRedPacketToken() {
        TokenData tokenData = new TokenData();
        tokenData.partner = partner;
        tokenData.appUserId = user_id;
        tokenData.timestamp = timestamp;
        tokenData.sign = sign;
        return tokenData;
    }
}
