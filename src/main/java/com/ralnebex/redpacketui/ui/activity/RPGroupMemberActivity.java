/*
 * Lets the user pick one group member, or a placeholder entry with id -1, and returns the choice
 * to the caller through setResult. Members come either from the group_members extra or from the
 * registered user-list provider, which answers through onSuccess or onError. Fetched lists get a
 * leading placeholder, default avatars and nicknames and a pinyin index letter, and are sorted
 * before reaching MemberAdapter. The side bar scrolls to a letter's position, and
 * SectionDecoration is told of data changes. On failure, the member list is hidden, the head entry
 * is shown, and the error view offers a retry.
 */
package com.ralnebex.redpacketui.ui.activity;

import app.redpacket.RedPacketManager;
import app.redpacket.ResponseCallback;
import app.redpacket.store.TokenPrefs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnebex.redpacketsdk.bean.RPUserBean;
import com.ralnebex.redpacketui.R;
import com.ralnebex.redpacketui.adapter.MemberAdapter;
import com.ralnebex.redpacketui.helper.ContactManager;
import com.ralnebex.redpacketui.helper.SectionDecoration;
import com.ralnebex.redpacketui.utils.NetworkUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import com.ralnebex.redpacketui.ui.base.RPBaseActivity;
import com.ralnebex.redpacketui.widget.RPSideBar;
import com.ralnebex.redpacketui.widget.RPTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RPGroupMemberActivity extends RPBaseActivity implements View.OnClickListener,
        ResponseCallback, MemberAdapter.DataCallback {

    private RelativeLayout headLayout;
    private FrameLayout memberLayout;
    private ProgressBar progressBar;
    private ContactManager contactManager;

    MemberAdapter memberAdapter;
    RecyclerView memberList;

    /**
     * These are the members handed in by the caller; when non-null, they go to the adapter as-is,
     * with no placeholder, defaults or sorting, and no fetch is made.
     */
    private ArrayList<RPUserBean> cachedMembers;
    /**
     * readIntentExtras overwrites this default with the group_id extra; MemberRetryListener also
     * reads it when fetching again.
     */
    String groupId = "";

    /**
     * This runs only on fetched lists and changes the given list in place, so the list must
     * support add(0, ...). It inserts a placeholder at index 0, fills empty avatars with none and
     * empty nicknames with unknown, and sets each sort letter from the uppercased first pinyin
     * character. Example: pinyin starting with z gives Z, while one starting with a digit does not
     * match [A-Z] and gives #.
     */
    private void prepareMembers(List<RPUserBean> members) {
        if (members != null && members.size() >= 1) {
            RPUserBean noOne = new RPUserBean();
            noOne.userNickname = "任何人";
            noOne.sortLetters = "$";
            noOne.userId = "-1";
            noOne.userAvatar = "none";
            noOne.sortLetters = "$";
            members.add(0, noOne);

            // The loop starts at 1 to skip the placeholder just inserted, whose $ sort letter must
            // be kept.
            for (int i = 1; i < members.size(); i++) {
                if (TextUtils.isEmpty(members.get(i).userAvatar)) {
                    members.get(i).userAvatar = "none";
                }
                if (TextUtils.isEmpty(members.get(i).userNickname)) {
                    members.get(i).userNickname = "unknown";
                }
                String pinyin = contactManager.getPinyin(members.get(i).userNickname);
                // substring(0, 1) needs the pinyin to have at least one character; the nickname is
                // already defaulted to unknown above, so it is never empty here.
                String firstLetter = pinyin.substring(0, 1).toUpperCase();
                if (firstLetter.matches("[A-Z]")) {
                    members.get(i).sortLetters = firstLetter.toUpperCase();
                } else {
                    members.get(i).sortLetters = "#";
                }
            }
        }
        // RPUserBean serves as its own Comparator, so the final order, including where the $ and #
        // letters fall, comes from its compare method.
        Collections.sort(members, new RPUserBean());
        memberAdapter.setData(members);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        headLayout = (RelativeLayout) findViewById(R.id.layout_group_member_head);
        memberLayout = (FrameLayout) findViewById(R.id.layout_group_member);
        progressBar = (ProgressBar) findViewById(R.id.group_progressBar);
        contactManager = ContactManager.getInstance();
        RPSideBar sideBar = (RPSideBar) findViewById(R.id.contact_sidebar);
        TextView dialog = (TextView) findViewById(R.id.contact_dialog);
        memberList = (RecyclerView) findViewById(R.id.contact_member);
        sideBar.setTextView(dialog);
        headLayout.setOnClickListener(this);
        RPTitleBar title = (RPTitleBar) findViewById(R.id.title_bar);
        title.setLeftLayoutClickListener(new GroupMemberBackListener(this));
        if (TextUtils.isEmpty(TokenPrefs.getInstance().getOwnerName())) {
            title.setSubTitleVisibility(View.GONE);
        } else {
            title.setSubTitle(String.format(
                    getString(R.string.subtitle_content),
                    TokenPrefs.getInstance().getOwnerName()));
        }
        sideBar.setOnTouchingLetterChangedListener(new SideBarTouchListener(this));
        memberAdapter = new MemberAdapter(context);
        memberAdapter.setDataCallback(this);
        memberList.setLayoutManager(new LinearLayoutManager(this));
        memberList.setAdapter(memberAdapter);
        // The decoration reads section data from the adapter, and the observer registered below
        // notifies it whenever the adapter reports a full data change.
        SectionDecoration decoration = new SectionDecoration(memberAdapter);
        memberList.addItemDecoration(decoration);
        memberAdapter.registerAdapterDataObserver(new MemberDataObserver(this, decoration));
        // This call comes last because the cached branch calls memberAdapter.setData immediately,
        // so the adapter, decoration and observer must already exist.
        loadMembers();
    }

    private void loadMembers() {
        if (cachedMembers == null) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                showLoadingDialog();
                // With no provider there is nothing to fetch from, so the screen goes straight to
                // the error state.
                if (RedPacketManager.getInstance().getUserListProvider()!=null) {
                    RedPacketManager.getInstance().getUserListProvider().fetchUserList(groupId, this);
                } else {
                    showNetworkError();
                }
            } else {
                showToast(getString(R.string.error_not_net_connect));
                showNetworkError();
            }
        } else {
            memberAdapter.setData(cachedMembers);
        }
    }

    @Override
    protected void readIntentExtras(Bundle savedInstanceState) {
        Intent data = getIntent();
        // group_members is optional; when it is absent, cachedMembers stays null and loadMembers
        // fetches from the provider.
        cachedMembers = data.getParcelableArrayListExtra("group_members");
        groupId = data.getStringExtra("group_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_activity_group_member;
    }

    @Override
    protected View getTargetView() {
        return findViewById(R.id.target_layout);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public void onMemberSelected(RPUserBean member, int pos) {
        // The launching intent is reused as the result, so the caller gets its own extras back
        // along with the chosen member and position-independent data.
        Intent data = getIntent();
        data.putExtra("group_member", member);
        // The adapter's current list is returned under group_members, the same key
        // readIntentExtras reads; a fetched list includes the placeholder at index 0.
        data.putParcelableArrayListExtra("group_members", memberAdapter.getData());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // The head entry, made visible in the error state, picks the placeholder directly and
        // returns null for group_members, because no member list was loaded.
        if (v.getId() == R.id.layout_group_member_head) {
            RPUserBean rpUserBean = new RPUserBean();
            rpUserBean.userNickname = "任何人";
            rpUserBean.sortLetters = "$";
            rpUserBean.userId = "-1";
            rpUserBean.userAvatar = "none";
            Intent data = getIntent();
            data.putExtra("group_member", rpUserBean);
            data.putParcelableArrayListExtra("group_members", null);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onSuccess(Object members) {
        // This is an unchecked cast: the provider must deliver a List of RPUserBean.
        showMembers((List<RPUserBean>) members);
    }

    @Override
    public void onError(String code, String message) {
        showNetworkError();
    }

    public void showMembers(List<RPUserBean> members) {
        memberLayout.setVisibility(View.VISIBLE);
        headLayout.setVisibility(View.GONE);
        dismissLoadingDialog();
        hideProgress();
        // A null or empty list is handled the same way as a failed load.
        if (members != null && members.size() != 0) {
            prepareMembers(members);
        } else {
            showNetworkError();
        }
    }

    private void showNetworkError() {
        dismissLoadingDialog();
        hideProgress();
        memberLayout.setVisibility(View.GONE);
        headLayout.setVisibility(View.VISIBLE);
        // The retry listener fetches again with this activity as the callback, so a later success
        // arrives through onSuccess and showMembers.
        showErrorView(true, "", new MemberRetryListener(this));
    }

    /**
     * This only hides the progress bar when it is VISIBLE; an INVISIBLE bar is left as it is.
     */
    private void hideProgress() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * This is package-private so MemberRetryListener can call it; it only turns a GONE bar
     * visible.
     */
    final void showProgress() {
        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
