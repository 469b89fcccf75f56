/*
 * Builds request URLs for red-packet queries and parameter maps for auth and signing requests,
 * from a lazily created process-wide singleton that holds no state. Each URL builder appends a
 * fixed endpoint, then URL-encodes every query value as UTF-8 and joins the pairs with ? and &.
 * The two map builders copy fields of a TokenData object under fixed keys.
 */
package app.redpacket.store;

import android.text.TextUtils;

import com.ralnebex.redpacketsdk.bean.TokenData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class RedPacketUrls {

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    private static volatile RedPacketUrls instance;

    private RedPacketUrls() {
    }

    public static RedPacketUrls getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (RedPacketUrls.class) {
                if (instance == null) {
                    instance = new RedPacketUrls();
                }
            }
        }
        return instance;
    }

    /**
     * 获取红包接收记录的URL
     *
     * @param offset 第一条记录的偏移量
     * @param length 每一页的记录数量
     * @return URL
     */
    public String getReceivedUrl(int offset, int length) {
        StringBuilder builder = new StringBuilder();
        try {
            builder.append("https://rpv2.ralnebex.com/api/hongbao/received");
            builder.append("?Offset=");
            // Concatenating with "" turns the int into its decimal text, which needs no escaping;
            // e.g. offset 20 and length 10 give ?Offset=20&Length=10.
            builder.append(URLEncoder.encode("" + offset, "UTF-8"));
            builder.append("&Length=");
            builder.append(URLEncoder.encode("" + length, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }


    /**
     * 获取支付凭证的URL
     */
    public String getPaymentBillUrl(String billRef) {
        StringBuilder builder = new StringBuilder();
        try {
            builder.append("https://rpv2.ralnebex.com/api/hongbao/payment/bill");
            builder.append("?BillRef=");
            // Concatenating with "" turns a null billRef into the text "null" instead of throwing.
            builder.append(URLEncoder.encode("" + billRef, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * 查询红包领取情况的URL
     *
     * @param packetId 红包ID
     * @param userId   用户ID，为空时不加入URL
     * @param offset   领取记录的偏移量
     * @param length   每一页的记录数量
     * @return URL
     */
    public String getDetailUrl(String packetId, String userId, int offset, int length) {
        StringBuilder builder = new StringBuilder();
        try {
            builder.append("https://rpv2.ralnebex.com/api/hongbao/detail");
            builder.append("?ID=");
            // packetId must not be null: URLEncoder.encode throws on null, unlike the "" + value
            // form used for billRef.
            builder.append(URLEncoder.encode(packetId, "UTF-8"));
            // TextUtils.isEmpty treats null and "" alike, so either leaves out UserId; e.g. packet
            // p1 gives ?ID=p1&Offset=0&Length=20.
            if (!TextUtils.isEmpty(userId)) {
                builder.append("&UserId=");
                builder.append(URLEncoder.encode(userId, "UTF-8"));
            }
            builder.append("&Offset=");
            builder.append(URLEncoder.encode("" + offset, "UTF-8"));
            builder.append("&Length=");
            builder.append(URLEncoder.encode("" + length, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * 获取为用户鉴权时所需要的参数
     */
    public HashMap<String, String> getAuthParams(TokenData tokenData) {
        HashMap<String, String> params = new HashMap<>();
        // tokenData.authMethod must not be null since equals is called on it; any value other than the two
        // listed returns an empty map.
        if (tokenData.authMethod.equals("AUTH_METHOD_EASEMOB")) {
            params.put("orgName", tokenData.orgName);//环信组织名
            params.put("appName", tokenData.appName);//环信应用名
            params.put("userId", tokenData.appUserId);//用户ID
            params.put("imUserId", tokenData.imUserId);//环信ID
            params.put("imToken", tokenData.imToken);//环信token
        } else if (tokenData.authMethod.equals("AUTH_METHOD_YTX")) {
            params.put("appId", tokenData.appId);
            params.put("imUserId", tokenData.userName);
            params.put("imToken", tokenData.imToken);
            params.put("timestamp", tokenData.timestamp);
        }

        return params;
    }

    /**
     * 获取查询当前用户发红包信息的URL
     *
     * @param offset 第一条记录的偏移量
     * @param length 每一页的记录数量
     * @return URL
     */
    public String getSentUrl(int offset, int length) {
        StringBuilder builder = new StringBuilder();
        try {
            builder.append("https://rpv2.ralnebex.com/api/hongbao/sent");
            builder.append("?Offset=");
            builder.append(URLEncoder.encode("" + offset, "UTF-8"));
            builder.append("&Length=");
            builder.append(URLEncoder.encode("" + length, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * 获取查询红包状态的URL
     *
     * @param packetId 红包ID
     * @return URL
     */
    public String getCheckUrl(String packetId) {
        StringBuilder builder = new StringBuilder();
        try {
            builder.append("https://rpv2.ralnebex.com/api/hongbao/check");
            builder.append("?ID=");
            builder.append(URLEncoder.encode(packetId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * 获取签名请求所需要的参数
     */
    public HashMap<String, String> getSignParams(TokenData tokenData) {
        // Always five keys; a null field becomes a null value, which HashMap accepts.
        HashMap<String, String> params = new HashMap<>();
        params.put("partner", tokenData.partner);
        params.put("user_id", tokenData.appUserId);
        params.put("timestamp", tokenData.timestamp);
        params.put("reg_hongbao_user", tokenData.regHongbaoUser);
        params.put("sign", tokenData.sign);
        return params;
    }
}
