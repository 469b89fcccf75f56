/*
 * Builds a two-button bar from an inflated layout. Tapping the left part toggles its highlight and
 * opens a full-screen list popup anchored under the bar. Tapping the right part toggles only its
 * own highlight. Each click first resets the other side, so at most one side is selected at a
 * time. Picking a list row closes the popup and passes the adapter's type string and the row
 * position to the listener set with setOnLeftPopItemClickListener. The popup is built once and
 * reused, and onDestroy dismisses it and drops the reference.
 */
package com.dalrinor.crm.tools;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.crm.adapter.SequenceAdapter;
import com.telnozo.utils.log;

public class CRMSequenceView extends LinearLayout {

    /**
     * Anchor for the popup: showAsDropDown places the list directly below this view.
     */
    private LinearLayout rootView;
    /**
     * Toggle flags the click listeners read to decide whether the next tap selects or deselects;
     * only setBtnSequenceState writes the left flag and only setBtnSiftState writes the right one.
     */
    private boolean isLeftSelected = false;
    private boolean isRightSelected = false;


    //左边视图
    private LinearLayout left;
    //右边视图
    private LinearLayout right;

    //左边按钮图标
    private ImageView ivLeft1;
    private ImageView ivLeft2;
    //右边按钮图标
    private ImageView ivRight1;
    private ImageView ivRight2;

    //左右按钮文字
    private TextView tvLiftTitle;
    private TextView tvRightTitle;

    //左边PopView
    private PopupWindow popupWindow;
    /**
     * Created together with the popup and later asked for the type string of a tapped row.
     */
    private SequenceAdapter adapter;

    //popView 点击监听
    private OnLeftPopItemClickListener onLeftPopItemClickListener;
    //上层Activity
    private Activity activity;



    /**
     * The context must be an Activity, because the popup reads the display size from its
     * WindowManager; any other context makes the cast throw, and the cast runs only after the
     * layout has already been inflated.
     */
    public CRMSequenceView(Context context) {
        super(context);
        initView(context);
        activity= (Activity) context;
    }

    public CRMSequenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        activity= (Activity) context;
    }

    public CRMSequenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        activity= (Activity) context;
    }

    @TargetApi(21)
    public CRMSequenceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
        activity= (Activity) context;
    }

    private void initView(Context context) {
        // The height is then forced to a fixed 80 pixels regardless of screen density, replacing
        // the WRAP_CONTENT given here.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.height = 80;
        // Inflated with no parent, so the params above are applied explicitly before addView.
        View customView = LayoutInflater.from(context).inflate(R.layout.view_squence, null);
        customView.setLayoutParams(lp);
        rootView = (LinearLayout) customView.findViewById(R.id.custom_sequence_view);
        left = (LinearLayout) customView.findViewById(R.id.lly_sequence);
        right = (LinearLayout) customView.findViewById(R.id.lly_sift);
        //左边按钮图标
        ivLeft1 = (ImageView) customView.findViewById(R.id.ivSequence);
        ivLeft2 = (ImageView) customView.findViewById(R.id.ivSequenceArrow);
        //右边按钮图标
        ivRight1 = (ImageView) customView.findViewById(R.id.ivSift);
        ivRight2 = (ImageView) customView.findViewById(R.id.ivSiftArrow);
        //左右按钮文字
        tvLiftTitle = (TextView) customView.findViewById(R.id.tvSequence);
        tvRightTitle = (TextView) customView.findViewById(R.id.tvSift);

        // Both buttons start in the gray, unselected look, matching the two false flags.
        normalStateSequence();
        normalStateSift();

        left.setOnClickListener(leftViewClickListener);
        right.setOnClickListener(rightViewClickListener);

        addView(customView);
    }
    //点击按钮回复正常状态
    private void normalStateSequence() {
        ivLeft1.setBackgroundResource(R.drawable.sort_normal);
        tvLiftTitle.setTextColor(getResources().getColor(R.color.gray));
        ivLeft2.setBackgroundResource(R.drawable.open_nav);

    }
    private void normalStateSift() {
        ivRight1.setBackgroundResource(R.drawable.filter_normal);
        tvRightTitle.setTextColor(getResources().getColor(R.color.gray));
        ivRight2.setBackgroundResource(R.drawable.open_nav);
    }
    /**
     * Selecting highlights the left button and opens the popup; deselecting closes the popup first
     * and then restores the gray look.
     */
    private void setBtnSequenceState(boolean isSelected) {
        if (isSelected) {
            ivLeft1.setBackgroundResource(R.drawable.sort_pressed);
            tvLiftTitle.setTextColor(getResources().getColor(R.color.titlebar_bg_color));
            ivLeft2.setBackgroundResource(R.drawable.stop_nav);
            isLeftSelected = true;
            showPopWindow();
        } else {
            dismissPopWindow();
            normalStateSequence();
            isLeftSelected = false;
        }
    }
    //设置右边按钮的选中状态
    private void setBtnSiftState(boolean isSelected) {
        if (isSelected) {
            ivRight1.setBackgroundResource(R.drawable.filter_pressed);
            tvRightTitle.setTextColor(getResources().getColor(R.color.titlebar_bg_color));
            ivRight2.setBackgroundResource(R.drawable.stop_nav);
            isRightSelected = true;
        } else {
            normalStateSift();
            isRightSelected = false;
        }
    }

    //点击左边视图
    private OnClickListener leftViewClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            log.i("点击排序  : " + isLeftSelected);
            //当点左边的图标时右边还原状态
            setBtnSiftState(false);

            // An unselected left button opens the list and a selected one closes it; the right
            // click handler also calls setBtnSequenceState(false), which closes the list.
            if (!isLeftSelected) {
                setBtnSequenceState(true);
            } else {
                setBtnSequenceState(false);
            }
        }
    };

    //点击右边视图
    private OnClickListener rightViewClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            log.i("点击塞选  : " + isRightSelected);
            //当点右边的图标时左边还原状态
            setBtnSequenceState(false);

            if (!isRightSelected) {
                setBtnSiftState(true);
            } else {
                setBtnSiftState(false);
            }
        }
    };


    //排序列表
    private void showPopWindow() {
        // The popup is built lazily on the first selection and cached; later selections only
        // re-enable focus and show it again.
        if (popupWindow == null) {
            if (activity != null) {
                View contentView = View.inflate(activity, R.layout.fragment_crm_sequence, null);
                ListView leftPop = (ListView) contentView.findViewById(R.id.lv_sequence);
                adapter = new SequenceAdapter(activity);
                leftPop.setOnItemClickListener(leftPopItemClickListener);
                leftPop.setAdapter(adapter);
                leftPop.setOnKeyListener(keyListener);
                popupWindow = new PopupWindow();
                popupWindow.setContentView(contentView);
                // A touch that reaches the content view itself, outside the rows the ListView
                // handles, clears focus and closes the popup, and dismissPopWindow then also
                // resets the left button.
                popupWindow.getContentView().setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        popupWindow.setFocusable(false);
                        dismissPopWindow();
                        return true;
                    }
                });
                // Sized to the full display width and height so the list layer covers the screen
                // below the bar.
                popupWindow.setWidth(activity.getWindowManager().getDefaultDisplay().getWidth());
                popupWindow.setHeight(activity.getWindowManager().getDefaultDisplay().getHeight());
                popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
                // Focus lets the ListView receive key events for keyListener.
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAsDropDown(rootView);
            }
        } else {
            // Focus is set again here because the touch handler clears it before dismissing.
            popupWindow.setFocusable(true);
            popupWindow.showAsDropDown(rootView);
        }
    }

    //PopView 列表item点击事件
    private AdapterView.OnItemClickListener leftPopItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            log.e("点击了 ==> " + position);
            // The popup is closed before the callback, so the bar is already back in its
            // unselected state when the listener runs.
            dismissPopWindow();
            if (onLeftPopItemClickListener != null) {
                onLeftPopItemClickListener.onItemClick(adapter.getType(position), position);
            }
        }
    };

    //PopView 按键监听
    private OnKeyListener keyListener = new OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            // Any key event, down or up, closes the popup; returning false lets the event continue
            // to other handlers.
            dismissPopWindow();
            return false;
        }
    };


    //取消PopView
    private void dismissPopWindow() {
        // Acts only when the popup exists and is showing. The nested setBtnSequenceState(false)
        // calls back into this method, but by then isShowing is false, so the recursion stops
        // after one level.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                setBtnSequenceState(false);
            }
        }
    }


    //Activity 销毁时调用
    public void onDestroy() {
        // Dismisses without touching the button state, then drops the reference so a later
        // selection builds a new popup.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (popupWindow != null) {
            popupWindow = null;

        }
    }

    /**
     * Only one listener is kept: a later call replaces it, and null turns the callback off.
     */
    public void setOnLeftPopItemClickListener(OnLeftPopItemClickListener onLeftPopItemClickListener) {
        this.onLeftPopItemClickListener = onLeftPopItemClickListener;
    }

    /**
     * Receives the adapter's type string for the chosen row together with its position in the
     * list.
     */
    public interface OnLeftPopItemClickListener {
        void onItemClick(String type, int position);
    }

}
