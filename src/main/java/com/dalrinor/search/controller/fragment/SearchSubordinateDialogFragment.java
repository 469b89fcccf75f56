/*
 * Member-search dialog that keeps only a user's subordinates in its results. loadSubordinates
 * clears subordinateIds and requests that user's subordinates through SubordinateIdCallback.
 * Searches go through SubordinateCallback instead of SearchResultCallback. bindUserItems keeps
 * only users whose id is in subordinateIds, so while that set is empty every result is dropped and
 * the list stays empty.
 */
package com.dalrinor.search.controller.fragment;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchSubordinateDialogFragment extends SearchMemberDialogFragment {

    /**
     * Ids allowed in the results. It is cleared on each loadSubordinates call and read by
     * bindUserItems.
     */
    Set<Long> subordinateIds = new HashSet<>();

    /**
     * The return type is the parent class, but the object created is this subclass.
     */
    public static SearchMemberDialogFragment newInstance() {
        return new SearchSubordinateDialogFragment();
    }

    @Override
    protected void searchMembers(String content) {
        UserManager.getInstance().getUserDataManager().search(0, content, new SubordinateCallback(this, content));
    }

    @Override
    @Subscribe(tags = {@Tag("USER_ACTION_CHECKED_VIEW_ADD")})
    public void onAddedItem(UserItem item) {
        adapter.addChecked(item);
        checkedView.addData(item);
    }

    @Override
    @Subscribe(tags = {@Tag("USER_ACTION_CHECKED_COMPLETE")})
    public void onComplete(Object model) {
        listener.Dismiss();
    }

    @Override
    @Subscribe(tags = {@Tag("USER_ACTION_CHECKED_VIEW_REMOVE")})
    public void onRemovedItem(UserItem item) {
        adapter.removeChecked(item);
        checkedView.removeData(item);
    }
    
    /**
     * userId must not be null, because the comparison unboxes it. Zero or a negative id leaves the
     * set empty, so every later search shows nothing.
     */
    public void loadSubordinates(Long userId) {
        subordinateIds.clear();

        if (userId > 0) {
            UserManager.getInstance().getUserDataManager().getAllSubordinate(userId, new SubordinateIdCallback(this));
        }
    }

    @Override
    protected List<UserItem> bindUserItems(List<DBUserInfo> users) {
        List<UserItem> userItems = new ArrayList<>();
        if (users != null) {
            UserOptions userOptions = UserManager.getInstance().getUserDataManager().getOptions();
            UserItem item;
            for (DBUserInfo user : users) {
                // Only users in the subordinate set are built. For example, with the set {5, 9}
                // and results with ids 5, 7 and 9, only 5 and 9 are kept; the rest follows the
                // parent's lookup order.
                if (subordinateIds.contains(user.getId())) {
                    item = userOptions == null ? null : userOptions.disabledUserItemForId(String.valueOf(user.getId()));
                    if (item == null) {
                        item = userOptions == null ? null : userOptions.userItemForId(String.valueOf(user.getId()));
                        if (item == null) {
                            item = UserItem.createContact("" + user.getId());
                        }
                        if (item != null)
                            item.setItem(user);
                    }
                    userItems.add(item);
                }
            }
        }

        adapter.setNewData(userItems);
        return userItems;
    }


}
