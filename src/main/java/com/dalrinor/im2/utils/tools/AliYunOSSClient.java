/*
 * Builds OSS clients whose credentials come from a short-lived token that the app's own server
 * hands out. A lazily created singleton keeps one credential provider and the time it was built.
 * initOSS reuses that provider while it is fresh, replaces it otherwise, and then wraps it in a
 * new client bound to the application context and a fixed endpoint.
 */
package com.dalrinor.im2.utils.tools;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.http.DeprecatedHttpManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * 阿里云OSS 客户端实现    同步获取Token
 */

public class AliYunOSSClient {

    private static AliYunOSSClient instance;
    /**
     * Millisecond time from System.currentTimeMillis when provider was last built; 0 means never
     * built.
     */
    private long timestrap = 0;

    private AliYunOSSClient() {
    }

    /**
     * Double-checked locking: the outer null check skips the lock once the instance exists, and
     * the inner one stops two threads that both saw null from each creating one.
     */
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

    private OSSCredentialProvider provider;

    public OSS initOSS() {

        long time = System.currentTimeMillis();

        // Rebuilds when no provider exists or at least 600 ms have passed since the last build;
        // built at 1000 and called at 1500 reuses it, called at 1600 replaces it.
        if (provider == null || timestrap == 0 || (time - timestrap) >= 600) {
            timestrap = time;
            provider = new OSSFederationCredentialProvider() {
                // The SDK calls this when it needs credentials, and it blocks on a synchronous
                // HTTP GET, which is why the main-thread checks are logged.
                @Override
                public OSSFederationToken getFederationToken() {
                    log.w("是否主线程 ==>   " + Utils.isInMainThread());
                    OSSFederationToken token;
                    try {
                        Response response = OkHttpUtils
                                .get()
                                .url(DeprecatedHttpManager.getAPI() + "Aliyun/STS")
                                .headers(DeprecatedHttpManager.getHeaders())
                                .build()
                                .execute();
                        String result = response.body().string();
                        log.w("是否主线程 ==>   " + Utils.isInMainThread());
                        JSONObject jsonObject = new JSONObject(result);
                        // If the response has no "data" object, optJSONObject returns null and
                        // toString throws, which lands in the catch below.
                        JSONObject data = new JSONObject(jsonObject.optJSONObject("data").toString());
                        String ak = data.optString("AccessKeyId");
                        String sk = data.optString("AccessKeySecret");
                        String token1 = data.optString("SecurityToken");
                        String expiration = data.optString("Expiration");
                        log.w("是否主线程 ==>   " + Utils.isInMainThread());
                        log.e("ak : => " + ak);
                        log.e("expiration : => " + expiration);
                        token = new OSSFederationToken(ak, sk, token1, expiration);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure hands null back to the SDK instead of throwing.
                        token = null;
                    }
                    return token;
                }
            };
        }

        // A new client is built on every call, even when the provider is reused.
        OSS mOss = new OSSClient(DalrinorApplication.getInstance(), "oss-cn-hangzhou.aliyuncs.com", provider);
        return mOss;
    }
}
