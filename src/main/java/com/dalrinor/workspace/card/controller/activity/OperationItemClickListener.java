/*
 * Carries out the choice made in the operations sheet that WCOperationClickListener builds for the
 * detail activity. The chosen row is matched by its label, so each case string here must equal the
 * label built there exactly. Choices open a screen for a result, call back into the detail
 * activity, or send a customer fetch request whose outcome CustomerFetchCallback toasts.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.im.topic.TopicManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.card.model.bean.TagBean;

import java.util.ArrayList;
import java.util.List;

class OperationItemClickListener implements OnOperItemClickL {
    private final WCOperationClickListener outer;

    private final String[] items;
    private final ActionSheetDialog dialog;

    OperationItemClickListener(WCOperationClickListener outer, String[] items, ActionSheetDialog dialog) {
        this.outer = outer;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (items[position]) {
            case "管理所属分组":
                Intent groupIntent = new Intent(outer.activity, WCGroupRelationActivity.class);
                // The cast to ArrayList selects the Serializable putExtra overload. It only
                // succeeds if parseLongList returns an ArrayList.
                List<Long> groups = CommonUtils.parseLongList(outer.activity.wcBean.getGroup_id());

                groupIntent.putExtra("relation_id", outer.activity.wcBean.getRelation_id());
                groupIntent.putExtra("default_group_list", (ArrayList<Long>) groups);
                // The request codes 1003, 1002 and 1001 come back with each screen's result, which
                // keeps the three launches apart.
                outer.activity.startActivityForResult(groupIntent, 1003);
                break;
            case "分享他人":
                outer.activity.loadMemberList();
                break;
            case "备注":
                outer.activity.showEditDialog(1, outer.activity.wcBean.getRemark_name());
                break;
            case "关联客户":
                Intent customerIntent = new Intent(outer.activity, WCRelateCustomerListActivity.class);
                customerIntent.putExtra(WCRelateCustomerListActivity.EXTRA_MOBILE,
                        outer.activity.wcBean.getTel());
                customerIntent.putExtra("relate_id", outer.activity.wcBean.getRelation_id());
                outer.activity.startActivityForResult(customerIntent, 1002);
                break;
            case "编辑标签":
                Intent intent = new Intent(outer.activity, CardWCTagActivity.class);
                // The tag screen's relation id extra comes from the activity's userId, not from
                // the bean's relation id used by the other screens.
                intent.putExtra(CardWCTagActivity.EXTRA_RELATION_ID, outer.activity.userId);
                intent.putExtra("user_tag", (ArrayList<TagBean>) outer.activity.wcBean.getTags());
                outer.activity.startActivityForResult(intent, 1001);
                break;
            case "编辑手机":
                outer.activity.showEditDialog(2, outer.activity.wcBean.getTel());
                break;
            case "取消关联":
                outer.activity.showCancelCustomerDialog();
                break;
            case "领取客户":
                // The fetch call takes a list, so the single customer id is wrapped in one and
                // passed with the current user's id.
                List<Long> list = new ArrayList<>();
                list.add(outer.activity.wcBean.getCustomer_id());
                TopicManager.getInstance().getCustomerDataManager()
                        .customerFetch(list, UserManager.getInstance().getUserId(), new CustomerFetchCallback(this));
                break;
        }
        // This runs for every position, including labels with no case, so the sheet always closes
        // after a tap.
        dialog.dismiss();
    }
}
