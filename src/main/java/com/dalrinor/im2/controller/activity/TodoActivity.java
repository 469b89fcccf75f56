package com.dalrinor.im2.controller.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.im2.controller.adapter.ToDoAdapter;
import com.dalrinor.im2.model.bean.NotifyAgency;
import com.dalrinor.im2.model.bean.SecretaryBox;
import com.dalrinor.im2.model.interfaces.IMSession;
import com.dalrinor.im2.model.socket.IMTodoManager;
import com.dalrinor.im2.utils.badge.IMBadgeManager;
import com.dalrinor.oa.task.activity.MyTaskListActivity;
import com.dalrinor.oa.task.activity.TaskMainActivity;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.EmptyView;
import com.dalrinor.workspace.attendance.controller.activity.AttendancePendingActivity;
import com.dalrinor.workspace.oa.controller.activity.MyApprovalActivity;
import com.dalrinor.workspace.report.controller.activity.PenddingReportActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the pending work boxes (task, approval, attendance, report) of IMTodoManager and shows
 * the total unread count on the back button. Any todo refresh reloads the list.
 */
public class TodoActivity extends BasicBarActivity implements IMSession.OnSecretaryOrTodoRefreshListener {

    @BindView(R.id.emptyview)
    EmptyView emptyView;
    @BindView(R.id.list_todo)
    RecyclerView recyclerView;

    /** The count view of the custom back button. */
    TextView boxType;
    ToDoAdapter adapter;
    final List<SecretaryBox> secretaryBoxes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo);
        ButterKnife.bind(this);
        IMTodoManager.getInstance().register(this);
        initView();
        initData();
    }

    private void initView() {
        setTitle("待办事项");
        View backView = View.inflate(this, R.layout.view_bar_custom_back, null);
        boxType = (TextView) backView.findViewById(R.id.toolbar_msg_count);
        backView.setOnClickListener(new TodoBackClickListener(this));
        setupBackCustomView(backView);
        IMBadgeManager.getInstance().requestTotalBadge(new TodoCountListener(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 0));
        adapter = new ToDoAdapter(this, secretaryBoxes);
        adapter.setOnItemClickListener(new TodoItemClickListener(this));
        recyclerView.setAdapter(adapter);
        emptyView.addExtraView(recyclerView);
    }

    private void initData() {
        IMTodoManager.getInstance().getTodoList(new TodoListListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IMTodoManager.getInstance().unregister(this);
    }

    @Override
    public void onSecretaryOrTodoRefresh(NotifyAgency agency) {
        initData();
    }

    @SuppressLint({"SetTextI18n"})
    final void updateCount(TextView textView, Integer count) {
        if (count != null && count > 0) {
            if (count > 99) {
                textView.setText("返回(99+)");
            } else {
                textView.setText("返回(" + count + ")");
            }
        } else {
            textView.setText("返回");
        }
    }

    /**
     * Opens the list screen of the box's type: 1 task, 2 approval, 3 attendance, 4 report. Any
     * other type does nothing.
     */
    final void openBox(SecretaryBox box) {
        switch (box.getType()) {
            case 1: {
                Intent intent = new Intent(this, MyTaskListActivity.class);
                intent.putExtra("title", "待办任务");
                intent.putExtra("type", TaskMainActivity.WOFUZE);
                intent.putExtra("needFinish", false);
                startActivity(intent);
                break;
            }
            case 2: {
                Intent intent = new Intent(this, MyApprovalActivity.class);
                intent.setFlags(1);
                intent.putExtra("needFinish", false);
                startActivity(intent);
                break;
            }
            case 3:
                startActivity(new Intent(this, AttendancePendingActivity.class));
                break;
            case 4:
                startActivity(new Intent(this, PenddingReportActivity.class));
                break;
            default:
                break;
        }
    }
}
