/*
 * Provides an abstract DialogFragment base: subclasses supply a layout resource and bind its
 * views, while this class sets up a titleless window, outside-touch cancelling, back-key blocking
 * and window size. onCreateView inflates getLayoutRes() and hands the view to bindView. onStart
 * then applies full width, getHeight() and the dim amount, and onResume blocks the back key when
 * isForbidBackKey() is true. Subclasses steer all of this by changing the protected fields, which
 * the getters read at those lifecycle points.
 */
package com.dalrinor.core.utils.dialog;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialog extends BaseDialogFragment {
    public static final String DIALOG_CONTENT = "dialog_content";
    public static final String DIALOG_CONTENT_SIZE = "dialog_content_size";
    public static final String DIALOG_CONTENT_COLOR = "dialog_content_color";
    public static final String DIALOG_TITLE = "dialog_title";
    public static final String DIALOG_SZ_VERSION = "dialog_sz_version";
    public static final String DIALOG_TITLE_SIZE = "dialog_title_size";
    public static final String DIALOG_TITLE_COLOR = "dialog_title_color";
    public static final String DIALOG_HIDE_IMG = "dialog_hide_img";

    private static final String TAG = "base_sz_dialog";
    private static final float DEFAULT_DIM = 0.2f;

    protected static final int DEFAULT_RESOURCE_ID = -1;

    /** Tag, dim amount and height, from the defaults; a subclass's setters change them and the getters return them. */
    protected String mTag = TAG;
    protected float mDimAmount = DEFAULT_DIM;
    /**
     * Passed as the height in onStart, where MATCH_PARENT and WRAP_CONTENT are kept as they are
     * and a positive value is used as a pixel height.
     */
    protected int mHeight = WindowManager.LayoutParams.MATCH_PARENT;

    protected boolean canOutCancel = true;

    public boolean getCancelOutside(){
        return canOutCancel;
    }

    /**
     * Defaults to true, so back-key blocking is on unless a subclass clears it before onResume.
     */
    protected boolean forbidBackKey = true;
    public boolean isForbidBackKey(){
        return forbidBackKey;
    }

    /**
     * Needs a created view; the view is made focusable and given focus so that its key listener
     * receives the back key.
     */
    protected void forbidBack(){
        if (getView() == null) return;
        getView().setFocusable(true);
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                 // Consumes only the ACTION_DOWN of the back key; every other key and action
                 // returns false and is handled normally.
                 if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK){
                            Log.e("UpGradeDialog","点击了返回键");
                     return true;
                 }
                return false;
            }
        });
    }

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    public String getFragmentTag(){
        return mTag;
    }

    public float getDimAmount(){
        return mDimAmount;
    }

    public int getHeight(){
        return mHeight;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(getCancelOutside());
        // Inflated without a parent, so layout params on the root of the resource are not applied.
        View view = inflater.inflate(getLayoutRes(), null);
        bindView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isForbidBackKey())
            forbidBack();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, getHeight());
    }

    /**
     * A width of zero or below, including WRAP_CONTENT, becomes MATCH_PARENT. For height, a
     * positive value is used as it is and MATCH_PARENT or WRAP_CONTENT is copied; any other value
     * leaves the current height, so a height of 0 keeps whatever the attributes already held.
     */
    protected void setWidthAndHeight(int width, int height) {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        if (width > 0) {
            params.width = width;
        } else {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (height > 0) {
            params.height = height;
        }else {
            if (height == WindowManager.LayoutParams.WRAP_CONTENT){
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            if (height == WindowManager.LayoutParams.MATCH_PARENT){
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
            }
        }
        window.setAttributes(params);
        // Centers the window every time the sizes are applied.
        window.setGravity(Gravity.CENTER);
    }

    public void show(FragmentManager fragmentManager) {
        try {
            // An IllegalStateException from showing, such as one thrown after state has been
            // saved, is caught and ignored, so the dialog simply does not appear.
            show(fragmentManager, getFragmentTag());
        } catch (IllegalStateException e) {
        }
    }
}
