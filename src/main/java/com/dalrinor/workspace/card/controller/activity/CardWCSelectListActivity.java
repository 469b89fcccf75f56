/*
 * Lets the user pick one user from a paged list and returns its id to the caller. The caller may
 * pass EXTRA_DEFAULT_ID to mark a row at start, and finishWithUser puts the chosen id under
 * EXTRA_WE_CHAT_ID with RESULT_OK and closes the screen. Paging uses a page number plus an
 * identity cursor: refresh resets to page 1, load-more advances it, and loadUsers builds each
 * request from the fields.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.workspace.card.model.bean.WCBean;
import com.dalrinor.workspace.card.model.http.request.WCUserListGetRequestModel;
import com.dalrinor.workspace.card.model.manager.CardDataManager;
import com.dalrinor.workspace.card.adapter.WcUserNoCheckItemDelegate;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class CardWCSelectListActivity extends BasicBarActivity implements PullLayoutView.PullListener {
    /**
     * Intent keys for the preselected id passed in and the chosen id passed back.
     */
    public static String EXTRA_DEFAULT_ID = "default_id";
    public static String EXTRA_WE_CHAT_ID = "we_chat_id";

    EmptyView emptyView;
    RecyclerView rvCardUser;
    PullLayoutView plCardUser;

    MultiItemTypeAdapter adapter;

    private WcUserNoCheckItemDelegate userSelectAdapter;

    /**
     * Row to mark when the list is built; 0 when the caller sent no EXTRA_DEFAULT_ID.
     */
    private long defaultId;
    //当前分组
    long groupId;
    //最后一条数据id
    long lastIdentity = 0;
    //当前页码
    int page = 1;
    private int order = 1;
    private int source = 0;

    List<WCBean> users = new ArrayList<>();

    /**
     * Created with the instance, so both exist before initView and setupAdapter hand them to the
     * bar and the delegate.
     */
    BaseItemViewType.OnItemViewClickListener itemClickListener = new WCItemClickListener(this);
    Toolbar.OnMenuItemClickListener menuClickListener = new WCSearchMenuItemListener(this);

    @Override
    protected boolean isUseIntentTitle() {
        return false;
    }

    //是否设置使用默认的toolbar
    @Override
    protected boolean needSetSupportActionBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_user_select_list);
        ButterKnife.bind(this);
        // Must run before setupAdapter, which passes defaultId to selectOnly.
        initIntent();
        fetchGroupIncrement();
        initView();
        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new MultiItemTypeAdapter(this, users);

        userSelectAdapter = new WcUserNoCheckItemDelegate(this, true, adapter);
        // Single mode is set and defaultId is marked as the only selection before any rows load.
        userSelectAdapter.setSingleMode(true);
        userSelectAdapter.selectOnly(defaultId);
        userSelectAdapter.setOnItemClickListener(itemClickListener);
        adapter.addItemViewDelegate(userSelectAdapter);

        rvCardUser.setLayoutManager(new LinearLayoutManager(this));
        rvCardUser.addItemDecoration(new DividerItemDecoration(this, 0, 2, Color.parseColor("#EEEEEE")));
        rvCardUser.setAdapter(adapter);

        adapter.notifyDataSetChanged();
    }

    private void fetchGroupIncrement() {
        CardDataManager.getInstance().GetWCGroupIncrement(new CardWCSelectCallback(this));
    }

    final void loadAllGroups() {
        CardDataManager.getInstance().loadAllWCGroups(new CardWCSelectGroupCallback(this));
    }

    private void initIntent() {
        defaultId = getIntent().getLongExtra(EXTRA_DEFAULT_ID, 0);
    }

    private void initView() {
        barInflateMenu(R.menu.menu_search, menuClickListener);
        setTitle("选择微信用户");
        plCardUser.setPullListener(this);
        plCardUser.setPullLayoutLoadMoreEnable(true);
        plCardUser.setPullLayoutRefreshEnable(true);
        plCardUser.setAutoLoadMore(false);
    }

    //刷新数据
    final void refreshList() {
        // Re-enables load-more and restarts at page 1, which makes loadUsers reset the identity
        // cursor.
        plCardUser.setPullLayoutLoadMoreEnable(true);
        page = 1;
        loadUsers();
    }

    @Override
    public void onLoadMore(PullLayoutView pullLayoutView) {
        page++;
        loadUsers();
    }

    @Override
    public void onRefresh(PullLayoutView pullLayoutView) {
        refreshList();
    }

    private void loadUsers() {
        WCUserListGetRequestModel requestModel = new WCUserListGetRequestModel();
        requestModel.setGroup_id(groupId);
        requestModel.setOrder(order);
        requestModel.setSource(source);
        PageInfo pageInfo = new PageInfo();
        pageInfo.page = page;
        // Page 1 resets the identity cursor to 0; every page asks for 20 rows.
        if (pageInfo.page == 1) {
            lastIdentity = 0;
        }
        pageInfo.limit = 20;
        pageInfo.identity = lastIdentity;
        requestModel.setPage_info(pageInfo);

        CardDataManager.getInstance().getWCUserList(requestModel, new WCUserListCallback2(this, requestModel));
    }

    /**
     * Returns the picked id to the caller and closes this screen.
     */
    final void finishWithUser(long id) {
        Intent data = new Intent();
        data.putExtra(EXTRA_WE_CHAT_ID, id);
        setResult(RESULT_OK, data);
        finish();
    }
}
