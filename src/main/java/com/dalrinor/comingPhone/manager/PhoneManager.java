/*
 * Resolves an incoming phone number to a caller name and company name, delivered as a
 * CallInContactBean through a ContactsInfoListener. The combined lookup first asks the CRM contact
 * data for the number. It turns to the local employee records only when the CRM step reports null.
 * Each step answers through a DMListener callback from its data manager and then forwards a bean
 * or null to the caller's listener. The class is a lazily created singleton that clearInstance can
 * drop.
 */
package com.dalrinor.comingPhone.manager;

import com.dalrinor.telephone.bean.CallInContactBean;
import com.dalrinor.comingPhone.interfaces.ContactsInfoListener;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.crm.CRMCustomerManager;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.db.bean.DBCRMContact;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

public class PhoneManager extends BaseManager {

    /**
     * Shared instance, created by getInstance and reset by clearInstance.
     */
    private static PhoneManager instance;

    private PhoneManager() {
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists, and the second
     * check stops two threads that both saw null from each building one.
     */
    public static PhoneManager getInstance() {
        if (instance == null) {
            synchronized (PhoneManager.class) {
                if (instance == null) {
                    instance = new PhoneManager();
                }
            }
        }
        return instance;
    }

    /**
     * After this call, the next getInstance builds a fresh manager.
     */
    public static void clearInstance() {
        if (instance != null) {

            instance = null;
        }
    }

    /**
     * 查询顺序是：
     * 先查询CRM的联系人，再查询是否是企业内员工
     *
     * @param phoneNumber
     * @param listener
     */
    public void getContactInfoWithPhone(final String phoneNumber, final ContactsInfoListener<CallInContactBean> listener) {
        // CRM comes first; a CRM result that is not null is passed straight through, so an
        // employee with the same number is never consulted.
        getContactInfoWithPhoneFromCrm(phoneNumber, new ContactsInfoListener<CallInContactBean>() {
            @Override
            public void getContactsInfo(CallInContactBean contactsInfo) {
                if (contactsInfo != null) {
                    listener.getContactsInfo(contactsInfo);
                } else {
                    // Reached only when CRM gave null; whatever the employee search yields, a bean
                    // or null, becomes the final answer.
                    getContactInfoWithPhoneFromUser(phoneNumber, new ContactsInfoListener<CallInContactBean>() {
                        @Override
                        public void getContactsInfo(CallInContactBean contactsInfo) {
                            listener.getContactsInfo(contactsInfo);
                        }
                    });
                }
            }
        });
    }

    /**
     * 查找本地CRM联系人
     *
     * @param phoneNumber
     * @param listener
     */
    public void getContactInfoWithPhoneFromCrm(String phoneNumber, final ContactsInfoListener<CallInContactBean> listener) {
        DMListener<List<DBCRMContact>> dmListener = new DMListener<List<DBCRMContact>>() {
            @Override
            public void onFinish(List<DBCRMContact> data) {
                // Only the first matching contact is used: if two CRM contacts share the number,
                // the first row in the returned list wins.
                if (!data.isEmpty()) {
                    long customerId = data.get(0).getCustomer_id();
                    // Synchronous lookup of the owning customer by the contact's customer id; if
                    // no customer is found, null is reported and the combined lookup falls back to
                    // employees.
                    Customer customer = CRMCustomerManager.getInstance().getCRMCustomerDataManager().getCustomerByCusId(customerId);
                    if (customer != null) {
                        // The bean pairs the contact's own name with the customer's name, which
                        // serves as the company label.
                        CallInContactBean contactBean = new CallInContactBean(data.get(0).getName(), customer.getName());
                        listener.getContactsInfo(contactBean);
                    } else {
                        listener.getContactsInfo(null);
                    }
                } else {
                    listener.getContactsInfo(null);
                }
            }
        };
        // Starts the query; the result arrives later in onFinish above.
        CRMCustomerManager.getInstance().getCRMCustomerDataManager().getInfoByPhoneNumberFromContact(phoneNumber, dmListener);
    }


    /**
     * CRM中找不到改联系人则查找本地是否是公司内员工
     *
     * @param phoneNumber
     * @param listener
     */
    public void getContactInfoWithPhoneFromUser(String phoneNumber, final ContactsInfoListener<CallInContactBean> listener) {
        DMListener<List<DBUserInfo>> dmListener = new DMListener<List<DBUserInfo>>() {
            @Override
            public void onFinish(List<DBUserInfo> data) {
                if (!data.isEmpty()) {
                    // Only the first matching user is used, and the logged-in user's company name
                    // is taken as the company, because a match here is an employee of that
                    // company.
                    CallInContactBean contactBean = new CallInContactBean(data.get(0).getUsername(), UserManager.getInstance().getLoginUser().getCompanyName());
                    listener.getContactsInfo(contactBean);
                } else {
                    listener.getContactsInfo(null);
                }
            }
        };
        UserManager.getInstance().getUserDataManager().getUserFromDatabaseWithPhone(phoneNumber, dmListener);
    }

}
