/*
 * Provides one shared holder that builds OSS clients which authenticate with temporary credentials
 * fetched from the app's own /Aliyun/STS HTTP endpoint. getInstance lazily creates the single
 * instance. Each initOSS call returns a new OSSClient but reuses the cached credential provider
 * until the time check forces a new one. The provider does no network work when it is created; the
 * SDK calls getFederationToken, which does a blocking GET with the app's headers and turns the
 * JSON data block into a token.
 */
package com.dalrinor.file.system;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.user.UserManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

import okhttp3.Response;

import org.json.JSONObject;

public class AliYunOSSClient {

    private static AliYunOSSClient instance;
    /**
     * Shared by every client that initOSS returns, and replaced together with timeStrap.
     */
    private OSSCredentialProvider provider;
    /**
     * Time from currentTimeMillis at which provider was last built; 0 means it has not been built
     * yet.
     */
    private long timeStrap = 0;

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

        // Rebuilds when there is no provider yet, no stored time, or the time elapsed since the
        // stored one reaches 600; otherwise the old provider and its token source are kept.
        if (provider == null || timeStrap == 0 || (time - timeStrap) >= 600) {
            timeStrap = time;

            provider = new OSSFederationCredentialProvider() {
                @Override
                public OSSFederationToken getFederationToken() {
                    log.w("是否主线程 ==>   " + Utils.isInMainThread());
                    OSSFederationToken token = null;
                    try {
                        Response response = OkHttpUtils.get()
                                .url(UserManager.getInstance().getHttpApi() + "/Aliyun/STS")
                                .headers(HttpManager.getHeaders())
                                .build()
                                .execute();
                        String result = response.body().string();

                        log.w("是否主线程 ==>   " + Utils.isInMainThread());

                        JSONObject jsonResult = new JSONObject(result);
                        JSONObject data = jsonResult.optJSONObject("data");
                        // If the response has no data object, this line throws, and the catch
                        // below then returns a null token.
                        JSONObject obj = new JSONObject(data.toString());
                        String ak = obj.optString("AccessKeyId");
                        String sk = obj.optString("AccessKeySecret");
                        String token1 = obj.optString("SecurityToken");
                        String expiration = obj.optString("Expiration");

                        log.w("是否主线程 ==>   " + Utils.isInMainThread());

                        log.e("ak : => "    + ak);
                        log.e("expiration : => " + expiration);

                        token = new OSSFederationToken(ak, sk, token1, expiration);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return token;
                }
            };
        }
        OSS oss = new OSSClient(DalrinorApplication.getInstance(), "oss-cn-hangzhou.aliyuncs.com", provider);
        return oss;
    }
}
