/*
 * Lists a candidate's interview process steps in a vertical RecyclerView. The steps, a
 * from-candidate flag and a process status all come from the fragment arguments. Later updates go
 * through setProcesses, which refills the same list the adapter was given.
 */
package com.dalrinor.hr.controller.fragment;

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
import com.dalrinor.hr.controller.adapter.CandidateInterViewProcessAdapter;
import com.dalrinor.hr.model.bean.InterviewProcess;

import java.util.ArrayList;
import java.util.List;

public class CandidateInterViewProcessFragment extends BasicFragment {
    RecyclerView rvInterviewProcess;
    Unbinder unbinder;

    private CandidateInterViewProcessAdapter adapter;

    private List<InterviewProcess> processes = new ArrayList<>();
    private boolean fromCandidate;
    private int processStatus;

    private void initView() {
        // The adapter keeps a reference to processes, so setProcesses must change that list in
        // place instead of replacing it.
        adapter = new CandidateInterViewProcessAdapter(context, processes, fromCandidate, processStatus);

        rvInterviewProcess.setLayoutManager(new LinearLayoutManager(context));
        rvInterviewProcess.setAdapter(adapter);
    }

    /**
     * Call this only after onCreateView, because before that adapter is null. The list is cleared
     * and refilled, then the whole view is redrawn.
     */
    public void setProcesses(List<InterviewProcess> processes) {
        this.processes.clear();
        this.processes.addAll(processes);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_candidate_interview_process, container, false);
        unbinder = ButterKnife.bind(this, view);

        Bundle arguments = getArguments();
        // Needs arguments. A missing "process" entry becomes an empty list, so the adapter never
        // gets null.
        processes = (List<InterviewProcess>) arguments.getSerializable("process");
        fromCandidate = arguments.getBoolean("isFromCandidate");
        processStatus = arguments.getInt("candidateProcessStatus");
        if (processes == null)
            processes = new ArrayList<>();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
