/*
 * Holds the current user's configuration as a singleton backed by a UserConfigCache. Flag and
 * value queries are answered from the cached UserConfigModel, which is refreshed from the server.
 * The cache is built from the current user's company id and user id when the singleton is first
 * created. Getters fall back to 0, an empty string or false when nothing is cached, except
 * isNeedPwdForDataReport, which falls back to true. Both getUserConfigFromHttp overloads save a
 * successful response, then notify observers with the tag syncUserConfigData; only the overload
 * that takes a callback reports results to a caller.
 */
package com.dalrinor.general.model;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.http.entity.BasicResponse;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.general.model.cache.UserConfigCache;
import com.dalrinor.general.model.http.request.UserConfigRequest;
import com.dalrinor.general.model.http.response.UserConfigModel;
import com.dalrinor.utils.CommonUtils;

import okhttp3.Call;

public class UserConfigDataManager extends BaseManager {

    private static volatile UserConfigDataManager userConfigDataManager;
    /**
     * Static but assigned in the constructor, so it is set only once getInstance has run.
     * clearInstance calls clear on it and leaves the field in place until the next constructor run
     * replaces it.
     */
    private static UserConfigCache userConfigCache;

    private UserConfigDataManager() {
        userConfigCache = new UserConfigCache(getCachePath());
    }

    public static void clearInstance() {
        userConfigCache.clear();
        userConfigDataManager = null;
    }

    /**
     * Joins the company id and the value of getCurrentUserId with a dash: company 12 and user 34
     * give "12-34". With no current user the result is an empty string.
     */
    private String getCachePath() {
        String cachePath = "";
        if (CommonUtils.getCurrentUser() != null) {
            cachePath = CommonUtils.getCurrentUser().getCompanyId() + "-" + CommonUtils.getCurrentUserId();
        }
        return cachePath;
    }

    public static UserConfigDataManager getInstance() {
        if (userConfigDataManager == null) {
            synchronized (UserConfigDataManager.class) {
                if (userConfigDataManager == null) {
                    userConfigDataManager = new UserConfigDataManager();
                }
            }
        }
        return userConfigDataManager;
    }

    /**
     * Each visibility getter reads the cache twice, once to test for null and once to read the
     * field, and returns 0 when no config is cached.
     */
    public int getActivityVisible() {
        if (userConfigCache.getUserConfigData() != null)
            return userConfigCache.getUserConfigData().getActivity_visible();
        return 0;
    }

    public int getContactVisible() {
        if (userConfigCache.getUserConfigData() != null)
            return userConfigCache.getUserConfigData().getContact_visible();
        return 0;
    }

    public int getExecutionVisible() {
        if (userConfigCache.getUserConfigData() != null)
            return userConfigCache.getUserConfigData().getExecutive_visible();
        return 0;
    }

    /**
     * String getters return an empty string rather than null when no config is cached.
     */
    public String getFaceId() {
        UserConfigModel model = userConfigCache.getUserConfigData();
        if (model != null) {
            return model.getFace_id();
        }
        return "";
    }

    public String getLastLoginMailAccount() {
        UserConfigModel model = userConfigCache.getUserConfigData();
        if (model != null) {
            return model.getLast_login_email();
        }
        return "";
    }

    public int getOrderVisible() {
        if (userConfigCache.getUserConfigData() != null)
            return userConfigCache.getUserConfigData().getOrder_visible();
        return 0;
    }

    public String getSplashImageUrl() {
        UserConfigModel model = userConfigCache.getUserConfigData();
        if (model != null) {
            return model.getLogin_img();
        }
        return "";
    }

    public int getTimerRate() {
        UserConfigModel model = userConfigCache.getUserConfigData();
        return model != null ? model.getTimer_rate() : 0;
    }

    public UserConfigCache getUserConfigCache() {
        return userConfigCache;
    }

    /**
     * Fire-and-forget refresh: errors are ignored, and no caller is told of the result.
     */
    public void getUserConfigFromHttp() {
        HttpCallBack<BasicResponse<UserConfigModel>> callBack = new HttpCallBack<BasicResponse<UserConfigModel>>() {
            @Override
            public void onError(Call request, Exception e) {

            }

            @Override
            public void onResponse(BasicResponse<UserConfigModel> model) {
                // Only a successful response that carries data is kept; other responses leave the
                // cached config unchanged.
                if (model != null && model.isSuccess() && model.getData() != null) {
                    // The new config is saved before observers are notified, so an observer that
                    // reads the cache during notification sees the new values.
                    userConfigCache.saveUserConfigData(model.getData());
                    notifyAllObservers("syncUserConfigData", model.getData());
                }
            }
        };

        HttpManager.get(new UserConfigRequest(), callBack);
    }

    public boolean isNeedFaceRec() {
        UserConfigModel model = userConfigCache.getUserConfigData();
        // Flags are stored as ints, and only the value 1 counts as true; any other value, or no
        // cached config, gives false.
        return model != null && model.getNeed_face_rec() == 1;
    }

    public boolean isNeedPwdForDataReport() {
        UserConfigModel model = userConfigCache.getUserConfigData();
        // Defaults to true when nothing is cached, so a data-report password is required until a
        // config says otherwise.
        return model != null ? model.getData_is_password() == 1 : true;
    }

    public boolean isNeedTimerOpen() {
        UserConfigModel model = userConfigCache.getUserConfigData();
        return model != null && model.getTimer_is_open() == 1;
    }

    public boolean isNeedWaterMark() {
        UserConfigModel model = userConfigCache.getUserConfigData();
        return model != null && model.getActivity_water_mark() == 1;
    }

    public boolean isTimerOpen() {
        UserConfigModel model = userConfigCache.getUserConfigData();
        return model != null && model.getTimer_is_open() == 1;
    }

    /**
     * Sends a PUT with last_login_email set to command. The local cache is not updated here, so
     * getLastLoginMailAccount changes only after the next refresh.
     */
    public void modifyUserConfigForLastMailAccount(String command, final HttpCallBack<Object> callBack) {
        UserConfigRequest request = new UserConfigRequest();
        request.setLast_login_email(command);
        HttpCallBack<BasicResponse<Object>> basicCallBack = new HttpCallBack<BasicResponse<Object>>() {
            @Override
            public void onError(Call request, Exception e) {
                if (callBack != null) {
                    callBack.onError(request, e);
                }
            }

            @Override
            public void onResponse(BasicResponse<Object> model) {
                if (model != null) {
                    // A failed response is reported through onError with a null Call and an
                    // Exception carrying the server message. A null response reaches neither
                    // callback.
                    if (model.isSuccess()) {
                        if (callBack != null)
                            callBack.onResponse(model.getData());
                    } else {
                        if (callBack != null)
                            callBack.onError(null, new Exception(model.getMsg()));
                    }
                }
            }
        };
        HttpManager.put(request, basicCallBack);
    }

    /**
     * Unlike the no-argument overload, this one forwards network errors and failed or empty
     * responses to callBack1. Failed or empty responses are sent as onError with a null Call and
     * the server message.
     */
    public void getUserConfigFromHttp(final HttpCallBack<UserConfigModel> callBack1) {
        HttpCallBack<BasicResponse<UserConfigModel>> callBack = new HttpCallBack<BasicResponse<UserConfigModel>>() {
            @Override
            public void onError(Call request, Exception e) {
                if (callBack1 != null)
                    callBack1.onError(request, e);
            }

            @Override
            public void onResponse(BasicResponse<UserConfigModel> model) {
                if (model.isSuccess() && model.getData() != null) {
                    // The order is save, notify observers, then call back the caller, so both
                    // observers and the caller see a cache that already holds the new config.
                    userConfigCache.saveUserConfigData(model.getData());
                    notifyAllObservers("syncUserConfigData", model.getData());
                    if (callBack1 != null)
                        callBack1.onResponse(model.getData());
                } else {
                    if (callBack1 != null)
                        callBack1.onError(null, new Exception(model.getMsg()));
                }

            }
        };

        HttpManager.get(new UserConfigRequest(), callBack);
    }

}
