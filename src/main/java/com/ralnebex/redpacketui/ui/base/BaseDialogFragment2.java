package com.ralnebex.redpacketui.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.ralnebex.redpacketui.ui.dialog.UserIconClickListener;

import app.ui.base.BaseView;

/**
 * Base of the red packet dialogs. The subclass inflates its own view and creates its presenter,
 * which gets this dialog as its view while the dialog lives.
 */
public abstract class BaseDialogFragment2 extends DialogFragment {

    /**
     * The host activity's context, set on attach.
     */
    public Context context;

    public BaseView presenter;

    /**
     * Display density and size in pixels, read on create.
     */
    public float density;
    public int screenWidth;
    public int screenHeight;

    private final RPScreenHelper helper = new RPScreenHelper();

    /**
     * The view that shows a load error, or null.
     */
    protected abstract View getTargetLayout();

    public abstract BaseView createPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        density = metrics.density;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        presenter = createPresenter();
        if (presenter != null) {
            presenter.setView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
        if (presenter != null) {
            presenter.detachView(true);
        }
    }

    /**
     * No title; touches outside do not close the dialog.
     */
    protected void initDialogStyle() {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    public void showLoading() {
        helper.showLoading(getActivity());
    }

    public void hideLoading() {
        helper.hideLoading();
    }

    public void showToast(String message) {
        RPScreenHelper.showToast(context, message);
    }

    public void showTipDialog(int type, String message, UserIconClickListener.OnTipClickListener listener) {
        UserIconClickListener tipDialog = UserIconClickListener.newInstance(type, message);
        tipDialog.setOnTipClickListener(listener);
        addTipDialog(tipDialog);
    }

    public void showTipDialog(int type, String message, UserIconClickListener.Callback callback) {
        UserIconClickListener tipDialog = UserIconClickListener.newInstance(type, message);
        tipDialog.setCallback(callback);
        addTipDialog(tipDialog);
    }

    /**
     * Allows state loss, so a result arriving after the state is saved still shows its tip; a
     * detached dialog shows none.
     */
    private void addTipDialog(UserIconClickListener tipDialog) {
        if (getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(tipDialog, "rp_tip_dialog_tag");
            transaction.commitAllowingStateLoss();
        }
    }
}
