/*
 * Paged, filterable list of candidates for one process stage, chosen by the "fragment_tab"
 * argument. Every change notification, search commit and pull-to-refresh resets paging to page 1
 * and reloads through loadCandidates, which sends the stage, page info and filter conditions to
 * the data manager. Swipe menu actions either eliminate a candidate through a text dialog or move
 * it to a later stage from an action sheet. The fragment registers with HRDataManager and
 * HRNotifyManager when the view is created and unregisters in onDestroy.
 */
package com.dalrinor.hr.controller.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollHelper;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.foundation.controller.fragment.BasicBarFragment;
import com.dalrinor.hr.constant.HRInterface;
import com.dalrinor.hr.controller.activity.CandidateDetailsActivity;
import com.dalrinor.hr.controller.adapter.CandidateListAdapter;
import com.dalrinor.hr.controller.adapter.CandidateSearchDelegate;
import com.dalrinor.hr.interfaces.CandidateChangeListener;
import com.dalrinor.hr.interfaces.CandidateOfferChangeListener;
import com.dalrinor.hr.interfaces.CandidateStatusChangeListener;
import com.dalrinor.hr.interfaces.InterViewTimeChangeListener;
import com.dalrinor.hr.interfaces.InterViewUserChangeListener;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.bean.CandidateResponse;
import com.dalrinor.hr.model.request.CandidateListRequest;
import com.dalrinor.hr.model.request.CandidateProcessChanceRequest;
import com.dalrinor.hr.increment.HRNotifyManager;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.SearchEditText;
import com.dalrinor.view.swipemenu.ItemTouchListener;
import com.dalrinor.workspace.clouddisk.view.EditTextDialog;

import java.util.ArrayList;
import java.util.List;

public class CandidateListFragment extends BasicBarFragment
        implements
        ItemTouchListener
        , CandidateSearchDelegate.OnSearchCommit
        , CandidateChangeListener
        , CandidateStatusChangeListener
        , InterViewTimeChangeListener
        , InterViewUserChangeListener
        , CandidateOfferChangeListener
        , HRInterface.OnPositionIncrementChangeListener{

    RecyclerView rvCandidate;
    OverScrollLayout overScroll;
    EmptyView emptyView;

    Unbinder unbinder;

    List<CandidateResponse.ListBean> candidates = new ArrayList<>();
    public CandidateListAdapter adapter;

    /**
     * pageNum and lastId make up the paging cursor sent with each request. Each full reload resets
     * them to 1 and 0.
     */
    int pageNum = 1;
    long lastId = 0;
    /**
     * The search keyword. It is merged into conditions as a "name" condition by applyConditions.
     */
    private String keyword = "";  //搜索框搜索关键字
    /**
     * Indexed by process stage. showTransferMenu offers only the labels from the current
     * fragment_tab onward.
     */
    private final String[] transferLabels = new String[]{"转到新申请", "转到待沟通", "转到面试", "转到录用", "转到已入职"};
    private List<CandidateListRequest.Condition> conditions = new ArrayList<>(); //筛选条件

    /**
     * Needs the "fragment_tab" argument. The fragment is passed as both listener arguments of the
     * adapter, and the refresh listener calls back into onRefresh.
     */
    private void initView() {
        adapter = new CandidateListAdapter(context, candidates, getArguments().getInt("fragment_tab"), this, this);

        rvCandidate.setLayoutManager(new LinearLayoutManager(context));
        rvCandidate.addItemDecoration(new DividerItemDecoration(context, 0, 2, Color.parseColor("#EEEEEE")));
        rvCandidate.setAdapter(adapter);

        OverScrollHelper.attach(overScroll);
        overScroll.setOnRefreshListener(new CandidateListRefreshListener(this));
    }

    /**
     * Like the other change callbacks below, this reloads from page 1 with the current filters and
     * scrolls to the top.
     */
    @Override
    public void OnPositionIncrementListener() {
        pageNum = 1;
        lastId = 0;
        loadCandidates(true, conditions);
    }

    @Override
    public void onCandidateChange() {
        pageNum = 1;
        lastId = 0;
        loadCandidates(true, conditions);
    }

    @Override
    public void onCandidateOfferChange() {
        pageNum = 1;
        lastId = 0;
        loadCandidates(true, conditions);
    }

    @Override
    public void onCandidateStatusChange() {
        pageNum = 1;
        lastId = 0;
        loadCandidates(true, conditions);
    }

    /**
     * Hides the keyboard and clears focus first. The view must be a SearchEditText. The new
     * keyword is then merged into the existing conditions, and applyConditions triggers the
     * reload.
     */
    @Override
    public void onCommit(String key, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
        SearchEditText editText = (SearchEditText) view;
        editText.clearFocus();
        this.pageNum = 1;
        this.lastId = 0;
        this.keyword = key;

        applyConditions(this.conditions);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens before inflation and is undone in onDestroy, not onDestroyView, so
        // notifications keep arriving while the view is torn down.
        register();
        View view = inflater.inflate(R.layout.fragment_candidate_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        initView();
        // The first page is loaded by the automatic refresh, not by a direct call.
        overScroll.autoRefresh();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregister();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onInterViewTimeChangeListener() {
        pageNum = 1;
        lastId = 0;
        loadCandidates(true, conditions);
    }

    @Override
    public void onInterViewUserChangeListener() {
        pageNum = 1;
        lastId = 0;
        loadCandidates(true, conditions);
    }

    @Override
    public void onItemClick(int position) {
        CandidateResponse.ListBean listBean = candidates.get(position);
        Intent intent = new Intent(context, CandidateDetailsActivity.class);
        // Only the candidate id goes to the details screen, so that screen loads the rest itself.
        intent.putExtra("candidate_id", candidates.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onLeftMenuClick(int position) {
        // The dialog starts empty. Its submit listener holds the row position so it can act on
        // that candidate.
        EditTextDialog editTextDialog = new EditTextDialog(context, "");
        editTextDialog.setOnDialogSubmitListener(new EliminateCandidateSubmitListener(this, position));
        editTextDialog.show();
    }

    @Override
    public void onMiddleMenuClick(int position) {

    }

    /**
     * Resets to page 1 and scrolls to the top on load.
     */
    public void onRefresh() {
        this.pageNum = 1;
        this.lastId = 0;
        loadCandidates(true, conditions);
    }

    @Override
    public void onRightMenuClick(int position) {
        int fragment_tab = getArguments().getInt("fragment_tab");
        showTransferMenu(fragment_tab, position);
    }

    protected void register() {
        HRDataManager.getInstance().register(this);
        HRNotifyManager.getInstance().register(this);
    }

    protected void unregister() {
        HRDataManager.getInstance().unregister(this);
        HRNotifyManager.getInstance().unregister(this);
    }

    /**
     * Keeps the current pageNum and lastId and does not scroll to the top.
     */
    public void reloadCandidates(){
        loadCandidates(false, conditions);
    }

    private void loadCandidates(boolean scrollTop, List<CandidateListRequest.Condition> conditions) {
        CandidateListRequest request = new CandidateListRequest();
        // Fixed page size of 20. The callback gets scrollTop so it can decide whether to reset the
        // scroll position.
        CandidateListRequest.PageInfo pageInfo = new CandidateListRequest.PageInfo(lastId, 20, pageNum);
        request.setPage_info(pageInfo);
        request.setProcess_status(getArguments().getInt("fragment_tab"));
        if (conditions != null)
            request.setConditions(conditions);
        HRNotifyManager.getInstance().getDataManager().getCandidateList(request, new CandidateListLoadCallback(this, scrollTop));
    }

    private void showTransferMenu(int fragment_tab, final int position) {
        final CandidateResponse.ListBean candidate = candidates.get(position);
        // fragment_tab must be between 0 and 5, or the array size goes negative. Example: tab 2
        // gives 3 items, taken from transferLabels indexes 2, 3 and 4.
        String[] transferItems = new String[transferLabels.length - fragment_tab];
        for (int i = 0; i < transferItems.length; i++) {
            transferItems[i] = transferLabels[i + fragment_tab];
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(context, transferItems, null);
        dialog.title("请选择")
                .titleTextSize_SP(16)
                .titleTextColor(0xff000000)
                .show();
        // The listener gets the shortened labels, so it must map the chosen item back through the
        // same offset.
        dialog.setOnOperItemClickL(new CandidateOperationItemClickListener(this, transferItems, candidate, dialog));
    }

    /**
     * The caller's list is stored and changed in place. An existing "name" condition takes the
     * keyword, and it is removed when the keyword is empty. If none exists and the keyword is
     * non-empty, a type 3 "name" condition is appended. Passing null clears every condition and
     * the keyword. Every path ends in a full reload from page 1.
     */
    public void applyConditions(List<CandidateListRequest.Condition> conditions) {
        if (conditions != null) {
            this.conditions = conditions;
            CandidateListRequest.Condition condition = null;
            for (int i = 0; i < this.conditions.size(); i++) {
                if (this.conditions.get(i).getField_name().equals("name")) {
                    condition = this.conditions.get(i);
                    condition.setValue(keyword);
                    if (keyword.equals(""))
                        this.conditions.remove(i);
                }
            }

            if (condition == null && !keyword.equals("")) {
                condition = new CandidateListRequest.Condition();
                condition.setField_name("name");
                condition.setType(3);
                condition.setValue(keyword);
                this.conditions.add(condition);
            }
        } else {
            this.conditions.clear();
            keyword = "";
        }
        onRefresh();
    }

    /**
     * The message is handed to ShowMessageCallback, which holds this fragment.
     */
    final void changeCandidateProcess(long candidateId, int process, String tipMsg) {
        CandidateProcessChanceRequest request = new CandidateProcessChanceRequest();
        request.setId(candidateId);
        request.setProcess_status(process);
        HRDataManager.getInstance().candidateProcessChange(request, new ShowMessageCallback(this, tipMsg));
    }
}
