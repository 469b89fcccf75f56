/*
 * Supplies one shared OSS credential provider whose tokens come from the app server's Aliyun/STS
 * endpoint. The provider is built on the first request and kept for the life of the process. Each
 * call to its getFederationToken performs a fresh blocking HTTP request and turns the data object
 * of the reply into a federation token.
 */
package com.dalrinor.im.tools;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.dalrinor.common.http.HttpManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.telnozo.utils.log;

import okhttp3.Response;

import org.json.JSONObject;

public class AliYunOssProvider {

    private static AliYunOssProvider instance;
    private OSSCredentialProvider provider;
    public static AliYunOssProvider getInstance() {

        if (instance == null) {
            synchronized (AliYunOssProvider.class) {
                if (instance == null) {
                    instance = new AliYunOssProvider();
                }
            }
        }
        return instance;
    }


    private AliYunOssProvider() {
    }

    public OSSCredentialProvider getOSSCredentialProvider(){
        // Built only once; every later call returns the same object, so all callers share one
        // provider.
        if (null == provider) {
           provider = new OSSFederationCredentialProvider() {
                @Override
                public OSSFederationToken getFederationToken() {
                    OSSFederationToken token = null;
                    String url = HttpManager.getAPI() + "Aliyun/STS";
                    try {
                        Response response = OkHttpUtils.get().url(url).headers(HttpManager.getHeaders()).build().execute();
                        String result = response.body().string();
                        // The STS fields are read from the reply's data object; if it is absent,
                        // optJSONObject returns null and the toString call throws, which is caught
                        // and yields a null token.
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
                    // Null here means the request or the parsing failed; the exception is only
                    // printed.
                    return token;
                }
            };
        }

        return provider;
    }
}
