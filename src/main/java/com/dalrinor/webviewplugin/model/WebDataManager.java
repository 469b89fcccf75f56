/*
 * Singleton that fetches tab URL entries over HTTP: getTabUrl wraps the url in a
 * TabUrlRequestModel, passes it to HttpManager.get and forwards the outcome to the caller's
 * HttpInterface. The caller gets the exception's message on error, or the response's data list on
 * success.
 */
package com.dalrinor.webviewplugin.model;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.webviewplugin.model.request.TabUrlRequestModel;
import com.dalrinor.webviewplugin.model.response.TabUrlResponseModel;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

public class WebDataManager extends BaseManager {
    private static WebDataManager _instance;
    public ExecutorService singleThread = Executors.newSingleThreadExecutor();

    /**
     * Drops the shared instance, so the next getInstance call builds a new one.
     */
    public static void clearInstance() {
        _instance = null;
    }
    private WebDataManager() {
    }

    public static WebDataManager getInstance() {
        if (_instance == null) {
            synchronized (WebDataManager.class) {
                _instance = new WebDataManager();
            }
        }
        return _instance;
    }

    public void getTabUrl(String url, final HttpInterface<List<TabUrlResponseModel>> httpInterface) {
        TabUrlRequestModel param = new TabUrlRequestModel(url);

        HttpManager.get(param, new HttpCallBack<HttpResponse<List<TabUrlResponseModel>>>() {
            @Override
            public void onError(Call call, Exception e) {
                // Only the exception's message reaches the caller, and Exception.getMessage can
                // return null.
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<List<TabUrlResponseModel>> response) {
                // The HttpResponse wrapper is discarded, and only its data list is passed on.
                httpInterface.onSuccess(response.getData());
            }
        });
    }
}
