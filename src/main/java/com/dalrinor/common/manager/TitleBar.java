/*
 * Configures a screen's title bar views through fluent setters that each return this, so calls can
 * be chained. Every setter looks up its views by id in rootView, so that layout must contain those
 * ids or the casts and calls throw. rootView is either the decor view of the activity on top of
 * ActivityStack at construction or a view passed in. No view references are cached, and later
 * calls overwrite the text, visibility, icons and click listeners set earlier. finishActivity
 * closes the top activity unless a callback is set.
 */
package com.dalrinor.common.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.foundation.activitystack.ActivityStack;
import com.dalrinor.mail.edit.MailSelectionManager;
import com.dalrinor.mail2.utils.ViewUtil;

public class TitleBar {
    private View rootView;
    /**
     * When non-null, finishActivity calls it with true instead of finishing any activity.
     */
    private rx.functions.Action1 callback;

    public TitleBar() {
        // Needs an activity on ActivityStack; a null peek makes getWindow throw.
        Activity activity = ActivityStack.getInstance().peek();
        rootView = activity.getWindow().getDecorView();
    }

    /**
     * A top activity that is already finishing is removed, and the method recurses to the next
     * one, then still calls finish on the first. Trace for stack [A, B] with B finishing: B is
     * removed, A is finished, then finish is called on B.
     */
    final void finishActivity() {
        if (callback == null) {
            Activity activity = ActivityStack.getInstance().peek();
            if (activity != null) {
                if (activity.isFinishing()) {
                    ActivityStack.getInstance().remove(activity);
                    finishActivity();
                }
                activity.finish();
            }
        } else {
            callback.call(true);
        }
    }

    public View getActionMenuView() {
        // Returns null if the layout has no title_action_menu; DepartmentListener anchors its
        // popup on this view.
        return rootView.findViewById(R.id.title_action_menu);
    }

    public TitleBar setTitle(String title) {
        TextView textView = (TextView) rootView.findViewById(R.id.title_name);
        textView.setText(title);
        // Shows the title again, undoing the hide done by showPersonManagerTabs.
        textView.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBar setCenterTitleClickListener(View.OnClickListener listener) {
        LinearLayout titleLayout = (LinearLayout) rootView.findViewById(R.id.rl_center_title);
        titleLayout.setOnClickListener(listener);
        return this;
    }

    public TitleBar hideRightIcon() {
        RelativeLayout rl_right = (RelativeLayout) rootView.findViewById(R.id.rl_icon_right);
        rl_right.setVisibility(View.GONE);
        return this;
    }

    public TitleBar hideBackButton() {
        RelativeLayout rl_back = (RelativeLayout) rootView.findViewById(R.id.back_rl);
        rl_back.setVisibility(View.GONE);
        return this;
    }

    public TitleBar clearCenterTitleClick() {
        LinearLayout mTitleRightProject = (LinearLayout) rootView.findViewById(R.id.rl_center_title);
        mTitleRightProject.setOnClickListener(null);
        return this;
    }

    public TitleBar hideMoreMenu() {
        RelativeLayout rl_menu = (RelativeLayout) rootView.findViewById(R.id.menu_rl_more);
        rl_menu.setVisibility(View.GONE);
        return this;
    }


    public TitleBar hideRightText() {
        TextView rightText = (TextView) rootView.findViewById(R.id.right_text);
        rightText.setVisibility(View.GONE);
        return this;
    }

    public TitleBar setBackToDefault() {
        // Shows the back area with its fixed label text and a PopupConfirmClickListener bound to
        // this bar.
        return showBackText(new PopupConfirmClickListener(this));
    }

    public TitleBar setDefaultBackground() {
        int color = rootView.getResources().getColor(R.color.new_title_bar_bg_color);
        setActionMenuColor(color);
        return this;
    }

    public TitleBar showSearchIcon() {
        RelativeLayout rl_left = (RelativeLayout) rootView.findViewById(R.id.rl_icon_search);
        ImageView icon_search = (ImageView) rootView.findViewById(R.id.icon_search);
        icon_search.setImageResource(R.drawable.email_open);
        rl_left.setVisibility(View.VISIBLE);
        rl_left.setOnClickListener(new MailActionClickListener(this));
        return this;
    }

    public TitleBar setTransparentBackground() {
        RelativeLayout title_action_menu = (RelativeLayout) rootView.findViewById(R.id.title_action_menu);
        title_action_menu.setBackgroundColor(rootView.getResources().getColor(R.color.Transparent));
        return this;
    }

    public TitleBar showMoreMenu() {
        RelativeLayout rl_menu = (RelativeLayout) rootView.findViewById(R.id.menu_rl_more);
        rl_menu.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBar showPersonManagerTabs(View.OnClickListener weizhi, View.OnClickListener renyuan) {
        // Shows the radio group and hides the title text.
        rootView.findViewById(R.id.rg_person_manager).setVisibility(View.VISIBLE);
        RadioButton rb_weizhi = (RadioButton) rootView.findViewById(R.id.rb_weizhi);
        RadioButton rb_renyuan = (RadioButton) rootView.findViewById(R.id.rb_renyuan);
        rootView.findViewById(R.id.title_name).setVisibility(View.GONE);
        rb_weizhi.setOnClickListener(weizhi);
        rb_renyuan.setOnClickListener(renyuan);
        return this;
    }

    public TitleBar setMessageCount(String str) {
        // setBackToDefault runs first because it writes its own label into title_bar_msg_count;
        // str must come after to replace it.
        setBackToDefault();
        TextView numView = (TextView) rootView.findViewById(R.id.title_bar_msg_count);
        numView.setText(str);
        return this;
    }

    /**
     * Uses the given view directly, with no ActivityStack lookup.
     */
    public TitleBar(View rootView) {
        this.rootView = rootView;
    }

    public TitleBar clearRight() {
        hideRightIcon();
        return this;
    }

    public TitleBar setTitleDrawable(int resId) {
        TextView titleView = (TextView) rootView.findViewById(R.id.title_name);
        Drawable nav_up = ActivityStack.getInstance().peek().getResources().getDrawable(resId);
        // setCompoundDrawables draws only within set bounds, so the bounds come from the
        // drawable's minimum size. The drawable is loaded from the top activity's resources, not
        // rootView's.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight()); //设置边界
        titleView.setCompoundDrawables(null, null, nav_up, null);
        // The padding is in pixels, not dp.
        titleView.setCompoundDrawablePadding(10);
        return this;
    }

    public TitleBar showEditButton(View.OnClickListener listener) {
        showRightIcon(R.drawable.edit_select, listener);
        return this;
    }

    public TitleBar showRightText(String value, View.OnClickListener click) {
        TextView rightText = (TextView) rootView.findViewById(R.id.right_text);
        rightText.setText(value);
        // setTextSize takes sp here.
        rightText.setTextSize(14);
        rightText.setVisibility(View.VISIBLE);

        TextView lab = (TextView) rootView.findViewById(R.id.lab);
        // Hides lab and makes the more-menu area the click target for the text.
        lab.setVisibility(View.GONE);

        RelativeLayout btnRight = (RelativeLayout) rootView.findViewById(R.id.menu_rl_more);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(click);
        return this;
    }

    public TitleBar showBackButton(String count) {
        TextView tv_activity_msg = (TextView) rootView.findViewById(R.id.title_bar_msg_count);
        // count goes into the same view that other back setters use for their label.
        tv_activity_msg.setText(count);
        RelativeLayout rl_left = (RelativeLayout) rootView.findViewById(R.id.back_rl);
        ImageView icon_back = (ImageView) rootView.findViewById(R.id.back_pig);
        Drawable drawable = rootView.getResources().getDrawable(R.drawable.icon_titlebar_back_normal);
        icon_back.setImageDrawable(drawable);
        icon_back.setVisibility(View.VISIBLE);
        rl_left.setVisibility(View.VISIBLE);
        // The click goes to a PopupActionClickListener bound to this bar.
        rl_left.setOnClickListener(new PopupActionClickListener(this));
        return this;
    }

    public TitleBar showListBackButton(View.OnClickListener listener) {
        TextView tv_activity_msg = (TextView) rootView.findViewById(R.id.title_bar_msg_count);
        tv_activity_msg.setText("");
        RelativeLayout rl_left = (RelativeLayout) rootView.findViewById(R.id.back_rl);
        rl_left.setVisibility(View.VISIBLE);
        ImageView icon_back = (ImageView) rootView.findViewById(R.id.back_pig);
        Drawable drawable = rootView.getResources().getDrawable(R.drawable.icon_list_im_normal);
        icon_back.setImageDrawable(drawable);
        rl_left.setOnClickListener(listener);
        return this;
    }

    /**
     * The listener is attached even when the icon is hidden. The icon shows whether a listener is
     * set: up_normal with one, up_pressed with null.
     */
    public TitleBar setSearchAction(View.OnClickListener listener, boolean visibale) {
        RelativeLayout rl_search = (RelativeLayout) rootView.findViewById(R.id.rl_icon_search);
        rl_search.setOnClickListener(listener);
        if (visibale) {
            rl_search.setVisibility(View.VISIBLE);
            ImageView img = (ImageView) rootView.findViewById(R.id.icon_search);
            if (listener != null) img.setImageResource(R.drawable.up_normal);
            else img.setImageResource(R.drawable.up_pressed);
        } else {
            rl_search.setVisibility(View.GONE);
        }
        return this;
    }

    public TitleBar showBackText(View.OnClickListener listener) {
        TextView tv_activity_msg = (TextView) rootView.findViewById(R.id.title_bar_msg_count);
        tv_activity_msg.setText("返回");
        RelativeLayout rl_left = (RelativeLayout) rootView.findViewById(R.id.back_rl);
        ImageView icon_back = (ImageView) rootView.findViewById(R.id.back_pig);
        Drawable drawable = rootView.getResources().getDrawable(R.drawable.icon_titlebar_back_normal);
        icon_back.setImageDrawable(drawable);
        rl_left.setVisibility(View.VISIBLE);
        rl_left.setOnClickListener(listener);
        return this;
    }

    public int getActionMenuHeight() {
        // Returns 0 until the view has been laid out.
        return rootView.findViewById(R.id.title_action_menu).getHeight();
    }

    public TitleBar setActionMenuColor(int color) {
        RelativeLayout title_action_menu = (RelativeLayout) rootView.findViewById(R.id.title_action_menu);
        title_action_menu.setBackgroundColor(color);
        return this;
    }

    /**
     * Used by showEditButton; shows the right area and its icon, then sets the click listener.
     */
    private TitleBar showRightIcon(int drawable, View.OnClickListener listener) {
        RelativeLayout rl_right = (RelativeLayout) rootView.findViewById(R.id.rl_icon_right);
        rl_right.setVisibility(View.VISIBLE);
        ImageView rightIcon = (ImageView) rootView.findViewById(R.id.menu_more);
        Drawable drawbable_right = rootView.getResources().getDrawable(drawable);
        rightIcon.setImageDrawable(drawbable_right);
        rightIcon.setVisibility(View.VISIBLE);
        rl_right.setOnClickListener(listener);
        return this;
    }

    public TitleBar updateSearchIcon() {
        RelativeLayout rl_search = (RelativeLayout) rootView.findViewById(R.id.rl_icon_search);
        ImageView icon_search = (ImageView) rootView.findViewById(R.id.icon_search);
        icon_search.setImageResource(R.drawable.icon_email_1_normal);
        // Shown when at least one mail is selected: countSelected 2 shows it, 0 hides it.
        if (MailSelectionManager.getInstance().countSelected() > 0) {
            setSearchHidden(false);
        } else {
            setSearchHidden(true);
        }
        // Replaces any earlier listener with an UnReadMailClickListener bound to this bar.
        rl_search.setOnClickListener(new UnReadMailClickListener(this));
        return this;
    }

    public TitleBar setSearchHidden(boolean hidden) {
        RelativeLayout rl_search = (RelativeLayout) rootView.findViewById(R.id.rl_icon_search);
        rl_search.setVisibility(hidden ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Hidden while editing or when count is zero. isSelectMode is checked first, so a null count only
     * throws when not editing.
     */
    public TitleBar updateRedCircle(Context context, Integer count) {
        TextView tv_red_circle = (TextView) rootView.findViewById(R.id.tv_red_circle);
        // Badge text and visibility are left to ViewUtil.doSetBadgeView.
        ViewUtil.doSetBadgeView(context, count, tv_red_circle, tv_red_circle);
        boolean condition = MailSelectionManager.getInstance().isSelectMode() || (count == 0);
        setSearchHidden(condition);
        return this;
    }

    public TitleBar setRightAction(View.OnClickListener listener, boolean visibale) {
        // Same rule as setSearchAction, applied to the right icon: down_normal with a listener,
        // down_pressed without one.
        RelativeLayout rl_search = (RelativeLayout) rootView.findViewById(R.id.rl_icon_right);
        rl_search.setOnClickListener(listener);
        if (visibale) {
            rl_search.setVisibility(View.VISIBLE);
            ImageView img = (ImageView) rootView.findViewById(R.id.menu_more);
            if (listener != null) img.setImageResource(R.drawable.down_normal);
            else img.setImageResource(R.drawable.down_pressed);
        } else {
            rl_search.setVisibility(View.GONE);
        }
        return this;
    }

    public TitleBar setActionMenuAlpha(int alpha) {
        RelativeLayout title_action_menu = (RelativeLayout) rootView.findViewById(R.id.title_action_menu);
        // Alpha runs from 0 to 255 and changes the background drawable itself. With no background,
        // getBackground returns null and this throws.
        title_action_menu.getBackground().setAlpha(alpha);
        return this;
    }

    public TitleBar showBackTitle(String title, View.OnClickListener listener) {
        // Shows text in place of the back icon: icon_back is hidden and title is written into
        // title_bar_msg_count.
        RelativeLayout rl_left = (RelativeLayout) rootView.findViewById(R.id.back_rl);
        rl_left.setVisibility(View.VISIBLE);
        TextView tv_activity_msg = (TextView) rootView.findViewById(R.id.title_bar_msg_count);
        ImageView icon_back = (ImageView) rootView.findViewById(R.id.back_pig);
        icon_back.setVisibility(View.GONE);
        tv_activity_msg.setText(title);
        rl_left.setOnClickListener(listener);
        return this;
    }
}
