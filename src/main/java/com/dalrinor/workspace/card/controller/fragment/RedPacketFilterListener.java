/*
 * Applies a finished sort selection to IntelligentMarketingCardRedPacketListFragment: it calls
 * reset on cvRedPacket, writes the chosen field and direction into the fragment's sortModel, and
 * reloads from the first page.
 */
package com.dalrinor.workspace.card.controller.fragment;

import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.Map;

class RedPacketFilterListener implements ViewFilterFinish {

    final IntelligentMarketingCardRedPacketListFragment fragment;
    final String[] fieldNames;
    final String[] directions;

    RedPacketFilterListener(IntelligentMarketingCardRedPacketListFragment fragment,
                            String[] fieldNames, String[] directions) {
        this.fragment = fragment;
        this.fieldNames = fieldNames;
        this.directions = directions;
    }

    @Override
    public void onFilterDidFinish(Map<String, Object> result) {
        fragment.cvRedPacket.reset();
        // type_sort is an index into the parallel fieldNames and directions arrays; for example,
        // "1" picks fieldNames[1] together with directions[1].
        int type = Integer.valueOf(result.get("type_sort").toString());
        ConditionSoreModel sortCondition = fragment.sortModel;
        sortCondition.field_name = fieldNames[type];
        sortCondition.direction = directions[type];
        fragment.reloadFirstPage();
    }
}
