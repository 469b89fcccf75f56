/*
 * Handles the action sheet shown when a WeChat binding exists, choosing by the clicked label. View
 * opens the detail screen for the binding's relation id. Replace opens the selection screen for a
 * result with request code 1002, with the current WeChat id as default. Unbind asks the activity
 * to show its confirm dialog.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

class WeChatBoundMenuClickListener implements OnOperItemClickL {
    final WeChatMenuClickListener parent;
    final String[] names;
    final ActionSheetDialog dialog;

    WeChatBoundMenuClickListener(WeChatMenuClickListener parent1, String[] names, ActionSheetDialog dialog) {
        parent = parent1;
        this.names = names;
        this.dialog = dialog;
    }


    @Override
    public void onOperItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The labels must match those built in WeChatMenuClickListener; the sheet is dismissed
        // after any choice, including one that matches no case.
        String name = names[position];
        switch (name) {
            case "查看已绑定微信":
                Intent intentWC = new Intent(parent.activity, CardWCDetailActivity.class);
                intentWC.putExtra(CardWCDetailActivity.intentIdKey, parent.activity.bindWeChatBean.getRelation_id());
                parent.activity.startActivity(intentWC);
                break;
            case "替换绑定微信": {
                Intent intent = new Intent(parent.activity, CardWCSelectListActivity.class);
                intent.putExtra(CardWCSelectListActivity.EXTRA_DEFAULT_ID, parent.activity.bindWeChatBean.getWechat_id());
                parent.activity.startActivityForResult(intent, 1002);
                break;
            }
            case "解绑":
                parent.activity.showUnbindDialog();
                break;
        }
        dialog.dismiss();
    }
}
