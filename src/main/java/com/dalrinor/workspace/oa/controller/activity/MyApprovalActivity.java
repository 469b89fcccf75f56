/*
 * Lists approvals for one source type, taken from the intent, in an expandable list with an
 * unfinished group and a finished group, read from the local approval database through
 * ApprovalManager's data manager. onCreate registers the activity for increment and copy-read
 * events, sets the title from a stage name, builds the list and filter tabs, then loads page 0.
 * Both events reload page 0. Loads run asynchronously through listener classes that receive the
 * results. refreshGroups rebuilds the list from underWayInfos and finishedInfos. The "needFinish"
 * extra, which defaults to true, controls the edit button, the filter tabs, pull-up paging and
 * whether finished items are shown.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.customstage.manager.CustomStageManager;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.dropdownmenu.AdvanceBean;
import com.dalrinor.view.dropdownmenu.ExpandTabView;
import com.dalrinor.view.dropdownmenu.ViewApprovalSort;
import com.dalrinor.view.dropdownmenu.ViewCrmSort;
import com.dalrinor.view.dropdownmenu.ViewRight;
import com.dalrinor.view.pullListView.PullableExpandableListView;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.oa.controller.adapter.ApprovalExpandableListAdapter;
import com.dalrinor.workspace.oa.impl.OnApprovalIncrementCompleteListener;
import com.dalrinor.workspace.oa.impl.OnCopyApprovalReadListener;
import com.dalrinor.workspace.oa.model.bean.MyApprovalListBean;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyApprovalActivity extends BasicBarActivity
        implements OnApprovalIncrementCompleteListener, OnCopyApprovalReadListener {

    PullableExpandableListView listView;
    PullToRefreshLayout refreshLayout;
    ViewRight rightView;
    ViewApprovalSort approvalSortView;
    ViewCrmSort crmSortView;
    ApprovalExpandableListAdapter adapter;
    private ArrayList<View> tabViews;
    private EmptyView emptyView;
    private String sourceClassName;
    /**
     * Parallel to approvalStatusNames by index, so "3" pairs with 已驳回 and "0" with 全部; both arrays
     * go to ViewRight together.
     */
    final String[] approvalStatusArray = {"0", "2", "3", "4", "5", "7"};
    final String[] approvalStatusNames = {"全部", "审批中", "已驳回", "已通过", "已撤回", "已作废"};
    /**
     * Replaced in initIntent; a missing extra gives -1.
     */
    int sourceType = 0;
    /**
     * These filter lists are passed unchanged to every load, so whatever they hold when a load
     * starts filters that query.
     */
    List<Long> upIds = new ArrayList<>();
    List<String> upNames = new ArrayList<>();
    List<String> upDepartments = new ArrayList<>();
    /**
     * The number of finished items requested per loadFinished call.
     */
    int pageSize = 10;
    /**
     * Set by loadApprovals: source type 0 maps to 1, 1 to 2, 2 to 3, and any other value to 0.
     */
    int currentType;
    /**
     * These list objects are handed to undoGroup and doneGroup, so clearing them also empties the
     * groups.
     */
    List<DBApprovalList> underWayInfos = new ArrayList<>();
    List<DBApprovalList> finishedInfos = new ArrayList<>();
    private List<MyApprovalListBean> groups = new ArrayList<>();
    HashMap<String, Long> nameIdMap = new HashMap<>();
    List<List<String>> departments = new ArrayList<>();
    List<AdvanceBean> beans = new ArrayList<>();
    /**
     * The same two group objects are reused on every refresh; only their names, types and items
     * are reset.
     */
    private MyApprovalListBean undoGroup = new MyApprovalListBean();
    private MyApprovalListBean doneGroup = new MyApprovalListBean();
    private List<List<AdvanceBean>> allCategories = new ArrayList<>();

    private ExpandTabView tabView;
    private ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * Only className and sourceType are put on the intent, so needFinish falls back to its default
     * of true.
     */
    public static void start(Context context, String className, int sourceType) {
        Intent intent = new Intent(context, MyApprovalActivity.class);
        intent.putExtra("className", className);
        intent.putExtra("sourceType", sourceType);

        context.startActivity(intent);
    }

    private void initIntent() {
        sourceClassName = getIntent().getStringExtra("className");
        sourceType = getIntent().getIntExtra("sourceType", -1);
    }

    private void initView() {
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        // emptyView must already be set, which is why onCreate looks it up before it calls
        // initView.
        emptyView.addExtraView(refreshLayout);
        tabView = (ExpandTabView) findViewById(R.id.expandtab_view);

        // With needFinish true, an edit button that opens ShenPi2Activity without its header is
        // added; with false, the filter tabs are hidden.
        if (getIntent().getBooleanExtra("needFinish", true)) {
            addRightItemImageResource(R.drawable.edit_select, v -> {
                Intent intent = new Intent(this, ShenPi2Activity.class);
                intent.putExtra("show_head", false);
                startActivity(intent);
            });
        } else {
            tabView.setVisibility(View.GONE);
        }

        listView = (PullableExpandableListView) findViewById(R.id.animatedExpand);
        // Passing null removes the default group expand indicator.
        listView.setGroupIndicator(null);
        listView.setOnGroupClickListener(new MyApprovalGroupClickListener(this));
        adapter = new ApprovalExpandableListAdapter(this, sourceType, sourceClassName);
        listView.setAdapter(adapter);

        listView.setCanPullDown(false);
        // Pull-down is always off; pull-up paging is on only when needFinish is true.
        listView.setCanPullUp(getIntent().getBooleanExtra("needFinish", true));

        refreshLayout.setOnRefreshListener(new MyApprovalRefreshListener(this));

        // The tab views are cleared and the list is recreated, so tabViews holds only the tabs
        // added below.
        tabView.removeAllViews();
        tabViews = new ArrayList<>();

        rightView = new ViewRight(this, approvalStatusNames, approvalStatusArray);

        String headers[] = {"按类型:"};
        String rightHeaders[] = {"按人员:"};
        ArrayList<String> types2 = new ArrayList<>();
        // beans becomes the only category list for the type filter, and departments starts with
        // one empty list for the person filter.
        allCategories.add(beans);
        departments.add(types2);

        approvalSortView = new ViewApprovalSort(this, headers, allCategories, 0,false);
        crmSortView = new ViewCrmSort(this, rightHeaders, departments, 0, true, "+选择查找人员");

        rightView.setOnSelectListener(new MyApprovalStatusSelectListener(this));
        approvalSortView.setOnSelectListener(new MyApprovalTypeSelectListener(this));
        crmSortView.setOwnerListener(new MyApprovalOwnerAddListener(this));
        crmSortView.setOnSelectListener(new MyApprovalMemberSelectListener(this));

        tabTitles = new ArrayList<>();
        // Source type 0 gets type and status filters; every other value, including -1, gets type
        // and person filters.
        if (sourceType == 0) {
            tabTitles.add("类型");
            tabTitles.add("状态");
            tabViews.add(approvalSortView);
            tabViews.add(rightView);
        } else {
            tabTitles.add("类型");
            tabTitles.add("人员");
            tabViews.add(approvalSortView);
            tabViews.add(crmSortView);
        }
        // Titles and views are matched by index, which is the same order indexOfTab searches.
        tabView.setValue(tabTitles, null, tabViews);

        // The form data request is answered through MyApprovalFormLoadListener.
        FormManager.getInstance().getFormDataManager().getFormByFormMultiClassId(new MyApprovalFormLoadListener(this), 3, 4);
    }

    /**
     * Compares by object identity and returns -1 when the view is not one of the tabs.
     */
    private int indexOfTab(View view) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i) == view) {
                return i;
            }
        }
        return -1;
    }

    void setTabTitle(View view, String value) {
        // The popup is closed first, even when the view is not found or the title is unchanged.
        tabView.closePopup();
        int index = indexOfTab(view);
        if (index < 0)
            return;
        String titleValue = tabView.getTitle(index);
        // If the title already has this value, setTitle is skipped.
        if (titleValue.equals(value)) {
            return;
        }
        tabView.setTitle(value, index);
    }

    /**
     * Picks a currentType and a stored increment timestamp for the source type; for example,
     * source type 2 gives currentType 3 and the timestamp stored under the CC key.
     */
    private void loadApprovals(int sourceType, int page) {
        long timeStamp = 0;
        currentType = 0;
        if (sourceType == 0) {
            currentType = 1;
            timeStamp = ApprovalUtils.getPrefLong("APPROVAL_LIST_INCREMENT_APPLY_DB");
        } else if (sourceType == 1) {
            currentType = 2;
            timeStamp = ApprovalUtils.getPrefLong("APPROVAL_LIST_INCREMENT_APPROVE_DB");
        } else if (sourceType == 2) {
            currentType = 3;
            timeStamp = ApprovalUtils.getPrefLong("APPROVAL_LIST_INCREMENT_CC_DB");
        }
        // refreshGroups reads this value to decide whether to expand every group.
        incrementDbTime = timeStamp;
        // Only finishedInfos is cleared here, whereas loadUnfinished clears both lists.
        finishedInfos.clear();
        ApprovalManager.getInstance().getDataManager()
                .getAllUnFinishApprovalList(sourceType, upIds, upNames, upDepartments, new LocalApprovalListLoadListener(this, page, sourceType));
    }

    /**
     * Uses the field sourceType and the current filter lists, asking for pageSize items for the
     * given page.
     */
    void loadFinished(int page) {
        ApprovalManager.getInstance().getDataManager()
                .getFinishApprovalList(pageSize, sourceType, upIds, upNames, upDepartments, new MyApprovalListCallback(this, page));
    }

    /**
     * Passes null for all three filters, so the stored filter lists are ignored for this load.
     */
    final void loadUnfinished(int sourceType) {
        underWayInfos.clear();
        finishedInfos.clear();
        ApprovalManager.getInstance().getDataManager()
                .getAllUnFinishApprovalList(sourceType, null, null, null, new MyApprovalInitialLoadListener(this, sourceType));
    }

    /**
     * Set by each loadApprovals call; 0 makes refreshGroups expand every group.
     */
    long incrementDbTime = 0;

    final void refreshGroups(int page) {
        groups.clear();
        // Source types 0 and 2 use the ended and not-ended names; every other value uses the
        // handled and not-handled names.
        if (sourceType == 0 || sourceType == 2) {
            undoGroup.setGroupname("未结束");
            doneGroup.setGroupname("已结束");
        } else {
            undoGroup.setGroupname("未处理");
            doneGroup.setGroupname("已处理");
        }
        undoGroup.setGrouptype(0);
        doneGroup.setGrouptype(1);
        undoGroup.setItembean(underWayInfos);
        doneGroup.setItembean(finishedInfos);
        // When needFinish is false, the finished list is cleared after it was given to doneGroup,
        // so the finished group stays empty and is not shown.
        if (!getIntent().getBooleanExtra("needFinish", true)) {
            finishedInfos.clear();
        }
        // Only non-empty groups are added, so group 0 can be the finished group when nothing is
        // unfinished.
        if (undoGroup.getItembean() != null && undoGroup.getItembean().size() > 0) {
            groups.add(undoGroup);
        }
        if (doneGroup.getItembean() != null && doneGroup.getItembean().size() > 0) {
            groups.add(doneGroup);
        }
        adapter.updateData(groups, page, listView);
        if (groups.size() > 0) {
            emptyView.hide();
        } else {
            emptyView.showMessage("暂无审批数据", R.drawable.no_approval);
        }

        // Every group is expanded on page 0 or when there is no increment timestamp; on page 2
        // with a timestamp set, the current expansion is kept.
        if (page == 0 || incrementDbTime == 0) {
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                listView.expandGroup(i);
            }
        }
    }

    @Override
    public void onApprovalIncrementComplete() {
        // After an incremental sync, the list is reloaded from page 0.
        loadApprovals(sourceType, 0);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter popup; the screen finishes only when onPressBack returns
        // false.
        if (!tabView.onPressBack()) {
            finish();
        }
    }

    @Override
    public void onCopyApprovalReadListener() {
        loadApprovals(sourceType, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_approval);
        setBarShadowVisible(false);
        // Registration comes before the first load so that increment and copy-read events reach
        // this screen; onDestroy undoes it.
        ApprovalManager.getInstance().getDataManager().register(this);
        // This must run before initView, which adds the refresh layout to the empty view.
        emptyView = (EmptyView) findViewById(R.id.comment_emptyview);
        initIntent();
        String title = null;
        if (sourceType == 0) {
            // The title is the stage name for the source type; a source type outside 0 to 2 leaves
            // it null.
            title = CustomStageManager.getInstance().getSecondaryManager().getStageName(Long.valueOf(getResources().getInteger(R.integer.sStage_id_approve_my_approve)));
        } else if (sourceType == 1) {
            title = CustomStageManager.getInstance().getSecondaryManager().getStageName(Long.valueOf(getResources().getInteger(R.integer.sStage_id_approve_approved)));
        } else if (sourceType == 2) {
            title = CustomStageManager.getInstance().getSecondaryManager().getStageName(Long.valueOf(getResources().getInteger(R.integer.sStage_id_approve_cc_approve)));
        }
        setTitle(title);
        initView();
        loadApprovals(sourceType, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApprovalManager.getInstance().getDataManager().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls, such as the needFinish check in refreshGroups, read the new
        // extras; nothing is reloaded here.
        setIntent(intent);
    }
}
