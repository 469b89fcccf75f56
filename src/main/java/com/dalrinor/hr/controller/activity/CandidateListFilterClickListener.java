/*
 * Turns the checked entries of the current tab's filter drawer into query conditions and applies
 * them to that tab's CandidateListFragment. Category 1 picks become position_id matches in
 * filterConditions. Picks in any other category become eliminated_process matches in
 * pendingFilterConditions. Both lists on the activity are rebuilt on every click, and the drawer
 * is closed before the fragment gets the result.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.dalrinor.hr.controller.fragment.CandidateListFragment;
import com.dalrinor.hr.model.bean.HRSortBean;
import com.dalrinor.hr.model.request.CandidateListRequest;

import java.util.ArrayList;
import java.util.List;

class CandidateListFilterClickListener implements View.OnClickListener {

    final CandidateListActivity activity;

    CandidateListFilterClickListener(CandidateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.closeDrawer2();
        // sortGroups may not yet hold a group for the selected tab if the list has not loaded.
        List<HRSortBean> sort = this.activity.selectedSortIndex < this.activity.sortGroups.size() ? this.activity.sortGroups.get(this.activity.selectedSortIndex) : new ArrayList<HRSortBean>();
        // Both lists are cleared so that conditions from a previous apply never carry over.
        this.activity.filterConditions.clear();
        this.activity.pendingFilterConditions.clear();
        for (int i = 0; i < sort.size(); i++) {
            if (sort.get(i).isCheck()) {
                HRSortBean bean = sort.get(i);
                // Header rows and the "any" rows all have id 0. A checked "any" row clears the
                // position conditions added before it in the list. With positions 12 and 15
                // checked, two position_id conditions with the values "12" and "15" result.
                if (bean.getSortCategory() == 1) {
                    if (bean.getId() > 0) {
                        CandidateListRequest.Condition condition = new CandidateListRequest.Condition();
                        condition.setField_name("position_id");
                        condition.setType(1);
                        condition.setValue("" + bean.getId());
                        this.activity.filterConditions.add(condition);
                    } else {
                        this.activity.filterConditions.clear();
                    }
                } else if (bean.getId() > 0) {
                    CandidateListRequest.Condition proCondition = new CandidateListRequest.Condition();
                    proCondition.setField_name("eliminated_process");
                    proCondition.setType(1);
                    proCondition.setValue("" + sort.get(i).getId());
                    this.activity.pendingFilterConditions.add(proCondition);
                } else {
                    this.activity.pendingFilterConditions.clear();
                }
            }
        }
        // Stage conditions come before position conditions in the combined list. When nothing is
        // checked, an empty list is passed rather than null.
        List<CandidateListRequest.Condition> newConditions = new ArrayList<>();
        newConditions.addAll(this.activity.pendingFilterConditions);
        newConditions.addAll(this.activity.filterConditions);
        ((CandidateListFragment) this.activity.pagerAdapter.getPage(this.activity.selectedSortIndex)).applyConditions(newConditions);
    }

}
