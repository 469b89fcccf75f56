/*
 * Reacts to a choice in the data module dropdown. It maps the label to a team data path, retitles
 * the activity and switches its fragment to that path.
 */
package com.dalrinor.workspace.datacenter.activity;

import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.manager.WSManager;
import com.telnozo.view.menu.DropdownMenu;

class ModuleSelectListener implements DropdownMenu.DropdownMenuListener {
    final DataCenterWebViewActivity activity;

    ModuleSelectListener(DataCenterWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(DropdownMenu menu, int level, int position, String item, TextView view) {
        // A label not listed below keeps this empty path, which is still passed to switchFragment.
        String url = "";
        if (item.equals("基础数据")) {
            url = "/team/basic";
        } else if (item.equals("考勤数据")) {
            url = "/team/attendance";
        } else if (item.equals("审批数据")) {
            url = "/team/approve";
        } else if (item.equals("任务数据")) {
            url = "/team/task";
        } else if (item.equals("消息数据")) {
            url = "/team/im";
        } else if (item.equals("汇报数据")) {
            url = "/team/report";
        }
        activity.setTitle(item);
        activity.setTitleRightImage(R.drawable.icon_down_head);
        // Sets window opacity back to full, as PopupDismissListener also does when the menu is
        // dismissed.
        WSManager.setWindowAlpha(1.0F);
        activity.switchFragment(item, url);
    }
}
