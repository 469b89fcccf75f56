/*
 * Shows the roster in an indexed list with a hidden search panel, and runs in select mode when
 * started with is_selected_type set. memberType decides which fetch initData runs: 0 runs
 * loadMembers, 1 runs loadMembersIn, anything else runs loadMembersOut. Each of these first checks
 * one operation permission and returns without loading if it is not allowed. Results reach
 * showMembers through listener objects given this activity, and a static selectResultListener, set
 * by start and cleared in onDestroy, carries the caller's selection callback.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.hr.constant.HRInterface;
import com.dalrinor.hr.controller.adapter.RosterAdapter;
import com.dalrinor.hr.controller.fragment.IndexSearchFragment;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.database.entity.DBRosterEntity;
import com.dalrinor.hr.increment.HRNotifyManager;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.view.SearchEditText;
import app.log.LogUtil2;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

public class RosterActivity extends BasicBarActivity implements HRInterface.OnAddRosterMemberListener {

    int memberType = 0;
    List<DBRosterEntity> members = new ArrayList<>();
    private RosterAdapter adapter;
    IndexableLayout layout;

    SearchEditText searchEditText;
    IndexSearchFragment searchFragment;
    boolean selectedType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roster);

        ButterKnife.bind(this);

        // Paired with unregister in onDestroy.
        HRDataManager.getInstance().register(this);
        initTitle();

        // The search fragment has to be found before initSearch hides it and before setSelectMode
        // is called on it.
        searchFragment = (IndexSearchFragment) getSupportFragmentManager().findFragmentById(R.id.index_search_fg);

        initLayout();
        initSearch();

        // The mode is read after the layout and search are set up but before initData, so the
        // search fragment knows the mode before members load.
        selectedType = getIntent().getBooleanExtra("is_selected_type", false);
        searchFragment.setSelectMode(selectedType);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        HRDataManager.getInstance().unregister(this);

        // Clearing the static field means it no longer refers to the caller's listener once this
        // screen is destroyed.
        if (selectResultListener != null) {
            selectResultListener = null;
        }
    }

    @Override
    protected boolean resizeLayoutWithKeyboardAble() {
        return false;
    }

    final void initData() {
        if (memberType == 0) {
            loadMembers();
        } else if (memberType == 1) {
            loadMembersIn();
        } else {
            loadMembersOut();
        }
    }

    private void initTitle() {
        setTitle("");
        View view = LayoutInflater.from(this).inflate(R.layout.view_hr_rb, null);
        RadioGroup rgControlsStatuCust = (RadioGroup) view.findViewById(R.id.rg_hr_manager);
        // Filter changes go to RosterFilterCheckListener, which gets this activity; initData and
        // the three load methods are package-visible.
        rgControlsStatuCust.setOnCheckedChangeListener(new RosterFilterCheckListener(this));
        getCustomTitleView().addView(view, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // The add item appears only when the permission check returns sPermissionAllow.
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7006L)
                == PermissionDataManager.sPermissionAllow) {
            addRightItemText("添加", new RosterAddMemberClickListener(this));
        }
    }


    private void initSearch() {
        // The search panel starts hidden, and typing is reported to RosterSearchWatcher.
        getSupportFragmentManager().beginTransaction().hide(searchFragment).commit();
        searchEditText.setFocusable(true);
        searchEditText.requestFocus();
        searchEditText.addTextChangedListener(new RosterSearchWatcher(this));
    }

    @Override
    public void onBackPressed() {
        // While the search panel is visible, back clears the text and hides the panel; only a
        // later press leaves the activity.
        if (!searchFragment.isHidden()) {
            searchEditText.setText("");
            getSupportFragmentManager().beginTransaction().hide(searchFragment).commit();
            return;
        }

        super.onBackPressed();
    }

    final void loadMembers() {
        // Without permission nothing loads and no loading state is shown; the same check guards
        // loadMembersIn and loadMembersOut.
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7005L)
                != PermissionDataManager.sPermissionAllow) {
            return;
        }

        showLoading();
        // Unlike the other two loads, this fetch takes two listeners.
        HRDataManager.getInstance().fetchRosterMembers(new RosterLoadCallback(this), new RosterQueryListener(this));
    }

    final void loadMembersIn() {
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7005L)
                != PermissionDataManager.sPermissionAllow) {
            return;
        }

        showLoading();
        HRDataManager.getInstance().fetchRosterIMemberIn(new RosterRefreshListener(this));
    }

    final void loadMembersOut() {
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7005L)
                != PermissionDataManager.sPermissionAllow) {
            return;
        }

        showLoading();
        HRDataManager.getInstance().fetchRosterIMemberOut(new RosterLoadListener(this));
    }


    private void initLayout() {
        layout.setLayoutManager(new LinearLayoutManager(this));// 设置RecyclerView
        layout.setAdapter(adapter = new RosterAdapter(this));  // 设置适配器
        layout.setCompareMode(0);
        layout.setOverlayStyle_Center();

        adapter.setItemLongClickListener(new RosterItemLongClickListener(this));
        adapter.setItemClickListener(new RosterItemClickListener(this));
        adapter.setVerifyListener(new RosterInviteClickListener(this));
    }

    /**
     * Replaces the contents of members in place, so the same list object is handed to the adapter
     * on every reload.
     */
    final void showMembers(List<DBRosterEntity> rosterEntities) {
        LogUtil2.logWarning(" datas " + rosterEntities);
        members.clear();
        members.addAll(rosterEntities);
        adapter.setData(members, new RosterIndexListener(this));
    }

    /**
     * The selection listener is kept in a static field rather than in the intent, and onDestroy of
     * a RosterActivity clears it.
     */
    public static void start(Context context, boolean isSelectType, OnSelectRosterMemberResultListener selectResultListener) {
        Intent starter = new Intent(context, RosterActivity.class);
        starter.putExtra("is_selected_type", isSelectType);
        context.startActivity(starter);

        RosterActivity.selectResultListener = selectResultListener;
    }

    /**
     * 外部成员任职成员添加监听器
     */
    @Override
    public void onRosterOperation() {
        // After an outside member is added, only the roster increment is fetched, through
        // HRNotifyManager's data manager, rather than the full roster.
        LogUtil2.logWarning(" 添加外部成员成功......");
        HRNotifyManager.getInstance().getDataManager().getRosterMemberIncrement(new RosterLoadCallback2(this));
    }


    public static OnSelectRosterMemberResultListener selectResultListener;

    public interface OnSelectRosterMemberResultListener {
        void onSelectResult(DBRosterEntity entity);
    }
}
