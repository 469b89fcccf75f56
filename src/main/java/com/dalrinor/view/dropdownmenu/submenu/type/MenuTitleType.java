/*
 * Adapter for a menu's tab titles. Plain strings are shown as given. SubMenuBean entries show
 * their title, and when menuView is a SubMenuView they are also marked selected if their index
 * equals the current index. They are then coloured by whether a value is stored for their key.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.content.Context;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuView;
import com.dalrinor.view.dropdownmenu.submenu.view.SubMenuView;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MenuTitleType extends CommonAdapter<Object> {

    /**
     * Public and left unset by the constructor; until it is assigned, SubMenuBean rows show only
     * their title.
     */
    public MenuView menuView;

    public MenuTitleType(Context mContext, int layoutId, List<Object> datas) {
        super(mContext, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int showIndex) {
        if (o instanceof String) {
            holder.setText(R.id.tv_tab_text, o.toString());
        }

        if (o instanceof SubMenuBean) {
            SubMenuBean item = (SubMenuBean) o;
            TextView view = (TextView) holder.getView(R.id.tv_tab_text);
            view.setText(item.getTitle());

            if (menuView != null && menuView instanceof SubMenuView) {
                // Selected state is set both ways so that a recycled holder does not keep another
                // tab's highlight.
                if (((SubMenuView)menuView).currentIndex() == showIndex) {
                    holder.itemView.setSelected(true);
                } else {
                    holder.itemView.setSelected(false);
                }

                // A null stored value uses the dark text colour, and any stored value switches the
                // title to blue_dark.
                if (menuView.getValueForKey(item.getKey()) == null) {
                    view.setTextColor(mContext.getResources().getColor(R.color.text_dark_color));
                } else {
                    view.setTextColor(mContext.getResources().getColor(R.color.blue_dark));
                }
            }
        }
    }
}
