/*
 * Edits the ordered list of recruiting process steps for a position in a ListView. processes is
 * shared with the adapter. onCreateView builds the list and adds a placeholder step if the list is
 * empty, and onStart replaces its contents once with the PROCESS_LIST argument. Taps on the add
 * row and on items go to listener objects holding this fragment, and callers read the chosen steps
 * through getProcessIds.
 */
package com.dalrinor.hr.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.controller.fragment.BasicFragment;
import com.dalrinor.hr.controller.adapter.PositionProcessAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置岗位流程的Fragment
 */
public class PositionSetProcessFragment extends BasicFragment {

    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * reassigned.
     */
    List<Process> processes = new ArrayList<>();

    PositionProcessAdapter adapter;

    private ListView listView;
    private LinearLayout addProcessLayout;

    private List<Process> initialProcesses = new ArrayList<>();  //初始的流程数据

    /**
     * Stops the argument list from overwriting edits each time onStart runs again for the same
     * instance.
     */
    private boolean argumentsLoaded = false;  //参数中的流程是否已载入

    /**
     * Serializable so a list of steps can travel in a Bundle under PROCESS_LIST.
     */
    public static class Process implements Serializable {
        private String TitleName;
        private String name;
        private long processId;

        public Process() {
        }

        public Process(String TitleName, String name, long processId) {
            this.TitleName = TitleName;
            this.name = name;
            this.processId = processId;
        }

        public String getName() {
            return name;
        }

        public long getProcessId() {
            return processId;
        }

        public String getTitleName() {
            return TitleName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProcessId(long processId) {
            this.processId = processId;
        }

        public void setTitleName(String TitleName) {
            this.TitleName = TitleName;
        }
    }

    /**
     * 没有流程时添加一个默认流程
     */
    private void addDefaultProcess(){
        // The placeholder has ID 0, so getProcessIds leaves it out until a real step is chosen.
        if (processes.size() == 0) {
            Process process = new Process("流程1", "", 0);
            processes.add(process);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 返回已设置的流程ID（只包含大于0的ID）
     */
    public List<Long> getProcessIds() {
        List<Long> repProcess = new ArrayList<>();
        if (!ListUtils.isEmpty(processes)) {
            for (int i = 0; i < processes.size(); i++) {
                // Example: steps with IDs 0, 5 and 12 give [5, 12].
                if (processes.get(i).getProcessId() > 0) {
                    repProcess.add(processes.get(i).getProcessId());
                }
            }

        }

        return repProcess;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_position_process, container, false);
        initViews(view);
        // Runs before onStart, so when arguments are present on the first start this placeholder
        // is cleared away there.
        addDefaultProcess();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle argu = getArguments();
        if (argu != null && !argumentsLoaded) {
            argumentsLoaded = true;
            initialProcesses = (List<Process>) argu.getSerializable("PROCESS_LIST");
            processes.clear();
            // The argument list is copied into processes rather than swapped in, so the adapter
            // keeps seeing the same list object.
            processes.addAll(initialProcesses);
            // adapter is null only if no view was created for this fragment.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.lly_process_items);
        addProcessLayout = (LinearLayout) view.findViewById(R.id.rly_add_process);

        adapter = new PositionProcessAdapter(getContext(), processes);
        listView.setAdapter(adapter);
        addProcessLayout.setOnClickListener(new AddProcessClickListener(this));
        adapter.setItemClickListener(new ProcessItemClickListener(this));
    }
}
