/*
 * Row type for a multi-user filter. Binding reads the stored value for the item's key. If that
 * value is a non-empty List, the header shows the count and a clear control appears; otherwise the
 * field stays empty. The selected ids feed a SelectedUserAdapter inside an InlineListView, and
 * tapping the header opens the user picker with those ids. Picker results, per-row deletes and the
 * clear control all end in saveUserIds or removeValue followed by reloadView, so the row is
 * rebuilt from the stored value.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.view.dropdownmenu.submenu.utils.MenuUtils;
import com.dalrinor.view.dropdownmenu.submenu.view.FilterEditText;
import com.dalrinor.view.dropdownmenu.submenu.view.InlineListView;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuView;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UserCheckMenuType extends BaseMenuType implements ItemViewDelegate<Object> {

    public UserCheckMenuType(MenuView menuView) {
        super(menuView);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.tab_item_select_click_menu;
    }

    /**
     * Subclasses can supply header text. This base returns an empty string, which is replaced by
     * the count whenever users are selected.
     */
    protected String getTitle() {
        return "";
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        if (o instanceof SubMenuBean) {
            SubMenuBean item = (SubMenuBean) o;
            holder.setText(R.id.tv_tab_text, getTitle());

            FilterEditText editText = (FilterEditText) holder.getView(R.id.tv_tab_edit_text);
            editText.setTextColor(editText.getResources().getColor(R.color.blue_dark));
            // Disabled, with touch turned off and no click listener, so the field only displays a
            // status or hint.
            editText.setEnabled(false);
            editText.touchEnabled = false;
            editText.setHint("请选择");
            editText.setOnClickListener(null);

            // Starts as an empty list so that, when nothing is stored, the adapter and picker
            // still receive a list.
            List userIds = new ArrayList<String>();
            Object userIdObj = getValueForKey(item.getKey());

            // Hidden on every bind and shown again only when at least one user is selected.
            holder.getView(R.id.view_right).setVisibility(View.GONE);

            /**
             * 根据key获取value，判断是否有被选中值
             */
            if (userIdObj != null && userIdObj instanceof List) {
                // Uses the list returned for the key, so per-row deletes change this list before
                // saveUserIds writes it back.
                userIds = (List) userIdObj;
                if (userIds.size() > 0) {
                    editText.setText("清除所有");
                    // For example, three stored ids put a count of 3 into the header text.
                    holder.setText(R.id.tv_tab_text, "已选" + userIds.size() + "人");
                    // 点击右侧清除按钮，清除该key对应的value
                    holder.getView(R.id.view_right).setOnClickListener(new ClearValueClickListener(this, item));
                    holder.getView(R.id.view_right).setVisibility(View.VISIBLE);
                } else {
                    editText.setText("");
                }
            } else {
                /**未被选择**/
                editText.setText("");
            }

            /** 主体列表内容构建**/
            InlineListView listView = (InlineListView) holder.getView(R.id.tab_list_view);
            // The inline list is handed the menu's main recycler view, obtained from MenuView.
            listView.setupParentView(mMenuView.fetchMainRecyclerView());
            // The same list serves as both the adapter's rows and its id list.
            SelectedUserAdapter adapter = new SelectedUserAdapter(this, listView.getContext(), R.layout.tab_item_select, userIds, userIds, item);
            listView.setAdapter(adapter);

            /**点击弹出用户选择器**/
            holder.getView(R.id.tab_item_header).setOnClickListener(new ShowUserPickerListener(this, item, userIds));
        }
    }

    /** 用户选择保存返回逻辑**/
    final void saveUserIds(List<String> userIds, String key) {
        // An empty list removes the key instead of storing an empty list, so a cleared filter
        // reads back as null.
        if (userIds.size() > 0) {
            saveValueForKey(key, userIds);
        } else {
            removeValue(key);
        }
        reloadView();
    }


    /** 调用用户选择器**/
    protected void showUserPicker(SubMenuBean item, View view, List<String> userIds) {
        UserOptions userOptions = new UserOptions();
        //设置标题
        userOptions.setTitle("选择人员");
        //包含无效部门
        userOptions.setContainInvalidDept(true);
        userOptions.setCheckDept(false);
        List<UserItem> userItems = new ArrayList<UserItem>();
        for (String id : userIds) {
            UserItem userItem = UserItem.createContact(id);
            userItems.add(userItem);
        }
        userOptions.setSelecteds(userItems);
        // The callback holds the item so that the picker's result is stored under that item's key.
        UserManager.getInstance().intentToChecked(view.getContext(), userOptions, new UserCheckedCallback(this, item));

    }

    @Override
    public boolean isForViewType(Object o, int position) {
        return o instanceof SubMenuBean && ((SubMenuBean) o).getInputType().equals(MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_USER_CHECK.toString());
    }

}
