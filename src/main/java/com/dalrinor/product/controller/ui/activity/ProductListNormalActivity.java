/*
 * Shows a product list that can be narrowed by category, advanced filters, a sort condition and a
 * name search, with every request going through ProductManager.searchProducts. Category
 * selections, filters and the sort condition are kept in fields, and each change calls
 * loadProducts. While searching, loadProducts uses an empty category set and the default sort
 * instead. onProductsLoaded then applies the filters, optional zero-stock ordering and the keyword
 * match before fillResultList fills the adapter's data. showSearchBar and hideSearchBar swap the
 * toolbar's children for an inflated search bar and animate the list, condition layout and empty
 * view, while searchMode decides how back presses and loading behave.
 */
package com.dalrinor.product.controller.ui.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.common.callback2.DrpUtils;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.product.controller.itemtype.ProductListItemType;
import com.dalrinor.product.interfaces.notify.ProductCategoryIncrementListener;
import com.dalrinor.product.interfaces.notify.ProductIncrementListner;
import com.dalrinor.product.manager2.ProductManager;
import com.dalrinor.product.model.db.bean.DBProduct;
import com.dalrinor.product.util.ProductFilter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ProductListNormalActivity extends ProductBaseListActivity implements Toolbar.OnMenuItemClickListener, ProductIncrementListner, ProductCategoryIncrementListener {

    /**
     * 是否是搜索模式
     */
    private boolean searchMode;
    /**
     * 筛选条件布局的原高度
     */
    private int conditionLayoutHeight;
    /**
     * toolbar原有的子视图
     */
    private View[] savedToolbarViews;
    /**
     * 搜索栏视图
     */
    View searchView;
    /**
     * 回到该界面应该保持当前选中状态
     */
    private HashSet<Long> selectedIds=new HashSet<>();
    /**
     * 回到该页面应该保持上次筛选状态
     */
    private ConditionSoreModel savedCondition = getDefaultSortCondition();
    /**
     * 当前商品搜索词
     */
    protected String searchKeyword = "";
    /**
     * 当前高级搜索筛选列表
     */
    protected List<ConditionFilterModel> filterList = new ArrayList<>();
    /**
     * 列表item
     */
    private ProductListItemType productItemDelegate;
    /**
     * 来源
     */
    private int fromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so fromType is already set if base-class setup leads to
        // loadProducts, which passes it to searchProducts. The value is -1 when the intent carries
        // no "type_from" extra.
        fromType = getIntent().getIntExtra("type_from", -1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_product_tab_normal;
    }

    @Override
    protected void registerListeners() {
        // Registers for the increment callbacks and shows what can be loaded now. It then asks
        // ProductManager to fetch categories and products with a null callback, so their results
        // are not handled in this method.
        ProductManager.getInstance().register(this);
        loadProducts();
        removeListeners();
    }

    private void removeListeners() {
        ProductManager.getInstance().fetchCategories(null);
        ProductManager.getInstance().fetchProducts(null);
    }

    @Override
    protected void initTitleAndList() {
        String mTitle = getIntent().getStringExtra(BasicBarActivity.sIntentTitleKey);
        // Falls back to the title "产品" when the intent gives no title or an empty one.
        configureToolbar(true,TextUtils.isEmpty(mTitle)?"产品":mTitle);
        adapter.setOnItemClickListener(new ProductItemClickListener(this));
    }

    protected ItemViewDelegate createItemDelegate() {
        return new ProductListItemType(this);
    }

    public void onProductClick(int pos) {
        // pos indexes items, the adapter's data list, and the cast expects every entry there to be
        // a DBProduct.
        ProductDetailActivity.start(this,((DBProduct) items.get(pos)).getId().longValue(),fromType);
    }

    @Override
    protected void addItemDelegate(MultiItemTypeAdapter adapter) {
        // Kept in a field so filterByKeyword can reach it, so this must run before any keyword is
        // applied.
        productItemDelegate=(ProductListItemType)createItemDelegate();
        adapter.addItemViewDelegate(productItemDelegate);
    }

    protected void filterByKeyword(String key) {
        productItemDelegate.setKeyword(key);
    }

    public void configureToolbar(boolean showleft, String title) {
        if (showleft) {
            setupToolbar(R.menu.menu_product_normal, title, this);
            // The add item is only shown when allowsPrimaryPermission is true.
            getMenu().findItem(R.id.product_add).setVisible(allowsPrimaryPermission());
            showDefaultBackView();
        } else {
            // Without a left button, the title is set directly, the menu is cleared and the back
            // view is hidden.
            setTitle(title);
            barClearMenu();
            setupBackViewHidden();
        }
    }

    /**
     * 设置当前搜索词
     */
    final void applySearchKeyword(String key) {
        this.searchKeyword = key;
        // Stores the keyword for the name match in onProductsLoaded and passes it to the item
        // delegate.
        filterByKeyword(key);
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.product_search:
                // The action view is cleared so the menu item does not expand, and the search bar
                // is only built if search mode is not already on.
                item.setActionView(null);
                if(!searchMode){
                    showSearchBar();
                }
                break;
            case R.id.product_add:
                ProductCreateActivity.launch(this,fromType);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // In search mode, back leaves search instead of closing the screen.
        if(searchMode){
            hideSearchBar();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in registerListeners.
        ProductManager.getInstance().unregister(this);
    }

    @SuppressLint("NewApi")
    private void showSearchBar(){
        searchMode=true;
        // Slides the list left by its full width, so a width of 1080 moves it from 0 to -1080 over
        // 200 ms.
        ValueAnimator toolbarAnim = ValueAnimator.ofInt(0,-recyclerView.getWidth());
        toolbarAnim.addUpdateListener(animation -> {
            int v = (int) animation.getAnimatedValue();
            recyclerView.setTranslationX(v);
        });
        toolbarAnim.addListener(new ToolbarSlideInListener(this));
        toolbarAnim.setDuration(200);
        toolbarAnim.start();
        // The current height is saved so hideSearchBar can grow the condition layout back to it
        // after this animation shrinks it to 0.
        conditionLayoutHeight = condition_layout.getHeight();
        ValueAnimator conditionAnim = ValueAnimator.ofInt(conditionLayoutHeight, 0);
        conditionAnim.addUpdateListener(animation -> {
            int v = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams lp = condition_layout.getLayoutParams();
            lp.height = v;
            condition_layout.setLayoutParams(lp);
        });
        conditionAnim.setDuration(200);
        conditionAnim.start();
        ValueAnimator emptyAnim = ValueAnimator.ofInt(emptyView.getWidth(), 0);
        emptyAnim.addUpdateListener(animation -> {
            int v = (int) animation.getAnimatedValue();
            emptyView.setTranslationX(v);
        });
        emptyAnim.addListener(new EmptyViewSlideListener(this));
        emptyAnim.setDuration(200);
        emptyAnim.start();
        // The existing toolbar children are copied before removeAllViews so hideSearchBar can add
        // them back in the same order.
        savedToolbarViews = new View[toolbar.getChildCount()];
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            savedToolbarViews[i] = toolbar.getChildAt(i);
        }
        searchView = LayoutInflater.from(this).inflate(R.layout.drp_bar_search, null);
        EditText et = (EditText) searchView.findViewById(R.id.search);
        et.setHint("按产品名称搜索");
        searchView.findViewById(R.id.cancel).setOnClickListener(view -> hideSearchBar());
        et.addTextChangedListener(new SearchTextWatcher(this));
        searchView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The toolbar's original views are replaced by the search bar, which fills the toolbar.
        toolbar.removeAllViews();
        setupBackViewHidden();
        toolbar.addView(searchView);
        // While no search has run, the empty view shows the "产品搜索" prompt.
        showEmptyMessage("产品搜索");
        emptyView.getViewTreeObserver().addOnGlobalLayoutListener(new EmptyViewSlideListener2(this));
        et.getViewTreeObserver().addOnGlobalLayoutListener(new SearchLayoutRevealListener(this, et));
    }

    @SuppressLint("NewApi")
    private void hideSearchBar() {
        // Turns off search mode and clears the keyword before loading, so loadProducts below uses
        // the saved categories and condition again.
        hideSearchResult();
        searchMode=false;
        applySearchKeyword("");
        ValueAnimator emptyAnim = ValueAnimator.ofInt(0, emptyView.getWidth());
        emptyAnim.addUpdateListener(animation -> {
            int v = (int) animation.getAnimatedValue();
            emptyView.setTranslationX(v);
        });
        emptyAnim.addListener(new SearchExitAnimListener(this));
        emptyAnim.setDuration(200);
        emptyAnim.start();
        // The original toolbar children and the back view are only restored once the search
        // field's width animation finishes.
        DrpUtils.animateWidth(searchView.findViewById(R.id.search_layout), searchView.findViewById(R.id.search), searchView.findViewById(R.id.search).getWidth(), View.GONE, i -> {
            toolbar.removeAllViews();
            for (View v : savedToolbarViews) {
                toolbar.addView(v);
            }
            showDefaultBackView();
        });
        // Clears the search results at once and then reloads the normal list into the same items
        // list.
        items.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
        loadProducts();
        // Reverses the slide from showSearchBar, bringing the list back from -width to 0.
        ValueAnimator listAnim = ValueAnimator.ofInt(-recyclerView.getWidth(), 0);
        listAnim.addUpdateListener(animation -> {
            int v = (int) animation.getAnimatedValue();
            recyclerView.setTranslationX(v);
        });
        listAnim.setDuration(200);
        listAnim.start();
        // Grows the condition layout from 0 back to the height saved in showSearchBar.
        ValueAnimator conditionAnim = ValueAnimator.ofInt(0, conditionLayoutHeight);
        conditionAnim.addUpdateListener(animation -> {
            int v = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams lp = condition_layout.getLayoutParams();
            lp.height = v;
            condition_layout.setLayoutParams(lp);
        });
        conditionAnim.setDuration(200);
        conditionAnim.start();
    }

    @Override
    public void onProductIncrementSuccess() {
        // New product data triggers a list reload and a quiet inventory refresh.
        loadProducts();
        //刷新
        InventoryManager.getInstance().fetchInventoryIncreaseQuietly();
    }


    @Override
    public void onProductCategoryIncrementSuccess() {
      getCategoryPanel().loadCategories();
    }

    /**
     * 显示产品列表
     */
    public void onProductsLoaded(List<DBProduct> list, boolean isSearchResult,List result){
        List<DBProduct> list_t = list;
        // Without advanced filters, list_t is the passed-in list itself, so the removals below
        // change that list.
        if(filterList.size()>0){
            list_t = ProductFilter.filterProducts(list,filterList);
        }
        hideEmptyView();
        // With a "relation_type" extra present, out-of-stock products are moved to the end.
        int ftype = getIntent().getIntExtra("relation_type",-1);
        if(ftype != -1){
            sortZeroStockLast(list_t);
        }
        if(isSearchResult){
            // Keeps only names that contain the keyword, ignoring case, so "ab" keeps "xAbc". The
            // i-- makes the loop re-check the element that moved into the removed slot.
            for (int i = 0; i < list_t.size(); i++) {
                if(!list_t.get(i).getName().toUpperCase().contains(searchKeyword.toUpperCase())){
                    list_t.remove(i--);
                }
            }
        }
        fillResultList(list_t,result,isSearchResult);
    }

    protected void fillResultList(List list_t,List result,boolean isSearchResult){
        // The result list is emptied and refilled rather than replaced. loadProducts passes items,
        // the list the adapter shows.
        result.clear();
        result.addAll(list_t);
        if(result.size()>0){
            hideEmptyView();
        }else{
            showEmptyMessage("暂无相关产品");
        }
        if (isSearchResult) {
            showSearchResult(result.size(), searchKeyword);
        } else {
            hideSearchResult();
        }
        adapter.notifyDataSetChanged();
    }

    protected void loadProducts(){
        // Search mode ignores the saved category selection and sort condition. The normal mode
        // uses the saved category selection and sort condition.
        requestProducts(searchMode ? new HashSet<>() : selectedIds, searchMode ? getDefaultSortCondition() : savedCondition, searchMode,items);
    }

    protected void requestProducts(HashSet<Long> cate,ConditionSoreModel model,boolean isSearchResult,List result){
        ProductManager.getInstance().searchProducts(fromType,cate,model,new ProductListCallback(this,isSearchResult,result));
    }

    public void reloadData() {
        emptyView.updateTips();
        emptyView.setRetryListener(this,"getData");
    }

    @Override
    protected void onSelectionChanged(HashSet<Long> selectedIds) {
        super.onSelectionChanged(selectedIds);
        // A copy is kept so the selection survives after the caller's set changes.
        this.selectedIds.clear();
        this.selectedIds.addAll(selectedIds);
        loadProducts();
    }

    @Override
    protected void onFilterChanged(List<ConditionFilterModel> list, Long categoryId) {
        super.onFilterChanged(list, categoryId);
        // The passed list becomes filterList itself, so category conditions added below are also
        // added to the caller's list.
        filterList = list;
        // Category conditions are only added for a positive id.
        if (categoryId != null && categoryId > 0) {
            List<ConditionFilterModel> categoryFilter = ProductFilter.buildFilterConditions(categoryId);
            if (categoryFilter != null) {
                filterList.addAll(categoryFilter);
            }
        }
        loadProducts();
    }

    @Override
    protected void onConditionChanged(ConditionSoreModel model) {
        super.onConditionChanged(model);
        this.savedCondition = model;
        loadProducts();
    }

    /**
     * 这里要将库存为0的放到列表末尾
     * 将有库存的移到前面去
     */
    protected void sortZeroStockLast(List<DBProduct> list_t){
        List<DBProduct> list_insert = new ArrayList<>();
        for (int i = 0; i < list_t.size(); i++) {
            // Products with an available quantity of 0 are moved to the end, each group keeping
            // its order, so A(3), B(0), C(5), D(0) becomes A, C, B, D.
            Double ret = InventoryManager.getInstance().getAvailableQuantity(list_t.get(i).getId());
            if(ret==0){
                DBProduct product = list_t.get(i);
                list_t.remove(i--);
                list_insert.add(product);
            }
        }
        list_t.addAll(list_insert);
    }

    @Override
    protected void openCategoryManager() {
        super.openCategoryManager();
        // Opens the category manager with 0 as its second argument and the same source type.
        ProductCategoryManagerActivity.launch(this,0,fromType);
    }
}
