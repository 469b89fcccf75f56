/*
 * Looks up display information for a phone number across three sources in a fixed order: app
 * users, then CRM contacts, then CRM customers. getPhoneInfo queries users and, only on a null
 * result, falls through to getPhoneInfoFromCRM, which tries contacts and then customers the same
 * way. The first non-null CallInContactBean goes to the caller's listener, and null means no
 * source matched. Each step reports through a callback rather than a return value, so the chain is
 * built from nested callbacks, and every step tolerates a null listener.
 */
package com.dalrinor.telephone.utils;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.CRMManager;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.db.bean.DBCRMContact;
import com.dalrinor.telephone.bean.CallInContactBean;
import com.dalrinor.telephone.interfaces.ContactsInfoListener;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

/**
 * 根据电话号码依次从用户、CRM 联系人、CRM 客户中查询联系人信息的工具类
 */
public class TelephoneUtils {

    public static UserManager getUserManager() {
        return UserManager.getInstance();
    }

    public static void getPhoneInfoFromUser(final String phoneNumber, final ContactsInfoListener<CallInContactBean> listener) {
        getUserManager().getUserDataManager().getUserFromDatabaseWithPhone(phoneNumber, new DMListener<List<DBUserInfo>>() {
            @Override
            public void onFinish(List<DBUserInfo> data) {
                // A null or empty result list reports null, which moves the chain on to the CRM
                // lookup.
                if (data != null && !data.isEmpty()) {
                    try {
                        // Only the first matching user is used, and the related info is the
                        // logged-in user's company name. Any exception while building it, for
                        // example from a null login user, is reported as null instead of
                        // propagating.
                        CallInContactBean contactBean = new CallInContactBean(data.get(0).getUsername(),
                                UserManager.getInstance().getLoginUser().getCompanyName());
                        if (listener != null) {
                            listener.getContactsInfo(contactBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.getContactsInfo(null);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.getContactsInfo(null);
                    }
                }
            }
        });
    }

    public static CRMManager getCRMManager() {
        return CRMManager.getInstance();
    }

    public static void getPhoneInfoFromCRM(final String phoneNumber, final ContactsInfoListener<CallInContactBean> listener) {
        getPhoneInfoFromCRMContact(phoneNumber, new ContactsInfoListener<CallInContactBean>() {
            @Override
            public void getContactsInfo(CallInContactBean contactsInfo) {
                // A contact match ends the chain. Only when it is null is the customer table
                // queried with the same number.
                if (contactsInfo != null) {
                    if (listener != null) {
                        listener.getContactsInfo(contactsInfo);
                    }
                } else {
                    getPhoneInfoFromCRMCustomer(phoneNumber, listener);
                }
            }
        });
    }

    public static void getPhoneInfoFromCRMCustomer(final String phoneNumber, final ContactsInfoListener<CallInContactBean> listener) {
        getCRMManager().getCRMCustomerDataManager().getInfoByPhoneNumberFromCustomer(phoneNumber, new DMListener<List<Customer>>() {
            @Override
            public void onFinish(List<Customer> data) {
                if (data != null && !data.isEmpty()) {
                    try {
                        // Customers carry no related info here, so the bean holds null and
                        // receivers show the name alone.
                        CallInContactBean contactBean = new CallInContactBean(data.get(0).getName(), null);
                        if (listener != null) {
                            listener.getContactsInfo(contactBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.getContactsInfo(null);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.getContactsInfo(null);
                    }
                }
            }
        });
    }

    public static void getPhoneInfoFromCRMContact(final String phoneNumber, final ContactsInfoListener<CallInContactBean> listener) {
        getCRMManager().getCRMCustomerDataManager().getInfoByPhoneNumberFromContact(phoneNumber, new DMListener<List<DBCRMContact>>() {
            @Override
            public void onFinish(List<DBCRMContact> data) {
                if (data != null && !data.isEmpty()) {
                    // Only the first matching contact is used. Its customer id is resolved
                    // synchronously inside this callback, and that customer's name becomes the
                    // related info.
                    long customerId = data.get(0).getCustomer_id();
                    try {
                        Customer customer = getCRMManager().getCRMCustomerDataManager().getCustomerByCusId(customerId);
                        // If the customer lookup returns null, getName throws. The catch below
                        // reports null, so a contact without a resolvable customer falls through
                        // to the customer search.
                        CallInContactBean contactBean = new CallInContactBean(data.get(0).getName(), customer.getName());
                        if (listener != null) {
                            listener.getContactsInfo(contactBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.getContactsInfo(null);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.getContactsInfo(null);
                    }
                }
            }
        });
    }


    public static void getPhoneInfo(final String phoneNumber, final ContactsInfoListener<CallInContactBean> listener) {
        getPhoneInfoFromUser(phoneNumber, new ContactsInfoListener<CallInContactBean>() {
            @Override
            public void getContactsInfo(CallInContactBean contactsInfo) {
                // A user match is forwarded as it is. Otherwise the CRM search runs with the
                // caller's own listener, which then receives whatever that chain reports.
                if (contactsInfo != null) {
                    if (listener != null) {
                        listener.getContactsInfo(contactsInfo);
                    }
                } else {
                    getPhoneInfoFromCRM(phoneNumber, listener);
                }
            }
        });
    }

}
