/*
 * Lists the current user's exams in an ExpandableListView, with a search mode that replaces the
 * toolbar. requestList sends pageIdentity, pageNumber, a page size of 25 and the current
 * conditions to ExamManager, and the reply goes to a UserListCallback built on this activity.
 * Paging and search state live in package-visible fields that the refresh listener and search
 * watcher built on this activity can reach. The activity registers with ExamManager when its
 * layout id is requested and unregisters in onDestroy. While registered, each exam event it
 * implements reloads the first page.
 */
package com.dalrinor.exam.controller.activity;

import android.support.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.exam.controller.adapter.ExamExpandableAdapter2;
import com.dalrinor.exam.manager.ExamEndInterface;
import com.dalrinor.exam.manager.ExamManager;
import com.dalrinor.exam.manager.ExamStaingInterface;
import com.dalrinor.exam.manager.ExamStartInterface;
import com.dalrinor.exam.manager.ExamSubmitInterface;
import com.dalrinor.exam.manager.ExamVoidInterface;
import com.dalrinor.exam.model.bean.requestbean.ExamListRequestBean;
import com.dalrinor.exam.model.bean.requestbean.ExamQuestionRequestBean;
import com.dalrinor.exam.model.bean.responsebean.ExamUserListBean;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.foundation.common.view.overscroll.OverScrollHelper;
import com.dalrinor.foundation.utils.StatusBarUtils;
import com.dalrinor.utils.KeyboardUtils2;
import com.dalrinor.view.SearchEditText;

import java.util.ArrayList;
import java.util.List;

public class ExamUserListActivity extends EasyActionBarActivity implements ExamSubmitInterface,
        ExamStaingInterface, ExamVoidInterface, ExamEndInterface, ExamStartInterface {

    /**
     * Parallel lists: index i in groupTitles and groupChildren describes the same group, and both
     * lists are handed to the adapter in initView.
     */
    List<String> groupTitles = new ArrayList<>();
    List<List<ExamUserListBean.ListBean>> groupChildren = new ArrayList<>();
    ExamExpandableAdapter2 adapter;
    List<ExamUserListBean.ListBean> listItems = new ArrayList<>();
    /**
     * pageIdentity 0 together with pageNumber 1 marks a first-page request; see reloadFirstPage.
     */
    long pageIdentity;
    int pageNumber;
    /**
     * Null when not searching; requestList sends whatever is held here.
     */
    List<ExamQuestionRequestBean.ConditionsBean> conditions;

    ExpandableListView listView;
    View searchBar;
    SearchEditText search;
    TextView searchCancel;
    LinearLayout searchLayout;
    TextView emptyText;
    LinearLayout empty;
    OverScrollLayout overScrollLayout;

    @Override
    public int onCreateView() {
        // Registration here is undone in onDestroy, so exam events reach this activity for its
        // whole life.
        ExamManager.getInstance().register(this);
        return R.layout.activity_exam_user_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        this.setTitle("我的考试");
        this.barInflateMenu(R.menu.menu_search);
        adapter = new ExamExpandableAdapter2(this, groupTitles, groupChildren);
        StatusBarUtils.setViewStatusBarHeight(findViewById(R.id.search_bar));
        listView.setAdapter(adapter);

        OverScrollHelper.setup(overScrollLayout);
        // Starts the first load without the user having to pull.
        overScrollLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        overScrollLayout.setOnRefreshListener(new UserListRefreshListener(this));
        // Toggles a group on click and returns true, so the default group-click handling does not
        // toggle it a second time.
        listView.setOnGroupClickListener((parent,v, groupPosition, id) -> {
            if (parent.isGroupExpanded(groupPosition)) parent.collapseGroup(groupPosition);
            else parent.expandGroup(groupPosition, true);
            return true;
        });
        // Entering search clears the list to a search prompt, hides the toolbar background and
        // shows the search layout with an animated transition.
        barSetOnMenuItemClickListener(item -> {
            empty.setVisibility(View.VISIBLE);
            emptyText.setText("考试搜索");
            // Collapse by index before clearing, while groupChildren still has its old size.
            for (int i = 0; i < groupChildren.size(); i++) {
                listView.collapseGroup(i);
            }
            groupTitles.clear();
            groupChildren.clear();
            adapter.notifyDataSetChanged();
            item.setActionView(null);
            TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.activity_view));
            toolBarBackgroundView().setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            // Returns false, so the menu click is reported as not consumed.
            return false;
        });
        searchCancel.setOnClickListener(view -> cancelSearch());
        search.addTextChangedListener(new UserSearchWatcher(this));
    }

    @Override
    protected boolean needSetSupportActionBar() {
        return false;
    }

    /**
     * Page 1 and identity 0 restart paging from scratch. Search cancel and every exam event use
     * this.
     */
    public void reloadFirstPage() {
        pageNumber = 1;
        pageIdentity = 0L;
        requestList();
    }

    final void requestList() {
        ExamListRequestBean request = new ExamListRequestBean();
        PageInfoModel pageInfo = new PageInfoModel();
        pageInfo.identity = pageIdentity;
        pageInfo.page = pageNumber;
        // Fixed page size of 25 rows per request.
        pageInfo.limit = 25;
        request.setPage_info(pageInfo);
        // Null conditions send an unfiltered request.
        request.setConditions(conditions);
        ExamManager.getInstance().getExamUserList(request, new UserListCallback(this));
    }

    /**
     * Hides the keyboard and the search layout, restores the toolbar and drops the conditions
     * before reloading, so the reload returns the unfiltered list.
     */
    private void cancelSearch() {
        KeyboardUtils2.hideKeyboard(this, search);
        TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.activity_view));
        toolBarBackgroundView().setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        conditions = null;
        reloadFirstPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ExamManager.getInstance().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back closes search first; the activity is left only when the search layout is not
        // visible.
        if (searchLayout.getVisibility() == View.VISIBLE) cancelSearch();
        else super.onBackPressed();
    }

    /**
     * Each exam event handler reloads the first page, whatever exam id it receives.
     */
    @Override
    public void onExamSubmitSuccess() {
        reloadFirstPage();
    }

    @Override
    public void onExamStaingSuccess() {
        reloadFirstPage();
    }

    @Override
    public void examVoid(Long exam_id) {
        reloadFirstPage();
    }

    @Override
    public void examEnd(Long exam_id) {
        reloadFirstPage();
    }

    @Override
    public void examStart(Long exam_id) {
        reloadFirstPage();
    }
}
