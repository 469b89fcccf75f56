/*
 * Each method returns without doing any work or calling the passed listener, so callers of this
 * implementation receive no industry data.
 */
package com.dalrinor.crm.model;

import com.dalrinor.common.bean.Industry;

import java.util.List;

public class IndustryModelImpl implements IndustryModel {

    @Override
    public void industryIdentity() {
    }

    @Override
    public void loadIndustry(OnLoadLocalResultListener<List<Industry>> localResultListener) {
    }

    @Override
    public void loadSubIndustry(String parentId, OnLoadLocalResultListener<List<Industry>> localResultListener) {
    }
}
