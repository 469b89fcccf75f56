/*
 * Renders the already chosen entries, with each UserItem's type selecting how it is drawn: 1 for a
 * user, 2 for a department and 3 for a group. User rows are filled in directly, while department
 * and group rows are filled in when their lookup callback returns. The options are read once, at
 * construction. Each row's delete icon is registered as a child-view click, so a tap on it reaches
 * the adapter's child click listener rather than the row click.
 */
package com.dalrinor.user.controller.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrinor.R;
import com.dalrinor.core.adapter.BasicAdapter;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.im2.view.GroupAvatorView;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.view.UserIconImageView;

import java.util.List;

public class UserCheckedDetailAdapter extends BasicAdapter<UserItem,BaseViewHolder> {
    /**
     * Snapshot of the selection options taken in the constructor; it may be null.
     */
    private UserOptions userOptions;

    public UserCheckedDetailAdapter(List<UserItem> data) {
        super(R.layout.item_user_checked, data);
        userOptions = UserDataManager.getInstance().getOptions();
    }

    @Override
    protected void convert(final BaseViewHolder helper, UserItem item) {
        helper.addOnClickListener(R.id.iv_user_delete);
        if (item.getType() == 1) { // uid
            // A user listed among the options' disabled items hides its delete icon. With null
            // options, or when there is no match, the icon shows. Every path sets visibility
            // because rows are recycled.
            if (userOptions != null) {
                // disabled
                UserItem disableItem = userOptions.disabledUserItemForId(item.getId());
                if (disableItem != null) {
                    helper.setVisible(R.id.iv_user_delete, false);
                } else {
                    helper.setVisible(R.id.iv_user_delete, true);
                }
            } else {
                helper.setVisible(R.id.iv_user_delete, true);
            }

            // User rows show the single-user avatar and hide the group avatar, the reverse of
            // group rows.
            helper.setVisible(R.id.uiiv_headview, true);
            helper.setVisible(R.id.group_avator_view, false);
            UserManager.getInstance().displayUserAvatar((UserIconImageView) helper.getView(R.id.uiiv_headview), Long.parseLong(item.getId()));
            // The member name is read directly, not through a callback.
            helper.setText(R.id.tv_username, UserManager.getInstance().getUserDataManager().getMemberName(Long.parseLong(item.getId())));

        } else if (item.getType() == 2) { // 部门id

            // An empty id is looked up as department 0 instead of reaching parseLong and throwing.
            UserManager.getInstance().getUserDataManager().getDepartment(item.getId().equals("") ? 0 : Long.parseLong(item.getId()), new DMListener<DBDepartment>() {
                @Override
                public void onFinish(DBDepartment result) {
                    // Departments get a text avatar, a single character on a fixed grey background
                    // with white text, instead of a photo.
                    if (result != null) {
                        helper.setVisible(R.id.uiiv_headview, true);
                        helper.setVisible(R.id.group_avator_view, false);
                        ((UserIconImageView) helper.getView(R.id.uiiv_headview)).setTextHeadBackground("#D8D8D8");
                        ((UserIconImageView) helper.getView(R.id.uiiv_headview)).setText("部");
                        ((UserIconImageView) helper.getView(R.id.uiiv_headview)).setTextColor("#ffffff");
                        helper.setText(R.id.tv_username, result.getDept_name());

                    }
                }

                @Override
                public void onError(String error) {
                    DatabaseCallbackUtils.notifyError(this, error);
                }
            });
        } else if (item.getType() == 3) { // 群组

            // The group id is passed as the raw string, not parsed to a number.
            IMGroupManager.getInstance().getGroupInfo(item.getId(), new DMListener<DBGroup>() {
                @Override
                public void onFinish(DBGroup result) {
                    helper.setVisible(R.id.uiiv_headview, false);
                    helper.setVisible(R.id.group_avator_view, true);
                    ((GroupAvatorView) helper.getView(R.id.group_avator_view)).setGroupUsers(result.getCreator(),result.getMembers());
                    // The title is the group name with its member count; for example, a group
                    // named "Team" with 4 members shows "Team(4)".
                    helper.setText(R.id.tv_username, result.getGName() + "(" + result.getMembers().size() + ")");
                }

                @Override
                public void onError(String error) {
                    DatabaseCallbackUtils.notifyError(this, error);
                }
            });


        }
    }

}
