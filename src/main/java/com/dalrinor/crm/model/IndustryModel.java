/*
 * Declares industryIdentity plus two loaders that pass industry lists, either all of them or those
 * under a parent id, to a local-result listener.
 */
package com.dalrinor.crm.model;

import com.dalrinor.common.bean.Industry;

import java.util.List;

public interface IndustryModel {

    void industryIdentity();

    void loadIndustry(OnLoadLocalResultListener<List<Industry>> localResultListener);

    void loadSubIndustry(String parentId, OnLoadLocalResultListener<List<Industry>> localResultListener);

}
