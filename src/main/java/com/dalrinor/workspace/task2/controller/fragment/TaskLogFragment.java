/*
 * Lists task log entries for a relation id and type taken from the fragment arguments. It
 * registers with the task workspace data manager in onCreate and unregisters in onDestroyView.
 * onCreateView binds the RecyclerView, attaches an adapter over the logs list and reads the stored
 * logs from the database through TaskLogLoadListener. It also starts getTaskLogList with no
 * callback. Each onTaskLogIncrement notification repeats the database read.
 */
package com.dalrinor.workspace.task2.controller.fragment;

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
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.workspace.task.TaskWorkspaceManager;
import com.dalrinor.workspace.task2.controller.adapter.TaskLogAdapter;
import com.dalrinor.workspace.task2.interfaces.notify.OnTaskLogIncrementListener;
import com.dalrinor.workspace.task2.model.db.bean.DBTaskLogList;

import java.util.ArrayList;
import java.util.List;

public class TaskLogFragment extends BasicFragment implements OnTaskLogIncrementListener {

    RecyclerView rvTaskLog;

    Unbinder binder;

    TaskLogAdapter adapter;

    /**
     * The adapter is built on this same list instance.
     */
    List<DBTaskLogList> logs = new ArrayList<>();

    /**
     * Both stay 0 when the fragment has no arguments.
     */
    private long relationId;
    private int relationType;

    public TaskLogFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans from onCreate to onDestroyView, so increment notifications can arrive
        // only while that registration holds.
        TaskWorkspaceManager.getInstance().getDataManager().register(this);
        if (getArguments() != null) {
            relationId = getArguments().getLong("relationId");
            relationType = getArguments().getInt("relationType");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_log, container, false);
        binder = ButterKnife.bind(this, view);
        rvTaskLog.setLayoutManager(new LinearLayoutManager(context));
        rvTaskLog.addItemDecoration(new DividerItemDecoration(context, 0, 2, Color.parseColor("#EEEEEE")));
        adapter = new TaskLogAdapter(context, logs);
        rvTaskLog.setAdapter(adapter);
        // The stored logs are read first. getTaskLogList is given no callback, so this fragment
        // updates its list only through loadLogs.
        loadLogs();
        TaskWorkspaceManager.getInstance().getDataManager().getTaskLogList(relationId, relationType, null);
        return view;
    }

    private void loadLogs() {
        TaskWorkspaceManager.getInstance().getDataManager().getTaskLogByDB(relationId, relationType, new TaskLogLoadListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound before unregistering, so binder must have been set by
        // onCreateView.
        binder.unbind();
        TaskWorkspaceManager.getInstance().getDataManager().unregister(this);
    }

    @Override
    public void onTaskLogIncrement() {
        loadLogs();
    }
}
