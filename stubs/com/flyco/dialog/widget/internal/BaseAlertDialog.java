// Stands in for FlycoDialog's BaseAlertDialog (FlycoDialog_Lib, not served).
package com.flyco.dialog.widget.internal;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Title, content and up to three buttons (left, right, middle). A button without a listener
 * closes the dialog.
 */
@SuppressWarnings("unchecked")
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {
    protected LinearLayout mLlContainer;
    protected TextView mTvTitle;
    protected TextView mTvContent;
    protected LinearLayout mLlBtns;
    protected TextView[] mTvBtns = new TextView[3];

    protected String mTitle = "温馨提示";
    protected boolean mIsTitleShow = true;
    protected int mTitleTextColor = Color.parseColor("#61AEDC");
    protected float mTitleTextSize = 22;
    protected String mContent;
    protected int mContentGravity = Gravity.CENTER_VERTICAL;
    protected int mContentTextColor = Color.parseColor("#383838");
    protected int mBtnNum = 2;
    protected String[] mBtnTexts = {"取消", "确定", "继续"};
    protected int[] mBtnTextColors = {Color.parseColor("#8a000000"), Color.parseColor("#8a000000"),
            Color.parseColor("#8a000000")};
    protected OnBtnClickL[] mBtnListeners = new OnBtnClickL[3];
    protected float[] mBtnTextSizes = {15, 15, 15};
    protected int mDividerColor = Color.parseColor("#DCDCDC");
    protected View mVDivider;
    protected float mCornerRadius = 3;
    protected int mBgColor = Color.WHITE;

    public BaseAlertDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    @Override
    public View onCreateView() {
        mLlContainer = new LinearLayout(mContext);
        mLlContainer.setOrientation(LinearLayout.VERTICAL);
        mTvTitle = new TextView(mContext);
        mTvTitle.setPadding(dp2px(20), dp2px(15), dp2px(20), dp2px(5));
        mLlContainer.addView(mTvTitle);
        mTvContent = new TextView(mContext);
        mTvContent.setPadding(dp2px(20), dp2px(15), dp2px(20), dp2px(15));
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mLlContainer.addView(mTvContent, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mLlBtns = new LinearLayout(mContext);
        mLlBtns.setOrientation(LinearLayout.HORIZONTAL);
        // Indexes 0, 1, 2 are the left, right and middle buttons; the row shows left, middle, right.
        for (int i : new int[]{0, 2, 1}) {
            mTvBtns[i] = new TextView(mContext);
            mTvBtns[i].setGravity(Gravity.CENTER);
            mLlBtns.addView(mTvBtns[i], new LinearLayout.LayoutParams(0, dp2px(45), 1));
        }
        mVDivider = new View(mContext);
        mLlContainer.addView(mVDivider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        mLlContainer.addView(mLlBtns);
        return mLlContainer;
    }

    @Override
    public void setUiBeforShow() {
        if (mLlContainer == null) return; // a subclass made its own view in onCreateView: shown as it is
        mLlContainer.setBackgroundDrawable(com.flyco.dialog.utils.CornerUtils.cornerDrawable(mBgColor, dp2px(mCornerRadius)));
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setText(TextUtils.isEmpty(mTitle) ? "温馨提示" : mTitle);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTvContent.setGravity(mContentGravity);
        mTvContent.setText(mContent);
        mTvContent.setTextColor(mContentTextColor);
        mVDivider.setBackgroundColor(mDividerColor);
        // With one button it is the middle one; with two, left and right; with three, all.
        int[] shown = mBtnNum == 1 ? new int[]{2} : mBtnNum == 2 ? new int[]{0, 1} : new int[]{0, 1, 2};
        for (TextView btn : mTvBtns) {
            btn.setVisibility(View.GONE);
        }
        for (final int i : shown) {
            TextView btn = mTvBtns[i];
            btn.setVisibility(View.VISIBLE);
            btn.setText(mBtnTexts[i]);
            btn.setTextColor(mBtnTextColors[i]);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBtnTextSizes[i]);
            btn.setOnClickListener(v -> {
                if (mBtnListeners[i] != null) {
                    mBtnListeners[i].onBtnClick();
                } else {
                    dismiss();
                }
            });
        }
    }

    public T title(String title) {
        mTitle = title;
        return (T) this;
    }

    public T isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return (T) this;
    }

    public T titleTextColor(int titleTextColor) {
        mTitleTextColor = titleTextColor;
        return (T) this;
    }

    public T titleTextSize(float titleTextSize_SP) {
        mTitleTextSize = titleTextSize_SP;
        return (T) this;
    }

    public T content(String content) {
        mContent = content;
        return (T) this;
    }

    public T contentGravity(int contentGravity) {
        mContentGravity = contentGravity;
        return (T) this;
    }

    public T contentTextColor(int contentTextColor) {
        mContentTextColor = contentTextColor;
        return (T) this;
    }

    public T dividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        return (T) this;
    }

    /** 1 to 3 buttons. */
    public T btnNum(int btnNum) {
        if (btnNum >= 1 && btnNum <= 3) {
            mBtnNum = btnNum;
        }
        return (T) this;
    }

    /** Texts in the order left, right, middle. */
    public T btnText(String... btnTexts) {
        if (btnTexts.length == 1) {
            mBtnTexts[2] = btnTexts[0];
        } else if (btnTexts.length >= 2) {
            System.arraycopy(btnTexts, 0, mBtnTexts, 0, Math.min(3, btnTexts.length));
        }
        return (T) this;
    }

    public T btnTextColor(int... btnTextColors) {
        if (btnTextColors.length == 1) {
            mBtnTextColors[2] = btnTextColors[0];
        } else if (btnTextColors.length >= 2) {
            System.arraycopy(btnTextColors, 0, mBtnTextColors, 0, Math.min(3, btnTextColors.length));
        }
        return (T) this;
    }

    public T btnTextSize(float... btnTextSizes) {
        if (btnTextSizes.length == 1) {
            mBtnTextSizes[2] = btnTextSizes[0];
        } else if (btnTextSizes.length >= 2) {
            System.arraycopy(btnTextSizes, 0, mBtnTextSizes, 0, Math.min(3, btnTextSizes.length));
        }
        return (T) this;
    }

    /** Listeners in the order left, right, middle, as for btnText. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        if (listeners.length == 1) {
            mBtnListeners[2] = listeners[0];
        } else if (listeners.length >= 2) {
            System.arraycopy(listeners, 0, mBtnListeners, 0, Math.min(3, listeners.length));
        }
    }

    public T cornerRadius(float cornerRadius_DP) {
        mCornerRadius = cornerRadius_DP;
        return (T) this;
    }

    public T bgColor(int bgColor) {
        mBgColor = bgColor;
        return (T) this;
    }
}
