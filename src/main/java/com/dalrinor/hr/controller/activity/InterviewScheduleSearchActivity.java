/*
 * Search screen for interviews. Key events in the search box go to InterviewSearchKeyListener.
 * search sends a single name query, and its result goes to InterviewSearchResultListener. The
 * results list is passed to the adapter, and the empty view is linked to the recycler.
 */
package com.dalrinor.hr.controller.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.hr.controller.adapter.InterviewSearchListAdapter;
import com.dalrinor.hr.model.bean.InterviewListResponse;
import com.dalrinor.hr.model.request.InterviewListRequest;
import com.dalrinor.hr.increment.HRNotifyManager;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.SearchEditText;

import java.util.ArrayList;
import java.util.List;

public class InterviewScheduleSearchActivity extends BasicActivity {
    SearchEditText cloudDiskSearch;
    TextView tvCloudDiskSearchCancel;
    RecyclerView rvContent;
    View statusBar;
    EmptyView testEmptyview;

    InterviewSearchListAdapter adapter;

    List<InterviewListResponse.InterviewListBean> results = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_schedule_search);
        ButterKnife.bind(this);
        // The adapter gets the results field, so the same list instance backs what the recycler
        // shows.
        adapter = new InterviewSearchListAdapter(this, results);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new DividerItemDecoration(this, 0, 2, Color.parseColor("#EEEEEE")));
        rvContent.setAdapter(adapter);
        testEmptyview.addExtraView(rvContent);
        cloudDiskSearch.setOnKeyListener(new InterviewSearchKeyListener(this));
        // Puts a search action on the soft keyboard; the key listener set just above handles the
        // keys.
        cloudDiskSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Finishes the activity without touching the results or any pending search.
     */
    public void onViewClicked() {
        finish();
    }

    /**
     * Builds a one-condition request that matches the key against the name field with condition
     * type 3. It asks for page 1 with a page size of 10000, so the results arrive in one call. The
     * offset slot carries the current time in milliseconds, not a stored offset as on the list
     * screen.
     */
    final void search(String key) {
        InterviewListRequest request = new InterviewListRequest();
        List<InterviewListRequest.Condition> condition = new ArrayList<>();
        InterviewListRequest.Condition condtion = new InterviewListRequest.Condition();
        // The key is sent as given; no empty or null check happens here.
        condtion.setValue(key);
        condtion.setType(3);
        condtion.setField_name("name");
        condition.add(condtion);
        request.setCondition(condition);
        request.setPage_info(new InterviewListRequest.PageInfo(System.currentTimeMillis(), 10000, 1));
        HRNotifyManager.getInstance().getDataManager().getInterviewList(request, new InterviewSearchResultListener(this));
    }
}
