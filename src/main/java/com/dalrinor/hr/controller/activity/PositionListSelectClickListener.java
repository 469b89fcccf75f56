/*
 * Returns the checked positions from the first page of PositionListActivity to the caller. It
 * copies the checked entries of that fragment's positions, in their original order, into a new
 * list. It then puts the list in the result intent and finishes the activity.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Intent;
import android.view.View;

import com.dalrinor.hr.controller.fragment.PositionListFragment;
import com.dalrinor.hr.model.bean.PositionData;

import java.util.ArrayList;
import java.util.List;

class PositionListSelectClickListener implements View.OnClickListener {

    final PositionListActivity activity;

    PositionListSelectClickListener(PositionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only page 0 is read, so checks on any other page are not returned.
        List<PositionData> positions = ((PositionListFragment) this.activity.pagerAdapter.getPage(0)).positions;
        ArrayList<PositionData> result = new ArrayList<>();
        for (int i = 0; i < positions.size(); i++) {
            if (positions.get(i).isCheck()) {
                result.add(positions.get(i));
            }
        }
        Intent intent = new Intent();
        intent.putExtra(PositionListActivity.EXTRA_RESULT_DATA, result);
        // The result code is PositionListActivity.NO_VALUE, so the caller must compare against
        // that same value. With nothing checked, an empty list is still returned.
        this.activity.setResult(PositionListActivity.NO_VALUE, intent);
        this.activity.finish();
    }

}
