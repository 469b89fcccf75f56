/*
 * Builds the settings screen for one chat id, picking group mode or single-chat mode by whether
 * the id is numeric. In group mode the group is fetched asynchronously through IMGroupManager, and
 * refreshGroup then fills the member grid, header and owner or member buttons. The session's pin
 * and do-not-disturb state is loaded afterwards, unless the group is not a normal group. The
 * activity registers with IMGroupManager in onCreate and unregisters in onDestroy, and its group
 * callbacks (rename, owner change, dismiss, quit, kick-out) act only when the event's group id
 * equals chatId. A floating title added to the window's decor view follows the group name while
 * scrolling, as the toolbar fades in.
 */
package com.dalrinor.im2.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.core.utils.dialog.BasicDialog;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.adapter.ChatConfigAdapter;
import com.dalrinor.im2.controller.interfaces.IMChatConfig;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.im2.model.interfaces.IMConfig;
import com.dalrinor.im2.model.interfaces.IMGroup;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.im2.utils.FullyGridLayoutManager;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.im2.view.GroupAvaterView;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.view.SildeButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for adapter operations, group results and session updates, so
 * each callback runs on this instance and shares its fields.
 */
public class ChatConfigActivity extends BasicBarActivity implements IMChatConfig.GroupOperateListener, IMGroup.IMGroupOptionsListener, IMGroup.IMGroupSetNameResultListener, IMGroup.IMGroupCreatorResultListener, IMGroup.IMGroupDismissResultListener, IMGroup.IMGroupQuitResultListener, IMGroup.IMGroupOnKickOutListener, IMGroup.IMGroupCreateInConfigActivityListener, IMConfig.SessionDisturbUpdateListener {

    @BindView(R.id.config_gv)
    RecyclerView customGv;
    @BindView(R.id.rl_config_group_leader)
    RelativeLayout rlLeader;
    @BindView(R.id.rl_config_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl_config_disturb)
    RelativeLayout rlDisturb;
    @BindView(R.id.ll_config_leader_operate)
    LinearLayout llyBtnAdmin;
    @BindView(R.id.ll_config_quite_group)
    LinearLayout llyBtnNormal;
    @BindView(R.id.config_toggle_button_top)
    SildeButton sTop;
    @BindView(R.id.config_toggle_button_disturb)
    SildeButton sDisturb;
    @BindView(R.id.tv_member_count)
    TextView tv_member_count;
    @BindView(R.id.tv_more_member)
    TextView tv_more_member;

    @BindView(R.id.tv_config_group_leader)
    TextView tvLeader;
    @BindView(R.id.btn_config_transfer)
    Button btnTransfer;
    @BindView(R.id.btn_config_dismiss)
    Button btnDismiss;
    @BindView(R.id.btn_config_quite)
    Button btnQuite;

    @BindView(R.id.overscroll_layout)
    OverScrollLayout overScrollLayout;
    @BindView(R.id.nestedScroView)
    NestedScrollView nestedScroView;
    @BindView(R.id.group_headview)
    View group_headview;
    @BindView(R.id.iv_group)
    GroupAvaterView iv_group;
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;
    @BindView(R.id.iv_group_name_edit)
    ImageView iv_group_name_edit;
    @BindView(R.id.chat_collection)
    View chat_collection;
    @BindView(R.id.group_topic)
    View group_topic;
    @BindView(R.id.group_notification)
    View group_notification;
    @BindView(R.id.group_vote)
    View group_vote;
    @BindView(R.id.group_collection)
    View group_collection;

    /**
     * Null until setupSingleChatView or the first bindGroupAdapter builds it; onOptionSuccess uses
     * it without a null check, so a group must already be bound when that callback arrives.
     */
    private ChatConfigAdapter memberAdapter;
    /**
     * Last non-null session handed to bindSessionState; a null session never overwrites it.
     */
    DBSession session;

    /**
     * Read in init from the intent extra keyed by this class's simple name (see start); a numeric
     * value selects single chat, anything else is treated as a group id.
     */
    String chatId;
    private TextView titleView;

    /**
     * List the adapter is built with; in single chat it holds only the peer id, and refreshGroup
     * clears it before each group rebind.
     */
    private List<String> adapterItems = new ArrayList<>();
    /**
     * Full member list of the last bound group, not capped at 10, used to disable existing members
     * in the add-member picker.
     */
    private List<String> memberIds = new ArrayList<>();
    /**
     * Both slide listeners are created once and reattached on every bindSessionState call.
     */
    private SildeButton.SlideListener topSlideListener = new ChatTopSlideListener(this);
    private SildeButton.SlideListener disturbSlideListener = new QuietConfigSlideListener(this);

    /**
     * Set once in init as the negation of RegularUtils.isNumeric(chatId).
     */
    private boolean isGroupChat;
    /**
     * Latest group from refreshGroup; stays null until the first group load returns, and addMember
     * in group mode reads it directly.
     */
    private DBGroup group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_config);
        ButterKnife.bind(this);

        // Paired with unregister in onDestroy so group callbacks stop once the activity is gone.
        IMGroupManager.getInstance().register(this);

        // init is posted to the main thread's queue, so it runs after onCreate and the current
        // startup work finish.
        new Handler().post(() -> init());
    }

    private void initToolbar() {
    }

    private void init() {
        // The floating title is a plain TextView added directly to the decor view so it can sit
        // over the toolbar; it starts GONE and is shown by the scroll listener.
        titleView = new TextView(this);
        // 30dp tall with 80dp side margins; its x and y are later set by hand from tv_group_name's
        // position in the window.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(this, 30));
        params.leftMargin = SizeUtils.dp2px(this, 80);
        params.rightMargin = SizeUtils.dp2px(this, 80);
        titleView.setLayoutParams(params);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(18);
        titleView.setTextColor(ContextCompat.getColor(this, R.color.text_dark_color));
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
        viewGroup.addView(titleView);
        titleView.setVisibility(View.GONE);

        chatId = getIntent().getStringExtra(ChatConfigActivity.class.getSimpleName());
        // For example, a chatId of "12345" is numeric and opens single-chat mode, while a
        // non-numeric id opens group mode.
        isGroupChat = !RegularUtils.isNumeric(chatId);

        if (isGroupChat) { //多聊
            setupScrollListeners();
            // Group data arrives asynchronously through ChatConfigGroupListener; nothing
            // group-specific is bound until then.
            IMGroupManager.getInstance().getGroupInfo(chatId, new ChatConfigGroupListener(this));
        } else { //单聊
            setupSingleChatView();
            // Single chat skips the group fetch and loads only the pin and disturb toggles.
            loadSessionState();
        }

        initToolbar();
    }

    /*
    * 多聊 处理元素适配
    * */
    private void setupScrollListeners() {
        // Toolbar background starts at 0, fully transparent over the group header, and the
        // NestedScrollView listener below ramps it up.
        setAutoAdjustTopInsideToVisible(false);
        setToolBarBackgroundValue(0);
        // Over-scroll listener: for a non-negative scrollY it sets a white background and grows
        // the avatar; for a negative scrollY it switches to the background colour.
        overScrollLayout.setOnScrollerScrollChangeListener(scrollY -> {
            int locationePoint[] = new int[2];
            getToolBarView().getLocationInWindow(locationePoint);
            // Lowest y the floating title may take is the toolbar's window top plus 14dp; while
            // the name sits below that line the title follows it, and once the name scrolls above
            // it the title stays pinned there.
            int y = locationePoint[1] + SizeUtils.dp2px(this, 14);

            int locationeOfTitle[] = new int[2];
            tv_group_name.getLocationInWindow(locationeOfTitle);
            titleView.setX(locationeOfTitle[0]);
            if (locationeOfTitle[1] >= y) {
                titleView.setY(locationeOfTitle[1]);
            } else {
                titleView.setY(y);
            }

            if (scrollY >= 0) {
                overScrollLayout.setBackground(new ColorDrawable(Color.WHITE));
                // Avatar resizing stops once scrollY reaches 200dp in pixels, so the size last set
                // below that point is kept.
                if (scrollY < SizeUtils.dp2px(this, 200)) {
                    ViewGroup.LayoutParams layoutParams = iv_group.getLayoutParams();
                    // Size grows linearly from 90dp toward 160dp; for example, if 200dp is 400px
                    // and scrollY is 200, the size is 90 + 0.5 × 70 = 125dp. Width uses the same
                    // formula, so the avatar stays square.
                    layoutParams.height = SizeUtils.dp2px(this, 90f + (float)scrollY / SizeUtils.dp2px(this, 200) * (float) 70);
                    layoutParams.width = SizeUtils.dp2px(this, 90f + (float)scrollY / SizeUtils.dp2px(this, 200) * (float) 70);
                    iv_group.setLayoutParams(layoutParams);
                }
            } else {
                overScrollLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.background));
            }
        });
        // Main scroll listener: it repositions the floating title the same way as above, shows it
        // once content has scrolled, and sets the toolbar alpha.
        nestedScroView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int locationePoint[] = new int[2];
            getToolBarView().getLocationInWindow(locationePoint);
            int y = locationePoint[1] + SizeUtils.dp2px(this, 14);

            int locationeOfTitle[] = new int[2];
            tv_group_name.getLocationInWindow(locationeOfTitle);
            titleView.setX(locationeOfTitle[0]);
            if (locationeOfTitle[1] >= y) {
                titleView.setY(locationeOfTitle[1]);
            } else {
                titleView.setY(y);
            }

            // The title shows for any positive scrollY and hides again at the top.
            if (scrollY > 0) {
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
            // Threshold is the head view's height minus 82dp. Below it the alpha scales with
            // scrollY; at or past it the toolbar is opaque. If the head is shorter than 82dp, the
            // threshold is at most 0 and the else branch always runs for a non-negative scrollY.
            if (scrollY < findViewById(R.id.head).getHeight() - SizeUtils.dp2px(this, 82)) {
                // fade the toolbar in over the scroll range up to the threshold
                int value = (int) ((float) scrollY / (float) (findViewById(R.id.head).getHeight() - SizeUtils.dp2px(this, 82)) * 255);
                // For example, a 600px head with 82dp = 246px gives a 354px threshold, so scrollY
                // 177 yields alpha 127, about half.
                setToolBarBackgroundValue(value);
            } else {
                setToolBarBackgroundValue(255);
            }
        });

        // Group-only header and entry rows; each row opens its own screen keyed by chatId.
        group_headview.setVisibility(View.VISIBLE);
        group_topic.setOnClickListener(v -> {
            ConversationActivity.start(this, chatId);
        });
        group_notification.setOnClickListener(v -> {
            NoticeActivity.start(this, chatId);
        });
        group_vote.setOnClickListener(v -> {
            VoteActivity.start(this, chatId);
        });
        group_collection.setOnClickListener(v -> {
            InformationActivity.start(this, chatId);
        });
    }

    /*
    * 单聊
    * */
    private void setupSingleChatView() {
        // Single chat keeps an opaque toolbar with the standard title and pins content to the
        // visible area.
        setTitle("聊天设置");
        setToolBarBackgroundValue(255);
        setAutoAdjustTopInsideToVisible(true);
        overScrollLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.background));

        // The grid holds only the peer id, and the adapter is built without a group, unlike in
        // bindGroupAdapter.
        adapterItems.add(chatId);
        memberAdapter = new ChatConfigAdapter(this, adapterItems);
        setupMemberGrid();
    }

    private void setupMemberGrid() {
        // Five columns; nested scrolling is off so the grid moves with the surrounding
        // NestedScrollView instead of scrolling on its own.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 5);
        customGv.setLayoutManager(manager);
        customGv.setHasFixedSize(true);
        customGv.setNestedScrollingEnabled(false);
        customGv.setAdapter(memberAdapter);
        // Registers this activity as the adapter's GroupOperateListener, whose methods here are
        // addMember and delMember.
        memberAdapter.setGroupOperateListener(this);
    }

    private void loadSessionState() {
        // Fetches the one-to-one conversation for chatId; ChatConfigSessionListener receives the
        // result.
        IMChatManager.getInstance().getSessionManager().getConversationSingle(chatId, new ChatConfigSessionListener(this));
    }

    public void onGroupLoaded(DBGroup group) {
        // A null group skips the UI refresh but still loads session state, so the toggles can
        // still work.
        if (group != null) {
            refreshGroup(group);
        }
        // Non-normal groups hide the pin and disturb rows instead of loading session state.
        if (group == null || group.isNormalGroup()) {
            loadSessionState();
        } else {
            rlTop.setVisibility(View.GONE);
            rlDisturb.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigUpdate(DBSession dbSession) {
        // Any disturb update reloads the session for chatId from the session manager, rather than
        // applying the passed session directly.
        loadSessionState();
    }

    @Override
    public void onOptionSuccess(DBGroup response) {
        // Results for other groups, or a null result, are ignored.
        if (response == null || !response.getGroupId().equals(chatId)) {
            return;
        }

        updateMemberCount(response);

        // Unlike bindGroupAdapter, this replaces the adapter data instead of prepending to it.
        memberAdapter.getData().clear();
        memberAdapter.getData().addAll(buildDisplayMembers(response));
        List<String> data = memberAdapter.getData();
        // The preview holds at most 10 members. For an admin, a list of 9 or 10 is cut to 8 and
        // then gets "+" and "-", so 10 members become 8 + 2 = 10 cells. For other members, 10
        // drops to 9 plus "+". System groups get no action cells.
        if (!response.isSystem()) {
            if (response.isAdmin()) {
                if (data.size() == 9) {
                    data.remove(8);
                }
                if (data.size() == 10) {
                    data.remove(8);
                    data.remove(8);
                }
                data.add("+");
                data.add("-");
            } else {
                if (data.size() == 10) {
                    data.remove(9);
                }
                data.add("+");
            }
        }
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * The member count always shows; the "more" link appears exactly when the group has over 10
     * members, system or not, matching the cap in buildDisplayMembers.
     */
    private void updateMemberCount(DBGroup response) {
        boolean more = false;
        if (response.isSystem() && response.getMembers().size() > 10) {
            more = true;
        } else if (!response.isSystem() && response.getMembers().size() > 10) {
            more = true;
        }
        tv_member_count.setVisibility(View.VISIBLE);
        tv_member_count.setText("群成员（" + response.getMembers().size() + "）");
        if (more) {
            tv_more_member.setVisibility(View.VISIBLE);
        } else {
            tv_more_member.setVisibility(View.GONE);
        }
    }

    private List<String> buildDisplayMembers(@NonNull DBGroup response) {
        // Saves the full member list for the add picker before the preview is built.
        memberIds.clear();
        memberIds.addAll(response.getMembers());

        List<String> members = response.getMembers();
        List<String> listItem = new ArrayList<>();
        listItem.clear();

        // Moves the creator to index 0, so members [3, 7, 9] with creator 7 become [7, 3, 9]; a
        // creator id of "25" is removed and not put back, so it is left out of the preview.
        members.remove(response.getCreator());
        if (!response.getCreator().equals("25")) {
            members.add(0, response.getCreator());
        }
        // Only the first 10 members go into the grid; for example, 15 members give entries 0
        // through 9.
        if (response.isSystem() && members.size() > 10) {
            listItem.addAll(members.subList(0, 10));
        } else if (!response.isSystem() && members.size() > 10) {
            listItem.addAll(members.subList(0, 10));
        } else {
            listItem.addAll(members);
        }
        return listItem;
    }

    private void bindGroupAdapter(DBGroup response) {
        // A null group returns before any view is touched.
        if (response == null) {
            return;
        }
        updateMemberCount(response);

        // Built on the first group bind only, with adapterItems as its data and the group passed
        // in; later binds reuse it.
        if (memberAdapter == null) {
            memberAdapter = new ChatConfigAdapter(this, adapterItems, response);
            setupMemberGrid();
        }

        // Inserts the preview at index 0; the trimming that follows uses the same 10-cell rule as
        // onOptionSuccess.
        memberAdapter.getData().addAll(0, buildDisplayMembers(response));

        List<String> data = memberAdapter.getData();
        if (!response.isSystem()) {
            if (response.isAdmin()) {
                if (data.size() == 10) {
                    data.remove(8);
                    data.remove(8);
                } else if (data.size() == 9) {
                    data.remove(8);
                }
                data.add("+");
                data.add("-");
            } else {
                if (data.size() == 10) {
                    data.remove(9);
                }
                data.add("+");
            }
        }
        memberAdapter.notifyDataSetChanged();
    }

    private void bindGroupHeader(DBGroup response) {
        // Leader and disturb rows become visible on every bind, so callers that must hide them do
        // so afterwards.
        rlLeader.setVisibility(View.VISIBLE);
        rlDisturb.setVisibility(View.VISIBLE);

        tv_group_name.setText(response.getGName());
        titleView.setText(response.getGName());

        tv_more_member.setOnClickListener(v -> {
            GroupMembersActivity.start(this, chatId, 0);
        });
        // System groups show the enterprise icon beside the name in both title views, whatever the
        // group type. setBounds is needed because setCompoundDrawables draws using the drawable's
        // own bounds.
        if (response.isSystem()) {
            if (response.getGroupType() == DBGroup.GROUP_TYPE_COMPANY) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.enterprise);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tv_group_name.setCompoundDrawables(drawable, null, null, null);
                titleView.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.enterprise);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tv_group_name.setCompoundDrawables(drawable, null, null, null);
                titleView.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            // Only admins of non-system groups get the rename icon; for anyone else it is hidden
            // and its click listener is cleared, which drops a listener left from an earlier admin
            // state.
            if (response.isAdmin()) {
                iv_group_name_edit.setVisibility(View.VISIBLE);
                iv_group_name_edit.setOnClickListener(new GroupNameEditClickListener(this));
            } else {
                iv_group_name_edit.setVisibility(View.GONE);
                iv_group_name_edit.setOnClickListener(null);
            }
        }

        // The creator id must parse as a long, or Long.parseLong throws; the leader's details come
        // back through ChatConfigLeaderListener.
        UserHelper.getUserInfo2(Long.parseLong(response.getCreator()), new ChatConfigLeaderListener(this));

    }

    /**
     * Shared rebuild path for group load, owner change and kick-out: it sets the avatar, stores
     * the group, clears adapterItems, then rebinds grid, header and buttons.
     */
    private void refreshGroup(@NonNull DBGroup response) {
        iv_group.setGroupUsers(response.getCreator(), response.getMembers());

        group = response;
        adapterItems.clear();
        bindGroupAdapter(response);
        bindGroupHeader(response);
        updateOperateButtons(response);
    }

    private void updateOperateButtons(@NonNull DBGroup response) {
        // System or non-normal groups hide both button bars; otherwise admins see the transfer and
        // dismiss bar and other members see the quit bar.
        if (response.isSystem() || !response.isNormalGroup()) {
            llyBtnAdmin.setVisibility(View.GONE);
            llyBtnNormal.setVisibility(View.GONE);
        } else {
            if (response.isAdmin()) {
                this.llyBtnAdmin.setVisibility(View.VISIBLE);
                this.llyBtnNormal.setVisibility(View.GONE);
            } else {
                this.llyBtnAdmin.setVisibility(View.GONE);
                this.llyBtnNormal.setVisibility(View.VISIBLE);
            }
        }

        // Clicks are wired whatever the bar's visibility; a hidden bar simply cannot be tapped.
        btnTransfer.setOnClickListener(v -> openTransferMembers());
        btnDismiss.setOnClickListener(v -> showDisbandDialog());
        btnQuite.setOnClickListener(v -> showQuitDialog());
    }

    /*
    * 标准群
    * */
    private void showDisbandDialog() {
        // Confirmation dialog; the two buttons go to ChatConfigDismissListener and
        // DismissGroupListener, and both receive the dialog.
        BasicDialog dialog = new BasicDialog(this);
        dialog.setContent("确定解散该群吗?");
        dialog.setOnBtnClickListener(
                new ChatConfigDismissListener(this, dialog),
                new DismissGroupListener(this, dialog)
        ).show();
    }


    /**
     * Single chat only: multi-select picker with the current user and the peer disabled; the
     * picked users go to ChatConfigUserCheckedListener.
     */
    protected void openContactPicker() {
        UserOptions userOptions = new UserOptions();
        userOptions.setSingle(false);
        userOptions.setCheckUser(true);
        List<UserItem> disabledUsers = new ArrayList<>();
        disabledUsers.add(createUserItem(String.valueOf(UserManager.getInstance().getUserId())));
        disabledUsers.add(createUserItem(chatId));
        userOptions.setDisabled(disabledUsers);
        UserManager.getInstance().intentToChecked(this, userOptions, new ChatConfigUserCheckedListener(this));
    }

    private UserItem createUserItem(String userId) {
        UserItem userItem = new UserItem();
        userItem.setId(userId);
        // Type 1 is used for every disabled entry here and in openMemberPicker.
        userItem.setType(1);
        return userItem;
    }

    /**
     * Disables every current member in the picker, skipping any "+" or "-" placeholder strings.
     */
    private void openMemberPicker(List<String> members) {
        UserOptions userOptions = new UserOptions();
        userOptions.setCanCheckAll(true);
        List<UserItem> disabledUsers = new ArrayList<>();
        for (String disabledMember : members) {
            if (!disabledMember.equals("+") && !disabledMember.equals("-")) {
                UserItem userItem = new UserItem();
                userItem.setType(1);
                userItem.setId(disabledMember);
                disabledUsers.add(userItem);
            }
        }
        userOptions.setDisabled(disabledUsers);
        UserManager.getInstance().intentToChecked(this, userOptions, new AddMemberListener(this));
    }

    /**
     * Fetches profiles for at most the first five uids (8 uids give 5 lookups) but hands the full
     * list to CreateGroupListener; each uid must be numeric, or Long.valueOf throws.
     */
    void loadMemberProfiles(List<String> uids) {
        List<Long> uidList = new ArrayList<>();
        if (uids.size() > 5) {
            for (String uid : uids.subList(0, 5)) {
                uidList.add(Long.valueOf(uid));
            }
        } else {
            for (String uid : uids) {
                uidList.add(Long.valueOf(uid));
            }
        }
        UserHelper.getUserManager().getUserDataManager().getUserList(uidList, new CreateGroupListener(this, uids));
    }

    private void showQuitDialog() {
        // Same two-button pattern as the disband dialog, with ChatConfigQuitGroupListener on the
        // second button.
        BasicDialog dialog = new BasicDialog(this);
        dialog.setContent("确定退出该群吗?");
        dialog.setOnBtnClickListener(
                new ChatConfigDismissListener(this, dialog),
                new ChatConfigQuitGroupListener(this, dialog)
        ).show();
    }

    private void openTransferMembers() {
        // Opens GroupMembersActivity with mode 1; delMember uses 2 and the more-members link uses
        // 0.
        GroupMembersActivity.start(this, chatId, 1);
    }

    public void bindSessionState(DBSession session) {
        // A null session leaves the toggles and their listeners untouched.
        if (session == null) {
            return;
        }
        this.session = session;
        // Mirrors the session's pin and intruding flags onto the two toggles, then attaches the
        // slide listeners.
        if (session.isTop()) {
            sTop.setState(true);
        } else {
            sTop.setState(false);
        }

        if (session.isIntruding()) {
            sDisturb.setState(true);
        } else {
            sDisturb.setState(false);
        }
        sTop.setSlideListener(topSlideListener);
        sDisturb.setSlideListener(disturbSlideListener);
    }

    public static void start(Context context, String chatId) {
        Intent intent = new Intent(context, ChatConfigActivity.class);
        // Stores chatId under the key that init reads back.
        intent.putExtra(ChatConfigActivity.class.getSimpleName(), chatId);
        context.startActivity(intent);
    }


    /**
     * 打开群成员列表以删除成员
     */
    @Override
    public void delMember(boolean b) {
        // The boolean argument is ignored; removal is done in GroupMembersActivity with mode 2.
        GroupMembersActivity.start(this, chatId, 2);
    }

    @Override
    public void addMember(List<String> lists) {
        // For a group, a normal group opens the picker over memberIds (the passed list is unused);
        // a non-normal group with quit type 1 shows a toast, and other quit types do nothing. For
        // a single chat, it opens the contact picker.
        if (isGroupChat) {
            if (group.isNormalGroup()) {
                openMemberPicker(memberIds);
            } else if (group.getQuitType() == 1) {
                ToastUtils.showToast("您已离开当前群组");
            }
        } else {
            openContactPicker();
        }
    }

    @Override
    public void onCreateSuccessInConfig(String sessionId, String chatName) {
        // Posts the finish-chat-message event, completes the user picker, opens the new chat and
        // closes this screen, in that order.
        EventUtils.post("event.on.finish.chat.message");
        UserManager.getInstance().checkedComplete();
        ChatMessageActivity.startChat(this, sessionId, chatName);
        finish();
    }

    @Override
    public void onCreateTimeoutInConfig() {
        // On a timeout only a retry toast is shown; the screen stays open.
        ToastUtils.showToast("连接异常,请重试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops group callbacks for this instance after it is destroyed.
        IMGroupManager.getInstance().unregister(this);
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {
        // The floating title lives on the decor view, so it is hidden while swipe-back moves the
        // window content. When the slide offset returns to 0 it reappears only if the group content is scrolled.
        if (slideOffset == 0) {
            titleView.setVisibility(isGroupChat && nestedScroView.getScrollY() > 0 ? View.VISIBLE : View.GONE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        super.onSwipeBackLayoutSlide(slideOffset);
    }

    @Override
    public void onSetNameResult(String name, String groupId) {
        // Updates both name views, then places the floating title at the name's current window
        // position, without the toolbar clamp the scroll listeners apply.
        if (groupId.equals(chatId)) {
            tv_group_name.setText(name);
            titleView.setText(name);
            int locationeOfTitle[] = new int[2];
            tv_group_name.getLocationInWindow(locationeOfTitle);
            titleView.setX(locationeOfTitle[0]);
            titleView.setY(locationeOfTitle[1]);
        }
    }

    @Override
    public void onChangeCreatorResult(DBGroup group) {
        // An owner change rebuilds the whole screen, because admin status decides the buttons, the
        // rename icon and the "+"/"-" cells.
        if (group.getGroupId().equals(chatId)) {
            refreshGroup(group);
        }
    }

    @Override
    public void onDismissResult(String groupId) {
        if (groupId.equals(chatId)) {
            // Hides the loading indicator, then shows a single-button notice whose click goes to
            // RemoveConversationListener with the group id.
            dismissLoading();

            BasicDialog dialog = new BasicDialog(this);
            dialog.setBtnNum(1);
            dialog.setBtnText("确定");
            dialog.setContent("群组已解散");
            dialog.setOnBtnClickListener(new RemoveConversationListener(this, groupId, dialog)).show();
        }
    }

    @Override
    public void onQuitResult(String groupId) {
        if (groupId.equals(chatId)) {
            // Same as a dismiss result, but the button is handled by
            // RemoveConversationClickListener.
            dismissLoading();

            BasicDialog dialog = new BasicDialog(this);
            dialog.setBtnNum(1);
            dialog.setBtnText("确定");
            dialog.setContent("您已退出群组");
            dialog.setOnBtnClickListener(new RemoveConversationClickListener(this, groupId, dialog)).show();
        }
    }

    @Override
    public void onKickOut(DBGroup group) {
        if (group.getGroupId().equals(chatId)) {
            ToastUtils.showToast("您已离开当前群组");
            // The rows are hidden after refreshGroup because bindGroupHeader makes the disturb row
            // visible again.
            refreshGroup(group);
            rlTop.setVisibility(View.GONE);
            rlDisturb.setVisibility(View.GONE);
        }
    }
}
