/*
 * Binds each subordinate UserItem to a row with a checkbox, an avatar, a name and a count of
 * further subordinates. The adapter keeps no check state of its own. On every bind it asks the
 * shared user data manager whether the id is checked or disabled, and taps write changes back to
 * that manager. A row with a total above zero opens another SubordinateActivity one level down. A
 * row with a total of zero, or a tap on the checkbox, changes the selection instead.
 */
package com.dalrinor.user.controller.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrinor.R;
import com.dalrinor.core.adapter.BasicAdapter;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.views.WidgetCheckBox;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.SubordinateActivity;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;

import java.util.ArrayList;
import java.util.List;

public class SubordinateAdapter extends BasicAdapter<UserItem, BaseViewHolder> {

    public SubordinateAdapter(List<UserItem> data) {
        super(R.layout.item_user_subordinate, data);
    }

    /**
     * Only redraws all rows, because each bind reads the check state from the user data manager
     * rather than from the argument.
     */
    public void addChecked(UserItem bean) {
        notifyDataSetChanged();
    }

    public void removeChecked(UserItem bean) {
        notifyDataSetChanged();
    }

    /**
     * In single-select mode, an item the manager reports as unchecked goes straight to the checked
     * listener as a one-element list, and nothing is redrawn. Otherwise the tap toggles: a checked
     * id is removed, an unchecked one is added, and an id that is neither is left as it is. The
     * list is then redrawn.
     */
    private void setCheckBoxClick(final UserItem item) {
        UserOptions options = UserManager.getInstance().getUserDataManager().getOptions();
        // Null options count as multi-select, so the toggle branch runs.
        if (options != null && options.isSingle()) {
            if (UserManager.getInstance().getUserDataManager().isUnChecked(item.getId())) {
                List<UserItem> list = new ArrayList<>();
                list.add(item);
                UserManager.getInstance().getUserDataManager().getCheckedListener().onChecked(list, mContext);
            }
        } else {
            if (UserManager.getInstance().getUserDataManager().isChecked(item.getId())) {
                UserManager.getInstance().getUserDataManager().removeChecked(item);
            } else if (UserManager.getInstance().getUserDataManager().isUnChecked(item.getId())) {
                UserManager.getInstance().getUserDataManager().addChecked(item);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Checked takes priority over disabled, so an id that is both shows as ticked. The final
     * branch clears the tick so that a recycled row does not keep the previous item's state.
     */
    private void setChecked(WidgetCheckBox checkBox, UserItem item) {
        if (UserManager.getInstance().getUserDataManager().isChecked(item.getId())) {
            checkBox.setChecked(true);
        } else if (UserManager.getInstance().getUserDataManager().isDisabled(item.getId())) {
            checkBox.setDisabled();
        } else {
            checkBox.setChecked(false);
        }
    }

    @Override
    protected void convert(final BaseViewHolder holder, final UserItem item) {
        final WidgetCheckBox widgetCheckBox = (WidgetCheckBox) holder.getConvertView().findViewById(R.id.widget_checkbox);
        setChecked(widgetCheckBox, item);

        UserIconImageView userIconImageView = (UserIconImageView) holder.getView(R.id.round_image_view);
        // Ids are numeric strings, and Long.parseLong throws NumberFormatException on an empty or
        // non-numeric id.
        UserManager.getInstance().displayUserAvatar(userIconImageView, Long.parseLong(item.getId()));
        UserManager.getInstance().getUserDataManager().getUserInfo(Long.parseLong(item.getId()), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo result) {
                // A null result blanks the name so that a recycled row does not show the previous
                // user's name.
                if (result != null) {
                    holder.setText(R.id.tv_name, result.getUsername());
                } else {
                    holder.setText(R.id.tv_name, "");
                }
            }

            @Override
            public void onError(String error) {
                DatabaseCallbackUtils.notifyError(this, error);
            }
        });

        // Both the count and the next arrow follow total: a total of 3 shows "3" with the arrow,
        // and a total of 0 shows an empty label and hides the arrow.
        holder.setText(R.id.tv_number, item.getTotal() > 0 ? String.valueOf(item.getTotal()) : "")
                .setVisible(R.id.img_next, item.getTotal() > 0);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getTotal() > 0) {
                    Intent intent = new Intent(mContext, SubordinateActivity.class);
                    // The extra key is the activity's simple class name, and the value is the id
                    // parsed to a Long.
                    intent.putExtra(SubordinateActivity.class.getSimpleName(), Long.valueOf(item.getId()));
                    // This cast requires the adapter to be hosted by a SubordinateActivity; any
                    // other context throws ClassCastException.
                    intent.putExtra("leaderUid", ((SubordinateActivity) mContext).leaderUid);
                    mContext.startActivity(intent);
                } else {
                    setCheckBoxClick(item);
                }
            }
        });

        // A checkbox tap always changes the selection, even on a row that has subordinates, while
        // a tap elsewhere on such a row navigates.
        holder.setOnClickListener(R.id.widget_checkbox, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckBoxClick(item);
            }
        });
    }
}
