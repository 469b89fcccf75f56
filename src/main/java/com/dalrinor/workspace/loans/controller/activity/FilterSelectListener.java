/*
 * Turns the choices made in the filter popup into a map of group name to selected id, passes it to
 * the loaded web page as a JavaScript call, then toggles the popup.
 */
package com.dalrinor.workspace.loans.controller.activity;

import android.os.Build;

import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.view.dropdownmenu.AdvanceBean;
import com.dalrinor.view.dropdownmenu.ViewLoanSort;
import com.dalrinor.workspace.loans.model.bean.AdvanceFilterGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FilterSelectListener implements ViewLoanSort.OnSelectListener {

    final LoansApplicationActivity activity;
    final List loanList;

    FilterSelectListener(LoansApplicationActivity activity, List loanList) {

        super();

        this.activity = activity;
        this.loanList = loanList;
    }

    @Override
    public void getValue(List<List<AdvanceBean>> advanceBeans) {

        // Keys are group names taken by index from loanList, so advanceBeans must keep the same
        // group order that buildSortPopup gives it; if two beans in one group are selected, the
        // later one overwrites the earlier under the same key.
        Map map = new HashMap<>();
        for (int i = 0; i < advanceBeans.size(); i++) {

            for (int j = 0; j < advanceBeans.get(i).size(); j++) {

                if (advanceBeans.get(i).get(j).isSelect())
                    map.put(((AdvanceFilterGroup) loanList.get(i)).getName(),
                            advanceBeans.get(i).get(j).getId()
                    );
            }
        }
        // API 19 and up runs the script directly, while older versions load it as a javascript:
        // URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            activity.webView.evaluateJavascript("loans.setFilter(" + JSONUtils.toJson(map) + ")", null);
        } else {

            activity.webView.loadUrl("javascript:loans.setFilter(" + JSONUtils.toJson(map) + ")");
        }

        activity.toggleSortPopup();
    }
}
