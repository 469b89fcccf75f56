/*
 * Lets the user pick members from a local list of either leaders or offine members, chosen by the
 * DATA_TYPE extra. The screen has a search box, a check-all toggle, a strip of selected users and
 * a confirm button. Selection lives in the UserSelectedManager singleton, which this screen resets
 * on create and on destroy and seeds from a JSON list of uids in the intent. List rows take their
 * check marks from that selection in onSelectChange, which runs after the first load and on
 * RecentViewManager notifications. ConfirmViewManager callbacks refresh the button text and the
 * strip, or finish the screen.
 */
package com.dalrinor.contact.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.contact.adapter.LeaderAdapter;
import com.dalrinor.contact.adapter.SelectedAdapter;
import com.dalrinor.contact.bean.ContactItem;
import com.dalrinor.contact.manager.ConfirmViewManager;
import com.dalrinor.contact.manager.RecentViewManager;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.contact.view.ConfirmView;
import com.dalrinor.contact.view.RecentView;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.SearchEditText;

import java.util.ArrayList;
import java.util.List;

public class LeaderActivity extends BaseActionBarActivity implements ConfirmView, RecentView {

    private ListView listView;
    private TextView confirmView;
    private RecyclerView rvImageGroup;
    private SelectedAdapter selectedAdapter;

    private LeaderAdapter adapter;

    /**
     * Holds DATA_TYPE_LEADER or DATA_TYPE_OFFINE. Any value other than DATA_TYPE_LEADER is treated
     * as the offine list.
     */
    private int dataType;

    public static final String DATA_TYPE = "DATA_TYPE";
    public static final int DATA_TYPE_LEADER = 1;
    public static final int DATA_TYPE_OFFINE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader);
        // A missing extra falls back to the leader list.
        dataType = getIntent().getIntExtra(DATA_TYPE, DATA_TYPE_LEADER);
        initAction();
        initView();
        RecentViewManager.getInstance().addListener(this);
        ConfirmViewManager.getInstance().addListener(this);
        // The reset comes before seeding, so users picked on an earlier screen do not stay
        // selected. The intent uids are then added; for example, ["a","b"] selects two users.
        UserSelectedManager.getInstance().reset();
        // The extra is keyed by this class's name and, when present, must be a JSON array of uid
        // strings.
        String json = getIntent().getStringExtra(LeaderActivity.class.getName());
        if (!TextUtils.isEmpty(json)) {
            List<String> uids = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            for (String uid : uids) {
                UserSelectedManager.getInstance().addUser(uid);
            }
        }
        // Data loads last, so onSelectChange sees the seeded selection when it marks rows.
        initData();
    }

    private void initAction() {
        String title = dataType == DATA_TYPE_LEADER ? "选择主管" : "选择离职";
        actionMenuManager.setText(title).setBack();
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.lv_leader_list);
        adapter = new LeaderAdapter(this, new ArrayList<>());
        listView.setAdapter(adapter);

        rvImageGroup = (RecyclerView) findViewById(R.id.rv_circle_image_group);
        selectedAdapter = new SelectedAdapter(this, UserSelectedManager.getInstance().getAll());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImageGroup.setLayoutManager(linearLayoutManager);
        rvImageGroup.setAdapter(selectedAdapter);
        rvImageGroup.addItemDecoration(new DividerItemDecoration(this, 1));
        rvImageGroup.smoothScrollToPosition(UserSelectedManager.getInstance().getAll().size());


        confirmView = (TextView) findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSelectedManager.getInstance().onClick();
            }
        });

        LinearLayout layoutCheckAll = (LinearLayout) findViewById(R.id.ll_all_checked);
        layoutCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox only records the toggle state. The clicked layout flips it and
                // updates the manager.
                CheckBox checkBox = (CheckBox) findViewById(R.id.check_all);
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    // Unchecking removes every user held by the manager, not just those shown in
                    // the list.
                    List<String> list = UserSelectedManager.getInstance().getUsers();
                    for (String uid : list) {
                        UserSelectedManager.getInstance().removeUser(uid);
                    }
                } else {
                    checkBox.setChecked(true);
                    // Checking adds every member currently in the adapter, so after a search only
                    // the filtered rows are added.
                    List<DBMember> list = adapter.getList();
                    for (DBMember member : list) {
                        UserSelectedManager.getInstance().addUser(member.getUid());
                    }
                }
            }
        });

        SearchEditText searchEditText = (SearchEditText) findViewById(R.id.set_search);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change re-queries the same source as the initial load, passing the
                // whole text as the query.
                if (dataType == DATA_TYPE_LEADER) {
                    DBMemberModel.getInstance().searchLeaders(s.toString(), new DMListener<List<DBMember>>() {
                        @Override
                        public void onFinish(List<DBMember> obj) {
                            setData(obj);
                        }
                    });
                } else {
                    DBMemberModel.getInstance().searchOffines(s.toString(), new DMListener<List<DBMember>>() {
                        @Override
                        public void onFinish(List<DBMember> obj) {
                            setData(obj);
                        }
                    });
                }
            }
        });
    }

    private void initData() {
        if (dataType == DATA_TYPE_LEADER) {
            // An empty query loads the full list, and onSelectChange then sets check marks from
            // the seeded selection.
            DBMemberModel.getInstance().searchLeaders("", new DMListener<List<DBMember>>() {
                @Override
                public void onFinish(List<DBMember> obj) {
                    setData(obj);
                    onSelectChange();
                }
            });
        } else {
            DBMemberModel.getInstance().searchOffines("", new DMListener<List<DBMember>>() {
                @Override
                public void onFinish(List<DBMember> obj) {
                    setData(obj);
                    onSelectChange();
                }
            });
        }
    }

    private void setConfirmText() {
        // The count comes from the manager rather than from the strip adapter. For example, five
        // selected uids give 确定(5), and none gives 确定.
        int size = UserSelectedManager.getInstance().getCount();
        String s;
        if (size > 0) {
            s = "确定(" + size + ")";
        } else {
            s = "确定";
        }
        confirmView.setText(s);
    }

    private void setData(List<DBMember> list) {
        adapter.setData(list);
    }

    @Override
    public void onSelected() {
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

    /**
     * Of the RecentView callbacks, only onSelectChange does work here; the adapter and department
     * updates are left empty.
     */
    @Override
    public void updateAdapter(List<ContactItem> list) {

    }

    @Override
    public void updateDept(String path) {
    }

    @Override
    public void onSelectChange() {
        // Works on the adapter's own list. Each member is checked exactly when its uid is in the
        // manager's selection, and the list is then set back to redraw.
        List<DBMember> list = adapter.getList();
        List<String> uids = UserSelectedManager.getInstance().getUsers();
        for (DBMember member : list) {
            if (uids.contains(member.getUid())) {
                member.setCheck(true);
            } else {
                member.setCheck(false);
            }
        }
        setData(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting here keeps this screen's picks out of the next selection screen. Both manager
        // listeners are removed so this activity is not called after destruction.
        UserSelectedManager.getInstance().reset();
        RecentViewManager.getInstance().removeListener(this);
        ConfirmViewManager.getInstance().removeListener(this);
    }
}
