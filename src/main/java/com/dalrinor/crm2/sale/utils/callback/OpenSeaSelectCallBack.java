/*
 * Callback that receives the long ID chosen in an open-sea selection.
 */
package com.dalrinor.crm2.sale.utils.callback;

public interface OpenSeaSelectCallBack {

    void openSeaSelect(long id);
}
