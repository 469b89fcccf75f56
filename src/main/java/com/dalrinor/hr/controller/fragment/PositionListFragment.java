/*
 * Shows recruiting positions in a RecyclerView inside a pull-to-refresh layout, either as a
 * browsable list or as keyword search results. onCreateView reads arguments that choose between
 * single selection and opening the detail page, and set the search flag and preselected IDs; it
 * then wires the view and starts a first load. Loads go to the HR data manager, which answers
 * through callback objects holding this fragment. While its view exists the fragment is registered
 * with HRNotifyManager, so change notices, pulls and new keywords all lead into loadData.
 */
package com.dalrinor.hr.controller.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.fragment.BasicFragment;
import com.dalrinor.hr.constant.HRInterface;
import com.dalrinor.hr.controller.activity.PositionDetailActivity;
import com.dalrinor.hr.controller.adapter.PositionListAdapter;
import com.dalrinor.hr.model.bean.PositionData;
import com.dalrinor.hr.increment.HRNotifyManager;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名: PositionListFragment 功能:招聘岗位列表
 */
public class PositionListFragment extends BasicFragment implements PullLayoutView.PullListener,
        HRInterface.OnPositionIncrementChangeListener, PositionListAdapter.OnItemClick {

    RecyclerView rvPosition;

    PullLayoutView plPosition;

    EmptyView emptyView;

    /**
     * Shared by reference with the adapter, so in-place changes appear after a notify call.
     */
    public List<PositionData> positions = new ArrayList<>();
    PositionListAdapter adapter;

    Unbinder binder;

    long offset = 0;
    int page = 1;
    private boolean isSearch;//当前页面是否为搜索页面
    private String keyword;
    /**
     * 1 means selection mode and 2 means a tap opens the detail page; see onClick.
     */
    private int selectMode = 2;
    List<Long> checkData;
    int fragmentTab;

    private void initView() {

        adapter = new PositionListAdapter(context, isSearch, selectMode, positions, this);
        rvPosition.setLayoutManager(new LinearLayoutManager(context));
        rvPosition.addItemDecoration(new DividerItemDecoration(context, 0, 2, Color.parseColor("#EEEEEE")));
        rvPosition.setAdapter(adapter);

        plPosition.setPullListener(this); //监听上拉加载的数据
        // Search pages leave pull refresh and load more at the layout's own settings; only the
        // browse list turns them on here.
        if (!isSearch) {
            plPosition.setPullLayoutLoadMoreEnable(true);
            plPosition.setPullLayoutRefreshEnable(true);
            plPosition.setAutoLoadMore(false);  //上拉加载
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        register();
        View view = inflater.inflate(R.layout.fragment_position_list, container, false);
        binder = ButterKnife.bind(this, view);
        // getArguments() must be non-null here; a missing boolean counts as false, which gives
        // mode 2.
        this.selectMode = (getArguments().getBoolean("isCheckState")) ? 1 : 2;
        fragmentTab = getArguments().getInt("fragment_tab");
        isSearch = getArguments().getBoolean("isSearch");
        if (getArguments().getSerializable("check_data") != null) {
            checkData = (List<Long>) getArguments().getSerializable("check_data");
        }
        // initView must run after isSearch and selectMode are read, because the adapter is built
        // with them.
        initView();
        loadData(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the bind and register calls in onCreateView, so each view lifetime registers
        // once and unregisters once.
        binder.unbind();
        unregister();
    }

    private void register() {
        HRNotifyManager.getInstance().register(this);
    }

    private void unregister() {
        HRNotifyManager.getInstance().unregister(this);
    }

    @Override
    public void OnPositionIncrementListener() {
        // Resets paging to the first page before a full reload when positions change elsewhere.
        offset = 0;
        page = 1;
        loadData(true);
    }

    @Override
    public void onLoadMore(PullLayoutView pullLayoutView) {
        loadData(false);
    }

    @Override
    public void onRefresh(PullLayoutView pullLayoutView) {
        offset = 0;
        page = 1;
        loadData(true);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        loadData(true);
    }

    /**
     * Browse mode requests the incremental position list and passes needFullReload on to its
     * callback; search mode queries by the current keyword and does not use the flag.
     */
    private void loadData(boolean needFullReload) {

        if (!isSearch) {
            HRNotifyManager.getInstance().getDataManager().getPositionIncrementList(new PositionListRefreshCallback(this, needFullReload));
        } else {
            HRNotifyManager.getInstance().getDataManager().getPositionByKeyword(keyword, new PositionListLoadListener(this));
        }
    }

    @Override
    public void onClick(int position) {
        // Single selection: with three positions and a tap on index 1, all three are cleared, then
        // only index 1 is checked and the whole list redraws.
        if (selectMode == 2) {  //非选择模式：打开岗位详情
            PositionDetailActivity.start(getActivity(), positions.get(position).getId());
        } else {  //选择模式：只选中当前点击的岗位
            for (int i = 0; i < positions.size(); i++) {
                positions.get(i).setCheck(false);
            }
            positions.get(position).setCheck(true);
            adapter.notifyDataSetChanged();
        }
    }
}
