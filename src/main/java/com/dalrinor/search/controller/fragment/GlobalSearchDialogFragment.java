/*
 * A full-screen dialog where the user types a keyword and sees matching contacts, groups and
 * chat-message sessions in three sections. Each call to performSearch cancels the previous search
 * future and runs the category queries on a single-thread executor. Each query asks for maxResults
 * + 1 rows, and the results are posted back to the main looper to fill the sections. Rows are
 * reused: a container's children are hidden, then rebound or appended up to maxResults, and a
 * "view all" link appears when the extra row came back. The category picked in onClick
 * (searchType) decides both which stores are queried and the row limit.
 */
package com.dalrinor.search.controller.fragment;

import app.log.AppUtils2;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.bean.SearchMessageCount;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.core.utils.dialog.BaseDialogFragment;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.StatusBarUtils;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.im2.utils.AnimatorUtils;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.im2.view.GroupAvatorView;
import com.dalrinor.user.utils2.AvatarUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.view.SearchEditText;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Also acts as the click listener for the back image and the three category entries; see onClick.
 */
public class GlobalSearchDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    View animatorSearchLayout;
    View animatorSearchHint;
    View animatorFinishView;
    View searchViewLayout;
    /**
     * Read from the "originY" argument minus one; stays 0 when the fragment has no arguments.
     */
    int originY;
    RelativeLayout searchResultLayout;
    ImageView backImage;
    SearchEditText searchEditText;
    View transferView;
    ScrollView contentScroll;
    private View searchLabelLayout;
    private View searchContactLayout;
    private View searchGroupLayout;
    private View searchMessageLayout;
    private TextView viewAllContactsText;
    private TextView viewAllGroupsText;
    private TextView viewAllMessagesText;
    private LinearLayout searchMemberContainer;
    private LinearLayout searchGroupContainer;
    private LinearLayout searchMessageContainer;
    private LinearLayout memberContainer;
    private LinearLayout groupContainer;
    private LinearLayout messageContainer;
    /**
     * Row limit per section, set on each search: 3 for the global view, 8 inside a single
     * category. The stores are asked for one row more than this so that an overflow can be
     * detected.
     */
    private int maxResults = 0;
    private int searchType = 0;// 0全局，1联系人，2群组,3消息记录
    /**
     * One thread, so only one search runs at a time and they run in submission order. onDestroy
     * shuts it down and onCreate replaces it.
     */
    private ExecutorService searchExecutor = Executors.newSingleThreadExecutor();
    /**
     * The most recently submitted search; the next performSearch cancels it with interruption.
     */
    private Future searchFuture;
    private Boolean enabled = false;
    int lastSearchType;
    /**
     * Optional; Show fires from show(FragmentManager) and Dismiss from onDismiss.
     */
    private DialogDissOrShowListener dismissListener = null;
    View animatorLayout;
    View searchLayout;
    View baseView;
    int scrollOffset;
    int selectedTabIndex;
    int maxItemHeight;

    /**
     * Set this before show(FragmentManager), otherwise the Show callback for that showing is
     * missed.
     */
    public void setDismissListener(DialogDissOrShowListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DialogDissOrShowListener{
        void Show();
        void Dismiss();
        void FrameDiss();
    }

    /**
     * A new executor is needed when this instance is created again after onDestroy, because
     * submitting to a shut-down ExecutorService throws RejectedExecutionException.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.search_dialog);
        if (searchExecutor.isShutdown()) {
            searchExecutor = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts a search that is still running on the worker thread.
        searchExecutor.shutdownNow();
        super.onDestroy();
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * bindViews runs first because initAnimationViews and later callbacks rely on the views it
     * looks up. getDialog() inside bindViews already returns the dialog, because a DialogFragment
     * creates its dialog before it creates its view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root =  inflater.inflate(R.layout.dialog_search_global,container);
        bindViews(root);
        initAnimationViews(root);
        return root;
    }

    private void bindViews(View root) {
        searchLabelLayout = root.findViewById(R.id.search_label_layout);
        searchContactLayout = root.findViewById(R.id.search_contact_layout);
        searchContactLayout.setOnClickListener(this);
        searchGroupLayout = root.findViewById(R.id.search_group_layout);
        searchGroupLayout.setOnClickListener(this);
        searchMessageLayout = root.findViewById(R.id.search_message_layout);
        searchMessageLayout.setOnClickListener(this);
        backImage = (ImageView) root.findViewById(R.id.back_img);
        backImage.setOnClickListener(this);
        // The back arrow stays hidden until a category is chosen; animateSearchMode shows it.
        backImage.setVisibility(View.GONE);
        searchLabelLayout = root.findViewById(R.id.search_label_layout);
        searchContactLayout = root.findViewById(R.id.search_contact_layout);
        searchContactLayout.setOnClickListener(this);
        searchGroupLayout = root.findViewById(R.id.search_group_layout);
        searchGroupLayout.setOnClickListener(this);
        searchMessageLayout = root.findViewById(R.id.search_message_layout);
        searchMessageLayout.setOnClickListener(this);
        searchEditText = (SearchEditText) root.findViewById(R.id.session_search);
        // The watcher is given this fragment; no search runs until text changes.
        searchEditText.addTextChangedListener(new SearchTextWatcher2(this));
        transferView = root.findViewById(R.id.tranfer);
        contentScroll = (ScrollView) root.findViewById(R.id.sv_content);
        // Tapping this view, which covers the screen while the keyword is empty, closes the search
        // the same way as the cancel text.
        transferView.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(getActivity(), searchEditText);
            dismissSearch();
        });

        searchGroupContainer = (LinearLayout) root.findViewById(R.id.ll_search_group);
        searchMemberContainer = (LinearLayout) root.findViewById(R.id.ll_search_member);
        searchMessageContainer = (LinearLayout) root.findViewById(R.id.ll_search_message);

        memberContainer = (LinearLayout) root.findViewById(R.id.ll_member);
        groupContainer = (LinearLayout) root.findViewById(R.id.ll_group);
        messageContainer = (LinearLayout) root.findViewById(R.id.ll_message);
        searchResultLayout = (RelativeLayout) root.findViewById(R.id.rl_search);
        // The start state matches what updateEmptyState sets for an empty keyword: no results and
        // no empty-result layout, only the tap-to-close view.
        contentScroll.setVisibility(View.GONE);
        transferView.setVisibility(View.VISIBLE);

        viewAllContactsText = (TextView) root.findViewById(R.id.tv_chakanlianxiren);
        viewAllContactsText.setOnClickListener(new WatchMoreCategory1Listener(this));
        viewAllGroupsText = (TextView) root.findViewById(R.id.tv_chakanqunzu);
        viewAllGroupsText.setOnClickListener(new WatchMoreCategory2Listener(this));
        root.findViewById(R.id.tv_search_quxiao).setOnClickListener((view) -> {
            KeyboardUtils.hideSoftInput(getActivity(), searchEditText);
            dismissSearch();
        });
        viewAllMessagesText = (TextView) root.findViewById(R.id.tv_chakanxiaoxi);
        viewAllMessagesText.setOnClickListener(new WatchMoreCategory3Listener(this));
        searchEditText.setFocusable(true);
        searchEditText.requestFocus();
        AppUtils2.toggleSoftInputDelayed(searchEditText, searchEditText.isFocused());
        // Returning true for both the down and up events of BACK stops the dialog's default
        // cancel. The exit animation starts only on ACTION_DOWN, so one key press triggers it
        // once.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if(event.getAction() == KeyEvent.ACTION_DOWN){
                    KeyboardUtils.hideSoftInput(getActivity(), searchEditText);
                    dismissSearch();
                }
                return true;
            }
            return false;
        });
        // Returns false so the edit text still handles ENTER itself after the keyboard is hidden.
        searchEditText.setOnKeyListener((v, keyCode, event) -> {
            if (KeyEvent.KEYCODE_ENTER == keyCode) {
                KeyboardUtils.hideSoftInput(getActivity(), searchEditText);
            }
            return false;
        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in from the tel: URI; the user still
     * places the call.
     */
    final void openphone(String str){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + str);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * The back image is measured with UNSPECIFIED specs so its natural width is known even while
     * it is GONE and has no laid-out size. That width is passed to the listener, which drives a
     * 0→1 value over 200 ms when entering a category and 1→0 when leaving.
     */
    private void animateSearchMode(boolean searchMode) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        backImage.measure(w, h);
        int width = backImage.getMeasuredWidth();
        if (searchMode) {
            // Made visible before the enter animation starts; the leave branch does not change its
            // visibility here.
            backImage.setVisibility(View.VISIBLE);

            ValueAnimator valueAnimator = AnimatorUtils.startFloatAnimator(
                    new SearchBarWidthListener(this,width),
                    200,
                    0.0f, 1.0f);
            valueAnimator.start();
        } else {
            ValueAnimator valueAnimator = AnimatorUtils.startFloatAnimator(
                    new SearchBarHideListener(this,width),
                    200,
                    1.0f, 0.0f);
            valueAnimator.start();
        }
    }

    /**
     * Swaps the live search layout for the animation layout, hides the keyboard, then runs a 500
     * ms 1→0 animation through SearchBarExitAnimator. The cancel text, the tap-to-close view and
     * the back key all use this path.
     */
    public void dismissSearch() {
        searchLayout.setVisibility(View.GONE);
        animatorLayout.setVisibility(View.VISIBLE);
        KeyboardUtils.hideSoftInput(getActivity(), this.searchEditText);
        ValueAnimator valueAnimator = AnimatorUtils.startFloatAnimator(
                new SearchBarExitAnimator(this),
                500,
                1, 0);
        valueAnimator.start();
    }

    /**
     * The listener is told before super.onDismiss runs. The cast requires the hosting activity to
     * be a BasicActivity; any other host throws ClassCastException here.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if(dismissListener != null) {
            dismissListener.Dismiss();
        }
        ((BasicActivity)getActivity()).hintKbOne();
        super.onDismiss(dialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window setup runs here because the dialog and its window exist only after
        // onCreateDialog.
        Window window = getDialog().getWindow();
        // On Lollipop and later the window draws the status bar background itself, so the bar can
        // be made transparent.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        StatusBarUtils.setWindowStatusBarColorDark(window,0,0.2f,true);
        window.setWindowAnimations(R.style.search_dialog);
        // ColorDrawable(0) is fully transparent, and MATCH_PARENT on both axes makes the dialog
        // full screen. ADJUST_RESIZE shrinks the layout when the keyboard appears, so the results
        // stay above it.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.CENTER);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Calls Show before the fragment transaction is committed, with a null tag.
     */
    public void show(FragmentManager manager){
        if(dismissListener != null){
            dismissListener.Show();
        }
        super.show(manager,null);
    }

    private void initAnimationViews(View rootView){
        baseView = rootView.findViewById(R.id.base_view);
        searchLayout = rootView.findViewById(R.id.search_layout);
        animatorLayout = rootView.findViewById(R.id.animator_layout);
        animatorSearchLayout = rootView.findViewById(R.id.animator_search_layout);
        animatorSearchHint = rootView.findViewById(R.id.animator_search_hint);
        animatorFinishView = rootView.findViewById(R.id.animator_finishView);
        searchViewLayout = rootView.findViewById(R.id.search_view_ly);
        Bundle bundle = getArguments();
        if(bundle != null){
            // For example, an argument of 240 stores 239.
            originY = bundle.getInt("originY") - 1;
        }
        // The global layout listener receives this fragment and runs on each layout pass of
        // searchLayout.
        searchLayout.getViewTreeObserver().addOnGlobalLayoutListener(new SearchBarLayoutListener(this));
    }

    /**
     * Expected to run on the main thread, since it touches views before it submits work.
     */
    void performSearch(String keyword) {
        // All three sections are hidden first. A category that is not queried returns null, and
        // its show method keeps it hidden.
        searchMemberContainer.setVisibility(View.GONE);
        searchGroupContainer.setVisibility(View.GONE);
        searchMessageContainer.setVisibility(View.GONE);
        // Global search shows 3 rows per section; a single category shows 8.
        if (searchType == 0) {
            maxResults = 3;
        } else {
            maxResults = 8;
        }

        if (searchFuture != null) {
            searchFuture.cancel(true);
        }

        // Each list is queried only for type 0 or for its own type. For example, with searchType 2
        // and maxResults 8, only groups are queried, with a limit of 9, and the other two lists
        // are null.
        searchFuture = searchExecutor.submit(() -> {
            final List<DBUserInfo> memberResultList = searchType == 0 || searchType == 1 ? UserManager.getInstance().getUserDataManager().searchKeyWithCount(keyword, maxResults + 1) : null;
            final List<DBGroup> groupResultList = searchType == 0 || searchType == 2 ? IMGroupManager.getInstance().searchGroupKeyWithCount(keyword, maxResults + 1) : null;
            final List<SearchMessageCount> messageResultList = searchType == 0 || searchType == 3 ? IMChatManager.getInstance().searchMsgKeyWithCount(keyword, maxResults + 1) : null;
            // Views may only be changed on the main thread, so the results are posted to the main
            // looper. All three show calls run in this one Runnable, so only the state after the
            // third call is drawn.
            new Handler(Looper.getMainLooper()).post(() -> {
                showUserResults(keyword, memberResultList);
                showGroupResults(keyword, groupResultList);
                showMessageResults(keyword, messageResultList);
            });
        });
    }

    /**
     * Choosing a category only changes searchType, the hint and the label row; the new type takes
     * effect on the next performSearch.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                animateSearchMode(false);
                // Back returns to the global view: type 0, the category labels shown again and the
                // keyword cleared.
                searchType = 0;
                searchEditText.setHint("搜索");
                searchLabelLayout.setVisibility(View.VISIBLE);
                searchEditText.setText("");
                break;
            case R.id.search_contact_layout:
                animateSearchMode(true);
                searchType = 1;
                searchEditText.setHint("搜索联系人");
                searchLabelLayout.setVisibility(View.GONE);
                break;
            case R.id.search_group_layout:
                animateSearchMode(true);
                searchType = 2;
                searchEditText.setHint("搜索群组");
                searchLabelLayout.setVisibility(View.GONE);
                break;
            case R.id.search_message_layout:
                animateSearchMode(true);
                searchType = 3;
                searchEditText.setHint("搜索聊天记录");
                searchLabelLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Hides every existing row, rebinds rows at reused indices and appends new ones past them. For
     * example, with 5 old rows, maxResults 3 and 4 users returned: 3 rows are rebound and shown,
     * rows 3 and 4 stay hidden, and the fourth user turns on "view all".
     */
    private void showUserResults(String keyword, List<DBUserInfo> memberResultList) {
        final int existingCount = hideChildren(memberContainer);
        if (memberResultList == null || memberResultList.size() <= 0) {
            searchMemberContainer.setVisibility(View.GONE);
        } else {
            searchMemberContainer.setVisibility(View.VISIBLE);
            // Both bounds apply: fewer results than maxResults stops at the list size, and more
            // stops at maxResults.
            for (int pos = 0; pos < memberResultList.size() && pos < maxResults; pos++) {
                View item = (pos < existingCount) ? memberContainer.getChildAt(pos) : null;
                final DBUserInfo user = memberResultList.get(pos);
                if (item == null) {
                    memberContainer.addView(bindUserItem(user, null));
                } else {
                    bindUserItem(user, item);
                }
            }
            // The list was requested with maxResults + 1 rows, so a size above maxResults means
            // more matches exist.
            if (memberResultList.size() > maxResults && maxResults != 0) viewAllContactsText.setVisibility(View.VISIBLE);
            else viewAllContactsText.setVisibility(View.GONE);
        }
        updateEmptyState(keyword);
    }

    /**
     * Same reuse and overflow rule as showUserResults, with group rows in groupContainer.
     */
    private void showGroupResults(String keyword, List<DBGroup> groupResultList) {
        final int existingCount = hideChildren(groupContainer);
        if (groupResultList == null || groupResultList.size() <= 0) {
            searchGroupContainer.setVisibility(View.GONE);
        } else {
            searchGroupContainer.setVisibility(View.VISIBLE);
            for (int pos = 0; pos < groupResultList.size() && pos < maxResults; pos++) {
                View item = (pos < existingCount) ? groupContainer.getChildAt(pos) : null;
                final DBGroup grp = groupResultList.get(pos);
                if (item == null) {
                    groupContainer.addView(bindGroupItem(grp, null));
                } else {
                    bindGroupItem(grp, item);
                }
            }
            if (groupResultList.size() > maxResults && maxResults != 0) viewAllGroupsText.setVisibility(View.VISIBLE);
            else viewAllGroupsText.setVisibility(View.GONE);
        }
        updateEmptyState(keyword);
    }

    /**
     * Same reuse and overflow rule as showUserResults, with message-session rows in
     * messageContainer.
     */
    private void showMessageResults(String keyword, List<SearchMessageCount> messageResultList) {
        final int existingCount = hideChildren(messageContainer);
        if (messageResultList == null || messageResultList.size() <= 0) {
            searchMessageContainer.setVisibility(View.GONE);
        } else {
            searchMessageContainer.setVisibility(View.VISIBLE);
            for (int pos = 0; pos < messageResultList.size() && pos < maxResults; pos++) {
                View item = (pos < existingCount) ? messageContainer.getChildAt(pos) : null;
                final SearchMessageCount msg = messageResultList.get(pos);
                if (item == null) {
                    messageContainer.addView(bindMessageItem(msg, null));
                } else {
                    bindMessageItem(msg, item);
                }
            }
            if (messageResultList.size() > maxResults && maxResults != 0) viewAllMessagesText.setVisibility(View.VISIBLE);
            else viewAllMessagesText.setVisibility(View.GONE);
        }
        updateEmptyState(keyword);
    }

    /**
     * Runs after each section is filled, and the last call decides the final layout. An empty
     * keyword shows only the tap-to-close view.
     */
    private void updateEmptyState(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            transferView.setVisibility(View.VISIBLE);
            searchResultLayout.setVisibility(View.GONE);
            contentScroll.setVisibility(View.GONE);
        } else {
            transferView.setVisibility(View.GONE);
            // The result layout rl_search replaces the scroll only when none of the three sections
            // was made visible.
            if (searchMemberContainer.getVisibility() == View.GONE
                    && searchGroupContainer.getVisibility() == View.GONE
                    && searchMessageContainer.getVisibility() == View.GONE) {
                searchResultLayout.setVisibility(View.VISIBLE);
                contentScroll.setVisibility(View.GONE);
            } else {
                searchResultLayout.setVisibility(View.GONE);
                contentScroll.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Creates a row when none can be reused. The click listener is replaced on every bind, so a
     * reused row acts on the current session.
     */
    private View bindMessageItem(SearchMessageCount msg, View item) {
        if (item == null) {
            item = createMessageItemView();
        }
        item.setVisibility(View.VISIBLE);
        item.setOnClickListener(new WatchMoreCountClickListener(GlobalSearchDialogFragment.this, msg));

        TextView headTitle = item.findViewById(R.id.title);
        TextView contentCount = item.findViewById(R.id.tv_search_content);
        GroupAvatorView mGroupAvatorView = item.findViewById(R.id.group_headview);
        UserIconImageView mUserIconImageView = item.findViewById(R.id.person_headview);
        contentCount.setText("包含" + msg.getNumber() + "条相关聊天记录");
        // A non-numeric session id is handled as a group: the name and avatar arrive
        // asynchronously through GroupInfoCallback, which gets the title and both avatar views. A
        // numeric id is parsed as a user id for the avatar and name.
        if(!RegularUtils.isNumeric(msg.getSessionId())) {
            IMGroupManager.getInstance().getGroupInfo(msg.getSessionId(),
                    new GroupInfoCallback(this, headTitle, mGroupAvatorView, mUserIconImageView));
        }else {
            mUserIconImageView.setVisibility(View.VISIBLE);
            mGroupAvatorView.setVisibility(View.GONE);
            UserHelper.displayAvatar(mUserIconImageView, Long.parseLong(msg.getSessionId()));
            UserHelper.getUserInfo2(Long.parseLong(msg.getSessionId()), new UsernameCallback(this, headTitle));
        }
        return item;
    }

    /**
     * Group rows reuse the plain item_search layout, so the dial button and the single-user avatar
     * are hidden, and the group avatar is filled from the member list.
     */
    private View bindGroupItem(DBGroup grp, View item) {
        if (item == null) {
            item = createContactItemView();
        }
        item.setVisibility(View.VISIBLE);
        item.setOnClickListener(new GroupChatClickListener(GlobalSearchDialogFragment.this, grp));
        item.findViewById(R.id.img_dial).setVisibility(View.GONE);
        TextView headTitle = item.findViewById(R.id.title);
        com.dalrinor.user.view.UserIconImageView headImage = item.findViewById(R.id.circle_image_head_commen);
        headImage.setVisibility(View.GONE);
        GroupAvatorView headGroup = item.findViewById(R.id.rl_image_head);
        headGroup.setVisibility(View.VISIBLE);
        headGroup.setUsers(grp.getMembers());
        String name = grp.getGName();
        if (null != grp.getMembers()) {
            headTitle.setText(name + "(" + grp.getMembers().size() + "人)");
        }
        headTitle.setText(name);
        return item;
    }
    /**
     * Contact rows come from the layout variant that has its ll_lianxi block shown. The row click,
     * email and dial listeners are all replaced on every bind, so a reused row acts on the new
     * user.
     */
    private View bindUserItem(DBUserInfo user, View item) {
        if (item == null) {
            item = createContactItemWithLabel();
        }
        item.setVisibility(View.VISIBLE);
        item.setOnClickListener(new UserInfoClickListener(GlobalSearchDialogFragment.this, user));
        item.findViewById(R.id.iv_email).setOnClickListener(new EmailClickListener(GlobalSearchDialogFragment.this, user));
        item.findViewById(R.id.img_dial).setVisibility(View.VISIBLE);
        item.findViewById(R.id.img_dial).setOnClickListener(new PhoneCallClickListener(GlobalSearchDialogFragment.this, user));
        TextView headTitle = item.findViewById(R.id.title);
        headTitle.setText(user.getUsername());
        com.dalrinor.user.view.UserIconImageView headImage = item.findViewById(R.id.circle_image_head_commen);
        AvatarUtils.displayAvatar(headImage,user.getId());
        return item;
    }

    /**
     * Returns the child count taken before any append, so callers know which indices hold a row
     * they can reuse.
     */
    private int hideChildren(ViewGroup container) {
        int childCount = container.getChildCount();
        for (int pos = 0; pos < childCount; pos++) {
            container.getChildAt(pos).setVisibility(View.GONE);
        }
        return childCount;
    }

    // Re-applies the item layout params to every result row in all three lists
    final void applyAllItemLayoutParams() {
        applyChildLayoutParams(memberContainer);
        applyChildLayoutParams(groupContainer);
        applyChildLayoutParams(messageContainer);
    }

    /**
     * Applies to every child, including the hidden ones.
     */
    private void applyChildLayoutParams(ViewGroup container) {
        int childCount = container.getChildCount();
        for (int pos = 0; pos < childCount; pos++) {
            applyItemLayoutParams(container.getChildAt(pos));
        }
    }

    /**
     * Builds new LinearLayout params for each item because the rows sit in LinearLayout
     * containers: full width, content height, and a 1 dp top margin converted to pixels with the
     * activity's metrics.
     */
    private void applyItemLayoutParams(View item) {
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp3.setMargins(0, AppUtils2.DimensionUtils.dpToPx(getActivity(), 1.0f), 0, 0);
        item.setLayoutParams(lp3);
    }

    /**
     * Inflating with a null parent drops the layout_ attributes of the XML root, so the params are
     * set here in code.
     */
    private View createContactItemView() {
        View item = null;
        item = LayoutInflater.from(getActivity()).inflate(R.layout.item_search, null);
        applyItemLayoutParams(item);
        return item;
    }
    /**
     * Same as createContactItemView, but the ll_lianxi block is made visible for contact rows.
     */
    private View createContactItemWithLabel() {
        View item = null;
        item = LayoutInflater.from(getActivity()).inflate(R.layout.item_search, null);
        item.findViewById(R.id.ll_lianxi).setVisibility(View.VISIBLE);
        applyItemLayoutParams(item);
        return item;
    }

    /**
     * Message rows use item_search_message, with the same params applied in code after inflating
     * without a parent.
     */
    private View createMessageItemView() {
        View item = null;
        item = LayoutInflater.from(getActivity()).inflate(R.layout.item_search_message, null);
        applyItemLayoutParams(item);
        return item;
    }
}
