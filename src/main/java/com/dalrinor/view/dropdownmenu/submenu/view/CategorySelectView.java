/*
 * Lets the user walk a category tree level by level and tick categories, with a horizontal
 * breadcrumb header and a footer holding manage and done buttons. loadCategories asks
 * ProductManager for the menu through a CategorySelectCallback; setCategoryData takes a flat list
 * and groups it into categoryChildren by parentId. headerItems is the breadcrumb path from root id
 * 0 to currentCategoryId. selectedIds holds ticked leaf ids, while each parent's selectState is
 * worked out again from its children. Done stores selectedIds under the data key of valueMap,
 * passes it to mFilterFinish and then tells the click listener.
 */
package com.dalrinor.view.dropdownmenu.submenu.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.product.manager2.ProductManager;
import com.dalrinor.view.dropdownmenu.submenu.type.MenuCategoryHeaderType;
import com.dalrinor.view.dropdownmenu.submenu.type.MenuCategoryType;
import com.dalrinor.view.dropdownmenu.submenu.vo.CategoryHeaderItem;
import com.dalrinor.view.dropdownmenu.submenu.vo.CategoryItem;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class CategorySelectView extends MenuView implements View.OnClickListener, MenuCategoryType.OnCategoryItemClickListener, MenuCategoryHeaderType.OnCategoryHeaderItemClickListener {

    private RecyclerView headerList;
    private MultiItemTypeAdapter headerAdapter;
    private LinearLayout headerReturnLayout;
    private TextView manageView;
    private Button doneButton;

    /**
     * Breadcrumb stack: after pushHeader(0) entry 0 is the root, and the last entry is the level
     * on show.
     */
    private List<CategoryHeaderItem> headerItems;
    /**
     * Children lists keyed by parent id; a parent with no entry has nothing to show, which
     * showCategory reports as false.
     */
    private HashMap<Long, List<CategoryItem>> categoryChildren;
    /**
     * Only leaves are added, and parents with an empty children list; other parents never enter,
     * their state is derived.
     */
    private HashSet<Long> selectedIds;


    /**
     * 0 means the root level.
     */
    private long currentCategoryId;
    private CategoryViewClickListener clickListener = null;

    public CategorySelectView(Context context) {
        super(context);
    }

    private void initFooter() {

        manageView = (TextView) getFooterView().findViewById(R.id.tv_category_manage);
        manageView.setOnClickListener(this);

        doneButton = (Button) getFooterView().findViewById(R.id.btn_category_done);
        doneButton.setOnClickListener(this);

    }

    private void initHeader() {
        headerList = (RecyclerView) getHeadView().findViewById(R.id.rv_category_header_list);
        headerReturnLayout = (LinearLayout) getHeadView().findViewById(R.id.ll_category_header_return);


        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headerList.setLayoutManager(layoutManager);
        // headerItems must already exist here; configRootView creates it before calling
        // initHeader.
        headerAdapter = new MultiItemTypeAdapter<>(mContext, headerItems);
        headerList.setAdapter(headerAdapter);

        MenuCategoryHeaderType headerViewDelegate = new MenuCategoryHeaderType(mContext);
        headerViewDelegate.setItemClickListener(this);
        headerAdapter.addItemViewDelegate(headerViewDelegate);
        headerReturnLayout.setOnClickListener(this);
    }



    final void setCategoryData(List<CategoryItem> categories) {
        // Cleared first so that a reload replaces the old tree instead of merging into it.
        categoryChildren.clear();
        // For each parent id not yet seen, every item with that parent is gathered in list order.
        // Example: A and B with parent 0 and C with parent A give {0: [A, B], A: [C]}.
        for (CategoryItem categoryItem : categories) {
            if (categoryChildren.get(categoryItem.parentId) == null) {
                List<CategoryItem> children = new ArrayList();
                for (CategoryItem tItem : categories) {
                    if (tItem.parentId == categoryItem.parentId) {
                        children.add(tItem);
                    }
                }
                if (children.size() != 0) {
                    categoryChildren.put(categoryItem.parentId, children);
                }
            }
        }
        refresh();

        if (headerItems.size() > 0) {
            for (int j=10;j<headerItems.size();j++){
                if (ProductManager.getInstance().loadCategory(headerItems.get(j).id) == null) {
                    headerItems.remove(j--);
                }
            }
        }
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing until initialized is true. At the root it first resets the breadcrumb to a
     * single root entry through pushHeader(0), then redraws the level.
     */
    public void refresh() {
        if (!initialized){
            return;
        }
        if (currentCategoryId == 0) {
            pushHeader(currentCategoryId);
        }
        showCategory(currentCategoryId);
    }

    @Override
    protected void configRecyclerView(RecyclerView optionList) {
        super.configRecyclerView(optionList);
        ((SimpleItemAnimator) optionList.getItemAnimator()).setSupportsChangeAnimations(false);
        MenuCategoryType menuCategoryType = new MenuCategoryType(this.mContext);
        menuCategoryType.setItemClickListener(this);
        types.addItemViewDelegate(menuCategoryType);
    }

    @Override
    protected int getRootResourceID() {
        return R.layout.tab_category_select_menu;
    }

    @Override
    protected void configRootView(Context context) {
        super.configRootView(context);
        // The collections are created before initHeader, which hands headerItems to the header
        // adapter.
        headerItems = new ArrayList();
        categoryChildren = new HashMap();
        selectedIds = new HashSet();
        loadCategories();
        //创建header
        initHeader();
        initFooter();
    }

    /**
     * index is the position of the tapped crumb. popHeader(index + 1) keeps entries 0 to index, so
     * tapping index 1 of four entries leaves two. Nothing changes if that category has no children
     * entry.
     */
    @Override
    public void onCategoryHeaderItemClick(long id, int index) {
        if (showCategory(id)) {
            this.currentCategoryId = id;
            popHeader(index + 1);
        }
    }

    @Override
    public void onCategoryItemClick(CategoryItem item) {
        // Only items with children open a level; ticking goes through onCategorySelectClick
        // instead.
        if (!item.hasChildren) {
            return;
        }
        pushHeader(item.id);
        this.currentCategoryId = item.id;
        showCategory(this.currentCategoryId);
    }

    /**
     * States are 0 unselected, 1 partly selected and 2 selected. An unselected or partly selected
     * item selects every leaf under it, a selected one clears them all. The item's own state is
     * then recomputed and only its row is redrawn.
     */
    @Override
    public void onCategorySelectClick(CategoryItem item, int index) {
        switch (item.selectState) {
            case 0:
            case 1:
                setSelectedRecursive(item, true);
                break;
            case 2:
                setSelectedRecursive(item, false);
                break;
        }

        item.selectState = computeSelectState(item);
        this.types.notifyItemChanged(index);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_category_header_return:
                // Goes up one level: an index of size - 1 makes popHeader drop only the last
                // entry.
                popHeader(headerItems.size() - 1);
                break;
            case R.id.btn_category_done:
                // The set itself is stored, not a copy, so later ticks change what the receiver
                // holds.
                valueMap.put("data", selectedIds);
                mFilterFinish.onFilterDidFinish(valueMap);
                // clickListener starts as null, so setCategoryViewClickListener must be called
                // before done or manage can be tapped.
                clickListener.onClickDoneClick();
                break;
            case R.id.tv_category_manage:
                clickListener.onClickClassifyManageClick();
                break;
        }
    }
    public void setCategoryManagerButtonGone(){
        manageView.setVisibility(View.GONE);
    }

    public void setCategoryViewClickListener(CategoryViewClickListener categoryViewClickListener){
        this.clickListener = categoryViewClickListener;
    }

    public interface CategoryViewClickListener{
        void onClickDoneClick();
        void onClickClassifyManageClick();
    }

    /**
     * Gate for refresh: until it is true, refresh returns at once.
     */
    boolean initialized = false;
    public void loadCategories() {
        ProductManager.getInstance().loadCategoryMenu(new CategorySelectCallback(this));
    }

    public CategorySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setManageVisible(boolean manageVisible){
        manageView.setVisibility(manageVisible?View.VISIBLE:View.GONE);
    }

    /**
     * Returns false and changes nothing when the id has no children entry, which callers use to
     * test whether a level can be opened. Otherwise each child's state is recomputed before the
     * list is reloaded, and the return row is hidden at the root.
     */
    private boolean showCategory(long categoryId) {
        if (this.categoryChildren.get(categoryId) != null) {
            headerReturnLayout.setVisibility(categoryId==0?View.GONE:View.VISIBLE);
            List<CategoryItem> children = this.categoryChildren.get(categoryId);
            for (CategoryItem item : children) {
                item.selectState = computeSelectState(item);
            }
            reloadView(children);
            return true;
        }
        return false;
    }

    /**
     * Passing 0 starts a new path. Earlier entries are marked collapsed, the new last entry is
     * expanded, and the header scrolls to it.
     */
    public void pushHeader(long cid) {
        if (cid == 0) {
            headerItems.clear();
        }
        for (CategoryHeaderItem item:headerItems
             ) {
            item.collapsed = true;
        }
        headerItems.add(new CategoryHeaderItem(false, cid));
        headerAdapter.notifyDataSetChanged();
        headerList.smoothScrollToPosition(headerItems.size() - 1);
    }

    public CategorySelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Recurses down to leaves, and to parents whose children list is empty; only these get their
     * id added or removed. A parent flagged with children but with no list entry is handled like a
     * leaf.
     */
    private void setSelectedRecursive(CategoryItem categoryItem, boolean selected) {
        if (!categoryItem.hasChildren) {
            setItemSelected(categoryItem, selected);
        } else {
            List<CategoryItem> children = categoryChildren.get(categoryItem.id);
            if (ListUtils.isEmpty(children)) {
                setItemSelected(categoryItem, selected);
            } else {
                for (CategoryItem tmpItem : children) {
                    setSelectedRecursive(tmpItem, selected);
                }
            }
        }
    }


    /**
     * Keeps the first index entries and drops the rest; an empty stack, or an index past the last
     * position, does nothing. Example: five entries and index 2 remove three, leaving entries 0
     * and 1, and entry 1 becomes the level on show.
     */
    public void popHeader(int index) {
        if (headerItems.size() == 0 || index > headerItems.size() - 1) {
            return;
        }
        int count = this.headerItems.size();
        for (int i = 0; i < count - index; i++) {
            this.headerItems.remove(headerItems.size() - 1);
        }
        if (headerItems.size() > 0) {
            currentCategoryId = headerItems.get(headerItems.size() - 1).id;
            CategoryHeaderItem item = headerItems.get(headerItems.size() - 1);
            item.collapsed = false;
            headerAdapter.notifyDataSetChanged();
            showCategory(item.id);
        }
    }

    /**
     * For an item with children the state is derived bottom-up; selectedChildCount counts children
     * in state 0. No child in state 0 gives 2, some but not all gives 1, all give 0, and any child
     * in state 1 returns 1 at once. Example: children in states 2, 0 and 2 give 1. Items with no
     * children, or whose id equals their parentId, keep their stored state, and the id check stops
     * an item listed as its own child from recursing forever.
     */
    private int computeSelectState(CategoryItem categoryItem) {
        List<CategoryItem> children = categoryChildren.get(categoryItem.id);
        if (!ListUtils.isEmpty(children) && categoryItem.id != categoryItem.parentId) {
            int selectedChildCount = 0;
            for (CategoryItem item : children) {
                int state = computeSelectState(item);
                if (state == 0) {
                    selectedChildCount += 1;
                } else if (state == 1) {
                    return 1;
                }
            }
            if (selectedChildCount == 0) {
                return 2;
            } else if (selectedChildCount < children.size()) {
                return 1;
            }
            return 0;
        }
        return categoryItem.selectState;
    }

    /**
     * The only place selectedIds changes: a ticked item gets state 2, an unticked one 0.
     */
    private void setItemSelected(CategoryItem categoryItem, boolean selected) {
        if (selected) {
            selectedIds.add(categoryItem.id);
            categoryItem.selectState = 2;
        } else {
            selectedIds.remove(categoryItem.id);
            categoryItem.selectState = 0;
        }
    }
}
