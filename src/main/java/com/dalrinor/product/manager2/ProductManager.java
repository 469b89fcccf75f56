/*
 * Keeps one shared manager that serves products and categories from the local greenDAO database
 * and keeps them in step with the server. Reads go straight to the DAO session, and products also
 * go through an in-memory map keyed by id. Menu building and filtered queries run on the executor
 * and hand their results back through the handler. Syncing asks the server for changes since the
 * marker stored in ProductIncrementPrefs. Product syncs merge concurrent callers under one
 * listener key, which notifyFinish releases. Create, edit and delete calls go to HttpManager with
 * callback objects that hold this manager.
 */
package com.dalrinor.product.manager2;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.product.model.db.bean.DBProduct;
import com.dalrinor.product.model.db.bean.DBProductCategory;
import com.dalrinor.product.model.db.dao.DBProductCategoryDao;
import com.dalrinor.product.model.db.dao.DBProductDao;
import com.dalrinor.product.model.request.ProductCategoryCreateRequest;
import com.dalrinor.product.model.request.ProductCategoryDeleteRequest;
import com.dalrinor.product.model.request.ProductCategoryEditRequest;
import com.dalrinor.product.model.request.ProductCategoryIncrementRequest;
import com.dalrinor.product.model.request.ProductCreateRequest;
import com.dalrinor.product.model.request.ProductDeleteRequest;
import com.dalrinor.product.model.request.ProductEditRequest;
import com.dalrinor.product.model.request.ProductIncrementRequest;
import com.dalrinor.product.util.ProductIncrementPrefs;
import com.dalrinor.callback.ResultCallback;
import com.dalrinor.view.dropdownmenu.submenu.vo.CategoryItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ProductManager extends ProductDbManager {
    // 产品缓存，按产品 id 保存从数据库读出的产品
    Map<Long, DBProduct> productCache = new HashMap<>();

    //_单例_
    private static volatile ProductManager instance;

    private ProductManager() {
        super();
    }

    /**
     * Closes the database before dropping the reference, so the next getInstance builds a fresh
     * manager that connects again.
     */
    public static void clearInstance() {
        if(null != instance){
            instance.closeDBManager();
        }
        instance=null;
    }

    /**
     * Double-checked locking on the volatile field: the unsynchronized read skips the lock once an
     * instance exists, and the second check inside the lock stops two threads from each creating
     * one.
     */
    public static ProductManager getInstance() {
        if (null == instance) {
            synchronized (ProductManager.class) {
                if (instance == null) {
                    instance = new ProductManager();
                }
            }
        }
        return instance;
    }

    public void refreshProducts(){
        fetchProducts(null);
    }

    /**
     * Returns the first category in display order whose system flag is set, or null when there are
     * no categories or none is flagged.
     */
    public DBProductCategory getSystemCategory(){
        List<DBProductCategory> categories = getAllCategories();
        if (!ListUtils.isEmpty(categories)) {
            for (DBProductCategory category : categories) {
                if(category.getIs_system()){
                    return category;
                }
            }
        }
        return null;
    }

    public void refreshCategories(){
        fetchCategories(null);
    }

    public DBProductCategory getCategory(long categoryId) {
        return getDaoSession().getDBProductCategoryDao().load(categoryId);
    }

    /**
     * A product that is not in the database gets a null entry in the map, and get still returns
     * null for it, so each later call queries the database again.
     */
    public DBProduct getProduct(long productId) {
        DBProduct product = productCache.get(productId);
        if (null == product) {
            product = getDaoSession().getDBProductDao().load(productId);
            productCache.put(productId, product);
        }
        return product;
    }

    /************************************************************产品*****************************************************/
    public void fetchProducts(DMListener<String> listener) {
        // Every product sync shares this one key, so all waiting listeners sit in a single list.
        String key = getCallbackKey();
        addCallBackListener(key, (listener));
        // A list size above one means an earlier call already started the request; this listener
        // only waits for notifyFinish. The size check counts whatever addCallBackListener stored,
        // and refreshProducts passes a null listener.
        if (fetchCallBackListeners(key).size() > 1) return;
        // The stored marker is 0 until one has been saved, which asks the server for changes from
        // the start.
        ProductIncrementRequest incrementRequest = new ProductIncrementRequest(ProductIncrementPrefs.getProductInc());
        HttpManager.get(incrementRequest, new ProductIncrementCallback(this, incrementRequest));
    }

    public void loadCategoryMenu(ResultCallback<List<CategoryItem>> callback) {
        // Categories arrive ordered by Order. Each non-leaf category also gets an extra "products
        // in this category" item with level -1, whose parentId is the category's own id. These
        // extras are inserted at index 0, so they end up ahead of all regular items and in reverse
        // order. For example, A (non-leaf), B (leaf), C (non-leaf) gives [C-extra, A-extra, A, B,
        // C].
        executor.submit(()->{
            List<DBProductCategory> categories = getAllCategories();
            List<CategoryItem> list = new ArrayList<>();
            for (int i = 0; i < categories.size(); i++) {
                DBProductCategory category = categories.get(i);
                CategoryItem item = new CategoryItem();
                item.name = category.getName();
                item.id = category.getId();
                item.level = category.getLevel();
                item.parentId = category.getParent_id();
                item.hasChildren = !category.getIs_leaf();
                list.add(item);
                if (!category.getIs_leaf()) {
                    CategoryItem allItem = new CategoryItem();
                    allItem.name = "当前分类下的产品";
                    allItem.id = category.getId();
                    allItem.level = -1;
                    allItem.parentId = category.getId();
                    allItem.hasChildren = false;
                    list.add(0, allItem);
                }
            }
            for (DBProductCategory category : categories) {
            }
            // Posting to the handler delivers the list on the handler's thread rather than on the
            // executor thread.
            handler.post(new ListResultRunnable(this, callback, list));
        });
    }

    /**
     * 通知所有等待产品增量同步的监听，然后移除它们
     */
    void notifyFinish(String flag) {
        // Null entries and objects that are not DMListener are skipped, so the null added by
        // refreshProducts gets no call.
        for (Object listener : fetchCallBackListeners(getCallbackKey())) {
            if (null != listener && listener instanceof DMListener) {
                ((DMListener) listener).onFinish(flag);
            }
        }
        // Clearing the key lets the next fetchProducts call send a new request instead of waiting
        // on one that has finished.
        removeCallBackListener(getCallbackKey());
    }

    /**
     * Category syncs are not merged the way product syncs are: each call sends its own request,
     * and the callback may be null.
     */
    public void fetchCategories(ResultCallback callback) {
        ProductCategoryIncrementRequest request = new ProductCategoryIncrementRequest(ProductIncrementPrefs.getProductCategoryInc());
        HttpManager.get(request, new ProductCategoryIncrementCallback(this, request, callback));
    }

    public void createProduct(ProductCreateRequest request, ResultCallback callback) {
        // With a null callback nothing is sent. The same guard appears in each create, edit and
        // delete method below.
        if (null == callback) return;
        HttpManager.postString(request, new ProductSyncCallback(this, callback));
    }

    public void editProduct(ProductEditRequest request, ResultCallback callback) {
        if (null == callback) return;
        HttpManager.put(request, new ProductSaveCallback(this, callback));
    }

    public void deleteProduct(String productId, ResultCallback callback) {
        if (null == callback) return;

        ProductDeleteRequest request = new ProductDeleteRequest(productId);
        HttpManager.delete(request, new ProductRemoveCallback(this, callback));
    }

    public void createCategory(ProductCategoryCreateRequest request, ResultCallback callback) {
        if (null == callback) return;
        HttpManager.postString(request, new ProductCategoryFetchCallback(this, callback));
    }


    public void editCategory(ProductCategoryEditRequest request, ResultCallback callback) {
        if (null == callback) return;
        HttpManager.put(request, new ProductCategorySaveCallback(this, callback));
    }

    public void deleteCategory(long categoryId, ResultCallback callback) {
        if (null == callback) return;

        ProductCategoryDeleteRequest request = new ProductCategoryDeleteRequest(categoryId);
        HttpManager.delete(request, new ProductCategoryRemoveCallback(this, callback));
    }

    //获得父节点名字(子节点)
    public String getCategoryPath(long categoryId){
        // Walks up through parent ids until it reaches a category whose parent_id is 0, adding
        // each ancestor's name in front. For example, 7 "Phones" with parent 3 "Electronics"
        // (parent 0) gives "Electronics>Phones". An unknown id gives "".
        DBProductCategory category = loadCategory(categoryId);
        String path = "";
        if (null != category) {
            path=loadCategory(categoryId).getName();
            while (category.getParent_id()!= 0){
                category=loadCategory(category.getParent_id());
                path = category.getName()+">"+path;
            }
        }
        return path;
    }

    /**
     * Uses a single SQL IN clause. The empty WhereCondition array fills greenDAO's varargs
     * parameter, and ids missing from the table simply return no row.
     */
    public List<DBProduct> queryProductsByIds(List<Long> ids) {
        de.greenrobot.dao.query.QueryBuilder<DBProduct> queryBuilder = getDaoSession().getDBProductDao().queryBuilder();
        queryBuilder.where(DBProductDao.Properties.Id.in(ids), new de.greenrobot.dao.query.WhereCondition[0]);
        return queryBuilder.list();
    }

    /**
     * A local hit calls back at once on the caller's thread. A miss starts a product sync, and
     * SingleProductCallback receives the result once it finishes.
     */
    public void getProductAsync(long productId, rx.functions.Action1<DBProduct> callback) {
        DBProduct product = getProduct(productId);
        if (null == product) {
            fetchProducts(new SingleProductCallback(this, callback, productId));
        } else {
            if (null != callback) {
                callback.call(product);
            }
        }
    }

    /**
     * The list comes back sorted ascending by the category Order column. The menu, the path
     * builder and getSystemCategory all rely on this order.
     */
    public List<DBProductCategory> getAllCategories() {
        de.greenrobot.dao.query.QueryBuilder<DBProductCategory> queryBuilder = getDaoSession().getDBProductCategoryDao().queryBuilder();
        queryBuilder.orderAsc(new de.greenrobot.dao.Property[]{DBProductCategoryDao.Properties.Order});
        return queryBuilder.list();
    }

    /**
     * 通过产品id list获取产品信息列表
     */
    public void getProductsAsync(List<Long> ids, rx.functions.Action1<List<DBProduct>> callback) {
        List<DBProduct> products = queryProductsByIds(ids);
        // Compares the row count with the number of distinct ids, so repeated ids do not force a
        // sync. For example, ids [5, 5, 9] needs two rows: if both exist the callback runs now,
        // and if one is missing a sync starts.
        if (products == null || products.size() < new HashSet<>(ids).size()) {
            fetchProducts(new ProductListCallback(this, callback, ids));
        } else {
            if (null != callback) {
                callback.call(products);
            }
        }
    }

    public void searchProducts(int status, HashSet<Long> categoryIds, ConditionSoreModel condition, ResultCallback<List<DBProduct>> callback) {
        if (null == callback) return;
        queryProducts(true, status, categoryIds, null, condition,
                callback);
    }

    /**
     * 在后台线程查询本地产品，结果在主线程回调
     *
     * @param status     1-只取 crm 可见（400）的产品，4-只取微信可见（402）的产品
     * @param categoryIds 分类
     * @param condition  排序
     */
    public void queryProducts(boolean isSearch, int status, HashSet<Long> categoryIds, List<Long> productIds, ConditionSoreModel condition, ResultCallback<List<DBProduct>> callback) {
        if (null == callback) return;
        executor.submit(() -> {
            de.greenrobot.dao.query.QueryBuilder<DBProduct> queryBuilder = getDaoSession().getDBProductDao().queryBuilder();

            // Any status other than 1 or 4 adds no visibility condition, so every product matches
            // on that point.
            if(status == 1){
                queryBuilder.where(DBProductDao.Properties.Crm_visible.eq(400), new de.greenrobot.dao.query.WhereCondition[0]);
            }else if(status==4){
                queryBuilder.where(DBProductDao.Properties.Wechat_visible.eq(402), new de.greenrobot.dao.query.WhereCondition[0]);
            }

            // Each where call is ANDed with the earlier ones. A null or empty category set or id
            // list adds no condition, so it does not narrow the result to nothing.
            if (null != categoryIds && categoryIds.size() != 0) {
                queryBuilder.where(DBProductDao.Properties.Category_id.in(categoryIds), new de.greenrobot.dao.query.WhereCondition[0]);
            }
            if (!ListUtils.isEmpty(productIds)) {
                queryBuilder.where(DBProductDao.Properties.Id.in(productIds), new de.greenrobot.dao.query.WhereCondition[0]);
            }

            if (null != condition) {
                // Sorts by update time only when direction is exactly "Desc" or "Asc". Any other
                // value, or a null condition, leaves greenDAO's default order.
                if(condition.direction.equals("Desc")){
                    queryBuilder.orderDesc(new de.greenrobot.dao.Property[]{DBProductDao.Properties.Update_time});
                }else if(condition.direction.equals("Asc")){
                    queryBuilder.orderAsc(new de.greenrobot.dao.Property[]{DBProductDao.Properties.Update_time});
                }
            }
            List<DBProduct> products = queryBuilder.list();
            // Every original query argument goes with the rows to ConditionQueryRunnable, which
            // runs on the handler's thread.
            handler.post(new ConditionQueryRunnable(this, products, isSearch, status, categoryIds, productIds, condition, callback));
        });
    }

    /**********************************************************product category**********************************************************/
    /**
     * 获取产品分类
     */
    public DBProductCategory loadCategory(long id) {
        return getDaoSession().getDBProductCategoryDao().load(id);
    }

    private String getCallbackKey() {
        return "productIncrementCallBackKey";
    }
}
