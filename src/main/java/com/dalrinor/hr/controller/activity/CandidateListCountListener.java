/*
 * Writes per-status candidate counts from the server into the tab titles of CandidateListActivity
 * and shows or clears a dot marker on the first tab. The response map is keyed by the 1-based tab
 * position as a string, plus a has_new flag. onFail ignores errors, so the titles keep their
 * previous text.
 */
package com.dalrinor.hr.controller.activity;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;

import java.util.Map;

class CandidateListCountListener implements HttpInterface<HttpResponse<Map<String, Integer>>> {

    final CandidateListActivity activity;

    CandidateListCountListener(CandidateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<Map<String, Integer>> result) {
        // Walks every pager page, and tab i reads key i+1. With three tabs the keys "1", "2" and
        // "3" are looked up, and a value of 5 under "2" makes the second tab read STATUS_TITLES[1]
        // + "(5)". A tab with no entry in the map keeps its current title.
        for (int i = 0; i < this.activity.pagerItems.size(); i++) {
            if (this.activity.viewpagertab.getTabAt(i) != null) {
                if (result.getData().get("" + (i + 1)) != null) {
                    ((TextView)this.activity.viewpagertab.getTabAt(i)).setText(CandidateListActivity.STATUS_TITLES[i] + "(" + result.getData().get(("" + (i + 1))) + ")");
                }
            }
        }
        // A has_new value of 1 attaches the dot to the right of the first tab, and any other value
        // clears it. The key must be present in the map, because its value is unboxed directly.
        if (result.getData().get("has_new").intValue() == 1) {
            Drawable drawable = this.activity.getResources().getDrawable(R.drawable.lab_point);
            // Halves the dot's intrinsic size and shifts it up 10 pixels. setCompoundDrawables
            // draws only with explicit bounds, so these must be set first.
            drawable.setBounds(0, -10, drawable.getMinimumWidth() / 2, drawable.getMinimumHeight() / 2 - 10);
            ((TextView) this.activity.viewpagertab.getTabAt(0)).setCompoundDrawables(null, null, drawable, null);
            ((TextView) this.activity.viewpagertab.getTabAt(0)).setCompoundDrawablePadding(-4);
        } else {
            ((TextView) this.activity.viewpagertab.getTabAt(0)).setCompoundDrawables(null, null, null, null);
            ((TextView) this.activity.viewpagertab.getTabAt(0)).setCompoundDrawablePadding(-4);
        }
    }

    @Override
    public void onFail(String error) {
    }

}
