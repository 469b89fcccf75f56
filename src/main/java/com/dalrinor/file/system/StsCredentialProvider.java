/*
 * Fetches temporary OSS credentials for the OSS SDK from the app's own server. It makes a blocking
 * POST to the user's API base plus "/sts" with the shared HTTP headers, and the reply's "data"
 * object supplies the key id, secret, token and expiry.
 */
package com.dalrinor.file.system;

import app.log.util.AppUtils;
import app.log.util.LogUtil;

import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.user.UserManager;
import com.zhy.http.okhttp.OkHttpUtils;

class StsCredentialProvider extends com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider {

    final FileSystemTaskHelper helper;

    StsCredentialProvider(FileSystemTaskHelper helper) {
        this.helper = helper;
    }

    @Override
    public com.alibaba.sdk.android.oss.common.auth.OSSFederationToken getFederationToken() {
        LogUtil.logWarning("是否主线程 ==>   " + AppUtils.isMainThread());
        try {
            String url = UserManager.getInstance().getHttpApi() + "/sts";

            // execute() is synchronous and blocks the calling thread; the thread logs record
            // whether that thread is the main one.
            String result = OkHttpUtils.post()
                    .url(url)
                    .headers(HttpManager.getHeaders())
                    .build()
                    .execute().body().string();
            LogUtil.logWarning("是否主线程 ==>   " + AppUtils.isMainThread());
            // optString yields an empty string for a missing field, so a partial reply still
            // builds a token.
            org.json.JSONObject jsonObject = new org.json.JSONObject(new org.json.JSONObject(result).optJSONObject("data").toString());
            String ak = jsonObject.optString("AccessKeyId");
            String sk = jsonObject.optString("AccessKeySecret");
            String token = jsonObject.optString("SecurityToken");
            String expire = jsonObject.optString("Expiration");
            LogUtil.logWarning("是否主线程 ==>   " + AppUtils.isMainThread());
            LogUtil.logError("ak : => " + ak);
            LogUtil.logError("expiration : => " + expire);
            return new com.alibaba.sdk.android.oss.common.auth.OSSFederationToken(ak, sk, token, expire);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
