/*
 * Binds group members into rows showing an avatar, an admin badge, a name and a selection
 * checkbox, and keeps the set of selected user ids. mode, set through setMode, controls both
 * whether the checkbox is visible and what GroupMemberClickListener does on a tap. That listener
 * reads the adapter's context, listeners and selectedIds directly and calls addSelected or
 * removeSelected, then notifyDataSetChanged, so the checkboxes shown here follow from its changes.
 */
package com.dalrinor.im2.controller.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrinor.R;
import com.dalrinor.core.adapter.BasicAdapter;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.views.WidgetCheckBox;
import com.dalrinor.im2.controller.bean.GroupMember;
import com.dalrinor.im2.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GroupMembersAdapter extends BasicAdapter<GroupMember,BaseViewHolder> {
    Context context;
    OnClickMemberListener memberClickListener;
    UserCheckedListener checkedListener;
    /**
     * Defaults to 0, which makes taps open the member's profile.
     */
    int mode;

    /**
     * Ids are stored as Long values parsed from the members' string ids, so lookups must use
     * Long.valueOf on the same string.
     */
    Set<Long> selectedIds = new HashSet<>();

    public GroupMembersAdapter(List<GroupMember> data, Context context) {
        super(R.layout.item_im_group_members, data);
        this.context = context;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void removeSelected(Long id) {
        selectedIds.remove(id);
    }

    public void setUserCheckedListener(UserCheckedListener listener) {
        checkedListener = listener;
    }

    public void setOnClickMemberListener(OnClickMemberListener listener) {
        memberClickListener = listener;
    }

    public void addSelected(Long id) {
        selectedIds.add(id);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupMember item) {
        // the checkbox is only shown outside modes 0, 1 and 3
        holder.setVisible(R.id.widget_checkbox, mode != 0 && mode != 3 && mode != 1);
        WidgetCheckBox checkbox = holder.getView(R.id.widget_checkbox);
        checkbox.setChecked(selectedIds.contains(Long.valueOf(item.getUserId())));
        UserIconImageView imageView = (UserIconImageView) holder.getConvertView().findViewById(R.id.round_image_view);
        UserManager.getInstance().displayUserAvatar(imageView, Long.parseLong(item.getUserId()));
        // Both branches are set because rows are reused, so a badge from a previous member would
        // otherwise remain.
        if (item.getIsAdmin() == 1) {
            imageView.setGroupAdmin(true);
        } else {
            imageView.setGroupAdmin(false);
        }
        if (item.getUserId().equals("0")) {
            holder.setText(R.id.tv_username, "所有成员");
        } else {
            // The name arrives asynchronously and is written into the holder when the lookup
            // finishes; a null result leaves whatever text the row already had.
            UserManager.getInstance().getUserDataManager().getUserInfo(Long.parseLong(item.getUserId()),
                    new DMListener<DBUserInfo>() {
                        @Override
                        public void onFinish(DBUserInfo info) {
                            if (info == null) {
                                return;
                            }
                            holder.setText(R.id.tv_username, info.getUsername());
                        }

                        @Override
                        public void onError(String message) {
                            DatabaseCallbackUtils.notifyError(this, message);
                        }
                    });
        }
        // A new listener is made on each bind so it carries this row's item.
        holder.getConvertView().setOnClickListener(new GroupMemberClickListener(this, item));
    }

    public interface OnClickMemberListener {
        void onClick(String key);
    }
}
