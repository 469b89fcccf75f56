/*
 * Keeps the local contact table in step with the server. getContacts pulls every contact of one
 * customer and writes each row. The two increment methods request a page of changes after a marker
 * stored per pipeline. handleIdentityData then saves the new marker, applies inserts, updates and
 * deletes on a worker thread, and asks for another page while the server reports records left. All
 * writes go through the single DBCRMContactModel held by the singleton.
 */
package com.dalrinor.crm.model;

import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm.bean.Contact;
import com.dalrinor.crm.bean.Identity;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMContact;
import com.dalrinor.crm.db.model.DBCRMContactModel;
import com.dalrinor.crm.db.model.DBCRMManager;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.im2.utils.tools.IMTools;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ContactDataModel {
    /**
     * Page size sent as the "limit" parameter on each increment request; paging then continues
     * through handleIdentityData until the response's left count is 0.
     */
    private static final int LIMIT_COUNT = 500;
    /**
     * volatile so that a thread seeing a non-null value in the unlocked first check of getInstance
     * also sees a fully constructed object.
     */
    private static volatile ContactDataModel instance;
    private DBCRMContactModel contactModel;

    private ContactDataModel() {
        contactModel = DBCRMContactModel.getInstance();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check under the class lock stops two threads that both saw null from building two
     * instances.
     */
    public static ContactDataModel getInstance() {
        if (instance == null) {
            synchronized (ContactDataModel.class) {
                if (instance == null) {
                    instance = new ContactDataModel();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the contacts of one customer with is_delete sent as 2, and on success writes each
     * one on the callback thread through insertOrReplaceSync. Nothing is deleted locally, so rows
     * missing from the response stay, and errors are only logged.
     */
    public void getContacts(long customerId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("customer_id", String.valueOf(customerId));
        params.put("is_delete", String.valueOf(2));
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Crm/Contact",
                DeprecatedHttpManager.getHeaders(),
                params,
                new HttpCallBack<HttpResponse<List<Contact>>>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        log.e("Exception ===> " + e.getMessage());
                    }

                    @Override
                    public void onResponse(HttpResponse<List<Contact>> listHttpResponse) {
                        if (listHttpResponse.isSuccess()) {
                            log.w(" 实时获取客户联系人 ===>  " + listHttpResponse);
                            // Runs on every successful response, before the empty check, so it
                            // happens even when there is nothing to write.
                            DBCRMManager.init();
                            if (!listHttpResponse.getData().isEmpty()) {
                                for (Contact contact : listHttpResponse.getData()) {
                                    contactModel.insertOrReplaceSync(contact.toDBData());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Requests one page of sales contact changes for a pipeline, resuming from the marker stored
     * under CRM_CONTACT_INCREMENT_ plus the pipeline id. For example, if pipeline 7 last stored
     * 1200, it sends pipeline_id=7, limit=500, identity=1200. A failed response or null data ends
     * the chain without touching the marker.
     */
    public void initSalesContactIncrement(final long pipelineId) {
        HashMap<String, String> params = new HashMap<>();
        String key = "CRM_CONTACT_INCREMENT_" + pipelineId;
        long time = CrmUtils.getIncrementTimes(key);
        log.w(" time ==> " + time);
        log.w(" pipeId ==> " + pipelineId);
        params.put("pipeline_id", String.valueOf(pipelineId));
        params.put("limit", String.valueOf(LIMIT_COUNT));
        params.put("identity", String.valueOf(time));
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Crm/ContactIncrement",
                DeprecatedHttpManager.getHeaders(),
                params,
                new HttpCallBack<HttpResponse<Identity<Contact>>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        log.e("Exception ===> " + e.getMessage());
                    }

                    @Override
                    public void onResponse(HttpResponse<Identity<Contact>> crmIdentityHttpResponse) {
                        if (crmIdentityHttpResponse.isSuccess()) {
                            log.w(" 销售联系人后台 增量更新  onResponse ==> " + String.valueOf(crmIdentityHttpResponse.getData()));
                            final Identity<Contact> crmIdentity = crmIdentityHttpResponse.getData();
                            if (crmIdentity != null) {
                                handleIdentityData(pipelineId, crmIdentity);
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as initSalesContactIncrement but against the customer service endpoint, with its
     * marker under CRM_SERVICE_CONTACT_INCREMENT_ plus the pipeline id, so service paging keeps
     * its own position apart from sales.
     */
    public void initServiceContactIncrement(final long pipelineId) {
        HashMap<String, String> params = new HashMap<>();
        String key = "CRM_SERVICE_CONTACT_INCREMENT_" + pipelineId;
        long time = CrmUtils.getIncrementTimes(key);
        log.w(" time ==> " + time);
        log.w(" pipeId ==> " + pipelineId);
        params.put("pipeline_id", String.valueOf(pipelineId));
        params.put("identity", String.valueOf(time));
        params.put("limit", String.valueOf(LIMIT_COUNT));
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Customerservice/ContactIncrement",
                DeprecatedHttpManager.getHeaders(),
                params,
                new HttpCallBack<HttpResponse<Identity<Contact>>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        log.e("Exception ===> " + e.getMessage());
                    }

                    @Override
                    public void onResponse(HttpResponse<Identity<Contact>> crmIdentityHttpResponse) {
                        if (crmIdentityHttpResponse.isSuccess()) {
                            log.e(" 客服联系人后台 增量更新  onResponse ==> " + String.valueOf(crmIdentityHttpResponse.getData()));
                            final Identity<Contact> crmIdentity = crmIdentityHttpResponse.getData();
                            if (crmIdentity != null) {
                                handleIdentityData(pipelineId, crmIdentity);
                            }
                        }
                    }
                });
    }

    /**
     * Applies one page of changes. The marker key is picked by CRMConstant.isCRMModule() at this
     * moment, not by which request produced the page. The marker is saved on the callback thread
     * before the writes are submitted, so it is stored even if the background writes later fail.
     */
    private void handleIdentityData(final long pipeId, final Identity<Contact> crmIdentity) {
        if (CRMConstant.isCRMModule()) {
            String key = "CRM_CONTACT_INCREMENT_" + pipeId;
            CrmUtils.setIncrementTime(key, crmIdentity.getMaxIdentity());
        } else {
            String key = "CRM_SERVICE_CONTACT_INCREMENT_" + pipeId;
            CrmUtils.setIncrementTime(key, crmIdentity.getMaxIdentity());
        }
        final List<Contact> insert = crmIdentity.getInsert();
        final List<Contact> update = crmIdentity.getUpdate();
        final List<Long> deleteKey = crmIdentity.getDelete();
        // The database work and the next-page request run off the callback thread. Inserts go
        // first, then updates, then deletes, so a key found in both the update and delete lists
        // ends up removed.
        IMTools.submit(new Runnable() {
            @Override
            public void run() {
                // An empty page stops here, so no further page is requested even if left is
                // non-zero.
                if (insert.isEmpty() && update.isEmpty() && deleteKey.isEmpty())
                    return;
                if (!insert.isEmpty()) {
                    contactModel.insertOrReplaceSync(toDBList(insert));
                }
                if (!update.isEmpty()) {
                    contactModel.insertOrReplaceSync(toDBList(update));
                }
                if (!deleteKey.isEmpty()) {
                    contactModel.deleteSync(deleteKey);
                }
                // More records remain on the server: fetch the next page
                if (!(crmIdentity.getLeft() != 0))
                    return;
                // The follow-up request again picks sales or service by the module flag. It
                // returns at once, and its page is handled by another call to handleIdentityData.
                if (CRMConstant.isCRMModule()) {
                    initSalesContactIncrement(pipeId);
                } else {
                    initServiceContactIncrement(pipeId);
                }
            }
        });
    }

    /**
     * Converts each contact with toDBData in list order so a whole page goes to one
     * insertOrReplaceSync call; an empty input gives an empty list.
     */
    private List<DBCRMContact> toDBList(List<Contact> contacts) {
        List<DBCRMContact> list = new ArrayList<>();
        for (Contact contact : contacts) {
            list.add(contact.toDBData());
        }
        return list;
    }
}
