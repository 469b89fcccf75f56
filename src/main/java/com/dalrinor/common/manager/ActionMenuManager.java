/*
 * Drives one shared title bar through fluent calls that look up child views by id under a single
 * root view and change their text, icons, visibility and click listeners. Each setter returns
 * this, so callers chain calls such as setBack().setText(...).setAdd(...). Several methods write
 * to the same few widgets: the back slot back_rl, the right icon slot rl_icon_right, the second
 * icon slot rl_icon_search, and the text slot menu_rl_more. When calls touch the same slot, the
 * last one decides what is shown and what a click does. The mail helpers read unread counts and
 * edit state from the mail controllers to decide whether the mail icon shows.
 */
package com.dalrinor.common.manager;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.mail2.activity.Mail2UnReadListActivity;
import com.dalrinor.mail2.kernel.controllers.MailListController;
import com.dalrinor.mail2.kernel.controllers.MailUnReadController;
import com.dalrinor.mail2.utils.ViewUtil;
import com.dalrinor.utils.WActivityManager;

public class ActionMenuManager{

    /**
     * Root under which every lookup runs; no child view is cached, so each call searches by id
     * again and sees the current view tree.
     */
    private View view;

    /**
     * Binds to the decor view of whatever activity WActivityManager reports as current at
     * construction time, so lookups search that whole window and later activity changes do not
     * move this manager.
     */
    public ActionMenuManager() {
        view = WActivityManager.getInstance().currentActivity().getWindow().getDecorView();
    }

    /**
     * 使用传入的View作为TitleBar所在的根视图
     * @param view
     */
    public ActionMenuManager(View view) {
        this.view = view;
    }

    /**
     * Toggles the included title bar: GONE becomes VISIBLE, while both VISIBLE and INVISIBLE
     * become GONE.
     */
    public void setMenuGoneOrVisible(){
        View menu = view.findViewById(R.id.include_title_bar);
        if (menu.getVisibility() == View.GONE){
            menu.setVisibility(View.VISIBLE);
        } else {
            menu.setVisibility(View.GONE);
        }
    }

    /**
     * 设置title内容
     */
    public ActionMenuManager setText(String text) {
        // Shows the title text and hides the centre image img_center, so a later setNotBell or
        // showMiddleView is needed to bring the icon back.
        TextView textview = (TextView) view.findViewById(R.id.title_name);
        textview.setText(text);
        ((ImageView) view.findViewById(R.id.img_center)).setVisibility(View.GONE);
        textview.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     *  位置和人员的radioGroup
     */
    public ActionMenuManager setRadioGroup(OnClickListener rb_left_click,OnClickListener rb_right_click){
        // Swaps the centre title for the two-button group: title_name is hidden and each radio
        // button gets its own click listener instead of a group change listener.
        view.findViewById(R.id.rg_person_manager).setVisibility(View.VISIBLE);
        RadioButton rb_weizhi = (RadioButton)view.findViewById(R.id.rb_weizhi);
        RadioButton rb_renyuan = (RadioButton)view.findViewById(R.id.rb_renyuan);
        view.findViewById(R.id.title_name).setVisibility(View.GONE);
        rb_weizhi.setOnClickListener(rb_left_click);
        rb_renyuan.setOnClickListener(rb_right_click);
        return this;
    }

    /**
     * 隐藏title内容
     *
     */
    public ActionMenuManager hideText() {
        TextView textview = (TextView) view.findViewById(R.id.title_name);
        textview.setVisibility(View.GONE);
        return this;
    }

    /**
     * Returns the live title TextView so callers can change it directly without this class.
     */
    public TextView getText() {
        TextView title = (TextView) view.findViewById(R.id.title_name);
        return title;
    }

    public TextView getRightText(){
        TextView mRightText = (TextView) view.findViewById(R.id.right_text);
        // Side effect: reading the right text also resets its size to 16, overriding the 14 that
        // the setRightText variants apply.
        mRightText.setTextSize(16);
        return mRightText;
    }

    /**
     * Exposes the container that setRightText(text, click), hideRight and showRight act on.
     */
    public RelativeLayout getRightLayout() {
        RelativeLayout rlRight = (RelativeLayout) view.findViewById(R.id.menu_rl_more);
        return rlRight;
    }

    /**
     * Shorthand for setTextViewOnClick with the img_center icon.
     */
    public ActionMenuManager setTextViewOnclick(OnClickListener onClickListener) {
        setTextViewOnClick(R.id.img_center, onClickListener);
        return  this;
    }
    /**
     * 隐藏标题图标并取消标题的点击
     */
    public ActionMenuManager hideMiddleView(){
        ((ImageView) view.findViewById(R.id.img_center)).setVisibility(View.GONE);
        ((RelativeLayout) view.findViewById(R.id.rl_center_title)).setOnClickListener(null);
        return this;
    }
    public ActionMenuManager showMiddleView() {
        ((ImageView) view.findViewById(R.id.img_center)).setVisibility(View.VISIBLE);
        return this;
    }
    /**
     * Uses setBackgroundResource, not setImageResource, so the drawable fills the view background;
     * showDepartView writes the same view, and whichever runs last decides the icon.
     */
    public ActionMenuManager showEnterPriseView(){
        ImageView img_center_enterprise= (ImageView) view.findViewById(R.id.img_center_enterprise);
        img_center_enterprise.setBackgroundResource(R.drawable.enterprise);
        img_center_enterprise.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionMenuManager showDepartView(){
        ImageView img_center_enterprise= (ImageView) view.findViewById(R.id.img_center_enterprise);
        img_center_enterprise.setBackgroundResource(R.drawable.department);
        img_center_enterprise.setVisibility(View.VISIBLE);
        return this;
    }
    /**
     * Returns the whole title bar container, the same view hideMenu, showMenu and the background
     * methods change.
     */
    public View getCenterView(){
        View centerRl=view.findViewById(R.id.title_action_menu);
        return centerRl;
    }
    /**
     * The id in img only selects which ImageView becomes visible; the listener is attached to the
     * enclosing rl_center_title, so the whole centre area is clickable.
     */
    public ActionMenuManager setTextViewOnClick(int img, OnClickListener onClickListeners) {
        ((ImageView) view.findViewById(img)).setVisibility(View.VISIBLE);
        RelativeLayout img_center = (RelativeLayout) view.findViewById(R.id.rl_center_title);
        img_center.setOnClickListener(onClickListeners);
        return this;
    }

    /**
     * Uses the caller's string as the back label and always shows the back arrow, unlike
     * setBack(OnClickListener), which does not change the arrow's visibility.
     */
    public ActionMenuManager setBack(String title) {
        TextView msgCount = (TextView) view.findViewById(R.id.title_bar_msg_count);
        msgCount.setText(title);
        RelativeLayout back_rl = (RelativeLayout) view.findViewById(R.id.back_rl);
        ImageView backImage = (ImageView) view.findViewById(R.id.back_pig);
        backImage.setImageDrawable(view.getResources().getDrawable(
                R.drawable.icon_back_normal));
        backImage.setVisibility(View.VISIBLE);
        back_rl.setVisibility(View.VISIBLE);
        // Finishes the activity that is current when the click happens, which is not always the
        // one whose window holds this view.
        back_rl.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                WActivityManager.getInstance().currentActivity().finish();

            }
        });
        return this;
    }

    /**
     * Puts a fixed label next to the arrow and installs the caller's listener; back_pig visibility
     * is left unchanged, so an arrow hidden by setBackTextHideLeft stays hidden.
     */
    public ActionMenuManager setBack(OnClickListener click) {
        TextView msgCount = (TextView) view.findViewById(R.id.title_bar_msg_count);
        msgCount.setText("返回");
        RelativeLayout back_rl = (RelativeLayout) view.findViewById(R.id.back_rl);
        ImageView backImage = (ImageView) view.findViewById(R.id.back_pig);
        backImage.setImageDrawable(view.getResources().getDrawable(
                R.drawable.icon_back_normal));
        back_rl.setVisibility(View.VISIBLE);
        back_rl.setOnClickListener(click);
        return this;
    }

    /**
     * Default back behaviour: finishing the activity that is current at click time, with the null
     * check skipping the call when none is registered.
     */
    public ActionMenuManager setBack() {
      setBack(new OnClickListener() {
          @Override
          public void onClick(View view) {
              Activity activity = WActivityManager.getInstance().currentActivity();
              if (activity != null) {
                  activity.finish();
              }
          }
      });
        return this;
    }

    /**
     * Reuses the back slot for a list icon with an empty label; back_pig visibility is not changed
     * here.
     */
    public ActionMenuManager setLeftListIcon(OnClickListener click) {
        TextView msgCount = (TextView) view.findViewById(R.id.title_bar_msg_count);
        msgCount.setText("");
        RelativeLayout back_rl = (RelativeLayout) view.findViewById(R.id.back_rl);
        back_rl.setVisibility(View.VISIBLE);
        ImageView backImage = (ImageView) view.findViewById(R.id.back_pig);
        backImage.setImageDrawable(view.getResources().getDrawable(
                R.drawable.icon_list));
        back_rl.setOnClickListener(click);
        return this;
    }

    /**
     * Sets the back arrow and listener but keeps whatever label title_bar_msg_count already holds.
     */
    public ActionMenuManager setLeftBackListIcon(OnClickListener click) {
        RelativeLayout back_rl = (RelativeLayout) view.findViewById(R.id.back_rl);
        back_rl.setVisibility(View.VISIBLE);
        ImageView backImage = (ImageView) view.findViewById(R.id.back_pig);
        backImage.setImageDrawable(view.getResources().getDrawable(
                R.drawable.icon_back_normal));
        back_rl.setOnClickListener(click);
        return this;
    }

    /**
     * Calls setBack() first because it writes the fixed label; setting the title afterwards makes
     * the caller's text win.
     */
    public ActionMenuManager setBackText(String title) {
        setBack();

        TextView msgCount = (TextView) view.findViewById(R.id.title_bar_msg_count);
        msgCount.setText(title);

        return this;
    }

    /**
     * Keeps the back slot clickable but hides the arrow, so only the given text acts as the left
     * button.
     */
    public ActionMenuManager setBackTextHideLeft(String title,
                                                   OnClickListener click) {
        RelativeLayout back_rl = (RelativeLayout) view
                .findViewById(R.id.back_rl);
        back_rl.setVisibility(View.VISIBLE);
        TextView msgCount = (TextView) view
                .findViewById(R.id.title_bar_msg_count);
        ((ImageView) view.findViewById(R.id.back_pig)).setVisibility(View.GONE);
        msgCount.setText(title);
        back_rl.setOnClickListener(click);
        return this;
    }

    /**
     * 设定右侧按钮的位图
     *
     * @param img
     * @param click
     */
    private ActionMenuManager setImageView(int img, OnClickListener click) {
        // Fills the right icon slot rl_icon_right with the given drawable and listener; setAdd,
        // setEdit, setSave, setGroup, setRightListIcon and setRightMenu2 all go through here, so
        // they replace one another.
        RelativeLayout menu_rl = (RelativeLayout) view.findViewById(R.id.rl_icon_right);
        menu_rl.setVisibility(View.VISIBLE);
        ImageView menuImage = (ImageView) view.findViewById(R.id.menu_more);
        menuImage.setImageDrawable(view.getResources().getDrawable(img));
        menuImage.setVisibility(View.VISIBLE);
        menu_rl.setOnClickListener(click);
        return this;
    }

    /**
     * Hides the whole rl_icon_right slot; hideAdd and hideEdit both call this, so either hides
     * whatever icon is there.
     */
    public ActionMenuManager hideImageView() {
        RelativeLayout menu_rl = (RelativeLayout) view.findViewById(R.id.rl_icon_right);
        menu_rl.setVisibility(View.GONE);
        return this;
    }

    public ActionMenuManager showImageView() {
        RelativeLayout menu_rl = (RelativeLayout) view.findViewById(R.id.rl_icon_right);
        menu_rl.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Add, edit and save icons differ only in drawable; each call replaces the icon and listener
     * of the same slot.
     */
    public ActionMenuManager setAdd(OnClickListener click) {
        setImageView(R.drawable.icon_add, click);
        return this;
    }

    public ActionMenuManager hideAdd() {
        hideImageView();
        return this;
    }

    public ActionMenuManager setEdit(OnClickListener click) {
        setImageView(R.drawable.icon_edit, click);
        return this;
    }

    public ActionMenuManager hideEdit() {
        hideImageView();
        return this;
    }

    public ActionMenuManager showEdit() {
        showImageView();
        return this;
    }

    public ActionMenuManager setSave(OnClickListener click) {
        setImageView(R.drawable.complete, click);
        return this;
    }

    /**
     * Shows the right text with a click listener on the surrounding menu_rl_more, so taps anywhere
     * in that container fire the listener.
     */
    public ActionMenuManager setRightText(String text, OnClickListener click) {
        TextView mRightText = (TextView) view.findViewById(R.id.right_text);
        mRightText.setText(text);
        mRightText.setTextSize(14);
        mRightText.setVisibility(View.VISIBLE);

        TextView lab = (TextView) view.findViewById(R.id.lab);			//文本上的提示气泡数
        // This variant always hides the count bubble; use the labnum overload to show one.
        lab.setVisibility(View.GONE);

        RelativeLayout mRlMore = (RelativeLayout) view.findViewById(R.id.menu_rl_more);
        mRlMore.setVisibility(View.VISIBLE);
        mRlMore.setOnClickListener(click);
        return this;
    }

    /**
     * 气泡的显示
     * @param text
     * @param labnum
     * @param click
     * @return
     */
    public ActionMenuManager setRightText(String text,String labnum, OnClickListener click){

    // Same as the two-argument setRightText, but also writes labnum into the bubble on the right
    // text.
    TextView mRightText = (TextView) view.findViewById(R.id.right_text);
    mRightText.setText(text);
    mRightText.setTextSize(14);
    mRightText.setVisibility(View.VISIBLE);

    TextView lab = (TextView) view.findViewById(R.id.lab);
    lab.setText(labnum);
    lab.setTextSize(10);

    // labnum must not be null; "" or "0" hides the bubble, while for example "3" shows it with
    // that text.
    if(labnum.equals("")||labnum.equals("0")){
        lab.setVisibility(View.GONE);
    }else {
        lab.setVisibility(View.VISIBLE);
    }

        RelativeLayout mRlMore = (RelativeLayout) view.findViewById(R.id.menu_rl_more);
        mRlMore.setVisibility(View.VISIBLE);
        mRlMore.setOnClickListener(click);

        return this;
    }


    /**
     * Only changes the text; visibility and listener stay as earlier calls left them, so pair it
     * with showRightText if the text may be hidden.
     */
    public ActionMenuManager setRightText(String text) {
        TextView menu_text = (TextView) view.findViewById(R.id.right_text);
        menu_text.setText(text);
        return this;
    }

    public ActionMenuManager hideRightText() {
        TextView menu_text = (TextView) view.findViewById(R.id.right_text);
        menu_text.setVisibility(View.GONE);
        return this;
    }

    public ActionMenuManager showRightText() {
        TextView menu_text = (TextView) view.findViewById(R.id.right_text);
        menu_text.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Shows first and then sets text, with no listener change, unlike setRightText(text, click).
     */
    public ActionMenuManager showAndSetRightText(String title) {
        TextView txt_save = (TextView) view.findViewById(R.id.right_text);
        txt_save.setVisibility(View.VISIBLE);
        txt_save.setText(title);
        return this;
    }

    // --------------------------------搜索-------------------------------//
    public ActionMenuManager setRightSearch(OnClickListener click) {
        // Fills the second icon slot rl_icon_search with a search icon; addRightMail,
        // setReadAllMail, setMember, setRightMenu1 and setRightUp write to the same slot.
        RelativeLayout menu_rl = (RelativeLayout) view
                .findViewById(R.id.rl_icon_search);
        ImageView menuImage = (ImageView) view.findViewById(R.id.icon_search);
        menuImage.setImageDrawable(view.getResources().getDrawable(
                R.drawable.search_email));
        menu_rl.setVisibility(View.VISIBLE);
        menu_rl.setOnClickListener(click);
        return this;
    }

    public ActionMenuManager hideRightSearch(){
        RelativeLayout menu_rl = (RelativeLayout) view.findViewById(R.id.rl_icon_search);
        menu_rl.setVisibility(View.GONE);
        return this;
    }

    public ActionMenuManager addRightMail() {
        RelativeLayout menu_rl = (RelativeLayout) view
                .findViewById(R.id.rl_icon_search);                                 //右侧图标
        ImageView menuImage = (ImageView) view.findViewById(R.id.icon_search);      //右侧图标
        menuImage.setImageResource(R.drawable.icon_email_1_normal);					//邮件的图标
        // Unread count for a folder taken from MailListController; a count of 5 shows the slot,
        // while 0 hides it through setRightMailStatus(true).
        Long count = MailListController.getInstance().getMailUnreadCountForFolderId();
        if(count>0){
            setRightMailStatus(false);
        }else {
            setRightMailStatus(true);
        }
        // Opens the unread list from the activity that is current at click time, not the one
        // captured by the constructor.
        menu_rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity curActivity = WActivityManager.getInstance().currentActivity();
                Mail2UnReadListActivity.doStartActivity(curActivity);
            }
        });
        return this;
    }
    /**
     * Inverted flag: true hides rl_icon_search and false shows it.
     */
    public ActionMenuManager setRightMailStatus(boolean isHidden){
        RelativeLayout menu_rl = (RelativeLayout) view.findViewById(R.id.rl_icon_search);          //右侧图标
        menu_rl.setVisibility(isHidden? View.GONE:View.VISIBLE);
        return this;
    }

    /**
     * Replaces the slot with an open-envelope icon whose tap marks all mail read through
     * MailUnReadController; no view refresh is done here.
     */
    public ActionMenuManager setReadAllMail() {
        RelativeLayout menu_rl = (RelativeLayout) view
                .findViewById(R.id.rl_icon_search);
        ImageView menuImage = (ImageView) view.findViewById(R.id.icon_search);
        menuImage.setImageResource(R.drawable.email_open);
        menu_rl.setVisibility(View.VISIBLE);
        menu_rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MailUnReadController.getInstance().doMarkAllMailToRead();
            }
        });
        return this;
    }

    public ActionMenuManager setUnReadNumber(Context context ,Integer integer) {
        TextView textView = (TextView) view.findViewById(R.id.tv_red_circle);
        // Badge text and visibility are delegated to ViewUtil.doSetBadgeView for the red circle.
        ViewUtil.doSetBadgeView(context,integer, textView,textView);
        // Edit mode always hides the mail slot; otherwise it hides only when the count is 0, so a
        // count of 3 outside edit mode shows it.
        boolean isHide = MailListController.getInstance().isEditable() ? true : integer == 0;
        setRightMailStatus(isHide);
        return this;
    }

    /**
     * Group icon in the second slot; setGroup puts the same drawable in rl_icon_right instead.
     */
    public ActionMenuManager setMember(OnClickListener click) {
        ImageView menuImage = (ImageView) view.findViewById(R.id.icon_search);
        int img = R.drawable.icon_groups;
        menuImage.setImageDrawable(view.getResources().getDrawable(img));
        RelativeLayout menu_rl = (RelativeLayout) view.findViewById(R.id.rl_icon_search);
        menu_rl.setVisibility(View.VISIBLE);
        menu_rl.setOnClickListener(click);
        return this;
    }

    /**
     * Same as setMember but with a caller-chosen drawable resource id.
     */
    public ActionMenuManager setRightMenu1(int img, OnClickListener click) {
        ImageView menuImage = (ImageView) view.findViewById(R.id.icon_search);
        menuImage.setImageDrawable(view.getResources().getDrawable(img));
        RelativeLayout menu_rl = (RelativeLayout) view.findViewById(R.id.rl_icon_search);
        menu_rl.setVisibility(View.VISIBLE);
        menu_rl.setOnClickListener(click);
        return this;
    }

    public ActionMenuManager setGroup(OnClickListener click) {
        setImageView(R.drawable.icon_groups, click);
        return this;
    }

    public ActionMenuManager setRightListIcon(OnClickListener click) {
        setImageView(R.drawable.icon_list, click);
        return this;
    }

    /**
     * Caller-chosen drawable for the right slot rl_icon_right, the counterpart of setRightMenu1.
     */
    public ActionMenuManager setRightMenu2(int img, OnClickListener click) {
        setImageView(img, click);
        return this;
    }

    public ActionMenuManager setRightUp(OnClickListener click, boolean isVisible) {
        RelativeLayout menu_rl = (RelativeLayout) view.findViewById(R.id.rl_icon_search);
        // The listener is set even when isVisible is false, so a hidden slot keeps its handler for
        // a later show.
        menu_rl.setOnClickListener(click);
        if (isVisible) {
            menu_rl.setVisibility(View.VISIBLE);
            ImageView menuImage = (ImageView) view.findViewById(R.id.icon_search);
            // A null listener selects the pressed drawable; a non-null one selects the normal
            // drawable.
            if (click != null) {
                menuImage.setImageResource(R.drawable.up_normal);
            } else {
                menuImage.setImageResource(R.drawable.up_pressed);
            }
        } else {
            menu_rl.setVisibility(View.GONE);
        }

        return this;

    }

    /**
     * Mirrors setRightUp on the rl_icon_right slot, sharing it with setImageView users.
     */
    public ActionMenuManager setRightDown(OnClickListener click, boolean isVisible) {
        RelativeLayout menu_rl = (RelativeLayout) view.findViewById(R.id.rl_icon_right);
        menu_rl.setOnClickListener(click);
        if (isVisible) {
            menu_rl.setVisibility(View.VISIBLE);
            ImageView menuImage = (ImageView) view.findViewById(R.id.menu_more);
            if (click != null) {
                menuImage.setImageResource(R.drawable.down_normal);
            } else {
                menuImage.setImageResource(R.drawable.down_pressed);
            }
        } else {
            menu_rl.setVisibility(View.GONE);
        }

        return this;

    }

    /**
     * Hides the whole back slot, arrow and label together, whichever setter filled it.
     */
    public ActionMenuManager hideLeft() {
        ((RelativeLayout) view.findViewById(R.id.back_rl)).setVisibility(View.GONE);
        return this;
    }

    /**
     * Hides the right text container only; the two icon slots are separate views with their own
     * hide methods.
     */
    public ActionMenuManager hideRight() {
        ((RelativeLayout) view.findViewById(R.id.menu_rl_more)).setVisibility(View.GONE);
        return this;
    }

    public ActionMenuManager showRight() {
        ((RelativeLayout) view.findViewById(R.id.menu_rl_more)).setVisibility(View.VISIBLE);
        return this;
    }


    /**
     * Hides the entire bar; getHeight measures this same view.
     */
    public ActionMenuManager hideMenu() {
        ((RelativeLayout) view.findViewById(R.id.title_action_menu)).setVisibility(View.GONE);
        return this;
    }

    public ActionMenuManager showMenu() {
        ((RelativeLayout) view.findViewById(R.id.title_action_menu)).setVisibility(View.VISIBLE);
        return this;
    }
    /**
     * Replaces the bar background with a color, so the drawable used by setAlpha becomes that
     * color drawable.
     */
    public ActionMenuManager setTransparent(){
        RelativeLayout title= (RelativeLayout)view.findViewById(R.id.title_action_menu);
        title.setBackgroundColor(view.getResources().getColor(R.color.Transparent));
        return this;
    }
    public ActionMenuManager setBackground(){
        RelativeLayout title= (RelativeLayout)view.findViewById(R.id.title_action_menu);
        title.setBackgroundColor(view.getResources().getColor(R.color.titlebar_bg_color));
        return this;
    }
    /**
     * Changes the alpha of the current background drawable, 0 to 255 per Drawable.setAlpha; a
     * later setTransparent or setBackground installs a new drawable with its own alpha.
     */
    public ActionMenuManager setAlpha(int alpha){
        RelativeLayout title= (RelativeLayout)view.findViewById(R.id.title_action_menu);
        title.getBackground().setAlpha(alpha);
        return this;
    }

    /**
     * Puts a mute icon into the centre image and shows it; a later setText hides this icon again.
     */
    public ActionMenuManager setNotBell(){
        ImageView img = (ImageView) view.findViewById(R.id.img_center);
        img.setVisibility(View.VISIBLE);
        img.setImageDrawable(view.getResources().getDrawable(R.drawable.icon_mute));

        return this;
    }

    /**
     * showLoading and closeLoading only toggle the progress bar's visibility and do not track
     * nested calls.
     */
    public ActionMenuManager showLoading(){
        ((ProgressBar) view.findViewById(R.id.loading)).setVisibility(View.VISIBLE);
        return this;
    }
    public ActionMenuManager closeLoading(){
        ((ProgressBar) view.findViewById(R.id.loading)).setVisibility(View.GONE);
        return this;
    }

    /**
     * Returns 0 until the bar has been laid out, and also while it is GONE after hideMenu.
     */
    public int getHeight(){
        View menu = view.findViewById(R.id.title_action_menu);
        return menu.getHeight();
    }
}
