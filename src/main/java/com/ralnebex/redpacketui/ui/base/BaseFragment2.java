package com.ralnebex.redpacketui.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseView;

/**
 * Base of the red packet screens that are fragments. The subclass names its layout, sets up its
 * views in initViews, and creates its presenter, which gets this fragment as its view while the
 * fragment lives. The target layout is where a load error is shown, with a retry on tap.
 */
public abstract class BaseFragment2 extends Fragment {

    /**
     * The host activity's context, set on attach.
     */
    public Context context;

    /**
     * The presenter from createPresenter; null when the screen has none.
     */
    public BaseView presenter;

    /**
     * Display density and size in pixels, read on create.
     */
    public float density;
    public int screenWidth;
    public int screenHeight;

    private final RPScreenHelper helper = new RPScreenHelper();

    protected abstract int getLayoutId();

    /**
     * The view that shows a load error, or null.
     */
    protected abstract View getTargetLayout();

    protected abstract void initViews(View view, Bundle savedInstanceState);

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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A subclass without a layout of its own (getLayoutId 0) has no view.
        if (getLayoutId() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
        if (presenter != null) {
            presenter.detachView(true);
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

    /**
     * Shows or hides the error in the target layout; a tap on it runs the retry listener.
     */
    public void showErrorView(boolean show, String message, View.OnClickListener retryListener) {
        RPScreenHelper.showErrorView(getTargetLayout(), show, message, retryListener);
    }

    public FragmentManager fragmentManagerOf(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager();
    }

    public void hideKeyboard() {
        RPScreenHelper.hideKeyboard(getActivity());
    }
}
