/*
 * Caches one UserConfigModel as a JSON string under a key built from the path, using the app's
 * SharedPreferences wrapper. saveUserConfigData serializes the model with GsonUtil.
 * getUserConfigData reads the text back and parses it only when it is non-empty and passes
 * JsonValidator. clear removes the key.
 */
package com.dalrinor.general.model.cache;

import app.common.log.JsonValidator;

import android.text.TextUtils;

import com.dalrinor.general.model.http.response.UserConfigModel;
import com.dalrinor.mail2.utils.GsonUtil;
import com.dalrinor.mail2.utils.SharedPreferences;

public class UserConfigCache {
    private static String TAG = UserConfigCache.class.getSimpleName();
    /**
     * Per instance; with pathUrl "a" the key becomes
     * "a_UserConfigCache".
     */
    private String cacheUrl;

    public UserConfigCache(String pathUrl) {
        cacheUrl = pathUrl + "_" + TAG;
    }

    public void clear(){
        SharedPreferences.getInstance().remove(cacheUrl);
    }


    /**
     * Returns null in two cases: when nothing is stored, so the empty default comes back, and when
     * the stored text fails validation. Callers must null-check the result.
     */
    public UserConfigModel getUserConfigData() {
        UserConfigModel userConfigModel;
        String data = SharedPreferences.getInstance().getString(cacheUrl, "");
        if (!TextUtils.isEmpty(data) && new JsonValidator().isValid(data)) {
            userConfigModel = (UserConfigModel) GsonUtil.parseJsonObject(data, UserConfigModel.class);
        } else {
            userConfigModel = null;
        }
        return userConfigModel;
    }


    /**
     * A null model is ignored and the stored entry stays as it was; to drop the entry, call
     * clear() instead.
     */
    public void saveUserConfigData(UserConfigModel userConfigModel) {
        if (userConfigModel != null) {
            SharedPreferences.getInstance().putString(cacheUrl, GsonUtil.getInstance().toJson(userConfigModel));
        }
    }
}
