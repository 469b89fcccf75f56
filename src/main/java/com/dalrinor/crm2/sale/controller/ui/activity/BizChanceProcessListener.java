/*
 * Takes the sale processes loaded from the database and stores them on the list activity. It turns
 * each one into a dropdown menu item and installs BizChanceProcessFilterListener to handle
 * selections. The items list is appended to, not cleared, so any entries it already holds stay
 * ahead of the processes.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.graphics.Color;

import com.dalrinor.R;
import com.dalrinor.im.topic.TopicManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBSaleProcess;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;

import java.util.List;

class BizChanceProcessListener implements DMListener<List<DBSaleProcess>> {
    final BizChanceListActivity activity;
    final List items;
    final MenuPanel panel;

    BizChanceProcessListener(BizChanceListActivity activity, List items, MenuPanel panel) {
        this.activity = activity;
        this.items = items;
        this.panel = panel;
    }

    @Override
    public void onFinish(List<DBSaleProcess> dbSaleProcesses) {
        activity.processList = dbSaleProcesses;
        // Ranks start at 1 and follow list order, so the third process gets rank 3.
        long rank = 1;
        if (!ListUtils.isEmpty(activity.processList)) {
            for (int i = 0; i < activity.processList.size(); i++) {
                DBSaleProcess process = activity.processList.get(i);
                SubMenuBean b = new SubMenuBean(rank++, process.getName(), TopicManager.getInstance().getFilterDataManager().getCheckBeanKey(), "process");
                // A process whose is_using flag is false is greyed with #aaaaaa and gets the
                // lab_enabled_n icon.
                if (!process.getIs_using()) {
                    b.setTextColor(Color.parseColor("#aaaaaa"));
                    b.getIconList().add(Integer.valueOf(R.drawable.lab_enabled_n));
                }

                items.add(b);
            }
        }
        // A default value of 0 is what the filter listener treats as all processes.
        panel.setDefaultValue("process", 0);
        panel.reloadView(items);
        panel.setFilterFinishListener(new BizChanceProcessFilterListener(this));
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
