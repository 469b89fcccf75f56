/*
 * Lists the tiles of the DRP main screen, each tying a display title, an activity class to open,
 * an icon resource, a colour string and a numeric id. data2List returns values(), so callers get
 * the constants in declaration order, and reordering them reorders that array. Every field also
 * has a setter. Enum constants are single shared instances, so a setter call changes that tile for
 * all code in the process.
 */
package com.dalrinor.drp.model.bean;

import com.dalrinor.R;
import com.dalrinor.drp.controller.ui.activity.customer.DRPCustomerListActivity;
import com.dalrinor.drp.controller.ui.activity.inventory.DRPInventoryActivity;
import com.dalrinor.drp.controller.ui.activity.payment.DRPPaymentActivity;
import com.dalrinor.drp.controller.ui.activity.purchase.DRPPurchaseReturnActivity;
import com.dalrinor.drp.controller.ui.activity.record.DRPRecordListActivity;
import com.dalrinor.drp.controller.ui.activity.sales.DRPSalesReturnActivity;
import com.dalrinor.drp.controller.ui.activity.supplier.DRPSupplierActivity;
import com.dalrinor.product.controller.ui.activity.ProductListNormalActivity;
import com.dalrinor.workspace.datacenter.activity.DRPAdvanceSearchActivity;
import com.dalrinor.workspace.developing.DevelopingActivity;

public enum DRPMainTabData {
    Sales("销售", DRPSalesReturnActivity.class, R.mipmap.icon_sale_drp,"#fdce63",7123),
    Purchase("进货", DRPPurchaseReturnActivity.class, R.mipmap.icon_purchase,"#2cc0ff",7126),
    PaymentReceived("收付款", DRPPaymentActivity.class, R.mipmap.icon_collect_payment,"#fcab52",7129),
    Inventory("库存", DRPInventoryActivity.class, R.mipmap.icon_stock,"#7ab3f9",7138),
    /**
     * More is the only entry whose id is 0; every other entry has a nonzero id.
     */
    More("更多", DevelopingActivity.class, R.mipmap.icon_more,"#dadada",0),
    Product("产品", ProductListNormalActivity.class, R.mipmap.icon_product_drp,"#5fd3de",7140),
    Customrs("客户", DRPCustomerListActivity.class, R.mipmap.icon_custom_drp,"#fc8769",7148),
    Supplier("供应商", DRPSupplierActivity.class, R.mipmap.icon_supplier,"#4bb1fb",7157),
    Detail("明细", DRPRecordListActivity.class, R.mipmap.icon_detailed,"#fdc23d",7162),
    /**
     * The comma before the semicolon is legal Java and adds no constant.
     */
    Data("数据", DRPAdvanceSearchActivity.class, R.mipmap.icon_data_drp,"#fd8684",7171),;

    private String title;
    private Class activityClass;
    private int icon;
    private String color;
    private long id;

    /**
     * The colour stays a string such as "#fdce63" for Sales; nothing here parses it.
     */
    DRPMainTabData(String title, Class activityClass, int icon,String color ,long id) {
        this.title = title;
        this.activityClass = activityClass;
        this.icon = icon;
        this.color=color;
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * values() returns a new array on each call, so writing into the result does not alter the
     * enum.
     */
    public static DRPMainTabData[] data2List() {
        return DRPMainTabData.values();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * getC and setC read and replace the activity class to open, not the colour.
     */
    public Class getC() {
        return activityClass;
    }

    public void setC(Class activityClass) {
        this.activityClass = activityClass;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
