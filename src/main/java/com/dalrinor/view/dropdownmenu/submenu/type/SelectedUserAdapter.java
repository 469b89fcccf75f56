/*
 * Lists the users selected for one menu item. Each row gets a name fetched by id and a delete
 * button that removes that entry.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.content.Context;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;

import app.recycler.base.ConvertAdapter;
import app.recycler.base.ViewHolder2;

import java.util.List;

class SelectedUserAdapter extends ConvertAdapter<String> {
    final UserCheckMenuType menuType;
    /**
     * UserCheckMenuType passes the same list as both datas and userIds, so a removal here also
     * changes the rows shown.
     */
    final List userIds;
    final SubMenuBean item;

    SelectedUserAdapter(UserCheckMenuType menuType, Context context, int layoutId, List datas, List userIds, SubMenuBean item) {
        super(context, layoutId, datas);
        this.menuType = menuType;
        this.userIds = userIds;
        this.item = item;
    }

    @Override
    protected void convert(ViewHolder2 holder, String userId, int index) {
        TextView textView = (TextView) holder.getView(R.id.name_tv);
        // The tag records which id the view now shows; UserNameCallback compares against it so
        // that a late reply for a recycled row is dropped.
        textView.setTag(userId);
        // Cleared first so that a recycled row does not show the previous user's name while the
        // lookup runs.
        textView.setText("");
        // Long.valueOf throws NumberFormatException when the id string is not numeric.
        UserDataManager.getInstance().getUserInfo(
                Long.valueOf(userId), new UserNameCallback(this, textView, userId));
        holder.getView(R.id.iv_delete).setOnClickListener(new DeleteItemClickListener(this, index));
    }
}
