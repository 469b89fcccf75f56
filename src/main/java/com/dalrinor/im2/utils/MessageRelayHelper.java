/*
 * Drives forwarding a chat message to picked users and groups. relayMessage opens the multi-select
 * picker through UserManager. UserCheckedCallback passes a non-empty selection to resolveTargets.
 * resolveTargets collects group names directly and loads user names asynchronously through
 * UserNamesCallback. showRelayDialog then asks for confirmation, and confirming calls
 * ForwardUsersCallback, which sends the message through relayToUsers.
 */
package com.dalrinor.im2.utils;

import android.content.Context;
import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.core.utils.dialog.RelayDialog;
import com.dalrinor.foundation.activitystack.ActivityStack;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;

import java.util.ArrayList;
import java.util.List;

public class MessageRelayHelper {

    /**
     * Sets up a multi-select picker that accepts users and groups and allows select-all; the
     * listener only receives a selection once it is confirmed in the dialog.
     */
    public void checkUsers(Context context, String title, final DMListener<List<UserItem>> listener) {
        UserOptions userOptions = new UserOptions();
        userOptions.setSingle(false);
        userOptions.setCheckUser(true);
        userOptions.setCheckGroup(true);
        userOptions.setCanCheckAll(true);
        userOptions.setTitle(title);
        userOptions.setOperateType(2);

        // 不能选择自己
        List<UserItem> disabled = new ArrayList<>();
        UserItem item = new UserItem();
        item.setId(String.valueOf(UserManager.getInstance().getUserId()));
        // Type 1 marks a user entry, matching the user check in resolveTargets.
        item.setType(1);
        disabled.add(item);
        userOptions.setDisabled(disabled);

        UserManager.getInstance().intentToChecked(context, userOptions, new UserCheckedCallback(this, listener));
    }

    public void checkUsersForMessage(Context context, String title, final ChatMessage message) {
        checkUsers(context, title, new ForwardUsersCallback(this, message));
    }

    public void relayMessage(Context context, final ChatMessage message) {
        checkUsersForMessage(context, "转发到", message);
    }

    void resolveTargets(List<UserItem> selectedUsers, DMListener<List<UserItem>> listener) {
        List<Long> userIds = new ArrayList();
        List<String> names = new ArrayList();
        // Type 1 items add their id parsed with Long.valueOf, which throws on a non-numeric id.
        // Type 3 items add their group name when a group is attached. Every item, of any type,
        // stays in selectedUsers.
        for (UserItem item : selectedUsers) {
            if (item.getType() == 1) {
                userIds.add(Long.valueOf(item.getId()));
            }
            if (item.getType() == 3) {
                DBGroup group = item.getGroup();
                if (group != null) {
                    names.add(group.getGName());
                }
            }
        }
        // With no users the dialog can open at once with group names only; otherwise names are
        // completed after the asynchronous user lookup.
        if (userIds.isEmpty()) {
            showRelayDialog(joinNames(names), selectedUsers, listener);
            return;
        }
        UserManager.getInstance().getUserDataManager().getUserList(userIds, new UserNamesCallback(this, names, selectedUsers, listener));
    }

    /**
     * ["A","B","C"] yields "A,  B,  C" (comma plus two spaces); an empty list yields "".
     */
    final String joinNames(List<String> names) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            sb.append(names.get(i));
            if (i != names.size() - 1) {
                sb.append(",  ");
            }
        }
        return sb.toString();
    }

    void showRelayDialog(String sb, List<UserItem> selectedUsers, final DMListener<List<UserItem>> listener) {
        // The dialog's owner and its fragment manager both come from the activity on top of the
        // stack.
        new RelayDialog(ActivityStack.getInstance().peek(), sb, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventUtils.post("USER_ACTION_CHECKED_CONFIRM");
                if (listener != null) {
                    listener.onFinish(selectedUsers);
                }
            }
        }).show(ActivityStack.getInstance().peek().getFragmentManager(), null);
    }

    /**
     * Sends one forward request per selected item, using that item's id, each with its own status
     * callback.
     */
    public void relayToUsers(ChatMessage message, List<UserItem> selectedUsers) {
        for (UserItem item : selectedUsers) {
            relayToUser(message, item);
        }
    }

    private void relayToUser(ChatMessage message, UserItem item) {
        IMChatManager.getInstance().messageToOther(message, item.getId(), new MessageToOtherStatusCallback(this));
    }
}
