/*
 * Base activity that adds itself to ActivityStack when created and removes itself on finish or
 * destroy. It owns a LoadingDialog and runs a runtime-permission flow that ends in an
 * OnPermissionResult callback. An exit animation pair travels as the "outAnim" intent extra:
 * startActivityForOverridePendingTransition writes it, and the started activity reads it in
 * onCreate and plays it in finish. It also resets the font configuration whenever resources are
 * fetched, sets the soft-input mode before the layout is inflated, and hides the keyboard and the
 * loading dialog on pause.
 */
package com.dalrinor.foundation.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.foundation.R;
import com.dalrinor.foundation.activitystack.ActivityStack;
import com.dalrinor.foundation.utils.ActivityUtils;
import com.dalrinor.foundation.utils.LoadingDialog;
import com.dalrinor.foundation.utils.MessageDialogs;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.foundation.utils.StatusBarUtils;

/**
 * Swipe-back stays on unless an outAnim extra was passed, because onCreate turns it off in that
 * case.
 */
public class BasicActivity extends SwipeBackActivity {

    /**
     * permissionAllow is called when everything is already granted or every requested permission
     * comes back granted; permissionForbid is called only in the permanently-denied branch of
     * onRequestPermissionsResult.
     */
    public interface OnPermissionResult {
        void permissionAllow();

        void permissionForbid();
    }

    /**
     * Request code that onRequestPermissionsResult matches on; results that carry any other code
     * are ignored there.
     */
    private final int REQUEST = 200;
    /**
     * 权限数组
     */
    private String[] permissons;
    /**
     * 权限回调接口
     */
    private OnPermissionResult onPermissionResult;
    /**
     * Loading对话框
     */
    private LoadingDialog nativePlugin;
    /**
     * 动画参数
     */
    private int[] outAnim;

    //权限检查 start

    /**
     * 检查权限
     * @param onPermissionResult 回调接口
     * @param permissions 权限列表
     */
    public void checkHasSelfPermissions(OnPermissionResult onPermissionResult, String... permissions) {
        // Both fields are read later by onRequestPermissionsResult, so a second call made before
        // the result arrives replaces the first callback and list.
        this.onPermissionResult = onPermissionResult;
        this.permissons = permissions;
        // When every permission is granted the callback runs at once, inside this call, and no
        // system prompt appears.
        if (ActivityUtils.isPermissionsGranted(this, permissions)) {
            onPermissionResult.permissionAllow();
        } else {
            ActivityCompat.requestPermissions(this, permissions, REQUEST);
        }
    }

    //权限检查 end

    //Loading 相关 start

    /**
     * 隐藏加载动画
     */
    public void dismissLoading() {
        // nativePlugin is null before onCreate and after onDestroy, so this and the other loading
        // helpers do nothing then.
        if (nativePlugin != null) {
            nativePlugin.dismissLoading();
        }
    }

    /**
     * 是否显示加载动画
     * @return true显示，false不显示
     */
    public boolean isShowing() {
        if (nativePlugin != null) {
            return nativePlugin.isLoadingShowing();
        }
        return false;
    }

    /**
     * 显示加载动画
     */
    public void showLoading() {
        // Empty text and a true flag, passed down through showLoading(String, boolean).
        showLoading("");
    }

    /**
     * 显示加载动画
     * @param isShow true显示，false不显示
     */
    protected void showLoading(boolean isShow) {
        showLoading("", isShow);
    }

    /**
     * 显示加载动画
     * @param content 动画上显示的文字
     */
    protected void showLoading(String content) {
        showLoading(content, true);
    }

    /**
     * 显示加载动画
     * @param content 动画上显示的文字
     * @param isShow true显示，false不显示
     */
    protected void showLoading(String content, boolean isShow) {
        if (nativePlugin != null) {
            nativePlugin.showLoadingMessageCancelable(BasicActivity.this, content, isShow);
        }
    }

    //Loading 相关 end

    /**
     * override activity finish動畫
     */
    @Override
    public void finish() {
        // Removes this activity from the stack, then plays the exit transition only when outAnim
        // holds exactly two ids: enter first, exit second.
        super.finish();
        // instance remove
        ActivityStack.getInstance().remove(this);
        //退出activity时的动画
        if (outAnim != null && outAnim.length == 2)
            overridePendingTransition(outAnim[0], outAnim[1]);
    }

    //调整系统字体，只要在当前Activity的getResources方法里加上以下代码
    @Override
    public Resources getResources() {
        // Fetches resources, then overwrites their configuration with setToDefaults values on
        // every call, so the system font-size setting does not scale this activity's text.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * get status bar view
     *
     * @return The status bar view, or null if the layout has none.
     */
    protected View getStatusBarView() {
        // Returns null when the layout has no R.id.status_bar view; setupStatusBarView checks for
        // that.
        return findViewById(R.id.status_bar);
    }

    /**
     * 是否有当前权限
     * @param permission Related permissions
     * @return true有权限，false没有权限
     */
    public boolean hasPermissions(String permission) {
        if (ActivityUtils.isPermissionsGranted(this, new String[]{permission})) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 隐藏输入法
     */
    public void hintKbOne() {
        InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        // Only acts when the input method is active and a focused view with a window token exists;
        // otherwise it does nothing.
        if (manager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set by the launching activity through startActivityForOverridePendingTransition; when
        // present, swipe-back is disabled and finish plays it.
        outAnim = getIntent().getIntArrayExtra("outAnim");
        if (outAnim != null) {
            setSwipeBackEnable(false);
        }

        nativePlugin = new LoadingDialog(this);
        ActivityStack.getInstance().push(this);

        StatusBarUtils.setStatusBarColorDark(this, 0, 0.2f, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Covers destruction that does not go through finish(), which removes the activity on its
        // own.
        ActivityStack.getInstance().remove(this);

        if (nativePlugin != null) {
            nativePlugin = null;
        }
    }

    @Override
    protected void onPause() {
        // Hides the keyboard, then dismisses the loading dialog once super.onPause has run.
        hintKbOne();
        super.onPause();

        dismissLoading();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results tagged with REQUEST are handled; for those, onPermissionResult and
        // permissons come from the last checkHasSelfPermissions call.
        if (requestCode == REQUEST) {
            if (ActivityUtils.isAllGranted(grantResults)) {
                onPermissionResult.permissionAllow();
            } else {
                // Not permanently denied: a dialog for the first denied permission offers cancel
                // and go-to-settings, and neither callback method is called in this branch.
                if (!ActivityUtils.isAnyPermanentlyDenied(this, permissons)) {
                    String firstDeniedPermission = ActivityUtils.getFirstDeniedPermission(this, permissons);
                    // An empty string means no denied permission was found, so no dialog is shown.
                    if (!firstDeniedPermission.equals("")) {
                        NormalDialog dialog = MessageDialogs.showMessageDialog(this, PermissionEnum.statusOf(firstDeniedPermission).getDenidStr());
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.btnText(new String[]{"取消", "去设置"});
                        dialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{new DialogCancelClickListener(this, dialog), new DialogConfirmClickListener(this, dialog)});
                        dialog.show();
                    }
                } else {
                    // Permanently denied branch: the dialog's second button gets the permissions
                    // array the system passed in, and permissionForbid fires right after show
                    // without waiting for a button press.
                    String dinedStr = ActivityUtils.getFirstPermanentlyDeniedPermission(this, permissons);
                    NormalDialog dialog = MessageDialogs.showMessageDialog(this, PermissionEnum.statusOf(dinedStr).getDenidStr());
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.btnText(new String[]{"仍然禁止", "开启"});
                    dialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{new DialogCloseClickListener(this, dialog), new PermissionRequestClickListener(this, permissions, dialog)});
                    dialog.show();
                    onPermissionResult.permissionForbid();
                }
            }
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The input mode must be set before super.setContentView inflates the layout; the status
        // bar view is sized afterwards because it only exists once the layout is inflated.
        getWindow().setSoftInputMode(overrideSoftInput());
        super.setContentView(layoutResID);
        setupStatusBarView();
    }

    /**
     * When resize layout with keyboard is abled , set it to true.
     *
     * @param view root view.
     * @param flag resize enable flag.
     */
    protected void setFitsSystemWindows(View view, boolean flag) {
        if (view != null) {
            view.setFitsSystemWindows(flag);
        }
    }

    /**
     * set status bar height
     */
    protected void setupStatusBarView() {
        View statusBarView = getStatusBarView();
        if (statusBarView != null) {
            StatusBarUtils.setViewStatusBarHeight(statusBarView);
        }
    }

    /**
     * override activity start动画
     */
    public void startActivityForOverridePendingTransition(Intent intent, int[] inAnim, int[] outAnim) {
        // Defaults are used only when both arrays are null; if just one is given, the other side
        // plays no custom animation. For example, inAnim set and outAnim null puts a null extra,
        // so the target keeps swipe-back and finishes normally.
        if (inAnim == null && outAnim == null) {
            inAnim = new int[]{R.anim.activity_up_enter, R.anim.activity_no_move};
            outAnim = new int[]{R.anim.activity_no_move, R.anim.activity_down_out};
        }
        // The started activity reads this extra in onCreate and plays it in finish.
        intent.putExtra("outAnim", outAnim);
        startActivity(intent);
        // overridePendingTransition only works right after startActivity, which is why it follows
        // directly.
        if (inAnim != null && inAnim.length == 2)
            overridePendingTransition(inAnim[0], inAnim[1]);
    }

    /**
     * override this method to rewrite input mode.
     * return value SOFT_INPUT_* in WindowManager.LayoutParams
     *
     * @see WindowManager.LayoutParams
     */
    protected int overrideSoftInput() {
        // Default: the keyboard starts hidden and the window resizes when it appears; subclasses
        // override to change this.
        return WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    }

}
