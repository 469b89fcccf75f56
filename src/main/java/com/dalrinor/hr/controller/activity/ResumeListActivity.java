/*
 * Lists resumes in a paged list with pull-to-refresh and swipe menus, either for management (state
 * 2, the default) or for picking a single resume (state 1). Every load goes through loadResumes,
 * which builds a request from the page counters, an optional keyword search and the stored
 * conditions, then hands the reply to ResumeListLoadCallback with a flag saying whether it is a
 * fresh load. Refresh, search, and change or delete notifications from HRDataManager each reset
 * page to 1 and lastId to 0 before loading. The swipe menu buttons share, edit or delete the
 * resume at the tapped position.
 */
package com.dalrinor.hr.controller.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.R;
import com.dalrinor.core.controller.activity.BasicDrawerLayoutActivity;
import com.dalrinor.foundation.common.view.overscroll.OverScrollHelper;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.hr.controller.adapter.ResumeListAdapter;
import com.dalrinor.hr.controller.adapter.ResumeSearchDelegate;
import com.dalrinor.hr.interfaces.ResumeDataChangeListener;
import com.dalrinor.hr.interfaces.ResumeDeleteListener;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.bean.HRSortBean;
import com.dalrinor.hr.model.bean.ResumeListResponse;
import com.dalrinor.hr.model.request.ResumeListRequest;
import com.dalrinor.hr.model.request.ShareInfoGetRequest;
import com.dalrinor.hr.utils.HRPrefs;
import com.dalrinor.hr.increment.HRNotifyManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.SearchEditText;
import com.dalrinor.view.swipemenu.ItemTouchListener;
import com.dalrinor.view.swipemenu.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ResumeListActivity extends BasicDrawerLayoutActivity implements ItemTouchListener,
        ResumeSearchDelegate.OnSearchCommit, ResumeDataChangeListener, ResumeDeleteListener {
    /**
     * page and lastId form the paging cursor sent with each request; within this class they are
     * only reset, together, to 1 and 0.
     */
    int page = 1;
    long lastId = 0;

    ResumeListAdapter adapter;
    /**
     * Passed to the adapter in initView; onItemClick changes items in this list and then notifies
     * the adapter.
     */
    List<ResumeListResponse.ListBean> resumeList = new ArrayList<ResumeListResponse.ListBean>();

    SwipeMenuRecyclerView rvResume;
    OverScrollLayout overLayout;
    EmptyView emptyView;

    private int state = 2; //1:选择，2：管理
    protected int processStatus;

    private List<HRSortBean> sortBeans = new ArrayList<>();
    private List<ResumeListRequest.Condition> conditions = new ArrayList<>();
    private String searchKeyword = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so change and delete notifications stop once the
        // activity is destroyed.
        register();
        setContentView(R.layout.activity_resume_list);
        ButterKnife.bind(this);
        // initIntent must run before initView, because initView reads state to pick the toolbar
        // item and the adapter mode.
        initIntent();
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only in management mode, and the add item is shown only when
        // HRPrefs grants the operation permission.
        if (state == 2) {
            getMenuInflater().inflate(R.menu.menu_resume, menu);
            findMenuItem(R.id.action_add).setVisible(HRPrefs.hasOperationPermission(7290L));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_sort) {
            openDrawer2();
        } else if (id == R.id.action_add) {
            ResumeAddActivity.start(this);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }


    private void initIntent() {
        // Missing extras fall back to management mode and a process status of 1.
        state = getIntent().getIntExtra("state", 2);
        processStatus = getIntent().getIntExtra("process_status", 1);
    }

    private void initView() {
        setTitle("简历库");
        if (state == 1) {
            addRightItemText("下一步", new ResumeSelectClickListener(this));
        }
        adapter = new ResumeListAdapter(this, resumeList, state, this, this);
        rvResume.setLayoutManager(new LinearLayoutManager(this));
        rvResume.addItemDecoration(new DividerItemDecoration(
                this, 0, 2, Color.parseColor("#EEEEEE")));
        rvResume.setAdapter(adapter);

        OverScrollHelper.attach(overLayout);
        overLayout.setup();
        overLayout.setOnRefreshListener(new ResumeListRefreshListener(this));
    }

    private void register() {
        HRDataManager.getInstance().register(this);
    }

    private void unregister() {
        HRDataManager.getInstance().unregister(this);
    }

    public void onRefresh() {
        page = 1;
        lastId = 0;
        loadResumes(true);
    }

    public void loadMore() {
        loadResumes(false);
    }


    @Override
    public void onItemClick(int position) {
        // In management mode a tap opens the detail screen; otherwise the tapped row becomes the
        // only checked one, e.g. tapping position 2 of 4 rows leaves items 0, 1 and 3 unchecked
        // and item 2 checked.
        if (state == 2) {
            ResumeDetailActivity.start(this, resumeList.get(position).getId());
        } else {
            for (int i = 0; i < resumeList.size(); i++) {
                if (i == position) {
                    resumeList.get(i).setCheck(true);
                } else {
                    resumeList.get(i).setCheck(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onMiddleMenuClick(int position) {
        // Requests share info for the row's resume id, and the reply goes to ResumeShareCallback.
        ShareInfoGetRequest request = new ShareInfoGetRequest(resumeList.get(position).getId(), 3);
        HRDataManager.getInstance().getShareInfo(request, new ResumeShareCallback(this));
    }

    @Override
    public void onRightMenuClick(int position) {
        ResumeEditActivity.start(this, resumeList.get(position).getId());
    }

    @Override
    public void onLeftMenuClick(int position) {
        // The delete confirmation cannot be dismissed by tapping outside it; the listeners follow
        // the button text order, cancel first and then confirm, which gets the row position.
        com.flyco.dialog.widget.NormalDialog messageDialog = CommonUtils.showMessageDialog(this, "确定删除？");
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.btnText(new String[]{"取消", "确定"});
        messageDialog.setOnBtnClickL(new OnBtnClickL[]{new ResumeDialogCancelListener(this, messageDialog),
                new ResumeDeleteConfirmListener2(this, position, messageDialog)});
        messageDialog.show();
    }


    @Override
    public void onCommit(String keyword, View v) {
        // Hides the keyboard and clears the search field's focus, then resets the cursor before
        // loading with the new keyword.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
        SearchEditText searchEditText = (SearchEditText) v;
        searchEditText.clearFocus();
        page = 1;
        lastId = 0;
        // The keyword is kept for later refreshes and load-more calls; an empty string still
        // counts as a search, because only null skips the keyword conditions.
        searchKeyword = keyword;
        loadResumes(true);
    }

    @Override
    public void onResumeChange() {
        onRefresh();
    }

    @Override
    public void onResumeDelete() {
        onRefresh();
    }



    /**
     * Asks for pages of 20 from lastId and page. With a keyword, two conditions of the same type
     * match it against name and position_name; the stored conditions are then appended to whatever
     * conditions the request holds.
     */
    private void loadResumes(boolean isFresh) {
        ResumeListRequest request = new ResumeListRequest();
        request.setPage_info(new ResumeListRequest.PageInfo(lastId, 20, page));
        if (searchKeyword != null) {
            List<ResumeListRequest.Condition> searchConditions = new ArrayList<>();
            ResumeListRequest.Condition name = new ResumeListRequest.Condition();
            name.setField_name("name");
            name.setType(3);
            name.setValue(searchKeyword);
            searchConditions.add(name);
            ResumeListRequest.Condition position = new ResumeListRequest.Condition();
            position.setField_name("position_name");
            position.setType(3);
            position.setValue(searchKeyword);
            searchConditions.add(position);
            request.setConditions(searchConditions);

        }
        request.getConditions().addAll(conditions);
        HRNotifyManager.getInstance().getDataManager().getResumeList(request, new ResumeListLoadCallback(this, isFresh));
    }
}
