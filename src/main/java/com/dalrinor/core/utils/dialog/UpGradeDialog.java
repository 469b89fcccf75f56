/*
 * Builds an upgrade prompt as a dialog fragment. Chained setters store title, version, content,
 * sizes, colours, flags and the top image in one shared Bundle, and each re-sets it as the
 * fragment arguments. bindView later reads those arguments to fill the layout, and adds two
 * one-shot layout listeners that size the scroll area and the top image once they are measured.
 * Confirm and cancel clicks go to the registered listener. setProgress drives the confirm button
 * as a download progress bar. The order is createWith, then setters, then show.
 */
package com.dalrinor.core.utils.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.dialog.update.AnimDownloadProgressButton;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.foundation.utils.StatusBarUtils;

/**
 * 对话框
 */

public class UpGradeDialog extends BaseDialog {

    /**
     * Argument keys are shared by the setters and bindView, so both must use the same strings.
     */
    public static final String DIALOG_HIDE_CANCEL_BTN = "dialog_hide_cancel_btn";      // 隐藏取消按钮
    public static final String DIALOG_TOP_IMG_ID = "dialog_top_img_id";      // 顶部图片资源ID





    private Bundle bundle;

    private OnClickUpGradeBtnListener gradeBtnListener;

    private FragmentManager mFragmentManager;
    private AnimDownloadProgressButton btnConfirm;

    public UpGradeDialog() {

    }

    /**
     * This is the intended entry point: the bare constructor leaves bundle null and the fragment
     * manager unset, so any Bundle setter or show() called after it alone would fail.
     */
    public static UpGradeDialog createWith(FragmentActivity activity) {
        UpGradeDialog dialog = new UpGradeDialog();
        dialog.setFragmentManager(activity.getSupportFragmentManager());
        dialog.setParams();
        return dialog;
    }


    public void setParams() {
        // This replaces any earlier bundle, so values put before a repeat call are not carried
        // into the new one.
        bundle = new Bundle();
    }

    public UpGradeDialog setTag(String tag) {
        mTag = tag;
        return this;
    }

    public UpGradeDialog setTitle(String title) {
        bundle.putString("dialog_title", title);
        // Arguments are re-set after every put, so whichever setters are used, bindView reads them
        // from getArguments().
        setArguments(bundle);
        return this;
    }

    public UpGradeDialog setVersion(String version) {
        bundle.putString("dialog_sz_version", version);
        setArguments(bundle);
        return this;
    }



    public UpGradeDialog setContent(String content) {
        bundle.putString("dialog_content", content);
        setArguments(bundle);
        return this;
    }

    /**
     * 设置标题字体大小
     *
     * @param size 单位 sp
     */
    public UpGradeDialog setTitleSize(float size) {
        bundle.putFloat("dialog_title_size", size);
        setArguments(bundle);
        return this;
    }

    /**
     * 隐藏默认的取消按钮
     */
    public UpGradeDialog hideCancelBtn(boolean isHideBtn) {
        bundle.putBoolean(DIALOG_HIDE_CANCEL_BTN, isHideBtn);
        setArguments(bundle);
        return this;
    }

    /**
     * 隐藏顶部图片
     */
    public UpGradeDialog hideImgVisible(boolean isHideBtn) {
        bundle.putBoolean("dialog_hide_img", isHideBtn);
        setArguments(bundle);
        return this;
    }

    /**
     * 设置内容字体大小
     *
     * @param size 单位 sp
     */
    public UpGradeDialog setContentSize(float size) {
        bundle.putFloat("dialog_content_size", size);
        setArguments(bundle);
        return this;
    }

    /**
     * 顶部图片资源设置
     * @param resources 资源ID
     */
    public UpGradeDialog setTopImgResource(int resources) {
        bundle.putInt(DIALOG_TOP_IMG_ID, resources);
        setArguments(bundle);
        return this;
    }

    /**
     * 设置内容字体颜色
     *
     * @param color colorResValue
     */
    public UpGradeDialog setContentColor(int color) {
        bundle.putInt("dialog_content_color", color);
        setArguments(bundle);
        return this;
    }

    /**
     * 设置标题字体颜色
     *
     * @param color colorResValue
     */
    public UpGradeDialog setTitleColor(int color) {
        bundle.putInt("dialog_title_color", color);
        setArguments(bundle);
        return this;
    }



    /**
     * 设置弹框弹出后，背景透明度
     * 0 .. 1 从透明到不透明
     */
    public UpGradeDialog setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    /**
     * 设置弹框高度
     */
    public UpGradeDialog setHeight(int height) {
        mHeight = height;
        return this;
    }


    public UpGradeDialog setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        return this;
    }


    /**
     * This uses the manager stored by createWith or setFragmentManager; without one of them it
     * passes null.
     */
    public UpGradeDialog show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_upgrade;
    }

    @Override
    public void bindView(View v) {
        final ImageView mTitleImg = v.findViewById(R.id.update_img);
        TextView title = (TextView) v.findViewById(R.id.update_title);

        TextView version = (TextView) v.findViewById(R.id.update_verson);

        final TextView tvContent = (TextView) v.findViewById(R.id.update_content);
        btnConfirm = (AnimDownloadProgressButton) v.findViewById(R.id.btn_up_confirm);
        // The button label is set here in code.
        btnConfirm.setCurrentText("立即升级");
        Button  btnCancel = (Button) v.findViewById(R.id.btn_update_cancel);
        final ScrollView scrollView = (ScrollView) v.findViewById(R.id.scrollView);
        tvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The first layout pass can report height 0, so the listener stays registered
                // until real text height exists, then removes itself so the resize runs once.
                if(tvContent.getHeight()>0){
                    tvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    final ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
                    // The scroll area hugs short text and caps long text. For example, if dp2px
                    // returns 300 for 100, text 120 px high gives a 140 px scroll view, while text
                    // 450 px high gives 300 px and scrolls.
                    if(tvContent.getHeight()<= SizeUtils.dp2px(getContext(), 100)){
                        layoutParams.height = tvContent.getHeight()+20;
                    }else{
                        layoutParams.height = SizeUtils.dp2px(getContext(), 100);
                    }
                    scrollView.setLayoutParams(layoutParams);
                }
            }
        });
        Bundle arguments = getArguments();
        // A dialog shown without setters still binds, keeping the layout defaults.
        if (arguments == null) arguments = new Bundle();
        if (arguments.getString("dialog_title") != null) {
            title.setText(arguments.getString("dialog_title"));
        }
        if (arguments.getString("dialog_content") != null) {
            tvContent.setText(arguments.getString("dialog_content"));
        }
        if (arguments.getString("dialog_sz_version") != null) {
            version.setVisibility(View.VISIBLE);
            version.setText(arguments.getString("dialog_sz_version"));
        }

        // A default of 0 means "not set", so a size of exactly 0 sp can never be applied.
        float contentSize = arguments.getFloat("dialog_content_size", 0);
        float titleSize = arguments.getFloat("dialog_title_size", 0);
        if (contentSize != 0) {
            tvContent.setTextSize(contentSize);
        }
        if (titleSize != 0) {
            title.setTextSize(titleSize);
        }
        // An absent key means "not set", so any color, opaque white included, can be set.
        int titleColor = arguments.getInt("dialog_title_color", -1);
        int cotentColor = arguments.getInt("dialog_content_color", -1);
        if (arguments.containsKey("dialog_title_color")) {
            title.setTextColor(titleColor);
        }
        if (arguments.containsKey("dialog_content_color")) {
            tvContent.setTextColor(cotentColor);
        }
        // getBoolean defaults to false, so the image and cancel button stay visible unless
        // explicitly hidden.
        if (arguments.getBoolean("dialog_hide_img")) {
            mTitleImg.setVisibility(View.GONE);
        }
        if (arguments.getBoolean(DIALOG_HIDE_CANCEL_BTN)) {
            btnCancel.setVisibility(View.GONE);
        }


        // -1 marks "no image given" and falls back to bg_prompt, so passing -1 as a resource id
        // also yields the default.
        int topImgId = arguments.getInt(DIALOG_TOP_IMG_ID, -1);
        final int finalResourcesId = topImgId == -1 ? R.drawable.bg_prompt : topImgId;
        mTitleImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The image width is needed to derive its height, so the work waits for a non-zero
                // width and then unregisters.
                if(mTitleImg.getWidth()>0){
                    mTitleImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), finalResourcesId);
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Height is scaled to keep the bitmap's aspect ratio at the view's width. A
                    // 600×300 bitmap in a 900 px wide view gives ratio 0.5 and height 450; the int
                    // cast truncates fractions.
                    float v = (float) height / width;
                    final ViewGroup.LayoutParams params = mTitleImg.getLayoutParams();
                    params.height = (int) (v * mTitleImg.getWidth());
                    mTitleImg.setLayoutParams(params);
                    mTitleImg.setImageBitmap(bitmap);
                }
            }
        });

        // Both handlers only forward the click, and do nothing without a listener. Neither
        // dismisses the dialog, so the caller must call dismissDialog when needed.
        btnConfirm.setOnClickListener(v1 -> {
            if (gradeBtnListener != null) {
                gradeBtnListener.onConfirmed();
            }
        });

        btnCancel.setOnClickListener(v1 -> {
            if (gradeBtnListener != null) {
                gradeBtnListener.onCanceled();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NO_TITLE, R.style.search_dialog);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window exists only once the dialog is built, so it is configured here rather than in
        // onCreate.
        Window window = this.getDialog().getWindow();
        // setStatusBarColor needs API 21. The system bar background flag lets the transparent
        // colour 0 take effect.
        if (Build.VERSION.SDK_INT >= 21) {  // 5.0 及以上版本
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
        }
        StatusBarUtils.setWindowStatusBarColorDark(window, 0, 0.2f,true);
        window.setWindowAnimations(R.style.search_dialog);
        // A transparent window background lets only the layout's own drawing show.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.CENTER);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The window fills the screen, so the layout itself decides where the visible card sits.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }



    public interface OnClickUpGradeBtnListener {
        void onConfirmed();
        void onCanceled();
    }

    public UpGradeDialog setOnClickConfirmed(OnClickUpGradeBtnListener listener) {
        this.gradeBtnListener = listener;
        return this;
    }


    public void dismissDialog() {
        // Dismissal is skipped once the activity is gone or finishing. dismissAllowingStateLoss
        // avoids the exception a normal dismiss throws after state has been saved.
        if (getActivity() != null && !getActivity().isFinishing()) {
            super.dismissAllowingStateLoss();
        }
    }

    /**
     * This returns null until bindView has run.
     */
    public AnimDownloadProgressButton getConfirmBtn() {
        return btnConfirm;
    }

    /**
     * btnConfirm is assigned only in bindView, so call this only after the dialog's view exists.
     */
    public void setProgress(int progress){
        btnConfirm.setProgress(progress);
        btnConfirm.setProgressText("", progress);
    }


    /**
     * 设置是否可以点击外围取消
     *
     * @param canOutCancel
     */
    public UpGradeDialog setCancelOutside(boolean canOutCancel) {
        // This only stores the flag; it is read later by the base class.
        this.canOutCancel = canOutCancel;
        return this;
    }

    /**
     * 设置是否禁用返回键
     *
     * @param forbidBackKey
     */
    public UpGradeDialog setForbidBack(boolean forbidBackKey) {
        this.forbidBackKey = forbidBackKey;
        return this;

    }

}
