/*
 * Shows the checked selection as rows of three kinds (users, departments and groups), each with
 * its own layout picked by the item's type. convert fills a row for its type and attaches a click
 * handler. The handler removes the item from the shared checked selection held by the user data
 * manager, not from this adapter's list. When departments cannot be checked themselves, removing a
 * user also asks the manager to drop each of that user's departments and, where it decides, their
 * parents. Department names arrive later through a database callback that checks a tag so a
 * recycled row keeps its own name.
 */
package com.dalrinor.user.view.userchecked;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrinor.R;
import com.dalrinor.core.adapter.BasicMultiAdapter;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.im2.view.GroupAvatorView;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.view.UserIconImageView;

import java.util.List;

public class UserCheckedAdapter  extends BasicMultiAdapter<UserItem> {
    private int index = 0;
    public UserCheckedAdapter(List<UserItem> data) {
        super(data);
        // item types: 1 = user, 2 = department, 3 = group
        addItemType(1, R.layout.widget_user_checked_item_user);
        addItemType(2, R.layout.widget_user_checked_item_dept);
        addItemType(3, R.layout.widget_user_checked_item_group);
    }

    @Override
    protected void initAdapter() {
    }

    /**
     * Field initializers run before the constructor body, so this holds the options reference from
     * when the adapter was built; setUser reads it, while checkRemoveSuperItemIfNeed fetches
     * options afresh on every click.
     */
    UserOptions options = UserManager.getInstance().getUserDataManager().getOptions();

    @Override
    public void setNewData(List<UserItem> data) {
        super.setNewData(data);
        // Restarts the per-bind counter that setUser increments, so counting begins again for each
        // new data set.
        index=0;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UserItem item) {
        // The view types are the ones registered in the constructor; any other type binds no
        // content but still gets the click handler below.
        switch (helper.getItemViewType()) {
            case 1:
                setUser(helper, item);
                break;
            case 3:
                setGroup(helper, item);
                break;
            case 2:
                setDept(helper, item);
                break;
        }

        // A new listener is set on every bind and captures this item, so a recycled row always
        // removes the item it currently shows.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserManager.getInstance().getUserDataManager().removeChecked(item);
                checkRemoveSuperItemIfNeed(item);
            }
        });
    }

    /**
     * Acts only for user items (type 1) and only when departments are not checkable. The user id
     * is read as a number, so a non-numeric id makes Long.valueOf throw. The lookup is
     * asynchronous, and each department found is handed to the manager one by one.
     */
    private void checkRemoveSuperItemIfNeed(UserItem item) {
        boolean isCheckDept = UserDataManager.getInstance().getOptions().isCheckDept();
        if (item.getType() == 1 && !isCheckDept) {
            UserManager.getInstance().getUserDataManager().getUserDepartmentWithID(Long.valueOf(item.getId()), new DMListener<List<DBDepartment>>() {
                @Override
                public void onFinish(List<DBDepartment> data) {
                    for (DBDepartment d : data) {
                        UserManager.getInstance().getUserDataManager().removeDepartAndSuperIfNeed(d.getId());
                    }
                }

                @Override
                public void onError(String msg) {
                    // Failures are passed on together with this listener; no department is removed
                    // in that case.
                    DatabaseCallbackUtils.notifyError(this, msg);
                }
            });
        }
    }

    private void setGroup(BaseViewHolder helper, UserItem item) {
        DBGroup group = item.getGroup();
        if (group != null) {
            setAvatorView(helper, group);
        }
    }

    private void setAvatorView(BaseViewHolder helper, DBGroup group) {
        GroupAvatorView iconView = helper.getView(R.id.round_image_view);
        // The group avatar is built from the creator and the member list, and the view is made
        // visible only when a group exists.
        iconView.setGroupUsers(group.getCreator(), group.getMembers());
        iconView.setVisibility(View.VISIBLE);
    }

    private void setDept(BaseViewHolder helper, UserItem item) {
        final BaseViewHolder holder = helper;
        // An empty id maps to 0 instead of failing to parse. Any other non-numeric id still throws
        // NumberFormatException.
        long id = item.getId().equals("") ? 0 : Long.parseLong(item.getId());

        // The department name is written to the holder when this callback runs, not as part of
        // this method's return, and only if the row still shows this item.
        final View nameView = helper.getView(R.id.tv_dept_name);
        final UserItem boundItem = item;
        // The tag key is the view's own id, and the callback compares by reference, so an equal
        // but different UserItem object counts as a mismatch.
        nameView.setTag(R.id.tv_dept_name, boundItem);
        UserManager.getInstance().getUserDataManager().getDepartment(id, new DMListener<DBDepartment>() {
            @Override
            public void onFinish(DBDepartment data) {
                if (nameView.getTag(R.id.tv_dept_name) != boundItem) {
                    return;
                }
                holder.setText(R.id.tv_dept_name, data.getDept_name());
            }

            @Override
            public void onError(String msg) {
                DatabaseCallbackUtils.notifyError(this, msg);
            }
        });

    }

    private void setUser(BaseViewHolder helper, UserItem item) {
        index++;
        System.out.print("adapter setUser index====="+index);
        UserIconImageView avator = helper.getConvertView().findViewById(R.id.round_image_view);
        View deleteIcon = helper.getConvertView().findViewById(R.id.img_cancel);
        // User ids must be numeric text, or Long.parseLong throws before the arrow and delete icon
        // are set.
        UserManager.getInstance().displayUserAvatar(avator, Long.parseLong(item.getId()));

        // The arrow separates items, so the last row never shows one. With 3 items, positions 0
        // and 1 show the arrow and position 2 hides it.
        if (options.isShowArrow() && this.getItemCount() - 1 != helper.getAdapterPosition()) {
            helper.getView(R.id.iv_arrow_user).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_arrow_user).setVisibility(View.GONE);
        }
        // The cancel icon is hidden for users that the options report as disabled, meaning
        // disabledUserItemForId returns non-null.
        if (options.disabledUserItemForId(item.getId()) == null) {
            deleteIcon.setVisibility(View.VISIBLE);
        } else {
            deleteIcon.setVisibility(View.GONE);
        }
    }
}
