/*
 * Loads top-level industries, or the sub-industries of one parent id.
 */
package com.dalrinor.crm.presenter;

public interface IndustryPresenter {
    void loadIndustry();
    void loadSubIndustry(String str);
}
