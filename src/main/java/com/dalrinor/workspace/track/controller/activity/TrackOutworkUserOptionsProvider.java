/*
 * Builds the options for the subordinate picker on TrackOutworkActivity. It allows multiple
 * selection and preselects the activity's selectedUsers. The current user, given by userId, is the
 * single disabled entry.
 */
package com.dalrinor.workspace.track.controller.activity;

import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.workspace.track.SubordinatePickerBase;

import java.util.ArrayList;
import java.util.List;

class TrackOutworkUserOptionsProvider extends SubordinatePickerBase {
    final TrackOutworkActivity activity;

    TrackOutworkUserOptionsProvider(TrackOutworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public UserOptions getUserOptions() {
        UserOptions options = new UserOptions();
        options.setTitle("选择下属");
        // Passing false allows several users to be picked in one session.
        options.setSingle(false);
        // 设置选中的Item
        options.setSelecteds(activity.selectedUsers);
        // 设置禁用的Item
        List<UserItem> defaultDisableds = new ArrayList<>();
        // The disabled entry has only its id set, which is the activity's userId converted to a
        // string.
        UserItem item = new UserItem();
        item.setId(String.valueOf(activity.userId));
        defaultDisableds.add(item);
        options.setDisabled(defaultDisableds);
        return options;
    }

}
