/*
 * Asks the account API for a hot-fix patch that matches the app's version code. When the cache
 * directory has no file of that name yet, it downloads the patch there and hands the result to an
 * AndFix PatchManager. getUpdateInfo supplies the DownloadListener whose onComplete installs the
 * patch. getInfoFromServer runs the request and the download that trigger it. Every failure is
 * caught and dropped, so a failed lookup or download just leaves the app without a new patch.
 */
package com.dalrinor.common.model;

import android.content.Context;
import android.util.Log;

import com.alipay.euler.andfix.patch.PatchManager;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.http.DownloadListener;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpManager;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.hotfix.HotFixResponseModel;
import com.telnozo.utils.Utils;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;

public class HotFixModel {


    public static void getUpdateInfo(final Context context) {
        try {
            getInfoFromServer(new DownloadListener<String>() {
                @Override
                public void onComplete(String result) {

                    try {
                        PatchManager mPatchManager = new PatchManager(context);
                        // The manager is initialised with the current version code before loading.
                        // Existing patches are then removed, so the downloaded one is the only
                        // patch added.
                        mPatchManager.init(String.valueOf(Utils.getVersionCode(context)));//current version
                        mPatchManager.loadPatch();
                        mPatchManager.removeAllPatch();
                        mPatchManager.addPatch(result);
                    } catch (Exception e) {
                        Log.e("andfix", "andfix:" + e.getMessage());

                    }

                }
            });
        } catch (Exception e) {

        }
    }


    private static void getInfoFromServer(final DownloadListener<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("platform", "4");
        params.put("version", String.valueOf(Utils.getVersionCode(WApplication.getInstance())));
        HttpManager.get(HttpManager.getAccountApi() + "/HotFix",
                params,
                new HttpCallBack<HttpResponse<HotFixResponseModel>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(final HttpResponse<HotFixResponseModel> response) {
                        try {
                            if (response.isSuccess()) {
                                HotFixResponseModel responseModel = response.getData();
                                // The name ties a patch to both the version code and the patch
                                // identity. For example, version 12 and identity 3 give
                                // hotfix-12-3.apatch.
                                String fileName = "hotfix-" + Utils.getVersionCode(WApplication.getInstance()) + "-" + responseModel.getIdentity() + ".apatch";
                                File file = new File(Utils.getApplicationCacheDirectory(WApplication.getInstance()), fileName);
                                // When the file already exists, nothing is downloaded and the
                                // listener is never called, so no install happens on that run.
                                if (!file.exists()) {
                                    HttpManager.getPatch(responseModel.getFile_url(), fileName, callBack);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

}
