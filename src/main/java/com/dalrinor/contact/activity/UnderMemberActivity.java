/*
 * Lists the subordinates of a user, given by the "uid" extra or else the current user, and lets
 * them be picked into the shared UserSelectedManager selection. Optional intent extras carry the
 * ContactOptions that start a fresh selection and a JSON UnderMember that lets the tree show at
 * once while the presenter loads members. The presenter answers through the UnderMemberView
 * callbacks, and breadcrumb entries open a further instance of this activity, so several can be
 * stacked. The "取消" action broadcasts a close event that finishes each registered instance.
 * ConfirmView and RecentView callbacks refresh the confirm label, the picked-member strip and the
 * list rows, and a search fragment is overlaid when the search box gains focus.
 */
package com.dalrinor.contact.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.contact.adapter.SelectedAdapter;
import com.dalrinor.contact.adapter.UnderMemberAdapter;
import com.dalrinor.contact.bean.ContactItem;
import com.dalrinor.contact.bean.ContactOptions;
import com.dalrinor.contact.bean.UnderMember;
import com.dalrinor.contact.bean.UnderNavication;
import com.dalrinor.contact.fragment.UnderMemberSearchFragment;
import com.dalrinor.contact.manager.ConfirmViewManager;
import com.dalrinor.contact.manager.RecentViewManager;
import com.dalrinor.contact.manager.UnderSearchManager;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.contact.presenter.UnderMemberPresenter;
import com.dalrinor.contact.presenter.UnderMemberPresenterImpl;
import com.dalrinor.contact.view.ConfirmView;
import com.dalrinor.contact.view.RecentView;
import com.dalrinor.contact.view.UnderMemberView;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.SearchEditText;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class UnderMemberActivity extends BaseActionBarActivity implements UnderMemberView, ConfirmView, RecentView {

    private RecyclerView rvImageGroup;
    private LinearLayout navication;
    private TextView tvDescribe;
    private UnderMemberAdapter adapter;
    private SelectedAdapter selectedAdapter;
    private TextView confirmView;
    private ContactOptions selecter;
    private UnderMemberPresenter presenter;
    private String uid;
    private UnderMember underMember;
    private FrameLayout flSearch;
    private View titleView;
    private UnderMemberSearchFragment searchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_under_member);

        uid = getIntent().getStringExtra("uid");
        // A missing uid marks the first screen of a chain; onDestroy repeats this test to decide
        // who resets the selection.
        if (uid == null) {
            uid = Utils.getUserId();
        }

        selecter = (ContactOptions) getIntent().getSerializableExtra(ContactOptions.class.getName());
        // Only a caller that passes options starts a new selection; breadcrumb-opened instances
        // pass none, so the current picks carry over.
        if (selecter != null) {
            UserSelectedManager.getInstance().init(selecter);
        }

        String underString = getIntent().getStringExtra(UnderMember.class.getName());
        if (underString != null) {
            // A cached tree lets initData show the summary or breadcrumb straight away instead of
            // asking the presenter for it.
            underMember = new Gson().fromJson(underString, UnderMember.class);
        }

        ConfirmViewManager.getInstance().addListener(this);
        RecentViewManager.getInstance().addListener(this);
        EventBus.getDefault().register(this);
        // initView must come before initData, because setUnderMembers and the presenter callbacks
        // write into the adapter and text views that initView creates.
        initAction();
        initView();
        initData();
    }

    private void initAction() {
        String title = null;
        if (selecter != null) {
            title = selecter.getTitle();
        } else {
            title = "我的下属";
        }

        // The title comes from the options when given, otherwise the fixed subordinates title.
        actionMenuManager.setText(title)
                .setBack()
                .setRightText("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Besides finishing itself, it posts the close event so the other stacked
                        // instances registered for it also finish.
                        UnderMemberActivity.this.finish();
                        Utils.postEvent("com.dalrinor.contact.under.member.close");
                    }
                });
    }

    private void initView() {
        titleView = findViewById(R.id.include_title_bar);
        tvDescribe = (TextView) findViewById(R.id.tv_describe);
        navication = (LinearLayout) findViewById(R.id.rl_navication);

        RecyclerView rvUnderList = (RecyclerView) findViewById(R.id.rv_under_list);
        rvUnderList.setLayoutManager(new LinearLayoutManager(this));
        rvUnderList.addItemDecoration(new DividerItemDecoration(this, 1));
        adapter = new UnderMemberAdapter(this, new ArrayList<DBMember>());
        rvUnderList.setAdapter(adapter);

        rvImageGroup = (RecyclerView) findViewById(R.id.rv_circle_image_group);
        selectedAdapter = new SelectedAdapter(this, UserSelectedManager.getInstance().getAll());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvImageGroup.setLayoutManager(linearLayoutManager);
        rvImageGroup.setAdapter(selectedAdapter);
        rvImageGroup.addItemDecoration(new DividerItemDecoration(this, 1));
        // Passing the selection size scrolls the strip toward the most recent pick.
        rvImageGroup.smoothScrollToPosition(UserSelectedManager.getInstance().getAll().size());

        confirmView = (TextView) findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserSelectedManager.getInstance().onClick();
            }
        });
        setConfirmText();

        flSearch = (FrameLayout) findViewById(R.id.fl_search);
        searchFragment = new UnderMemberSearchFragment();
        // The search fragment is added once into the search container, which stays hidden until
        // the search box gets focus.
        Utils.addFragment(this, null, R.id.fl_search, searchFragment);

        SearchEditText searchEditText = (SearchEditText) findViewById(R.id.set_search);
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Runs only when focus is gained; closeSearch() is the way back to the
                // list.
                if (!b) {
                    return;
                }
                titleView.setVisibility(View.GONE);
                flSearch.setVisibility(View.VISIBLE);
                searchFragment.setOnFocus();
            }
        });

        // In an editable single-pick selection the whole confirm bar is hidden.
        if(UserSelectedManager.getInstance().isEditabled() && UserSelectedManager.getInstance().getContactOptions().isSingle()) {
            findViewById(R.id.ll_confirm).setVisibility(View.GONE);
        }

    }

    private void initData() {
        // The presenter is created before either branch, because setUnderMembers may call
        // presenter.getNavication.
        presenter = new UnderMemberPresenterImpl(this);

        // Without a cached tree the presenter loads it. With one, the tree is applied at once and
        // only the member rows are fetched.
        if (underMember == null) {
            presenter.getUnderMembers(uid);
        } else {
            setUnderMembers(underMember);
            presenter.getMembers(uid, underMember);
        }
    }

    private void setConfirmText() {
        int count = UserSelectedManager.getInstance().getCount();
        String confirm = "确定";
        // For example, 2 picked gives "确定(2)", while 0 gives plain "确定".
        if (count > 0) {
            confirm += "(" + count + ")";
        }
        confirmView.setText(confirm);
    }

    @Override
    public void onUpdate(List<DBMember> members) {
        adapter.setData(members);
    }

    @Override
    public void setUnderMembers(UnderMember um) {
        underMember = um;
        adapter.setUnderMember(um);

        // With at most one parent id the summary line is shown, for example level 3 and 12 people
        // gives "共3级,全部下属12人"; deeper trees fetch the breadcrumb instead.
        if (um.getParentIds().size() <= 1) {
            tvDescribe.setText("共" + um.getLevel() + "级,全部下属" + um.getNumber() + "人");
        } else {
            presenter.getNavication(um.getParentIds());
        }
    }

    @Override
    public void setNavication(List<UnderNavication> unders) {
        // Old entries are cleared first so that repeated presenter calls do not stack duplicate
        // breadcrumbs.
        navication.removeAllViews();
        final int size = unders.size();
        for (int i = 0; i < size; i++) {
            final UnderNavication dnavi = unders.get(i);
            View item = LayoutInflater.from(this).inflate(R.layout.item_under_member_navication, null);
            TextView alert = (TextView) item.findViewById(R.id.tv_describe);
            ImageView img_next = (ImageView) item.findViewById(R.id.img_next);
            // Every entry except the last is a blue link with an arrow; the last one is plain and
            // its arrow is hidden. With 3 entries, the first 2 are clickable.
            if (i < size - 1) {
                alert.setText(Html.fromHtml("<font color=\"#218dff\">" + dnavi.getUsername() + "</font><font color=\"#939395\">(" + dnavi.getOrgName() + ")</font>"));
                img_next.setVisibility(View.VISIBLE);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent intent = new Intent(UnderMemberActivity.this, UnderMemberActivity.class);
                            // The new instance gets that ancestor's uid and its subtree from
                            // UnderSearchManager as JSON, so it skips fetching the tree. An
                            // exception is only printed and no screen opens.
                            intent.putExtra("uid", dnavi.getId());
                            intent.putExtra(UnderMember.class.getName(), new Gson().toJson(UnderSearchManager.getInstance().getChildrenMember(dnavi.getId())));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                alert.setText(Html.fromHtml(dnavi.getUsername() + "<font color=\"#939395\">(" + dnavi.getOrgName() + ")</font>"));
                img_next.setVisibility(View.GONE);
            }
            navication.addView(item);
        }
    }

    @Override
    public void onSearch(List<DBMember> members) {

    }

    @Override
    protected void onDestroy() {
        // Only the first screen of a chain, opened without "uid", clears the shared selection;
        // stacked instances leave it for the ones below.
        if (getIntent().getStringExtra("uid") == null) {
            UserSelectedManager.getInstance().reset();
        }
        ConfirmViewManager.getInstance().removeListener(this);
        RecentViewManager.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscriber(tag = "com.dalrinor.contact.under.member.close")
    public void close(ServiceEvents events) {
        finish();
    }

    @Override
    public void onSelected() {
        // onSelected and onConfirm both refresh the count label and reload the strip from the
        // manager's current selection.
        setConfirmText();
        selectedAdapter.setMembers(UserSelectedManager.getInstance().getAll());
        selectedAdapter.update();
    }

    @Override
    public void onConfirm() {
        setConfirmText();
        selectedAdapter.setMembers(UserSelectedManager.getInstance().getAll());
        selectedAdapter.update();
    }

    @Override
    public void onConfirmSuccess() {
        finish();
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void updateAdapter(List<ContactItem> members) {

    }

    @Override
    public void updateDept(String oid) {

    }

    @Override
    public void onSelectChange() {
        // The current rows are passed back through the presenter so their checked state matches
        // the changed selection.
        List<DBMember> members = adapter.getData();
        adapter.setData(presenter.updateMember(members));
    }

    public void closeSearch() {
        // Undoes the focus listener's switch: the overlay is hidden and the title bar shown again.
        flSearch.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
    }
}
