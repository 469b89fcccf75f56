/*
 * Lets the user pick a task project from a paged, pull-to-refresh list. The current selection is
 * highlighted from the PROJECT_ID intent extra. On create it binds views through ButterKnife,
 * reads that extra, requests page 1, and then builds the adapter around the shared items list.
 * Refresh resets paging, while load-more requests the current page and identity as they stand. A
 * click on a row goes to ProjectSelectItemClickListener, and the static TaskProjectSelectListener
 * is cleared when the activity is destroyed.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.workspace.task.adapter.TaskProjectSelectViewType;
import com.dalrinor.workspace.task2.model.bean.TaskProjectListBean;
import com.dalrinor.workspace.task2.model.manager.TaskProjectDataManager;
import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.workspace.task2.model.request.TaskProjectListGetRequestModel;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaskProjectSelectActivity extends BasicBarActivity implements PullLayoutView.PullListener {

    public static String projectIdExtra = "PROJECT_ID";
    public static String resultProjectExtra = "RESULT_PROJECT";

    private long projectId;

    long lastIdentity;
    /**
     * Static, so it is set before launch through setListener and outlives any single instance
     * until onDestroy clears it.
     */
    static TaskProjectSelectListener listener;

    public interface TaskProjectSelectListener {
        void proSelect(TaskProjectListBean bean, TaskProjectSelectActivity activity);
    }

    /**
     * Created with the instance, so the list exists before initView wraps it in the adapter.
     */
    List<Object> items = new ArrayList<>();
    EmptyView emptyView;
    PullLayoutView plProjectMain;
    RecyclerView rvProjectMain;
    private MultiItemTypeAdapter adapter;
    private TaskProjectSelectViewType delegate;

    /**
     * Page counter sent with each request; 1 means the first page, which also forces lastIdentity
     * to 0.
     */
    int page = 1;

    public static void setListener(TaskProjectSelectListener listener) {
        TaskProjectSelectActivity.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_project_select);
        // Binding must come before initView, because the generated binding fills emptyView,
        // rvProjectMain and plProjectMain.
        ButterKnife.bind(this);
        setBarShadowVisible(false);
        // initIntent runs before initView so the delegate receives the real selected id.
        initIntent();
        // The first page is requested before initView has created the adapter.
        initData();
        initView();
    }

    @NonNull
    private BaseItemViewType.OnItemViewClickListener createItemClickListener() {
        return new ProjectSelectItemClickListener(this);
    }

    private void initData() {
        page = 1;
        loadProjects();
    }

    private void initIntent() {
        // Falls back to -1 when the extra is missing.
        this.projectId = getIntent().getLongExtra(projectIdExtra, -1);
    }

    private void initView() {
        setTitle("选择项目");
        barInflateMenu(R.menu.menu_task_project);
        adapter = new MultiItemTypeAdapter<>(this, items);
        delegate = new TaskProjectSelectViewType(adapter);
        delegate.setSelectedId(projectId);
        adapter.addItemViewDelegate(delegate);
        rvProjectMain.setLayoutManager(new LinearLayoutManager(this));
        rvProjectMain.addItemDecoration(new DividerItemDecoration(this, 0, 2, Color.parseColor("#EEEEEE")));
        rvProjectMain.setAdapter(adapter);
        plProjectMain.setPullListener(this);
        plProjectMain.setPullLayoutLoadMoreEnable(true);
        plProjectMain.setPullLayoutRefreshEnable(true);
        // Both pull directions are enabled, but load-more waits for the user's pull instead of
        // firing automatically.
        plProjectMain.setAutoLoadMore(false);

        delegate.setOnItemClickListener(createItemClickListener());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static listener stops it from keeping a caller alive after this screen is
        // gone.
        listener = null;
    }

    @Override
    public void onLoadMore(PullLayoutView v) {
        // page and lastIdentity are not changed here; whatever values they currently hold are
        // sent.
        loadProjects();
    }

    @Override
    public void onRefresh(PullLayoutView v) {
        // Resetting page to 1 also makes loadProjects reset lastIdentity to 0.
        page = 1;
        loadProjects();
    }

    public void loadProjects() {
        TaskProjectListGetRequestModel model = new TaskProjectListGetRequestModel();
        PageInfo pageInfo = new PageInfo();

        // On a refresh the request carries page 1, identity 0 and limit 20; later pages reuse the
        // stored identity.
        if (page == 1) {
            lastIdentity = 0;
        }
        pageInfo.setPage(page);
        pageInfo.setIdentity(lastIdentity);
        pageInfo.setLimit(20);
        model.setPage_info(pageInfo);
        model.setIs_filter(1);
        // The response goes to ProjectSelectLoadCallback, which gets this activity.
        TaskProjectDataManager.getInstance().getProjects(model, new ProjectSelectLoadCallback(this));
    }
}
