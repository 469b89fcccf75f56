/*
 * Runs the app's update check in two stages and shows its result dialogs. The Pgyer SDK reports
 * first whether any update exists. When one does, the backend is asked for version details, and
 * the installed version code is compared against them to pick a forced update, an optional update
 * or a "latest version" notice. The dialogShowStatus flag is shared by every path: each dialog
 * method sets it, and each button handler clears it, so that a second check does not stack another
 * dialog on top. clearCheckVersionForDestroy undoes the SDK registration made by
 * checkVersionIfNeed.
 */
package com.dalrinor.common.version;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.dalrinor.common.bean.Version;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.version.model.VersionHttpRequestModel;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.utils.WActivityManager;
import com.telnozo.utils.Utils;

import okhttp3.Call;

public class VersionManager {
    private VersionManager() {}

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a half-built instance
     * to another thread.
     */
    private static volatile VersionManager versionManager;

    public static VersionManager getInstance() {
        if (versionManager == null) {

            synchronized (VersionManager.class) {
                if (versionManager == null)
                    versionManager = new VersionManager();
            }
        }
        return versionManager;
    }

    /**
     * Passed as isShow. Only this value lets the "no update" and error dialogs appear.
     * UPDATE_NO_AVAILABLE_HIDE, or any other value, keeps those outcomes silent, though update
     * dialogs still show.
     */
    public static final int UPDATE_NO_AVAILABLE_SHOW = 1;
    public static final int UPDATE_NO_AVAILABLE_HIDE = 2;

    /**
     * True while one of this class's dialogs is open. Every dialog path checks it, and only a
     * button click or a failed errorDialog resets it.
     */
    private boolean dialogShowStatus = false;

    /**
     * 检测更新
     *
     * @param context
     * @param isShow 1是弹出提示框，其它不执行任何操作
     */
    public void checkVersionIfNeed(Activity context, int isShow) {
        // The Pgyer result string is captured here and later parsed to get the download URL.
        // Whether and how to prompt is decided by the backend data, not by Pgyer alone.
        PgyUpdateManager.register(context, new UpdateManagerListener() {
            @Override
            public void onUpdateAvailable(final String result) {
                fetchVersionCheckInfo(context, new UpdateListener() {
                    @Override
                    public void onSuccess(Version version) {
                        checkVersion(context, result, version, isShow);
                    }

                    @Override
                    public void onError() {
                        // A backend failure is reported only when the caller asked for visible
                        // results and no dialog is already open.
                        if (isShow == UPDATE_NO_AVAILABLE_SHOW && !dialogShowStatus) {
                            errorDialog(context);
                        }
                    }
                });
            }

            @Override
            public void onNoUpdateAvailable() {
                Log.e("pgyer", "蒲公英检测版本结果 无需升级");
                if (isShow == UPDATE_NO_AVAILABLE_SHOW && !dialogShowStatus) {
                    noUpdateDialog(context);
                }
            }
        });
    }

    /**
     * 是否显示弹框
     *
     * @param context
     * @param result
     * @param version
     * @param isShow
     */
    private void checkVersion(Activity context, final String result, Version version, int isShow) {
        // Example: installed 10, backend version 12 and minVersion 11 gives a forced update. With
        // minVersion 10 it is optional. With version 10 the update branch is skipped even though
        // Pgyer reported one.
        int versionCode = Utils.getVersionCode(context);
        // Parsed up front so that both confirm handlers can take the download URL from it.
        final AppBean appBean = UpdateManagerListener.getAppBeanFromString(result);
        if (versionCode < version.getVersion()) {
            if (!dialogShowStatus) {
                if (version.getMinVersion() > versionCode) {
                    //强制升级
                    updateDialog(context, version.getContent(), true, new DialogListener() {
                        @Override
                        public void onConfirm() {
                            // The download starts from the activity that WActivityManager reports
                            // as current, not from the context passed to the check.
                            UpdateManagerListener.startDownloadTask(WActivityManager.getInstance().currentActivity(),
                                    appBean.getDownloadURL());
                        }

                        @Override
                        public void onCancel() {
                            //这里没有取消 强制升级
                        }
                    });
                } else {
                    //非强制升级
                    updateDialog(context, version.getContent(), false, new DialogListener() {
                        @Override
                        public void onConfirm() {
                            UpdateManagerListener.startDownloadTask(WActivityManager.getInstance().currentActivity(),
                                    appBean.getDownloadURL());
                        }

                        @Override
                        public void onCancel() {
                        }
                    });

                }
            }
        } else {
            // Reached when Pgyer saw an update but the backend version is not newer than the
            // installed one.
            if (isShow == UPDATE_NO_AVAILABLE_SHOW && !dialogShowStatus){
                noUpdateDialog(context);
            }
        }
    }

    public void clearCheckVersionForDestroy() {
        // Call when the owning screen is destroyed, so the listener registered in
        // checkVersionIfNeed does not outlive it.
        PgyUpdateManager.unregister();
    }

    /**
     * 自定义接口获取更新信息
     *
     * @param context
     * @param listener
     */
    private void fetchVersionCheckInfo(Context context, final UpdateListener listener) {
        int versionCode = Utils.getVersionCode(context);
        VersionHttpRequestModel requestModel = new VersionHttpRequestModel();
        // The backend receives the installed version code as last_version.
        requestModel.last_version = versionCode;
        HttpManager.get(requestModel, new HttpCallBack<HttpResponse<Version>>() {
            @Override
            public void onResponse(HttpResponse<Version> versionHttpResponse) {
                // A non-success response is handled exactly like a network error, and both end in
                // listener.onError.
                if (versionHttpResponse.isSuccess()) {
                    listener.onSuccess(versionHttpResponse.getData());
                } else {
                    listener.onError();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                listener.onError();
            }
        });

    }

    private interface UpdateListener {
        void onSuccess(Version version);

        void onError();
    }

    /**
     * Lets updateDialog stay generic: the caller decides what confirm and cancel do.
     */
    private interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * 当前已是最新版本提示框
     *
     * @param context
     */
    private void noUpdateDialog(final Activity context) {
        // The flag is set before the dialog is built, and only this dialog's button clears it
        // again.
        dialogShowStatus = true;
        final NormalDialog dialog = com.dalrinor.utils.Utils.dialog(context, "已是最新版本");
        dialog.btnNum(1);
        dialog.btnText("确定");
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialogShowStatus = false;
                dialog.dismiss();
            }
        });
    }

    /**
     * 检测更新提示框
     *
     * @param context
     * @param content
     * @param isForce
     */
    private void updateDialog(final Activity context, String content, boolean isForce, final DialogListener listener) {
        dialogShowStatus = true;
        final NormalDialog dialog = com.dalrinor.utils.Utils.dialog(context, content);
        dialog.title("检测到新版本");

        // Outside taps are disabled and the back key is consumed, so the dialog can only be left
        // through its buttons. Those buttons are what reset dialogShowStatus.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        // A forced update offers a single "update" button and no way to dismiss the dialog without
        // confirming.
        if (isForce) {

            dialog.btnNum(1);
            dialog.btnText("更新");
            //这里只能更新 不能取消
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialogShowStatus = false;
                    dialog.dismiss();
                    listener.onConfirm();
                }
            });


        } else {
            dialog.btnNum(2);
            // Button texts and listeners are given in the same order: the first listener is
            // cancel, the second is update.
            dialog.btnText("取消", "更新");
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialogShowStatus = false;
                    dialog.dismiss();
                    listener.onCancel();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialogShowStatus = false;
                    dialog.dismiss();
                    listener.onConfirm();
                }
            });

        }
    }

    private void errorDialog(final Activity context) {
        try {
            dialogShowStatus = true;
            final NormalDialog dialog = com.dalrinor.utils.Utils.dialog(context, "检测更新失败，请稍候重试");
            dialog.btnNum(1);
            dialog.btnText("关闭");
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialogShowStatus = false;
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            dialogShowStatus = false;
            Log.e("pgyer", "检测更新失败提示框显示异常", e);
        }
    }

}
