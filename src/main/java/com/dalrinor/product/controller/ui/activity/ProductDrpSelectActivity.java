/*
 * Product picker built on ProductSelectBaseActivity, whose candidates depend on a relation type
 * read from the intent. Depending on that type, the list comes from the base request, a purchase
 * detail or a sales detail, and the last two are handed to their own callbacks. prepareProducts
 * and showProducts are the package-visible steps that filter and sort detail products and then
 * place them in the result list. Detail products are filtered by keyword or category and
 * bubble-sorted by the local product's update time. Zero-stock items are moved behind the others
 * and products unknown locally go last. Inventory increases trigger a reload, and a static
 * callback set by the start methods receives the selection.
 */
package com.dalrinor.product.controller.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.drp.manager.dataManager.PurchaseManager;
import com.dalrinor.drp.manager.dataManager.SalesDataManager;
import com.dalrinor.drp.manager.notify.DRPInventoryIncreaseListener;
import com.dalrinor.drp.model.bean.DRPProductBean;
import com.dalrinor.drp.model.db.bean.DBInventory;
import com.dalrinor.drp.view.EditProductParamPopup;
import com.dalrinor.product.controller.itemtype.ProductSelectItemType;
import com.dalrinor.product.manager2.ProductManager;
import com.dalrinor.product.model.bean.ProductCategory;
import com.dalrinor.product.model.bean.ProductSelectedBean;
import com.dalrinor.product.model.db.bean.DBProduct;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

/**
 * 商品选择
 */
public class ProductDrpSelectActivity extends ProductSelectBaseActivity implements DRPInventoryIncreaseListener {
    /**
     * Read from the relation_type extra in registerListeners; -1 when absent, which matches no
     * case in requestProducts, so nothing is requested.
     */
    private int relationType;
    /**
     * Row delegate created in addItemDelegate; keyword filtering is forwarded to it.
     */
    private ProductSelectItemType itemDelegate;

    @Override
    protected void filterByKeyword(String keyWord) {
        itemDelegate.setKeyword(keyWord);
    }

    @Override
    protected void registerListeners() {
        relationType = getIntent().getIntExtra("relation_type", -1);
        // Asks for an inventory increase, then registers so that onInventoryIncreaseSuccess can
        // reload the products; the listener is removed in onDestroy.
        InventoryManager.getInstance().fetchInventoryIncreaseQuietly();
        InventoryManager.getInstance().register(this);
        super.registerListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        InventoryManager.getInstance().unregister(this);
    }

    @Override
    public void onInventoryIncreaseSuccess() {
        loadProducts();
    }

    @Override
    protected void sortZeroStockLast(List<DBProduct> products) {
        // 有传入仓库id
        if (storeId > 0) {
            // Relation type 1 keeps zero-stock products but moves them to the end in their
            // original order, while every other type removes them. The index is stepped back after
            // each removal so the element shifted into that slot is also checked. Example:
            // quantities [0, 3, 0, 5] become [3, 5, 0, 0] for type 1 and [3, 5] otherwise.
            if (relationType == 1) {
                List<DBProduct> dbProductListZero = new ArrayList<>();
                for (int i = 0; i < products.size(); i++) {
                    if (InventoryManager.getInstance()
                            .getAvailableQuantityByStorage(products.get(i).getId(), storeId) == 0) {
                        DBProduct dbProduct = products.get(i);
                        products.remove(i);
                        dbProductListZero.add(dbProduct);
                        i--;
                    }
                }
                products.addAll(dbProductListZero);
            } else {
                for (int i = 0; i < products.size(); i++) {
                    if (InventoryManager.getInstance()
                            .getAvailableQuantityByStorage(products.get(i).getId(), storeId) == 0) {
                        products.remove(i);
                        i--;
                    }
                }
            }
        } else {
            super.sortZeroStockLast(products);
        }
    }

    @Override
    protected void requestProducts(HashSet<Long> selectedCategoryIds, ConditionSoreModel sortRule, boolean applySearch, List dbProducts) {
        // Types 1, 3, 5 and 30 use the base list. Types 2 and 20 take items from the purchase
        // detail, and 4 and 40 from the sales detail. On failure the message is toasted and the
        // empty view offers a retry.
        switch (relationType) {
            case 1:
            case 5:
                super.requestProducts(selectedCategoryIds, sortRule, applySearch, dbProducts);
                break;
            case 2:
            case 20:
                // relation_id falls back to -1; the callback receives the search flag, categories,
                // sort rule and target list so the detail result can be prepared the same way.
                PurchaseManager.getInstance()
                        .getPurchaseDetail(getIntent().getLongExtra("relation_id", -1),
                                new DrpPurchaseDetailCallback(this, applySearch, selectedCategoryIds, sortRule, dbProducts));
                break;
            case 3:
                super.requestProducts(selectedCategoryIds, sortRule, applySearch, dbProducts);
                break;
            case 4:
            case 40:
                SalesDataManager.getInstance()
                        .getSalesDetail(getIntent().getLongExtra("relation_id", -1),
                                new DrpSalesDetailCallback(this, applySearch, selectedCategoryIds, sortRule, dbProducts));
                break;
            case 30:
                super.requestProducts(selectedCategoryIds, sortRule, applySearch, dbProducts);
                break;
        }
    }

    @Override
    protected void addItemDelegate(MultiItemTypeAdapter adapter) {
        // store_id is -1 when the starter did not pass one, as with startWithBaseList; the
        // delegate also reads relation_type straight from the intent.
        Long store_id = getIntent().getLongExtra("store_id", -1);
        itemDelegate = new ProductSelectItemType(this, getIntent().getIntExtra("relation_type", -1), store_id);
        adapter.addItemViewDelegate(itemDelegate);
    }

    @Override
    protected void showPopup(EditProductParamPopup editProductParamPopup) {
        // The popup gets the same store_id extra, -1 when started without a store.
        editProductParamPopup.setWarehouseId(getIntent().getLongExtra("store_id", -1));
        super.showPopup(editProductParamPopup);
    }

    /**
     * Filters and sorts the products of a purchase or sales detail in place, as requestProducts
     * asked: by keyword when searching, otherwise by category and sort rule.
     */
    static void prepareProducts(ProductDrpSelectActivity activity, List<DRPProductBean> list, boolean applySearch, HashSet<Long> selectedCategoryIds, ConditionSoreModel sortRule) {
        activity.filterAndSort(list, applySearch, selectedCategoryIds, sortRule);
    }

    /**
     * Puts the prepared detail products into the list that requestProducts was given.
     */
    void showProducts(List<DRPProductBean> list, List result, boolean isSearchResult) {
        fillResultList(list, result, isSearchResult);
    }

    private void filterAndSort(List<DRPProductBean> drpProductBeanList, boolean applySearch, HashSet<Long> selectedCategoryIds, ConditionSoreModel sortRule) {
        // Search ignores categories and sorting: a product stays when its title contains
        // searchKeyword, ignoring case, so keyword "ab" keeps "Cable".
        if (applySearch) {//搜索
            for (int i = 0; i < drpProductBeanList.size(); i++) {
                if (!drpProductBeanList.get(i).getProduct_title().toUpperCase().contains(this.searchKeyword.toUpperCase())) {
                    drpProductBeanList.remove(i);
                    i--;
                }
            }
        } else {
            // Selected category keys are mapped through ProductManager.getCategory to their ids.
            List<Long> requestCategorys = new ArrayList<>();
            Iterator<Long> iterator = selectedCategoryIds.iterator();
            while (iterator.hasNext()) {
                long key = iterator.next();
                requestCategorys.add(ProductManager.getInstance().getCategory(key).getId());
            }
            for (int i = 0; i < drpProductBeanList.size(); i++) {
                List<ProductCategory> drptemplates = drpProductBeanList.get(i).getProduct_categories();
                List<Long> categorys = new ArrayList<>();
                if (drptemplates != null) {
                    for (int j = 0; j < drptemplates.size(); j++) {
                        categorys.add(drptemplates.get(j).getId());
                    }
                }
                // With no category selected, nothing is filtered. Otherwise a product stays when
                // it has no categories or when its last category id is selected. For example,
                // categories [3, 8] stay with selection {8} and are dropped with {3}.
                if (requestCategorys.size() > 0) {
                    if (categorys.size() > 0 && !requestCategorys.contains(categorys.get(categorys.size() - 1))) {
                        drpProductBeanList.remove(i);
                        i--;
                    }
                }
            }
            // Desc orders by update time, newest first. Each pass bubbles from the end down to i
            // and swaps out-of-order neighbours; for example, times [5, 9, 7] become [9, 5, 7]
            // after the first pass and [9, 7, 5] after the second. A neighbour with no local
            // product is moved into drpProductBeanListNoTime and removed from the list.
            if (sortRule.direction.equals("Desc")) {
                List<DRPProductBean> drpProductBeanListNoTime = new ArrayList<>();
                for (int i = 0; i < drpProductBeanList.size(); i++) {
                    for (int j = drpProductBeanList.size() - 1; j > i; j--) {
                        DBProduct dbProductI = ProductManager.getInstance().getProduct(drpProductBeanList.get(j - 1).getProduct_id());
                        DBProduct dbProductJ = ProductManager.getInstance().getProduct(drpProductBeanList.get(j).getProduct_id());
                        if (dbProductI != null && dbProductJ != null) {
                            if (dbProductI.getUpdate_time() < dbProductJ.getUpdate_time()) {
                                DRPProductBean i_product = drpProductBeanList.get(j - 1);
                                DRPProductBean j_product = drpProductBeanList.get(j);
                                drpProductBeanList.remove(j - 1);
                                drpProductBeanList.add(j - 1, j_product);
                                drpProductBeanList.remove(j);
                                drpProductBeanList.add(j, i_product);
                            }
                        } else {
                            if (dbProductI == null) {
                                drpProductBeanListNoTime.add(drpProductBeanList.get(j - 1));
                                drpProductBeanList.remove(j - 1);
                            } else if (dbProductJ == null) {
                                drpProductBeanListNoTime.add(drpProductBeanList.get(j));
                                drpProductBeanList.remove(j);
                            }
                        }
                    }
                }
                // Zero-stock products are then moved behind the rest. Without a store, all
                // inventories of the product are summed, and a product with no inventory record
                // stays in place. With a store, only that storage counts, and a product with no
                // record there is removed.
                List<DRPProductBean> dbProductListZero = new ArrayList<>();
                for (int i = 0; i < drpProductBeanList.size(); i++) {
                    if (storeId <= 0) {
                        List<DBInventory> dbInventoryList = InventoryManager.getInstance()
                                .getInventoriesByProduct(drpProductBeanList.get(i).getProduct_id());
                        if (ListUtils.isEmpty(dbInventoryList)) continue;
                        if (sumAvailable(dbInventoryList) == 0) {
                            DRPProductBean drpProductBean = drpProductBeanList.get(i);
                            drpProductBeanList.remove(i);
                            dbProductListZero.add(drpProductBean);
                            i--;
                        }
                    } else {
                        List<DBInventory> dbInventoryList = InventoryManager.getInstance()
                                .getInventoriesByProductAndStorage(drpProductBeanList.get(i).getProduct_id(), storeId);
                        if (!ListUtils.isEmpty(dbInventoryList)) {
                            if (sumAvailable(dbInventoryList) == 0) {
                                DRPProductBean drpProductBean = drpProductBeanList.get(i);
                                drpProductBeanList.remove(i);
                                dbProductListZero.add(drpProductBean);
                                i--;
                            }
                        } else {
                            drpProductBeanList.remove(i);
                            i--;
                        }
                    }
                }
                // Final order: sorted products with stock, then zero-stock products, then products
                // unknown locally.
                drpProductBeanList.addAll(dbProductListZero);
                drpProductBeanList.addAll(drpProductBeanListNoTime);
            } else {
                // Same passes as the Desc branch with the comparison reversed, so older update
                // times come first.
                List<DRPProductBean> drpProductBeanListNoTime = new ArrayList<>();
                for (int i = 0; i < drpProductBeanList.size(); i++) {
                    for (int j = drpProductBeanList.size() - 1; j > i; j--) {
                        DBProduct dbProductI = ProductManager.getInstance().getProduct(drpProductBeanList.get(j - 1).getProduct_id());
                        DBProduct dbProductJ = ProductManager.getInstance().getProduct(drpProductBeanList.get(j).getProduct_id());
                        if (dbProductI != null && dbProductJ != null) {
                            if (dbProductI.getUpdate_time() > dbProductJ.getUpdate_time()) {
                                DRPProductBean i_product = drpProductBeanList.get(j - 1);
                                DRPProductBean j_product = drpProductBeanList.get(j);
                                drpProductBeanList.remove(j - 1);
                                drpProductBeanList.add(j - 1, j_product);
                                drpProductBeanList.remove(j);
                                drpProductBeanList.add(j, i_product);
                            }
                        } else {
                            if (dbProductI == null) {
                                drpProductBeanListNoTime.add(drpProductBeanList.get(j - 1));
                                drpProductBeanList.remove(j - 1);
                            } else if (dbProductJ == null) {
                                drpProductBeanListNoTime.add(drpProductBeanList.get(j));
                                drpProductBeanList.remove(j);
                            }
                        }
                    }
                }
                // Stock handling mirrors the Desc branch: zero totals move behind the rest, and
                // products with no record in the given store are removed.
                List<DRPProductBean> dbProductListZero = new ArrayList<>();
                for (int i = 0; i < drpProductBeanList.size(); i++) {
                    if (storeId <= 0) {
                        List<DBInventory> dbInventoryList = InventoryManager.getInstance()
                                .getInventoriesByProduct(drpProductBeanList.get(i).getProduct_id());
                        if (ListUtils.isEmpty(dbInventoryList)) continue;
                        if (sumAvailable(dbInventoryList) == 0) {
                            DRPProductBean drpProductBean = drpProductBeanList.get(i);
                            drpProductBeanList.remove(i);
                            dbProductListZero.add(drpProductBean);
                            i--;
                        }
                    } else {
                        List<DBInventory> dbInventoryList = InventoryManager.getInstance()
                                .getInventoriesByProductAndStorage(drpProductBeanList.get(i).getProduct_id(), storeId);
                        if (!ListUtils.isEmpty(dbInventoryList)) {
                            if (sumAvailable(dbInventoryList) == 0) {
                                DRPProductBean drpProductBean = drpProductBeanList.get(i);
                                drpProductBeanList.remove(i);
                                dbProductListZero.add(drpProductBean);
                                i--;
                            }
                        } else {
                            drpProductBeanList.remove(i);
                            i--;
                        }
                    }
                }
                drpProductBeanList.addAll(dbProductListZero);
                drpProductBeanList.addAll(drpProductBeanListNoTime);
            }
        }
    }

    private static Intent createIntent(Context context, int relationType, long relationId, List<DRPProductBean> originList, List<ProductSelectedBean> selectedBeanList, Action1<List<ProductSelectedBean>> callback) {
        // The callback is kept in a static field of the base class rather than in the intent, so a
        // later start replaces any earlier pending callback.
        ProductSelectBaseActivity.selectCallback = callback;
        Intent intent = new Intent(context, ProductDrpSelectActivity.class);
        intent.putExtra("relation_id", relationId);
        // The lists are cast to Serializable, so callers must pass serializable list
        // implementations such as ArrayList or the cast throws ClassCastException.
        intent.putExtra("origin_list", (Serializable) originList);
        intent.putExtra("productSelectedBeanList", (Serializable) selectedBeanList);
        // type_from is fixed to 2 for every start variant in this class.
        intent.putExtra("type_from", 2);
        intent.putExtra("relation_type", relationType);
        return intent;
    }

    public static void startWithBaseList(Context context, int relationType, long relationId, List<DRPProductBean> baseList, List<DRPProductBean> originList, List<ProductSelectedBean> selectedBeanList, Action1<List<ProductSelectedBean>> callback) {
        // Leaves store_id unset, so addItemDelegate and showPopup read -1.
        Intent intent = createIntent(context, relationType, relationId, originList, selectedBeanList, callback);
        intent.putExtra("base_list", (Serializable) baseList);
        context.startActivity(intent);
    }

    public static void startWithStoreAndBaseList(Context context, int relationType, long relationId, long storeId, List<DRPProductBean> baseList, List<DRPProductBean> originList, List<ProductSelectedBean> selectedBeanList, Action1<List<ProductSelectedBean>> callback) {
        Intent intent = createIntent(context, relationType, relationId, originList, selectedBeanList, callback);
        intent.putExtra("store_id", storeId);
        intent.putExtra("base_list", (Serializable) baseList);
        context.startActivity(intent);
    }

    public static void startWithStore(Context context, int relationType, long relationId, long storeId, List<DRPProductBean> originList, List<ProductSelectedBean> selectedBeanList, Action1<List<ProductSelectedBean>> callback) {
        // Starts without base_list; only the store and the origin and selected lists are passed.
        Intent intent = createIntent(context, relationType, relationId, originList, selectedBeanList, callback);
        intent.putExtra("store_id", storeId);
        context.startActivity(intent);
    }
}
