/*
 * Two-pane filter menu: a title list on one side and, on the other, the filter rows for the
 * selected title. Clicking a title moves the current index and reloads the sub list. The sub list
 * comes from the bean's cached children or, when those are missing or empty, from the data source
 * listener, which is then cached on the bean. Values set by the rows go into the shared value map,
 * which is reported to the filter-finish listener only when reset or submit is clicked. In single
 * mode, setting a value clears all others first.
 */
package com.dalrinor.view.dropdownmenu.submenu.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.view.dropdownmenu.submenu.type.CityMenuType;
import com.dalrinor.view.dropdownmenu.submenu.type.DateFilterType;
import com.dalrinor.view.dropdownmenu.submenu.type.IntervalDateFilterType;
import com.dalrinor.view.dropdownmenu.submenu.type.IntervalTextFilterType;
import com.dalrinor.view.dropdownmenu.submenu.type.MenuTitleType;
import com.dalrinor.view.dropdownmenu.submenu.type.ProvinceFilterType;
import com.dalrinor.view.dropdownmenu.submenu.type.SingleChoiceMenuType;
import com.dalrinor.view.dropdownmenu.submenu.type.TextFilterType;
import com.dalrinor.view.dropdownmenu.submenu.type.UserCheckMenuType;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubMenuView extends MenuView
        implements MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Adapter for the title list; it is created in configTabMenuTitle and stays null before that.
     */
    private MenuTitleType adapter;
    /**
     * Backing list of the title adapter. reloadView copies into it rather than replacing it, so
     * the adapter keeps seeing the same list.
     */
    private List mMenuBeen;
    private RecyclerView mSubRecyclerView;

    /**
     * Position of the selected title; reloadView sets it back to 0 when the list shrinks below it.
     */
    private int index = 0; // 位置角标

    //是否是单选
    public Boolean mIsSingle = false;

    public SubMenuView(Context context) {
        super(context);
    }

    public SubMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getRootResourceID() {
        return R.layout.tab_sub_menu;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // A negative position, such as the -1 a RecyclerView reports for a row without an adapter
        // position, is ignored.
        if (position >= 0) {
            index = position;
            // Redraws all title rows so the highlight moves from the old selection to the new one.
            adapter.notifyDataSetChanged();
            reloadSubMenuView();
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_bottom_add_search:

                if (mListener != null) {
                    mListener.clickAddSearch(v);
                }
                break;
            case R.id.tv_tab_bottom_reset:
                resetAllValue();
                // Reset sends the live value map, which has just been cleared, so the listener
                // gets an empty map.
                mFilterFinish.onFilterDidFinish(valueMap);
                break;
            case R.id.tv_tab_bottom_submit:
                // Submit sends a copy, so later edits to the value map do not change what the
                // listener received.
                Map<String, Object> subMenuResultMaps = new HashMap<>();
                subMenuResultMaps.putAll(valueMap);
                mFilterFinish.onFilterDidFinish(subMenuResultMaps);
                break;
        }
    }

    /**
     * Supplies the sub rows for a title bean when the bean has none cached.
     */
    public interface SubMenuDataSourceListener {
        List menuSubDataForSuperBean(SubMenuBean bean);
    }

    public interface SubMenuListener {
        void clickAddSearch(View v);

    }

    // 数据源数据
    private SubMenuDataSourceListener mDataSourceListener;

    public void setDataSourceListener(SubMenuDataSourceListener listener) {
        mDataSourceListener = listener;
    }

    // 添加搜索点击回调
    private SubMenuListener mListener;

    public void setListener(SubMenuListener listener) {
        mListener = listener;
    }

    /**
     * The base class gets the sub list rather than the title list, and it is null until configView
     * runs.
     */
    @Override
    public RecyclerView fetchMainRecyclerView() {
        return mSubRecyclerView;
    }

    private void configBottomPanel(View rootView) {
        LinearLayout vg = (LinearLayout) rootView.findViewById(R.id.ll_sub_menu_bottom_panel);

        // The bottom bar is attached inside this view, so the lookups below, which start at this
        // view, can find its buttons.
        LayoutInflater.from(mContext).inflate(R.layout.view_tab_bottom, vg);
        ButterKnife.findById(this, R.id.tv_tab_bottom_add_search).setOnClickListener(this);
        ButterKnife.findById(this, R.id.tv_tab_bottom_submit).setOnClickListener(this);
        ButterKnife.findById(this, R.id.tv_tab_bottom_reset).setOnClickListener(this);
    }

    @Override
    protected void configType() {
        addItemType(new SingleChoiceMenuType(this));
        addItemType(new DateFilterType(SubMenuView.this));

        addItemType(new ProvinceFilterType(SubMenuView.this)); //省-市级联
        addItemType(new TextFilterType(SubMenuView.this));
        addItemType(new IntervalDateFilterType(SubMenuView.this));
        addItemType(new IntervalTextFilterType(SubMenuView.this));
        addItemType(new CityMenuType(SubMenuView.this));
        addItemType(new UserCheckMenuType(SubMenuView.this));
    }

    @Override
    public void configView(View rootView) {
        RecyclerView tabRv = (RecyclerView) rootView.findViewById(R.id.rv_tab_menu);
        configTabMenuTitle(tabRv);
        RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.rv_tab_sub_menu);

        configRecyclerView(rv);
        configBottomPanel(rootView);

        // Assigned after configRecyclerView and configBottomPanel have run, so
        // fetchMainRecyclerView returns null until configView finishes.
        mSubRecyclerView = rv;
    }

    private void configTabMenuTitle(RecyclerView recyclerView) {
        // A fresh list that the adapter then holds, so later title data is copied into it.
        mMenuBeen = new ArrayList();
        adapter = new MenuTitleType(mContext, R.layout.tab_item_sub_parent_text, mMenuBeen);
        adapter.menuView = this;
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Before the title adapter exists, only the reference is stored and nothing is drawn.
     */
    public void setMenuBeen(List menuBeen) {
        if (adapter != null) {
            reloadView(menuBeen);
        } else {
            mMenuBeen = menuBeen;
        }
    }

    /**
     * Works only after the bottom bar has been inflated, since the lookup searches this view.
     */
    public void hiddenSearchView(Boolean hidden) {
        if (hidden) {
            ButterKnife.findById(this, R.id.tv_tab_bottom_add_search).setVisibility(GONE);
        } else {
            ButterKnife.findById(this, R.id.tv_tab_bottom_add_search).setVisibility(VISIBLE);
        }
    }

    public List fetchSubDataWithBean(SubMenuBean bean) {
        if (mDataSourceListener != null) {
            // Without a data source, each title gets an empty list and its sub pane shows no rows.
            return mDataSourceListener.menuSubDataForSuperBean(bean);
        } else {
            return new ArrayList();
        }
    }

    public int currentIndex() {
        return index;
    }

    public void reloadSubMenuView() {
        // The index check uses the current title; an empty or null list, or a title that is not a
        // SubMenuBean, leaves the sub pane as it is.
        if (mMenuBeen != null && mMenuBeen.size() > 0 && mMenuBeen.get(index) instanceof SubMenuBean) {
            SubMenuBean bean = (SubMenuBean) mMenuBeen.get(index);
            List subBeen = bean.getSubBeen();
            // Null or empty children are fetched and stored on the bean, so a title whose fetch
            // returns rows is fetched only once. A fetch that returns an empty list is tried again
            // on the next reload.
            if (subBeen == null || subBeen.size() == 0) {
                List list = fetchSubDataWithBean(bean);
                subBeen = list;
                bean.setSubBeen(subBeen);
            }
            // Calls the base reloadView rather than this override, so the sub rows fill the sub
            // list without being copied into the title list.
            super.reloadView(subBeen);
        }
    }

    @Override
    public void reloadView(List beanList) {
        // Skips the copy when the same list is passed, as resetAllValue does; clearing it first
        // would leave it empty before addAll ran.
        if (mMenuBeen != beanList) {
            mMenuBeen.clear();
            mMenuBeen.addAll(beanList);
        }
        // For example, if index is 3 and the new list has 2 titles, index becomes 0, and an empty
        // list also gives 0, which reloadSubMenuView then skips.
        if (index >= mMenuBeen.size()) {
            index = 0;
        }
        adapter.notifyDataSetChanged();
        reloadSubMenuView();
    }


    @Override
    public void removeValue(String key) {
        super.removeValue(key);
        // Refreshes only the title row at the current index after the value is removed.
        adapter.notifyItemChanged(index);
    }

    //重置所有选项
    protected void resetAllValue() {
        // Clears the values, then reloads with the current titles, so the titles and the sub pane
        // are redrawn with nothing set.
        valueMap.clear();
        reloadView(mMenuBeen);
    }

    @Override
    public void setValue(String key, Object value) {
        // In single mode, the new value replaces all others and every title row is redrawn.
        // Otherwise only the current title's row changes.
        if (mIsSingle) {
            clearValue();
            super.setValue(key, value);
            adapter.notifyDataSetChanged();
        } else {
            super.setValue(key, value);
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    protected void saveValueDidFinish() {
        // 屏蔽回调，点击多次之后，只有点击搜索才回调，
        // 该回调方法，单独设置在点击确定和重置
    }
}
