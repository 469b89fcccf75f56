/*
 * Shows attendance-related approval items as an expandable list whose groups are kept expanded,
 * read from a local database model in pages that grow by ten. The first and later reloads go
 * through setData, which runs on each resume and whenever the app-wide observable notifies this
 * fragment under its tag. Pulling up to load more raises the limit and queries the database again.
 * If the second group then has fewer rows than the limit, the fragment asks the server for
 * approval data and queries again only when new rows were inserted. The boolean argument is passed
 * to every query and to the adapter.
 */
package com.dalrinor.oa.attendance.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.dalrinor.R;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.fragment.BaseFragment;
import com.dalrinor.common.observer.ObserverTags;
import com.dalrinor.common.observer.interfaces.Observer;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.Approval.bean.ApprovalIncrementResponse;
import com.dalrinor.oa.Approval.presenter.ApprovalMainPresenter;
import com.dalrinor.oa.attendance.adapter.AttendanceRepresentationAdapter;
import com.dalrinor.oa.db.bean.DBApprovalMain;
import com.dalrinor.oa.db.model.DBApprovalMainModel;
import com.dalrinor.view.pullListView.PullableExpandableListView;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AttendanceRepresentationFragment extends BaseFragment implements Observer {

    private static final String IS_MY_APPROVAL = "isMyApproval";
    /**
     * Flag read from IS_MY_APPROVAL; passed unchanged to the adapter and to each database query.
     */
    private boolean mParam1;
    private String mParam2;

    private View view;
    private PullableExpandableListView animatedExpand;
    private AttendanceRepresentationAdapter adapter;
    private int willPosition = -1;
    /**
     * The adapter receives this same instance when it is built; every load clears and refills it
     * rather than replacing it.
     */
    private List<List<DBApprovalMain>> dataList = new ArrayList<>();
    /**
     * Number of rows requested from the database; starts at 10 and only grows, by 10 per load-more
     * (10, 20, 30 and so on).
     */
    private int limit = 10;
    private PullToRefreshLayout pullToRefreshLayout;

    private OnFragmentInteractionListener mListener;

    public AttendanceRepresentationFragment() {
        // Required empty public constructor
    }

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
            mParam1 = getArguments().getBoolean(IS_MY_APPROVAL );
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        WApplication.getObservable().attachObserver(ObserverTags.AttendanceRepresentationFragment,this);
        view = inflater.inflate(R.layout.fragment_attendance_representation, container, false);
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        animatedExpand = (PullableExpandableListView) view.findViewById(R.id.animatedExpand);
        // 隐藏默认的GroupIndicator
        animatedExpand.setGroupIndicator(null);
        // 设置ExpandableListView的GroupView的点击监听事件
        animatedExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so the list's own expand/collapse does not
                // run and only the animated toggle applies.
                if (animatedExpand.isGroupExpanded(groupPosition)) {
                    animatedExpand.collapseGroupWithAnimation(groupPosition);
                } else {
                    animatedExpand.expandGroupWithAnimation(groupPosition);
                }
                return true;
            }
        });
        adapter = new AttendanceRepresentationAdapter(getActivity(), dataList,mParam1);
        animatedExpand.setAdapter(adapter);
        animatedExpand.cannotrefresh(false);
        animatedExpand.canLoadMore(true);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Raised before the query, so the query asks for the larger page.
                limit += 10;
                DBApprovalMainModel.getInstance().getMyApprovalOfAttendance(limit, mParam1, new DMListener<List<List<DBApprovalMain>>>() {
                    @Override
                    public void onFinish(List<List<DBApprovalMain>> data) {
                        dataList.clear();
                        dataList.addAll(data);
                        // When the second group has fewer rows than the new limit, the code treats
                        // the local data as used up and asks the server. Otherwise it refreshes
                        // and expands every group, then finishes the load-more indicator with code
                        // 0.
                        if (dataList.get(1).size() < limit) {
                            loadMore();
                        } else {
                            adapter.notifyGroupAndChidDataSetChanged(dataList, animatedExpand);
                            for (int i = 0; i < adapter.getGroupCount(); i++) {
                                animatedExpand.expandGroup(i);
                            }
                            AttendanceRepresentationFragment.this.pullToRefreshLayout.loadmoreFinish(0);
                        }
                    }
                });
            }
        });
        return view;
    }

    /**
     * Reloads the current page size from the database, replaces the list contents and expands
     * every group; limit is not reset.
     */
    private void setData(){
        DBApprovalMainModel.getInstance().getMyApprovalOfAttendance(limit, mParam1, new DMListener<List<List<DBApprovalMain>>>() {
            @Override
            public void onFinish(List<List<DBApprovalMain>> data) {
                dataList.clear();
                dataList.addAll(data);
                adapter.notifyGroupAndChidDataSetChanged(dataList, animatedExpand);
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    animatedExpand.expandGroup(i);
                }
            }
        });
    }

    /**
     * Fetches approval data from the server with argument 0. Only a non-empty insert list triggers
     * a new database query. The load-more indicator finishes with 0 on any success, and with 1 on
     * failure after a toast.
     */
    private void loadMore(){
        ApprovalMainPresenter.getmInstance().getApprovaldata(0, new ApprovalMainPresenter.OAHttpListener<ApprovalIncrementResponse<DBApprovalMain>>() {
            @Override
            public void onSucess(ApprovalIncrementResponse<DBApprovalMain> response) {
                if(response.getInsert()!=null && response.getInsert().size() > 0) {
                    DBApprovalMainModel.getInstance().getMyApprovalOfAttendance(limit, mParam1, new DMListener<List<List<DBApprovalMain>>>() {
                        @Override
                        public void onFinish(List<List<DBApprovalMain>> data) {
                            dataList.clear();
                            dataList.addAll(data);
                            adapter.notifyGroupAndChidDataSetChanged(dataList, animatedExpand);
                            for (int i = 0; i < adapter.getGroupCount(); i++) {
                                animatedExpand.expandGroup(i);
                            }
                        }
                    });
                }
                // Finishes the indicator at once, without waiting for the database query started
                // above.
                pullToRefreshLayout.loadmoreFinish(0);
            }

            @Override
            public void onFail(String error) {
                ToastView.toast(context,error,"");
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
        mListener = null;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView.
        WApplication.getObservable().detachObserver(ObserverTags.AttendanceRepresentationFragment);
        super.onDestroy();
    }

    @Override
    public void update(Object... objs) {
        // Any notification from the observable reloads the list; the passed objects are ignored.
        setData();

    }
    @Override
    public void onResume() {
        // Reloads on each resume, so returning to the screen picks up changes made elsewhere.
        setData();
        super.onResume();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
