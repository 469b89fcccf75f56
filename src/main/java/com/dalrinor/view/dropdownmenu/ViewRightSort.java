/*
 * Holds state and callbacks for a right-side sort panel built on RelativeLayout. This covers the
 * per-group selection maps that feed the inner adapter, a list of already selected ids, and the
 * listeners that receive selection results and picked owner ids.
 */
package com.dalrinor.view.dropdownmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.dalrinor.view.dropdownmenu.interfaces.ViewBaseAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ViewRightSort extends RelativeLayout implements ViewBaseAction {

    private OnSelectListener selectListener;
    private SortAdapter sortAdapter;
    /**
     * One map per filter group, from option position to selected flag; the adapter's row count is
     * the number of groups.
     */
    private List<Map<Integer, Boolean>> selectStates = new ArrayList<>();
    private OnAddCustomerOwnerListener ownerListener;
    /**
     * Ids chosen earlier; setAlreadySelected replaces the whole list.
     */
    private List<String> alreadySelected = new ArrayList<>();

    public ViewRightSort(Context context) {
        super(context);
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {
    }

    /**
     * Exposes the selection maps as list rows, one row per group, using the position as the item
     * id.
     */
    public class SortAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return selectStates.size();
        }

        @Override
        public Object getItem(int position) {
            return selectStates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return convertView;
        }
    }

    /**
     * Callback that receives a list of selected id strings.
     */
    public interface OnAddCustomerOwnerListener {
        void onAddClick(List<String> selectId);
    }

    /**
     * Copies the given ids into the existing list rather than keeping the caller's list, so later
     * changes to the argument do not show here; a null argument throws.
     */
    public void setAlreadySelected(List<String> data) {
        alreadySelected.clear();
        alreadySelected.addAll(data);
    }

    public void setOwnerListener(OnAddCustomerOwnerListener ownerListener) {
        this.ownerListener = ownerListener;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        selectListener = onSelectListener;
    }

    /**
     * Callback that receives the selection maps, one per group.
     */
    public interface OnSelectListener {
        void getValue(List<Map<Integer, Boolean>> selectedIndex);
    }

    public ViewRightSort(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewRightSort(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SortAdapter getSortAdapter() {
        return sortAdapter;
    }
}
