/*
 * Loads sales records filtered by a parameter map, with an isCoverData flag.
 */
package com.dalrinor.crm.presenter;

import java.util.HashMap;

public interface SalesRecordPresenter {

    void getSalesRecordWithSift(HashMap<String, Object>  mParams, boolean isCoverData);
}
