/*
 * Shows exams as a paged, grouped expandable list with a search mode, and reloads after any exam
 * is created, voided, ended or started. The activity registers with ExamManager when its view is
 * created, unregisters in onDestroy, and receives those events through its four interfaces. Every
 * load goes through loadExamList, which sends the current page number, page identity and search
 * conditions. reload first resets paging to page 1 and identity 0. Entering search clears the
 * list; closing it drops the conditions and reloads.
 */
package com.dalrinor.exam.controller.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.transition.TransitionManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.exam.controller.adapter.ExamExpandableAdapter;
import com.dalrinor.exam.manager.ExamCreateInterface;
import com.dalrinor.exam.manager.ExamEndInterface;
import com.dalrinor.exam.manager.ExamManager;
import com.dalrinor.exam.manager.ExamStartInterface;
import com.dalrinor.exam.manager.ExamVoidInterface;
import com.dalrinor.exam.model.bean.requestbean.ExamListRequestBean;
import com.dalrinor.exam.model.bean.requestbean.ExamQuestionRequestBean;
import com.dalrinor.exam.model.bean.responsebean.ExamListBean;
import com.dalrinor.foundation.common.view.overscroll.OverScrollHelper;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.foundation.utils.StatusBarUtils;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.utils.KeyboardUtils2;
import com.dalrinor.view.SearchEditText;

import java.util.ArrayList;
import java.util.List;

public class ExamListActivity extends EasyActionBarActivity implements ExamVoidInterface, ExamCreateInterface, ExamEndInterface, ExamStartInterface {

    TextView searchCancel;
    SearchEditText search;
    View searchBar;
    LinearLayout searchLayout;
    ExpandableListView listView;
    OverScrollLayout overscrollLayout;
    LinearLayout empty;
    TextView emptyText;
    ExamExpandableAdapter adapter;
    /**
     * groupTitles and groupedItems are the same list instances given to the adapter. They are
     * therefore changed in place and followed by notifyDataSetChanged, never replaced.
     */
    List<List<ExamListBean.ListBean>> groupedItems = new ArrayList<>();
    List<ExamListBean.ListBean> items = new ArrayList<>();
    List<String> groupTitles = new ArrayList();
    /**
     * These fields are package-private, so other classes in this package, such as the callback,
     * listener and watcher that receive this activity, can reach them. Null conditions means an
     * unfiltered load.
     */
    List<ExamQuestionRequestBean.ConditionsBean> conditions;
    int pageNumber;
    long pageIdentity;

    @Override
    public int onCreateView() {
        ExamManager.getInstance().register(this);
        return R.layout.activity_exam_user_list;
    }

    @Override
    public void initView() {
        setTitle("考试发起");
        barInflateMenu(R.menu.menu_product_normal);
        // The add item is visible only when the permission check for id 7298 returns
        // sPermissionAllow.
        boolean enablePage = PermissionDataManager.getInstance().hasOperationPermissionForId(7298L) == PermissionDataManager.sPermissionAllow;
        getMenu().findItem(R.id.product_add).setVisible(enablePage);
        adapter = new ExamExpandableAdapter(this, groupTitles, groupedItems);
        listView.setAdapter(adapter);
        OverScrollHelper.init(overscrollLayout);
        // triggers the first load through the refresh listener
        overscrollLayout.startRefresh();
        StatusBarUtils.setViewStatusBarHeight(findViewById(R.id.search_bar));
        findViewById(R.id.activity_view).setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.background)));
    }


    @Override
    public void initData() {


    }

    @Override
    public void initListener() {
        overscrollLayout.setOnRefreshListener(new ExamListRefreshListener(this));
        // Any menu item other than product_add switches to search mode. The delayed transition
        // animates the toolbar background hiding and the search layout appearing. The listener
        // returns false in both branches.
        barSetOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.product_add) {
                startActivity(new Intent(this, ExamCreateActivity.class));
            } else {
                empty.setVisibility(View.VISIBLE);
                emptyText.setText("考试搜索");
                // Groups are collapsed while groupedItems still holds them, since the loop bound
                // is its size. Clearing first would leave nothing to collapse.
                for (int i = 0; i < groupedItems.size(); i++) {
                    listView.collapseGroup(i);
                }
                groupTitles.clear();
                groupedItems.clear();
                adapter.notifyDataSetChanged();
                item.setActionView(null);
                TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.activity_view));
                toolBarBackgroundView().setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
            }
            return false;
        });
        searchCancel.setOnClickListener(view -> closeSearch());
        search.addTextChangedListener(new ExamListSearchWatcher(this));
    }

    /**
     * Hides the keyboard first, then animates the toolbar back in and the search layout out.
     */
    private void closeSearch() {
        KeyboardUtils2.hideKeyboard(ExamListActivity.this, search);
        TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.activity_view));
        toolBarBackgroundView().setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        // Dropping conditions makes the next load unfiltered. The load starts again from page 1
        // with identity 0.
        conditions = null;
        reload();
    }

    @Override
    public void onBackPressed() {
        // Back closes search while the search layout is visible, and leaves the activity only
        // otherwise.
        if (searchLayout.getVisibility() == View.VISIBLE) {
            closeSearch();
        } else
            super.onBackPressed();
    }

    @Override
    protected boolean needSetSupportActionBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ExamManager.getInstance().unregister(this);
    }

    /**
     * All four events trigger the same full reload from page 1, keeping whatever conditions are
     * set.
     */
    @Override
    public void onExamCreateSuccess() {
        reload();
    }


    @Override
    public void examVoid(Long id) {
        reload();
    }

    @Override
    public void examEnd(Long id) {
        reload();
    }

    @Override
    public void examStart(Long id) {
        reload();
    }

    /**
     * Each request asks for 25 items at the current pageNumber and pageIdentity. The response goes
     * to ExamListCallback, which is given this activity.
     */
    final void loadExamList() {
        PageInfoModel page_info = new PageInfoModel();
        page_info.identity = pageIdentity;
        page_info.page = pageNumber;
        page_info.limit = 25;
        ExamListRequestBean req = new ExamListRequestBean();
        req.setPage_info(page_info);
        req.setConditions(conditions);
        ExamManager.getInstance().getExamList(req, new ExamListCallback(this));
    }

    /**
     * Both paging values are reset before loading. For example, after paging to page 3, a reload
     * asks for page 1 with identity 0 and keeps the current conditions.
     */
    final void reload() {
        pageIdentity = 0;
        pageNumber = 1;
        loadExamList();
    }
}
