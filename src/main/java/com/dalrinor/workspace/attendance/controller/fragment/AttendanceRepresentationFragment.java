/*
 * Shows attendance approvals in a pull-to-refresh expandable list whose groups are lists of
 * approval rows handed to ApprovalListAdapter. Approvals are requested from ApprovalManager's data
 * manager with a page size of 10 and the isMyApproval flag, with ApprovalListListener receiving
 * the result. The list reloads whenever the attendance-count data manager reports a company
 * increment; the fragment registers for that in onCreateView and unregisters in onDestroyView.
 * Pull-down refresh goes to ApprovalRefreshListener, pull-up is disabled, and the host activity
 * must implement OnFragmentInteractionListener or attaching fails.
 */
package com.dalrinor.workspace.attendance.controller.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;
import com.dalrinor.common.fragment.BaseFragment;
import com.dalrinor.core.model.database.callback.DMIncrementListener;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.view.pullListView.PullableExpandableListView;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.attendance.controller.adapter.ApprovalListAdapter;
import com.dalrinor.workspace.attendance.impl.OnAttendanceIncrementCompanyListener;
import com.dalrinor.workspace.attendancecount.AttendanceCountManager;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AttendanceRepresentationFragment extends BaseFragment implements OnAttendanceIncrementCompanyListener {

    private View rootView;
    /**
     * Host activity, set in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener listener;

    PullToRefreshLayout refreshLayout;
    PullableExpandableListView expandableListView;
    ApprovalListAdapter adapter;

    /**
     * Each inner list is one group of approval rows; this list is handed to ApprovalListAdapter in
     * onCreateView.
     */
    List<List<DBApprovalList>> approvalGroups = new ArrayList<>();

    /**
     * Read from the "isMyApproval" argument in onCreate; it selects which approvals are requested
     * and is passed to the adapter.
     */
    boolean isMyApproval = false;
    /**
     * Number of rows asked for on each load.
     */
    int pageSize = 10;

    public AttendanceRepresentationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity that does not implement the interface makes attaching fail at once with a
        // RuntimeException.
        if (activity instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onAttendanceIncrementCompany() {
        loadApprovals();
    }

    private void loadApprovals() {

        ApprovalManager.getInstance().getDataManager().getMyApprovalOfAttendance(pageSize, isMyApproval, new ApprovalListListener(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, isMyApproval keeps its false default.
        if (getArguments() != null) {
            isMyApproval = getArguments().getBoolean("isMyApproval");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_attendance_representation, container, false);
        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        expandableListView = (PullableExpandableListView) rootView.findViewById(R.id.animatedExpand);
        // A null indicator removes the default group arrow.
        expandableListView.setGroupIndicator(null);
        // GroupClickListener handles group taps and runs the animated expand or collapse itself.
        expandableListView.setOnGroupClickListener(new GroupClickListener(this));
        adapter = new ApprovalListAdapter(getActivity(), approvalGroups, isMyApproval);
        expandableListView.setAdapter(adapter);
        // Only pull-down refresh is enabled; pulling up to load more is turned off.
        expandableListView.setCanPullUp(false);
        expandableListView.setCanPullDown(true);
        refreshLayout.setOnRefreshListener(new ApprovalRefreshListener(this));

        // Paired with unregister in onDestroyView, so increments are received only while the view
        // exists.
        AttendanceCountManager.getInstance().getDataManager().register(this);
        loadApprovals();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AttendanceCountManager.getInstance().getDataManager().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Reloads only if the incremental sync inserted rows; a failure is shown as a toast. The
     * refresh layout is finished either way.
     */
    final void loadApprovalData() {
        ApprovalDataManager.getInstance().getApprovaldata(0, new ApprovalIncrementCallback(this));
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

}
