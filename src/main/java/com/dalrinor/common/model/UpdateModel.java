/*
 * Checks for an app update in two stages. First PgyUpdateManager reports whether a newer build
 * exists. If so, the app's own version endpoint is queried and its version is compared with the
 * installed version code. A newer server version opens an update dialog whose update button
 * downloads the build from the URL in the PgyUpdateManager result. A minimum version above the
 * installed one makes that dialog forced, with a single button. The isShow flag decides whether
 * "no update" and error dialogs appear, so a check can run without showing anything when nothing
 * is found.
 */
package com.dalrinor.common.model;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.dalrinor.common.bean.Version;
import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.utils.WActivityManager;
import com.telnozo.utils.Utils;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 版本更新
 */
public class UpdateModel {
    /**
     * Outcome of the version request made by check.
     */
    private interface UpdateListener {
        void onSuccess(Version version);

        void onError();
    }
    /**
     * Button outcomes of updateDialog. onCancel is only reached from the two-button, non-forced
     * dialog.
     */
    private interface DialogListener {
        void onConfirm();
        void onCancel();
    }

    /**
     * Values for isShow. Only UPDATE_NO_AVAILABLE_SHOW displays the no-update and error dialogs;
     * UPDATE_NO_AVAILABLE_HIDE or any other value suppresses them.
     */
    public static final int UPDATE_NO_AVAILABLE_SHOW = 1;
    public static final int UPDATE_NO_AVAILABLE_HIDE = 2;

    public static void update(final Activity context, final int isShow) {
        PgyUpdateManager.register(context, new UpdateManagerListener() {
            @Override
            public void onUpdateAvailable(final String result) {
                try {
                    Log.e("pgyer", "蒲公英检测版本结果:" + result);
                    check(new UpdateListener() {
                        @Override
                        public void onSuccess(Version version) {
                            try {
                                Log.e("pgyer", "服务器上版本信息:" + version.toString());
                                // Example: with installed code 10, server version 12 and minimum
                                // version 11, the dialog is forced. With minimum version 10 it is
                                // optional. With server version 10, the app counts as up to date.
                                int appVersion = Utils.getVersionCode(context);
                                // The release note and download URL come from the update result
                                // string, while the decision itself uses the server's Version.
                                final AppBean appBean = UpdateManagerListener.getAppBeanFromString(result);
                                if (appVersion < version.getVersion()) {
                                    if (version.getMinVersion() > appVersion) {
                                        updateDialog(context, appBean.getReleaseNote(), true, new DialogListener() {
                                            @Override
                                            public void onConfirm() {
                                                // The download starts on whichever activity is in
                                                // front when the button is pressed, not on the
                                                // context passed to update.
                                                UpdateManagerListener.startDownloadTask(WActivityManager.getInstance().currentActivity(), appBean.getDownloadURL());
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });

                                    } else {
                                        updateDialog(context, appBean.getReleaseNote(), false, new DialogListener() {
                                            @Override
                                            public void onConfirm() {
                                                UpdateManagerListener.startDownloadTask(WActivityManager.getInstance().currentActivity(), appBean.getDownloadURL());
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                    }
                                } else {
                                    if (isShow == UPDATE_NO_AVAILABLE_SHOW)
                                        noUpdateDialog(context);
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError() {
                            // A network failure or an unsuccessful response from check ends up
                            // here. The error dialog is shown only when isShow asks for it.
                            if (isShow == UPDATE_NO_AVAILABLE_SHOW)
                                errorDialog(context);
                        }
                    });
                } catch (Exception e) {
                    // Catches only what is thrown while starting check. Failures inside the
                    // asynchronous callbacks are handled there instead.
                    if (isShow == UPDATE_NO_AVAILABLE_SHOW)
                        errorDialog(context);
                }
            }

            @Override
            public void onNoUpdateAvailable() {
                Log.e("pgyer", "蒲公英检测版本结果 无需升级");
                if (isShow == UPDATE_NO_AVAILABLE_SHOW)
                    noUpdateDialog(context);
            }
        });
    }


    private static void check(final UpdateListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("platform", "4");
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAccountApi() + "/Version/Get", params, new HttpCallBack<HttpResponse<Version>>() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onError();
            }

            @Override
            public void onResponse(HttpResponse<Version> response) {
                // An unsuccessful response is reported through onError, the same as a network
                // failure.
                if (response.isSuccess()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onError();
                }
            }
        });
    }

    private static void noUpdateDialog(Activity context) {
        try {
            // Only the button count, the text and the click handler are set here; building the
            // dialog is left to com.dalrinor.utils.Utils.dialog.
            final NormalDialog dialog = com.dalrinor.utils.Utils.dialog(context, "已是最新版本");
            dialog.btnNum(1);
            dialog.btnText("确定");
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }

    private static void updateDialog(Activity context, String content, boolean isForce, final DialogListener listener) {
        try {
            final NormalDialog dialog = com.dalrinor.utils.Utils.dialog(context, content);
            dialog.title("检测到新版本");
            // Outside taps and the back key are both blocked, so the dialog can only close through
            // its buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the back key on both press and release. Other keys
                    // fall through to default handling.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else
                        return  false;
                }
            });
            // Forced update: one button and no cancel path, so the only way out of the dialog
            // starts the download.
            if (isForce) {
                dialog.btnNum(1);
                dialog.btnText("更新");
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The dialog is dismissed before the listener runs, so it is gone before
                        // the download begins.
                        dialog.dismiss();
                        listener.onConfirm();
                    }
                });
            } else {
                dialog.btnNum(2);
                dialog.btnText("取消", "更新");
                // The two listeners are given in the same order as the texts passed to btnText, so
                // the first one cancels and the second one updates.
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        listener.onCancel();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        listener.onConfirm();
                    }
                });
            }
        } catch (Exception e) {
        }
    }


    private static void errorDialog(Activity context) {
        try {
            // Shown for any failure to reach or read the version endpoint, and only when isShow
            // allows it.
            final NormalDialog dialog = com.dalrinor.utils.Utils.dialog(context, "检测更新失败，请稍候重试");
            dialog.btnNum(1);
            dialog.btnText("关闭");
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.getStackTrace();
        }
    }
}
