// Stands in for FlycoDialog's NormalListDialog under an obfuscated name (FlycoDialog_Lib, not served);
// the real name extends it, as the app passes either where the other is expected.
package com.flyco.dialog.d;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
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

/** A centered dialog with an optional title bar over a list of items. */
@SuppressWarnings("unchecked")
public class g<T extends g<T>> extends BaseDialog<T> {
    private final List<String> mItems = new ArrayList<>();
    private OnOperItemClickL mOnOperItemClickL;
    private LinearLayout mLlContainer;
    private TextView mTvTitle;
    private ListView mLv;
    private String mTitle = "提示";
    private boolean mIsTitleShow = true;
    private int mTitleBgColor = Color.parseColor("#303030");
    private int mItemPressColor = Color.parseColor("#ffcccccc");
    private int mItemTextColor = Color.parseColor("#303030");
    private float mItemTextSize = 15;
    private float mCornerRadius = 5;
    private LayoutAnimationController mLac;

    public g(Context context, String[] items) {
        super(context);
        for (String item : items) {
            mItems.add(item);
        }
        widthScale(0.8f);
    }

    public g(Context context, ArrayList<DialogMenuItem> items) {
        super(context);
        for (DialogMenuItem item : items) {
            mItems.add(item.mOperName);
        }
        widthScale(0.8f);
    }

    @Override
    public View onCreateView() {
        mLlContainer = new LinearLayout(mContext);
        mLlContainer.setOrientation(LinearLayout.VERTICAL);
        mTvTitle = new TextView(mContext);
        mTvTitle.setGravity(Gravity.CENTER_VERTICAL);
        mTvTitle.setPadding(dp2px(18), dp2px(10), 0, dp2px(10));
        mTvTitle.setTextColor(Color.WHITE);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mLlContainer.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mLv = new ListView(mContext);
        mLlContainer.addView(mLv);
        return mLlContainer;
    }

    @Override
    public void setUiBeforShow() {
        mLlContainer.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.WHITE, dp2px(mCornerRadius)));
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mTitle);
        mTvTitle.setBackgroundColor(mTitleBgColor);
        mLv.setLayoutAnimation(mLac);
        mLv.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setTextColor(mItemTextColor);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mItemTextSize);
                StateListDrawable bg = new StateListDrawable();
                bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(mItemPressColor));
                bg.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
                tv.setBackgroundDrawable(bg);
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

    public T title(String title) {
        mTitle = title;
        return (T) this;
    }

    public T isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return (T) this;
    }

    public T titleBgColor(int titleBgColor) {
        mTitleBgColor = titleBgColor;
        return (T) this;
    }

    public T itemPressColor(int itemPressColor) {
        mItemPressColor = itemPressColor;
        return (T) this;
    }

    public T itemTextColor(int itemTextColor) {
        mItemTextColor = itemTextColor;
        return (T) this;
    }

    public T itemTextSize(float itemTextSize_SP) {
        mItemTextSize = itemTextSize_SP;
        return (T) this;
    }

    public T cornerRadius(float cornerRadius_DP) {
        mCornerRadius = cornerRadius_DP;
        return (T) this;
    }

    public T layoutAnimation(LayoutAnimationController lac) {
        mLac = lac;
        return (T) this;
    }
}
