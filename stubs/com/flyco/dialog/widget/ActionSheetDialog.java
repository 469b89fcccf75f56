// Stands in for FlycoDialog's ActionSheetDialog (FlycoDialog_Lib, not served).
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/** A sheet at the bottom of the screen: optional title, a list of items and a cancel button. */
public class ActionSheetDialog extends BaseDialog<ActionSheetDialog> {
    private final List<String> mItems = new ArrayList<>();
    private OnOperItemClickL mOnOperItemClickL;
    private TextView mTvTitle;
    private ListView mLv;
    private TextView mTvCancel;
    private String mTitle = "提示";
    private boolean mIsTitleShow = true;
    private int mTitleTextColor = Color.parseColor("#8F8F8F");
    private float mTitleTextSize = 17.5f;
    private float mTitleHeight = 48;
    private int mItemTextColor = Color.parseColor("#44A2FF");
    private float mItemTextSize = 17.5f;
    private String mCancelText = "取消";
    private int mCancelTextColor = Color.parseColor("#44A2FF");
    private float mCornerRadius = 5;

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context, true);
        for (String item : items) {
            mItems.add(item);
        }
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public ActionSheetDialog(Context context, ArrayList<DialogMenuItem> items, View animateView) {
        super(context, true);
        for (DialogMenuItem item : items) {
            mItems.add(item.mOperName);
        }
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public View onCreateView() {
        widthScale(0.95f);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(0, 0, 0, dp2px(8));
        LinearLayout top = new LinearLayout(mContext);
        top.setOrientation(LinearLayout.VERTICAL);
        top.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.WHITE, dp2px(mCornerRadius)));
        mTvTitle = new TextView(mContext);
        mTvTitle.setGravity(Gravity.CENTER);
        top.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(mTitleHeight)));
        mLv = new ListView(mContext);
        top.addView(mLv);
        root.addView(top);
        mTvCancel = new TextView(mContext);
        mTvCancel.setGravity(Gravity.CENTER);
        mTvCancel.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.WHITE, dp2px(mCornerRadius)));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(48));
        lp.topMargin = dp2px(8);
        root.addView(mTvCancel, lp);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mTitle);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTvTitle.getLayoutParams().height = dp2px(mTitleHeight);
        mTvCancel.setText(mCancelText);
        mTvCancel.setTextColor(mCancelTextColor);
        mTvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, mItemTextSize);
        mTvCancel.setOnClickListener(v -> dismiss());
        mLv.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(mItemTextColor);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mItemTextSize);
                return tv;
            }
        });
        mLv.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            if (mOnOperItemClickL != null) {
                mOnOperItemClickL.onOperItemClick(parent, view, position, id);
            }
        });
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    public ActionSheetDialog title(String title) {
        mTitle = title;
        return this;
    }

    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return this;
    }

    public ActionSheetDialog titleTextColor(int titleTextColor) {
        mTitleTextColor = titleTextColor;
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float titleTextSize_SP) {
        mTitleTextSize = titleTextSize_SP;
        return this;
    }

    public ActionSheetDialog titleHeight(float titleHeight_DP) {
        mTitleHeight = titleHeight_DP;
        return this;
    }

    public ActionSheetDialog itemTextColor(int itemTextColor) {
        mItemTextColor = itemTextColor;
        return this;
    }

    public ActionSheetDialog itemTextSize(float itemTextSize_SP) {
        mItemTextSize = itemTextSize_SP;
        return this;
    }

    public ActionSheetDialog cancelText(String cancelText) {
        mCancelText = cancelText;
        return this;
    }

    /** Sets the cancel button's text colour. */
    public ActionSheetDialog cancelText(int cancelTextColor) {
        mCancelTextColor = cancelTextColor;
        return this;
    }

    public ActionSheetDialog cornerRadius(float cornerRadius_DP) {
        mCornerRadius = cornerRadius_DP;
        return this;
    }
}
