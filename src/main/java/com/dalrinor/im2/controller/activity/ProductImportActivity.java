/*
 * Loads the product import log: initData shows loading and requests the log for the inherited
 * extraId, with ProductImportListener receiving it.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.common.activity.BaseImportActivity;
import com.dalrinor.drp.manager.dataManager.ImportLogManager;

public class ProductImportActivity extends BaseImportActivity {

    @Override
    protected void initData(){
        showLoading();
        ImportLogManager.getInstance().getImportLog(extraId, new ProductImportListener(this));
    }

}
