package com.dalrinor.workspace;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.customstage.manager.BadgeManager;
import com.dalrinor.customstage.manager.MenuIncremnetInterface;
import com.dalrinor.customstage.manager.MenuManager;
import com.dalrinor.customstage.model.db.bean.DBMenuGroup;
import com.dalrinor.customstage.model.interfaces.BadgeDataInterface;
import com.dalrinor.customstage.model.interfaces.MenuGroupIncrementInterface;
import com.dalrinor.foundation.controller.fragment.BasicFragment;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.view.EmptyView;
import com.dalrinor.workspace.adapter.WorkSpaceRvAdapter;
import com.dalrinor.workspace.menu.MenuOptionActivity;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The work tab: the menu groups of the workspace, shown once the workspace permissions are known.
 */
public class StagingFragment extends BasicFragment implements FetchWorkspacePermissionInterface, GetMenuInterface,
        MenuIncremnetInterface, MenuGroupIncrementInterface, BadgeDataInterface {

    RecyclerView sf_recycleview;
    TextView unread_count;
    View unread;
    View error;
    TextView error_count;
    TextView unfinished_count;
    View unfinished;
    EmptyView mEmptyView;
    View nestehead;
    TextView errorfb;
    TextView unreadfb;
    TextView unfinishedfb;
    View full_work;
    View no_report;
    View no_task;
    ImageView menu_option;
    TextView tv_task;
    TextView tvAddItem;
    LinearLayout loadingLayout;

    final List<DBMenuGroup> dataList = new ArrayList<>();
    private WorkSpaceRvAdapter adapter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_staging, container, false);
        unbinder = ButterKnife.bind(this, view);
        sf_recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new WorkSpaceRvAdapter(getActivity(), dataList);
        sf_recycleview.setAdapter(adapter);
        menu_option.setOnClickListener(v -> startActivity(new Intent(getActivity(), MenuOptionActivity.class)));
        MenuManager.getInstance().register(this);
        BadgeManager.getInstance().register(this);
        ((Main2Activity) getActivity()).setMenuGroupsSubject(this::showMenuGroups);
        sf_recycleview.setAlpha(0f);
        fetchWorkspacePermission();
        return view;
    }

    @Override
    public void fetchWorkspacePermission() {
        PermissionDataManager.getInstance().asyncFetchWorkspacePermission(new FetchWorkspaceCallback(this, sf_recycleview, 300));
    }

    @Override
    public void getMenuIncrement() {
        MenuManager.getInstance().requestMenuIncrement(new MenuIncrementCallback(this));
        MenuManager.getInstance().requestMenuGroupIncrement(null);
    }

    /** The main screen rebuilds the groups of the icons it may show and hands them to showMenuGroups. */
    void refreshData() {
        ((Main2Activity) getActivity()).refreshMenus();
    }

    void showMenuGroups(List<DBMenuGroup> groups) {
        dataList.clear();
        dataList.addAll(groups);
        adapter.notifyDataSetChanged();
        if (dataList.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.setRetryListener(this, GETMENUINCREMENT);
            mEmptyView.updateTips();
        } else {
            mEmptyView.hide();
        }
    }

    void updateBadge(Integer count) {
        unread.setVisibility(count != null && count > 0 ? View.VISIBLE : View.GONE);
        unread_count.setText(String.valueOf(count));
    }

    void updateCount(Integer count) {
        unfinished.setVisibility(count != null && count > 0 ? View.VISIBLE : View.GONE);
        unfinished_count.setText(String.valueOf(count));
    }

    @Override
    public void onMenuIncrementSuccess() {
        refreshData();
    }

    @Override
    public void onMenuGroupIncrementSuccess() {
        refreshData();
    }

    @Override
    public void onBadgeDataChangeForId(Integer module_id) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MenuManager.getInstance().unregister(this);
        BadgeManager.getInstance().unregister(this);
        ((Main2Activity) getActivity()).setMenuGroupsSubject(null);
        unbinder.unbind();
    }
}
