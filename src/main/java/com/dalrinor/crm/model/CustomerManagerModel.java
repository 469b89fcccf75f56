/*
 * Contract for customer data: local paged reads, filtered queries, server lookups by pipeline or
 * by id, stage changes, transfer and cloning. CRM and customer-service variants sit side by side.
 * Every method returns void, so results and failures reach the caller only through the listener
 * passed in, apart from the last method, which takes none. ContactModelImpl creates an instance
 * over the shared customer DB model.
 */
package com.dalrinor.crm.model;

import com.dalrinor.core.utils.QueryCond;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.bean.CustomerCloneLog;
import com.dalrinor.crm.bean.SiftCondition;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.model2.request.CustomerTransferRequest;

import java.util.List;

/**
 * 类描述：客户数据来源
 */
public interface CustomerManagerModel {

    /**
     * 获取DBCRMCustomer数据源全局
     */
    void loadFromDB(int pipelineId, int page, OnLoadLocalResultListener<List<DBCRMCustomer>> localResultListener);

    /**
     * 获取Customer数据源全局
     */
    void getCustomerBySiftCondition(QueryCond queryCond, int pipelineId, SiftCondition siftCondition, int id, int limit, OnLoadLocalResultListener<List<Customer>> localResultListener);

    /**
     * 获取Customer数据源全局（服务端）
     */
    void getServiceCustomerBySiftCondition(QueryCond queryCond, int pipelineId, SiftCondition siftCondition, int id, int limit, OnLoadLocalResultListener<List<Customer>> localResultListener);


    /**
     * 根据管道Id 获取DBCRMCustomer数据源
     */
    void getCustomerIdentityByPipeId(int pipelineId, OnLoadDataResultListener<List<DBCRMCustomer>> customerResultListener);


    /**
     * 根据Id获取Customer数据
     */
    void getCustomerIdentityById(int id, OnLoadDataResultListener<DBCRMCustomer> customerResultListener);


    /**
     * 根据Id获取Customer数据(服务端)
     */
    void getServiceCustomerIdentityById(int id, OnLoadDataResultListener<DBCRMServiceCustomer> customerResultListener);


    /**
     * 阶段流转
     */
    void customerChangeStage(long customerId, int stageId, OnLoadDataStatusListener customerResultListener);

    /**
     * 客户转移
     */
    void customerTransfer(CustomerTransferRequest request, OnLoadDataStatusListener customerResultListener);

    /**
     * 客户复制
     */
    void customerClone(List<Long> list, List<Long> ownerList, OnDataResultListener<List<CustomerCloneLog>> customerResultListener);

    /**
     * 客户复制(服务端)
     */
    void serviceCustomerClone(List<Long> list, List<Long> ownerList, OnDataResultListener<List<CustomerCloneLog>> customerResultListener);

    /**
     * Takes no listener, unlike every other method here, so callers get no completion or failure
     * signal from this interface.
     */
    void initServiceCooperationIncrement();

}
