/*
 * Shows a drop-down popup listing MenuItemData rows below a parent view and reports the chosen
 * row. The constructor inflates the layout, binds its views with ButterKnife and wires a
 * MenuAdapter to the shared items list. show replaces the list, opens the window and sizes the
 * list, and a tap keeps one row selected before closing. Subclasses add a bottom section by
 * returning a layout from getBottomLayoutId and filling it in onBottomViewInflated.
 */
package com.dalrinor.crm2.sale.view.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PopCenterView implements MenuAdapter.PopMenuItemClickListener {
    /**
     * Same list instance as the adapter's data, so changes here show after notifyDataSetChanged.
     */
    protected List<MenuItemData> items = new ArrayList<>();
    public Context context;
    protected MenuAdapter adapter;
    protected LinearLayoutManager layoutManager;
    protected View contentView;
    protected PopupWindow popupWindow;

    RecyclerView rv_pop_content;
    protected LinearLayout ll_pop_bottom;
    private int listDefaultHeight;

    public PopCenterView(Context context) {
        this.context = context;
        adapter = new MenuAdapter(context, items);
        layoutManager = new LinearLayoutManager(context);

        contentView = LayoutInflater.from(context).inflate(R.layout.pop_title_sub_tab, null);
        ButterKnife.bind(this, contentView);
        rv_pop_content.setLayoutManager(layoutManager);
        rv_pop_content.setAdapter(adapter);
        // Keeps the layout's own height so adjustListHeight can restore it after a long list
        // shrank it.
        listDefaultHeight = rv_pop_content.getLayoutParams().height;

        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }


    @Override
    public void OnItemClick(ViewHolder holder, MenuItemData item, int position) {
        // Sets selected on the tapped row and clears it on all others, so one row is selected
        // before the popup closes and the listener runs.
        for (int i = 0; i < items.size(); i++) {
            if (i == position) {
                items.get(i).selected = true;
            } else {
                items.get(i).selected = false;
            }
        }
        dismiss();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(holder, item, position);
        }

    }

    protected PopViewItemClickListener itemClickListener;

    public interface PopViewItemClickListener{
        void onItemClick(ViewHolder holder, MenuItemData item, int position);
    }

    public void show(View parent, List<MenuItemData> items, PopViewItemClickListener listener, int selected) {
        // Empty input skips showing the window, but the listener and the emptied list are still
        // stored below.
        if (!ListUtils.isEmpty(items)) {
            popupWindow.setAnimationStyle(R.style.Animations_PopDownMenu_Center);
            // Gravity.TOP with a y offset of parent.getBottom() pixels places the popup that far
            // down from the top of the window.
            popupWindow.showAtLocation(parent, Gravity.TOP, 0, parent.getBottom());
            adjustListHeight(items);
            setupBottomView(selected);
        }
        this.itemClickListener = listener;
        adapter.setItemClickListener(this);
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public PopupWindow getPopupWindow(){
        return popupWindow;
    }

    public void show(View parent, List<MenuItemData> items, PopViewItemClickListener listener) {
        // The default selected value of 1 is only passed on to onBottomViewInflated.
        show(parent,items,listener,1);
    }

    private void setupBottomView(int selected) {
        // A bottom layout id of 0 means no bottom section.
        if (getBottomLayoutId() == 0) return;
        // Clearing first keeps repeated shows from stacking copies of the bottom layout.
        ll_pop_bottom.removeAllViews();
        // Inflating with a root attaches the layout and returns the root, so onBottomViewInflated
        // receives ll_pop_bottom itself.
        View inflate = LayoutInflater.from(context).inflate(getBottomLayoutId(), ll_pop_bottom);
        onBottomViewInflated(inflate,selected);
    }

    public int getBottomLayoutId() {
        return 0;
    }

    protected void onBottomViewInflated(View inflate, int selected) {

    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

    }

    private void adjustListHeight(List<MenuItemData> items) {

        float dimension = context.getResources().getDimension(R.dimen.pop_item_height);
        int itemHeight = (int) dimension;
        if (!ListUtils.isEmpty(items)) {
            // More than five rows caps the list at four and a half rows, e.g. a 96 px row gives
            // 96*4 + 48 = 432 px; five or fewer restore the default height.
            if (items.size() > 5) {
                // The cast requires the list to sit in a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rv_pop_content.getLayoutParams();
                layoutParams.height = itemHeight * 4 + itemHeight / 2;
                rv_pop_content.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = rv_pop_content.getLayoutParams();
                layoutParams.height = listDefaultHeight;
                rv_pop_content.setLayoutParams(layoutParams);
            }
        }
    }
}
