package com.dalrinor.goods.manager;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.product.util.ProductIncrementPrefs;

public class ProductManager extends BaseManager {

    private static volatile ProductManager instance;

    /**
     * 构造函数私有化
     */
    private ProductManager() {
    }

    /**
     * 清除商品模块数据
     */
    public static void clearInstance() {
        // Increment marks, the data manager and this singleton are cleared together, so a later
        // getInstance does not pair a new manager with old marks.
        ProductIncrementPrefs.clear();
        com.dalrinor.product.manager2.ProductManager.clearInstance();
        ProductManager.instance = null;
    }

    /**
     * get instance
     */
    public static ProductManager getInstance() {
        if (ProductManager.instance == null) {
            synchronized (ProductManager.class) {
                if (ProductManager.instance == null) {
                    ProductManager.instance = new ProductManager();
                }
            }
        }
        return ProductManager.instance;
    }

    /**
     * 获取产品管理实例
     * */
    public com.dalrinor.product.manager2.ProductManager getProductDataManager(){
        // Not cached: each call goes to the data manager's getInstance(), so it follows
        // clearInstance without holding a stale reference.
        return com.dalrinor.product.manager2.ProductManager.getInstance();
    }


}
