/*
 * Builds Aliyun OSS clients for the Hangzhou endpoint, backed by temporary STS credentials fetched
 * from the app's own server. One lazily created instance keeps a credential provider and the time
 * it was built. initOSS reuses that provider or replaces it once it fails the age check, then
 * wraps it in a new OSSClient on every call.
 */
package com.dalrinor.im.tools;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.http.HttpManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.telnozo.utils.log;

import okhttp3.Response;

import org.json.JSONObject;

public class AliYunOSSClient {

    private static AliYunOSSClient instance;
    private OSSCredentialProvider provider;
    /**
     * Millisecond time of the last provider rebuild; zero means none has been built yet.
     */
    private long timestrap = 0;

    private AliYunOSSClient() {
    }

    public static AliYunOSSClient getInstance() {

        if (instance == null) {
            synchronized (AliYunOSSClient.class) {
                if (instance == null) {
                    instance = new AliYunOSSClient();
                }
            }
        }
        return instance;
    }

    public OSS initOSS() {
        long time = System.currentTimeMillis();
        // Rebuild when there is no provider, no stamp, or the stamp is at least 600 ms old: a
        // stamp of 1000 and a call at 1700 gives 700, so a new provider replaces the old one.
        if (null == provider || timestrap == 0 || (time - timestrap) >= 600) {
            timestrap = time;
            provider = new OSSFederationCredentialProvider() {
                @Override
                public OSSFederationToken getFederationToken() {
                    OSSFederationToken token = null;
                    String url = HttpManager.getAPI() + "Aliyun/STS";
                    try {
                        Response response = OkHttpUtils.get().url(url).headers(HttpManager.getHeaders()).build().execute();
                        String result = response.body().string();
                        // The STS fields sit inside the response's data object; if it is absent,
                        // optJSONObject returns null, the toString call throws, and the catch
                        // leaves the token null.
                        JSONObject json = new JSONObject(new JSONObject(result).optJSONObject("data").toString());
                        String ak = json.optString("AccessKeyId");
                        String sk = json.optString("AccessKeySecret");
                        String token1 = json.optString("SecurityToken");
                        String expiration = json.optString("Expiration");
                        log.e("ak : => " + ak);
                        log.e("expiration : => " + expiration);
                        token = new OSSFederationToken(ak, sk, token1, expiration);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    return token;
                }
            };

        }
        OSS oss = new OSSClient(WApplication.getInstance(), "oss-cn-hangzhou.aliyuncs.com", provider);
        return oss;
    }
}
