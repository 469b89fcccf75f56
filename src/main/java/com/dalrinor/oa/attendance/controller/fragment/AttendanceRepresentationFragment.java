/*
 * Lists attendance-related approvals as an expandable list of groups of DBApprovalMain records,
 * read from the local database model. The isMyApproval flag given to newInstance is passed to the
 * adapter and to every query. The list reloads on resume and whenever the app observable notifies
 * this fragment's tag. Load-more first rereads with a larger limit. If group index 1 is still
 * shorter than the limit, it fetches from the server and rereads when there are new inserts. The
 * host activity must implement OnFragmentInteractionListener.
 */
package com.dalrinor.oa.attendance.controller.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.dalrinor.AppManager;
import com.dalrinor.R;
import com.dalrinor.common.fragment.BaseFragment;
import com.dalrinor.common.observer.ObserverTags;
import com.dalrinor.common.observer.interfaces.Observer;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.Approval.model.ApprovalDataManager;
import com.dalrinor.oa.Approval.model.bean.ApprovalIncrementResponse;
import com.dalrinor.oa.attendance.controller.adapter.AttendanceRepresentationAdapter;
import com.dalrinor.oa.db.bean.DBApprovalMain;
import com.dalrinor.oa.db.model.DBApprovalMainModel;
import com.dalrinor.view.pullListView.PullableExpandableListView;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link BaseFragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link AttendanceRepresentationFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link AttendanceRepresentationFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AttendanceRepresentationFragment extends BaseFragment implements Observer {

    /**
     * Argument key read in onCreate into mParam1.
     */
    private static final String IS_MY_APPROVAL = "isMyApproval";
    private boolean mParam1;
    private String mParam2;

    private PullableExpandableListView animatedExpand;
    private OnFragmentInteractionListener mListener;

    private View view;
    private AttendanceRepresentationAdapter adapter;
    private PullToRefreshLayout pullToRefreshLayout;
    // 即将展开的position
    private int willPosition = -1;
    /**
     * The same list object is handed to the adapter. Every reload clears and refills it in place
     * instead of replacing it.
     */
    private List<List<DBApprovalMain>> dataList = new ArrayList<List<DBApprovalMain>>();
    /**
     * Starts at 10 and grows by 10 on each load-more. It is never reset, so later reloads keep the
     * larger page.
     */
    private int limit = 10;

    public AttendanceRepresentationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment AttendanceRepresentationFragment.
     */
    public static AttendanceRepresentationFragment newInstance(Boolean param1) {
        AttendanceRepresentationFragment fragment = new AttendanceRepresentationFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_MY_APPROVAL, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getBoolean(IS_MY_APPROVAL);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Attached here and detached in onDestroy, so update() can reload the list while the
        // fragment exists.
        AppManager.getInstance().getObservable().attachObserver(ObserverTags.AttendanceRepresentationFragment, this);
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_attendance_representation, container, false);
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        animatedExpand = (PullableExpandableListView) view.findViewById(R.id.animatedExpand);
        animatedExpand.setGroupIndicator(null);
        // Returning true consumes the click, so only the animated expand or collapse runs and the
        // default toggle does not also fire.
        animatedExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                if (animatedExpand.isGroupExpanded(groupPosition)) {
                    animatedExpand.collapseGroupWithAnimation(groupPosition);
                } else {
                    animatedExpand.expandGroupWithAnimation(groupPosition);
                }
                return true;
            }
        });
        adapter = new AttendanceRepresentationAdapter(getActivity(), dataList, mParam1);
        animatedExpand.setAdapter(adapter);
        animatedExpand.cannotrefresh(false);
        animatedExpand.canLoadMore(true);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // For example, the first load-more raises the limit from 10 to 20 before the local
                // query runs.
                limit = limit + 10;
                DBApprovalMainModel.getInstance().getMyApprovalOfAttendance(limit, mParam1, new DMListener<List<List<DBApprovalMain>>>() {
                    @Override
                    public void onFinish(List<List<DBApprovalMain>> data) {
                        dataList.clear();
                        dataList.addAll(data);
                        // Assumes the query returns at least two groups. If group index 1 holds
                        // fewer rows than the limit, the local data is used up, so loadMore asks
                        // the server instead of finishing here.
                        if (dataList.get(1).size() < limit) {
                            loadMore();
                        } else {
                            // Enough local rows are present, so the adapter is refreshed, every
                            // group is expanded and load-more finishes with status 0.
                            adapter.notifyGroupAndChidDataSetChanged(dataList,animatedExpand);
                            for (int i = 0; i < adapter.getGroupCount(); i++) {
                                animatedExpand.expandGroup(i);
                            }
                            pullToRefreshLayout.loadmoreFinish(0);
                        }
                    }
                });
            }
        });
        return view;
    }

    /**
     * Rereads the current limit and expands every group after each refresh, so no group stays
     * collapsed after a reload.
     */
    private void setData() {
        DBApprovalMainModel.getInstance().getMyApprovalOfAttendance(limit, mParam1, new DMListener<List<List<DBApprovalMain>>>() {
            @Override
            public void onFinish(List<List<DBApprovalMain>> data) {
                dataList.clear();
                dataList.addAll(data);
                adapter.notifyGroupAndChidDataSetChanged(dataList,animatedExpand);
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    animatedExpand.expandGroup(i);
                }
            }
        });
    }

    private void loadMore() {
        // The database is reread only when the response has inserted records. The load-more
        // spinner finishes with 0 whether or not records were inserted, before the async reread
        // returns. A failure shows a toast and finishes with status 1.
        ApprovalDataManager.getInstance().getApprovaldata(0, new ApprovalDataManager.OAHttpListener<ApprovalIncrementResponse<DBApprovalMain>>() {
            @Override
            public void onSucess(final ApprovalIncrementResponse<DBApprovalMain> response) {
                if (response.getInsert() != null && response.getInsert().size() > 0) {
                    DBApprovalMainModel.getInstance().getMyApprovalOfAttendance(limit, mParam1, new DMListener<List<List<DBApprovalMain>>>() {
                        @Override
                        public void onFinish(List<List<DBApprovalMain>> data) {
                            dataList.clear();
                            dataList.addAll(data);
                            adapter.notifyGroupAndChidDataSetChanged(dataList,animatedExpand);
                            for (int i = 0; i < adapter.getGroupCount(); i++) {
                                animatedExpand.expandGroup(i);
                            }
                        }
                    });


                }
                pullToRefreshLayout.loadmoreFinish(0);
            }

            @Override
            public void onFail(String error) {
                ToastView.toast(context, error, "");
                pullToRefreshLayout.loadmoreFinish(1);
            }
        });
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the reference so the fragment no longer points to the detached activity.
        mListener = null;
    }

    @Override
    public void onDestroy() {
        AppManager.getInstance().getObservable().detachObserver(ObserverTags.AttendanceRepresentationFragment);
        super.onDestroy();
    }

    @Override
    public void update(Object... objs) {
        setData();
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so returning to this screen shows changes made elsewhere.
        setData();
        super.onResume();
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
