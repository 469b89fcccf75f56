/*
 * Shows one project's stages, each followed by its tasks, in a single RecyclerView, with a sort
 * panel and a condition filter panel in a dropdown above it. onCreate binds views, registers for
 * project and task notifications and reads the project ids from the intent. It then builds the
 * list and menus and requests the stages and the project detail, whose results go to callback
 * objects that are given this activity. Phase add or edit and task changes refetch stages from the
 * order, status and conditions fields. The listeners registered in onCreate are removed in
 * onDestroy.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.controller.activity.WebViewActivity;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.dalrinor.view.dropdownmenu.submenu.vo.TabBean;
import com.dalrinor.workspace.task.TaskWorkspaceManager;
import com.dalrinor.workspace.task.util.TaskFilterMenus;
import com.dalrinor.workspace.task2.controller.adapter.ProjectPhaseAdapter;
import com.dalrinor.workspace.task2.interfaces.notify.OnPhaseAddListener;
import com.dalrinor.workspace.task2.interfaces.notify.OnPhaseEditListener;
import com.dalrinor.workspace.task2.interfaces.notify.TaskNotify;
import com.dalrinor.workspace.task2.model.bean.ProjectPhaseBean;
import com.dalrinor.workspace.task2.model.manager.Task2DataManager;
import com.dalrinor.workspace.task2.model.manager.TaskProjectDataManager;
import com.dalrinor.workspace.task2.model.request.TaskProjectStageGetRequestModel;
import com.dalrinor.workspace.task2.view.TaskSubMenuPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectPhaseActivity extends BasicBarActivity implements TaskNotify.ProjectChangeListener, OnPhaseAddListener, OnPhaseEditListener, TaskNotify.TaskChangeListener {
    /**
     * Intent extra keys read in onCreate; an omitted extra leaves the matching id at 0.
     */
    public static String EXTRA_PROJECT_ID = "PROJECT_ID";
    public static String EXTRA_PROJECT_FORM_ID = "PROJECT_FORM_ID";
    RecyclerView rvContent;
    LinearLayout llPhaseView;
    LinearLayout llPhaseData;
    ConditionView cvPhase;
    //适配器
    ProjectPhaseAdapter adapter;
    //项目id
    long projectId;
    /**
     * Flat adapter data shared with ProjectPhaseAdapter: StagesBean entries, each followed by its
     * task objects, filled by buildItemList.
     */
    List<Object> items = new ArrayList<>();

    //排序
    int order = 1;
    /**
     * status, like order above and conditions below, is copied into every stage request by
     * loadStages; order starts at 1, the same default the sort panel is given.
     */
    int status = 0;
    /**
     * Passed as-is to each stage request, so an empty map is sent until something fills it.
     */
    Map<String, Object> conditions = new HashMap<>();
    List<ProjectPhaseBean.StagesBean> stages = new ArrayList<>();
    private TaskSubMenuPanel subMenuPanel;
    private long projectFormId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_phase);
        // Must run before initView and setupDropdownMenu, because the binding fills rvContent and
        // cvPhase, which they dereference.
        ButterKnife.bind(this);
        setBarShadowVisible(false);
        registerListeners();
        // Must be set before loadStages and loadProjectDetail below, which send it.
        projectId = getIntent().getLongExtra(EXTRA_PROJECT_ID, 0);
        projectFormId = getIntent().getLongExtra(EXTRA_PROJECT_FORM_ID, 0);
        initView();
        setupDropdownMenu();
        loadStages();
        loadProjectDetail();
    }

    private void initView() {
        adapter = new ProjectPhaseAdapter(this, items, false);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // Child-view clicks on stage rows go through the adapter's phase delegate to
        // PhaseItemClickListener, which is given this activity.
        adapter.phaseDelegate.setOnItemChildViewClickListener(new PhaseItemClickListener(this));
        rvContent.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_phase, menu);
        return true;
    }

    private void setupDropdownMenu() {
        List<TabBean> list = SaleMenuUtils.getSortFilterTabs();
        ArrayList<View> viewList = new ArrayList<>();
        MenuPanel panelOrder = createOrderPanel();
        MenuPanel customerFilterMenu = createConditionPanel();
        viewList.add(panelOrder);
        viewList.add(customerFilterMenu);
        // The panels are added sort first, then filter, and handed to cvPhase together with the
        // tabs from getSortFilterTabs.
        cvPhase.setValues(list, viewList);
    }

    /**
     * 排序菜单
     */
    private MenuPanel createOrderPanel() {
        MenuPanel orderPanel = new MenuPanel(this);
        // Default 1 equals the initial value of the order field, so the panel and the first stage
        // request start from the same sort.
        orderPanel.setDefaultValue("order", 1);
        orderPanel.reloadView(TaskFilterMenus.createSortOptions());
        orderPanel.setFilterFinishListener(new PhaseFilterCallback(this, "order"));
        return orderPanel;
    }

    private MenuPanel createConditionPanel() {

        subMenuPanel = new TaskSubMenuPanel(this);

        List<SubMenuBean> list = TaskFilterMenus.createTaskFilters();
        subMenuPanel.reloadView(list);
        subMenuPanel.setFilterFinishListener(new PhaseFilterListener(this));
        return subMenuPanel;
    }

    private void registerListeners() {
        // Both managers notify this activity until unregisterListeners runs in onDestroy.
        TaskProjectDataManager.getInstance().register(this);
        Task2DataManager.getInstance().register(this);
    }

    private void unregisterListeners() {
        TaskProjectDataManager.getInstance().unregister(this);
        Task2DataManager.getInstance().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterListeners();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The add action shows only while the phase view row is visible, and this is checked each
        // time the menu is prepared.
        menu.findItem(R.id.action_add).setVisible(llPhaseView.getVisibility() == View.VISIBLE);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.action_add:
                intent = new Intent(ProjectPhaseActivity.this, TaskAddActivity.class);
                intent.putExtra(TaskAddActivity.projectIdKey, projectId);
                intent.putExtra(TaskAddActivity.projectFormIdKey, projectFormId);
                startActivity(intent);
                break;

            case R.id.action_info:
                intent = new Intent(ProjectPhaseActivity.this, ProjectDetailActivity.class);
                intent.putExtra(ProjectDetailActivity.EXTRA_PROJECT_ID, projectId);
                startActivity(intent);
                break;
        }
        // Returns true for every item, handled or not, so no item reaches the superclass handler.
        return true;
    }

    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_phase_view:
                intent = new Intent(ProjectPhaseActivity.this, PhaseListActivity.class);
                intent.putExtra(PhaseLandscapeActivity.projectIdKey, projectId);
                intent.putExtra("is_check", false);
                startActivity(intent);
                break;
            case R.id.ll_phase_data:
                intent = new Intent(ProjectPhaseActivity.this, WebViewActivity.class);
                intent.putExtra("title", "数据统计");
                // The project id is appended as text to the data_url_project_task value from the
                // current user's config; for id 57 the URL is that value followed by 57.
                intent.putExtra("url", CommonUtils.getCurrentUser().getOther_config().getData_url_project_task() + projectId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void projectChange(TaskNotify.Type type, Long projectId) {
        // Changes to other projects are ignored. This project being deleted or left closes this
        // screen. Any other change refetches the detail using the notified id, not the field.
        if (projectId != null && projectId.longValue() != this.projectId) {
            return;
        }
        // A null projectId passes the filter above, so DELETE or QUIT with no id also closes the
        // screen, and other types refetch with null.
        if (type == TaskNotify.Type.DELETE || type == TaskNotify.Type.QUIT) {
            finish();
        } else {
            TaskProjectDataManager.getInstance().getProjectDetail(projectId, new ProjectTitleCallback(this));
        }
    }

    /**
     * 数据操作事件
     */
    @Override
    public void onTaskDataDidChange(TaskNotify.Type type, Long taskId) {
        // Every task change, whatever its type or id, reloads both the stage list and the project
        // detail.
        loadStages();
        loadProjectDetail();
    }

    /**
     * Reachable from other classes in this package; each call sends a fresh request built from the
     * current projectId, order, conditions and status.
     */
    final void loadStages() {
        TaskProjectStageGetRequestModel model = new TaskProjectStageGetRequestModel();
        model.setProject_id(projectId);
        model.setInclude_task(2);
        model.setOrder(order);
        model.setConditions(conditions);
        model.setStatus(status);
        TaskWorkspaceManager.getInstance().getProjectDataManager().getProjectStage(model, new ProjectPhaseLoadCallback(this));
    }

    private void loadProjectDetail() {
        TaskProjectDataManager.getInstance().getProjectDetail(projectId, new ProjectPermissionCallback(this));
    }

    @Override
    public void onPhaseAdd() {
        // Adding a phase reloads only the stages, not the project detail.
        loadStages();
    }

    /**
     * Replaces items with a flat list of each stage followed by its tasks: stage A with tasks a1
     * and a2, then stage B with null tasks, gives [A, a1, a2, B]. It does not notify the adapter.
     */
    final void buildItemList(List<ProjectPhaseBean.StagesBean> stagesBeanList) {
        items.clear();
        for (ProjectPhaseBean.StagesBean item : stagesBeanList) {
            items.add(item);
            if (item.getTasks() != null) {
                items.addAll(item.getTasks());
            }
        }
    }

    @Override
    public void onPhaseEdit() {
        // Editing a phase, like adding one, reloads only the stages.
        loadStages();
    }
}
