/*
 * Builds one form row as a vertical stack of three parts: an optional section header, a content
 * block, and a bottom line. The content block is either an empty fixed-height box or a full row.
 * The full row has a fixed-height header with a left title area, a right indicator area and a
 * content area between them, then a bottom area, a mask laid over both, and an error line. The
 * constructor builds all of this and calls the overridable setup hooks, so subclasses shape the
 * row by overriding them. Later calls such as setupUnitText and setupDisclosureIndicatorHidden
 * adjust the views those hooks created.
 */
package com.dalrinor.form.view.itemView.itemBaseView;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.customView.FormErrorLineView;
import com.dalrinor.form.view.customView.FormMaskView;
import com.dalrinor.foundation.utils.SizeUtils;

public class BaseFormFieldView extends LinearLayout {
    public TextView mTitleTextView;
    public TextView mImportantDot;
    public FormFragment mFormFragment;
    public String mIdentifier;
    public int mPosition;
    public boolean mViewLoadFinish = true;
    public boolean mActionEditable;
    public boolean mEditable;
    public FormMaskView mMaskView;
    public ImageView mDisclosureIndicator;

    public Activity mContext;

    private LinearLayout mRightLayout;
    private LinearLayout mLeftLayout;
    private LinearLayout mContentLayout;
    private LinearLayout mBottomLineLayout;
    private LinearLayout mSectionHeaderLayout;
    private LinearLayout mContentBackLayout;

    private TextView mUnitTextView;
    private TextView mErrorTextView;

    public BaseFormFieldView(Activity context, FormFragment fragment) {
        super(context);
        mFormFragment = fragment;
        // Must be assigned before initLayout, because the setup hooks create their views with
        // mContext and convert dp values with it.
        mContext = context;
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setOrientation(VERTICAL);
        setLayoutParams(params);
        // initLayout calls overridable hooks, so a subclass's overrides run before that subclass's
        // own field initializers and constructor body.
        initLayout(context);
    }

    /**
     * Builds no views and leaves every field null, so the public constructor is the only one that
     * yields a usable row.
     */
    private BaseFormFieldView(Context context) {
        super(context);
    }

    /**
     * Builds the full row inside backLayout: a RelativeLayout holding the header, the bottom area
     * and the mask, followed by the error line. The setup hooks run only after every container
     * exists.
     */
    private void initFieldContentLayout(Context context, LinearLayout backLayout) {
        backLayout.setBackgroundResource(R.drawable.selecter_item);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        backLayout.addView(relativeLayout);
        RelativeLayout topLayout = new RelativeLayout(context);
        topLayout.setId(R.id.form_header_layout);
        topLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The header height comes from defaultTopContentHeight() in dp, 35 by default. It is
        // fixed, so taller content in the header is not given more room.
        RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(context, defaultTopContentHeight()));
        topLayout.setLayoutParams(headerLayoutParams);
        relativeLayout.addView(topLayout);
        // marginWidth() is 15, so on a density of 2 this gives 30 px for the side margins and
        // padding.
        int margin = SizeUtils.dp2px(context, marginWidth());
        LinearLayout rightLayout = new LinearLayout(context);
        rightLayout.setId(R.id.form_rightLayout);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParams.rightMargin = margin;
        rightLayout.setLayoutParams(rightParams);
        rightLayout.setOrientation(HORIZONTAL);
        topLayout.addView(rightLayout);
        mRightLayout = rightLayout;
        LinearLayout leftLayout = new LinearLayout(context);
        leftLayout.setId(R.id.form_leftLayout);
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftParams.leftMargin = margin;
        leftLayout.setLayoutParams(leftParams);
        leftLayout.setOrientation(HORIZONTAL);
        topLayout.addView(leftLayout);
        mLeftLayout = leftLayout;
        LinearLayout contentLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // These rules find the side containers by the ids set above, which places the content area
        // between them.
        contentParams.addRule(RelativeLayout.LEFT_OF, R.id.form_rightLayout);
        contentParams.addRule(RelativeLayout.RIGHT_OF, R.id.form_leftLayout);
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setPadding(margin, 0, margin, 0);
        topLayout.addView(contentLayout);
        mContentLayout = contentLayout;
        LinearLayout bottomLayout = new LinearLayout(context);
        bottomLayout.setClipChildren(false);
        bottomLayout.setId(R.id.form_bottomLayout);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottomParams.addRule(RelativeLayout.BELOW, R.id.form_header_layout);
        relativeLayout.addView(bottomLayout);
        bottomLayout.setLayoutParams(bottomParams);
        // The mask is added last, so it is drawn above the header and bottom area. It stretches
        // from the parent's top down to the bottom edge of the bottom area.
        FormMaskView maskView = new FormMaskView(context);
        RelativeLayout.LayoutParams maskLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        maskLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.form_bottomLayout);
        maskLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        maskView.setLayoutParams(maskLayoutParams);
        relativeLayout.addView(maskView);
        // The error line goes into backLayout rather than the RelativeLayout, so it sits below the
        // area the mask covers.
        FormErrorLineView errorLineView = new FormErrorLineView(context);
        LayoutParams errorLayoutParam = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        errorLayoutParam.setMargins(SizeUtils.dp2px(mContext, 10), 0, 0, 0);
        errorLineView.setLayoutParams(errorLayoutParam);
        backLayout.addView(errorLineView);
        // Hooks run in this order: left, right, content, bottom, mask, error. setupRightLayout is
        // where mDisclosureIndicator is created.
        setupLeftLayout(leftLayout);
        setupRightLayout(rightLayout);
        setupContentLayout(contentLayout);
        setupBottomLayout(bottomLayout);
        setupMaskLayout(maskView);
        setupErrorLayout(errorLineView);
    }

    private void initLayout(Context context) {
        // Turning off clipping here, on the content block and on the bottom area lets child views
        // draw outside their own bounds.
        setClipChildren(false);
        LinearLayout sectionView = new LinearLayout(context);
        addView(sectionView);
        mSectionHeaderLayout = sectionView;
        LinearLayout layout = new LinearLayout(context);
        layout.setClipChildren(false);
        layout.setOrientation(VERTICAL);
        LayoutParams backLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(backLayoutParams);
        addView(layout);
        // When the empty box is chosen, the title, unit, indicator, mask and error views are never
        // created and stay null.
        if (loadNeedEmptyContent()) {
            setupEmptyContentLayout(layout);
        } else {
            initFieldContentLayout(context, layout);
        }
        mContentBackLayout = layout;
        LinearLayout bottomLineLayout = new LinearLayout(context);
        addView(bottomLineLayout);
        mBottomLineLayout = bottomLineLayout;
        // Runs during construction. The default passes height 0, so the bottom line takes no space
        // until setupSectionBottomHeight is called with a larger value.
        setupSectionBottomLayout(bottomLineLayout);
    }

    /**
     * Right padding is dropped only when there is no unit text and the indicator is GONE. With 30
     * px margins, padding becomes (30,0,0,0) instead of (30,0,30,0). This needs mUnitTextView and
     * mDisclosureIndicator, which exist only for a full row.
     */
    private void setupContentRightPaddingIfNeed() {
        boolean hasUnit = mUnitTextView.getText() != null && mUnitTextView.getText().length() > 0;
        int margin = SizeUtils.dp2px(mContext, marginWidth());

        if (!hasUnit && mDisclosureIndicator.getVisibility() == View.GONE) {
            mContentLayout.setPadding(margin, 0, 0, 0);
        } else {
            mContentLayout.setPadding(margin, 0, margin, 0);
        }
    }

    /**
     * ****************************************************************40-23**************************************************************
     * 初始化设置
     * ***************************************************************40-23**************************************************************
     */

    private void setupErrorLayout(FormErrorLineView errorLineView) {
        mErrorTextView = errorLineView.mErrorTextView;
    }

    private void setupMaskLayout(FormMaskView maskView) {
        mMaskView = maskView;
    }

    /**
     * A new view replaces any earlier header and shows the slot. Passing null hides the slot but
     * leaves the old child inside it.
     */
    public void addSectionHeaderView(View view) {
        if (view != null) {
            mSectionHeaderLayout.removeAllViews();
            mSectionHeaderLayout.addView(view);
            mSectionHeaderLayout.setVisibility(View.VISIBLE);
        } else {
            mSectionHeaderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * ****************************************************************40-23**************************************************************
     * 公用的布局对象
     * ***************************************************************40-23**************************************************************
     */

    /**
     * 返回外部的FormFragment的对象
     */
    public FormFragment fetchFormFragment() {
        return mFormFragment;
    }

    /**
     * ****************************************************************40-23**************************************************************
     * 公共方法，不应该被重写
     * ***************************************************************40-23**************************************************************
     */

    public static int marginWidth() {
        // A dp value, turned into pixels by SizeUtils.dp2px wherever it is used. It is static, so
        // subclasses cannot override it.
        return 15;
    }

    /**
     * ****************************************************************40-23**************************************************************
     * 公用的布局高度，外部可能使用的部分
     * ***************************************************************40-23**************************************************************
     */

    public int fieldItemHeight() {
        // getHeight() returns 0 until the view has been through a layout pass.
        return getHeight();
    }

    public int defaultTopContentHeight() {
        // Read during construction for the header height and the empty-box height, so an override
        // must not depend on subclass fields.
        return 35;
    }

    /**
     * ****************************************************************40-23**************************************************************
     * 设置回调和结构
     * ***************************************************************40-23**************************************************************
     */

    public void setErrorString(String error) {
        // Null or empty text hides the error view, and any other text shows it. The call does
        // nothing when no error view was created.
        if (mErrorTextView != null) {
            mErrorTextView.setText(error);
            if (TextUtils.isEmpty(error)) {
                mErrorTextView.setVisibility(View.GONE);
            }
            else {
                mErrorTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setViewActionEnabled(boolean actionEnabled) {
        // Only records the flag. No view is changed here.
        mActionEditable = actionEnabled;
    }

    /**
     * ****************************************************************40-23**************************************************************
     * 重载方法选择
     * ***************************************************************40-23**************************************************************
     */

    /**
     * 底层的layout设置，如果希望自己定制一些属性，可以重写此方法
     */
    public void setupBottomLayout(LinearLayout bottomLayout) {
        // Gives the bottom area the same side padding as the content area.
        int margin = SizeUtils.dp2px(mContext, marginWidth());
        bottomLayout.setPadding(margin, 0, margin, 0);
    }

    /**
     * 修改contentLinearLayout的布局，直接修改contentLinearLayout对象
     */
    public void setupContentLayout(LinearLayout contentLayout) {
        // Right-aligns content and centers it vertically, so values sit next to the indicator.
        contentLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
    }

    /**
     * 显示或隐藏右侧箭头
     */
    public void setupDisclosureIndicatorHidden(Boolean hidden) {
        // hidden must not be null, because it is unboxed below. In empty-content mode the call
        // does nothing.
        if (!loadNeedEmptyContent()) {
            if (hidden) {
                mDisclosureIndicator.setVisibility(GONE);
            } else {
                mDisclosureIndicator.setVisibility(VISIBLE);
            }
            setupContentRightPaddingIfNeed();
        }
    }

    /**
     * 对空内容的viewClass进行layout约束，只有在loadNeedEmptyContent 返回true的情况才会调用
     */
    public void setupEmptyContentLayout(LinearLayout contentLayout) {
        // Fixes the empty box to the same height as a full row's header.
        contentLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(mContext, defaultTopContentHeight())));
    }

    /**
     * 修改left部分的layout
     */
    protected void setupLeftLayout(final LinearLayout leftLinearLayout) {
        leftLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout layout = new LinearLayout(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(HORIZONTAL);
        // Bottom gravity lines up the lower edges of the 14, 12 and 10 sp texts.
        layout.setGravity(Gravity.BOTTOM);
        leftLinearLayout.addView(layout);
        TextView leftTextView = new TextView(mContext);
        leftTextView.setTextColor(getResources().getColor(R.color.form_title));
        leftTextView.setTextSize(14);
        layout.addView(leftTextView);
        mTitleTextView = leftTextView;

        TextView unitTextView = new TextView(mContext);
        unitTextView.setTextSize(12);
        unitTextView.setTextColor(getResources().getColor(R.color.form_title));
        layout.addView(unitTextView);
        mUnitTextView = unitTextView;

        TextView importantView = new TextView(mContext);
        importantView.setTextColor(getResources().getColor(R.color.form_important_text));
        importantView.setTextSize(10);
        importantView.setGravity(Gravity.CENTER_VERTICAL);
        // This padding is 5 raw pixels, not dp.
        importantView.setPadding(5, 0, 0, 0);
        layout.addView(importantView);
        mImportantDot = importantView;

    }

    /**
     * 修改right部分的layout
     */
    protected void setupRightLayout(LinearLayout rightLinearLayout) {
        rightLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.right_2);
        rightLinearLayout.addView(imageView);
        // Kept so setupDisclosureIndicatorHidden and the padding logic can read its visibility.
        mDisclosureIndicator = imageView;
    }

    /**
     * 底部边线的高度
     */
    public void setupSectionBottomHeight(long height) {
        // Ignored in empty-content mode. Otherwise the height is taken in dp, so passing 1 gives a
        // line one dp tall.
        if (!loadNeedEmptyContent()) {
            LayoutParams paramsLine =
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(mContext, height));
            mBottomLineLayout.setLayoutParams(paramsLine);
        }
    }

    /**
     * 底部边线的shape和属性布局
     */
    public void setupSectionBottomLayout(LinearLayout sectionBottomLayout) {

        // Called from initLayout while the row is built. An override that skips
        // setupSectionBottomHeight leaves the line layout with its default LinearLayout
        // parameters.
        setupSectionBottomHeight(0);
    }

    /**
     * just call this method on finish layout. because sometimes member variable may be null on init
     */
    public void setupUnitText(String unit) {
        // "kg" becomes "（kg）" with full-width brackets. Null or empty text clears the label.
        // Either way the content padding is recalculated afterwards.
        if (unit != null && unit.length() > 0) {
            mUnitTextView.setText("（" + unit + "）");
        } else {
            mUnitTextView.setText("");
        }
        setupContentRightPaddingIfNeed();
    }

    /**
     * 是否需要一个空布局
     */
    protected boolean loadNeedEmptyContent() {
        // Read while the row is built and again by later calls, so an override must return the
        // same answer each time.
        return false;
    }

}
