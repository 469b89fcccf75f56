/*
 * Static converters that turn database beans, recycle-bin beans and cooperator beans into the view
 * models used by the sale screens. Most list methods loop over the input and copy fields one by
 * one. The order-list methods delegate each element to toOrderModel or toOrderModelFromSingle,
 * which derive status tags from approve_status. Follow-up and execution conversions parse stored
 * JSON strings for addresses and attachments through JSONUtils with Gson TypeTokens, and format
 * insert times with DateUtil. toFollowedModels and toExecutionModels return an empty list when
 * ListUtils.isEmpty reports the input empty; the other list methods iterate directly and throw on
 * a null list.
 */
package com.dalrinor.crm2.sale.utils;

import android.text.TextUtils;

import com.dalrinor.R;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.DateUtil;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CooperatorBean;
import com.dalrinor.crm2.sale.model.bean.OrderSingleBean;
import com.dalrinor.crm2.sale.model.bean.RecycleContactBean;
import com.dalrinor.crm2.sale.model.bean.RecycleCustomerBean;
import com.dalrinor.crm2.sale.model.bean.RecycleFollowBean;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChanceActive;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChanceContact;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChanceExecution;
import com.dalrinor.crm2.sale.model.db.bean.DBContact;
import com.dalrinor.crm2.sale.model.db.bean.DBOrder;
import com.dalrinor.crm2.sale.model.vo.AttachmentModel;
import com.dalrinor.crm2.sale.model.vo.ContactModel;
import com.dalrinor.crm2.sale.model.vo.ContactModel4Recycle;
import com.dalrinor.crm2.sale.model.vo.ContactWithCustomerModel;
import com.dalrinor.crm2.sale.model.vo.CustomerGroupModel;
import com.dalrinor.crm2.sale.model.vo.CustomerModel4Recycle;
import com.dalrinor.crm2.sale.model.vo.ExecutionModel;
import com.dalrinor.crm2.sale.model.vo.FollowModel4Recycle;
import com.dalrinor.crm2.sale.model.vo.FollowedModel;
import com.dalrinor.crm2.sale.model.vo.OrderModel;
import com.dalrinor.crm2.sale.model.vo.TagsModel;
import com.dalrinor.crm2.sale.model.vo.WorkingMethodModel;
import com.dalrinor.crm2.sale.view.pop.MenuItemData;
import com.dalrinor.form.model.FormAddressFieldModel;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.utils.CommonUtils;

import app.log.LogUtil2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A Utils to transfer bean to module
 */

public class ModelConverter {

    /**
     * Marks every item whose id equals customerGroupId as selected. If none matches, the first
     * item is selected instead, so a non-empty result has at least one selected item. Example: ids
     * [5, 7] with customerGroupId 9 gives 5 selected; with 7, only 7 is selected. An empty input
     * returns an empty list.
     */
    public static List<MenuItemData> toCustomerGroupItems(long customerGroupId, List<CustomerGroupModel> models) {
        List<MenuItemData> result = new ArrayList<>();
        boolean isSelect = false;
        for (int i = 0; i < models.size(); i++) {
            MenuItemData menuItemData = new MenuItemData();
            CustomerGroupModel group = models.get(i);
            menuItemData.name = group.name;
            menuItemData.id = group.id;
            if (customerGroupId == menuItemData.id) {
                isSelect = true;
                menuItemData.selected = isSelect;
            } else {
                menuItemData.selected = false;
            }
            result.add(menuItemData);
        }
        // Here isSelect is false, so the first item gets selected = true as the fallback.
        if (!isSelect && result.size() > 0) {
            result.get(0).selected = !isSelect;
        }
        return result;
    }

    /**
     * Each cooperator becomes a UserItem carrying only its cooperator_id as a string id and type
     * 1; the other UserItem fields keep their defaults.
     */
    public static List<UserItem> toUserItems(List<CooperatorBean> cooperatorBeans) {
        List<UserItem> items= new ArrayList<>();
        for (int i = 0; i < cooperatorBeans.size(); i++){
            UserItem item = new UserItem();
            item.setId(String.valueOf(cooperatorBeans.get(i).cooperator_id));
            item.setType(1);
            items.add(item);
        }
        return items;
    }

    /**
     * id takes the bean's relation_id while recycle_id takes the recycle entry's own id, so code
     * working on the recycle entry must read recycle_id.
     */
    public static List<CustomerModel4Recycle> toRecycleCustomerModels(List<RecycleCustomerBean> bizList) {
        List<CustomerModel4Recycle> customerList = new ArrayList<>();

        for (RecycleCustomerBean one : bizList) {
            CustomerModel4Recycle model = new CustomerModel4Recycle();
            model.id = one.getRelation_id();
            model.recycle_id = one.getId();
            model.name = one.getName();
            model.reason = one.getComment();
            model.primaryContactId = one.getPrimary_contact_id();
            model.primaryContactName = one.getPrimary_contact_name();
            model.primaryContactMobile = one.getPrimary_contact_mobile();
            model.primaryContactId = one.getPrimary_contact_id();
            model.update_uid = one.getUpdate_uid();
            model.update_time = one.getUpdate_time();
            model.last_active_time = one.getLast_active_time();
            model.owner_uid = one.getOwner_uid();
            model.insert_time = one.getInsert_time();
            customerList.add(model);
        }
        return customerList;
    }

    /**
     * insert_time goes through new Date(long), so it is read as epoch milliseconds before
     * DateUtil.date2Str formats it into the timer string.
     */
    public static List<FollowedModel> toFollowedModels(List<DBBizChanceActive> activeList) {

        List<FollowedModel> followedModels = new ArrayList<>();

        if (!ListUtils.isEmpty(activeList)) {

            for (DBBizChanceActive active : activeList) {
                FollowedModel followedModel = new FollowedModel();
                followedModel.setId(active.getId());
                followedModel.setUserId(active.getCreate_uid());
                followedModel.setCustomer_id(active.getCustomer_id());
                followedModel.setPraise(active.getIs_praise());
                followedModel.setTimer(DateUtil.date2Str(new Date(active.getInsert_time())));
                followedModel.setImportant(active.getIs_importance());
                followedModel.setContent(active.getContent());
                LogUtil2.logError(active.toString());

                // address
                String addressStr = active.getAddress();
                // The address column holds JSON, and only its address text is kept; when parsing
                // yields null, setAddress is never called.
                FormAddressFieldModel address = JSONUtils.fromJson(addressStr, new FormAddressFieldToken().getType());
                if (address != null) {
                    followedModel.setAddress(address.getAddress());
                }

                // attachments
                if (active.getFiles() != null)
                    followedModel.setFiles(JSONUtils.fromJson(active.getFiles(), new FileAttachmentListToken().getType()));
                // Each attachment column is a JSON array string, parsed only when non-null;
                // whatever JSONUtils returns then replaces the model's list. Files, images and
                // voices each use a separate token class of the same List<AttachmentModel> type.
                if (active.getImages() != null)
                    followedModel.setImages(JSONUtils.fromJson(active.getImages(), new ImageAttachmentListToken().getType()));
                if (active.getVoices() != null)
                    followedModel.setVoices(JSONUtils.fromJson(active.getVoices(), new VoiceAttachmentListToken().getType()));

                // Set without any per-user check, so every converted follow-up is marked as
                // viewable and editable.
                followedModel.setIsAuthority(true);
                followedModels.add(followedModel);
            }
        }
        return followedModels;
    }

    /**
     * Walks form_rule in order and reads each field's value from custom_fields by field_name,
     * keeping only non-empty String values. Example: rules [textarea "a", text "b", images "[x]",
     * images "[y]"] give content "a" and images [x, y].
     */
    public static List<ExecutionModel> toExecutionModels(List<DBBizChanceExecution> executions) {
        List<ExecutionModel> executionModels = new ArrayList<>();

        if (!ListUtils.isEmpty(executions)) {
            for (DBBizChanceExecution one : executions) {
                Map<String, Object> fields = one.getCustom_fields();
                List<DBFormField> formRules = one.getForm_rule();

                // get params by form_rule
                List<AttachmentModel> images = new ArrayList<>();
                List<AttachmentModel> voices = new ArrayList<>();
                List<AttachmentModel> files = new ArrayList<>();
                String content = "";
                String address = "";

                boolean isFirstText = true;
                // Both form_rule and custom_fields are dereferenced without a check, so each
                // execution must carry non-null values for them.
                for (DBFormField field : formRules) {
                    // only non-empty string values are used
                    Object value = fields.get(field.getField_name());
                    if (!(value instanceof String)) continue;
                    String param = (String) value;
                    if (TextUtils.isEmpty(param)) continue;

                    // each type of param.
                    if ((field.getField_type().equals("text") || field.getField_type().equals("textarea")) && isFirstText) {
                        content = param;
                        isFirstText = false;
                    }
                    // A later location field overwrites the address of an earlier one; a value
                    // that parses to null leaves the previous address in place.
                    if (field.getField_type().equals("location")) {
                        FormAddressFieldModel paramOfAddress = JSONUtils.fromJson(param, FormAddressFieldModel.class);
                        if (paramOfAddress != null) address = paramOfAddress.getAddress();
                    }
                    if (field.getField_type().equals("images")) {
                        List<AttachmentModel> paramOfImages = JSONUtils.fromJson(param, new ImageFieldAttachmentListToken().getType());
                        // Values from every images field are appended in rule order; addAll needs
                        // the parsed list to be non-null.
                        images.addAll(paramOfImages);
                    }
                    if (field.getField_type().equals("voices")) {
                        List<AttachmentModel> paramOfVoices = JSONUtils.fromJson(param, new VoiceFieldAttachmentListToken().getType());
                        voices.addAll(paramOfVoices);
                    }
                    if (field.getField_type().equals("attachments")) {
                        List<AttachmentModel> paramOfFiles = JSONUtils.fromJson(param, new AttachmentFieldListToken().getType());
                        files.addAll(paramOfFiles);
                    }
                }

                // content and address stay "" when no matching field supplied a value.
                ExecutionModel executionModel = new ExecutionModel();
                executionModel.id = one.getId();
                executionModel.isImportant = one.getIs_importance();
                executionModel.userId = one.getCreate_uid();
                executionModel.content = content;
                executionModel.address = address;
                executionModel.images = images;
                executionModel.voices = voices;
                executionModel.files = files;
                executionModel.setTimer(DateUtil.date2Str(new Date(one.getInsert_time())));
                executionModel.isPraise = one.getIs_praise();
                executionModel.isAuthority = true;

                // The form id is narrowed to int with intValue(), which needs a non-null form id;
                // the form name and icon id come from the execution, and the last argument is an
                // empty string.
                WorkingMethodModel methodModel = new WorkingMethodModel(one.getForm_id().intValue(), one.getForm_name(), one.getIcon_id(), "");
                executionModel.methodModel = methodModel;

                executionModels.add(executionModel);
            }
        }
        return executionModels;
    }

    /**
     * Keeps input order, with one toOrderModel call per element.
     */
    public static List<OrderModel> toOrderModels(List<DBOrder> dbOrderList) {
        List<OrderModel> orderList = new ArrayList<>();
        for (DBOrder one : dbOrderList) {
            OrderModel model = toOrderModel(one);
            orderList.add(model);
        }
        return orderList;
    }

    /**
     * Unlike toFollowedModels, the timer here is formatted from update_time, not insert time; id
     * takes relation_id and recycle_id takes the entry's own id.
     */
    public static List<FollowModel4Recycle> toRecycleFollowModels(List<RecycleFollowBean> bizList) {
        List<FollowModel4Recycle> followList = new ArrayList<>();
        for (RecycleFollowBean one : bizList) {
            FollowModel4Recycle model = new FollowModel4Recycle();
            model.recycle_id = one.getId();
            model.id = one.getRelation_id();
            model.customer_id = one.getCustomer_id();
            model.customerName = one.getCustomer_name();
            model.reason = one.getComment();
            model.content = one.getContent();
            model.setTimer(DateUtil.date2Str(new Date(one.getUpdate_time())));
            model.userId = one.getCreate_uid();
            model.status = 0;     // 0为跟进记录
            model.update_time = one.getUpdate_time();
            model.update_uid = one.getUpdate_uid();
            model.owner_uid = one.getOwner_uid();
            followList.add(model);
        }

        return followList;
    }

    /**
     * Keeps input order, with one toOrderModelFromSingle call per element.
     */
    public static List<OrderModel> toOrderModelsFromSingle(List<OrderSingleBean> beanList) {
        List<OrderModel> orderList = new ArrayList<>();
        for (OrderSingleBean one : beanList) {
            OrderModel model = toOrderModelFromSingle(one);
            orderList.add(model);
        }

        return orderList;
    }

    /**
     * A null contact returns an empty ContactModel instead of null. A primary contact gets a new
     * list holding the primary tag, built with the white and crm_contact_bg color resources;
     * otherwise tags is left as the model's default.
     */
    public static ContactModel toContactModel(DBContact contact) {
        ContactModel contactModel = new ContactModel();
        if (contact != null) {
            contactModel.name = contact.getName();
            contactModel.mobile = CommonUtils.normalizeListString(contact.getMobile());
            contactModel.id = contact.getId();
            contactModel.customer_id = contact.getCustomer_id();
            contactModel.wechat_relation_id = contact.getWechat_relation_id();

            // tags of primary
            List<TagsModel> tags = new ArrayList<>();
            if (contact.getIs_primary()) {
                TagsModel tag = new TagsModel(0, "主要联系人", R.color.white, R.color.crm_contact_bg);
                tags.add(tag);
                contactModel.tags = tags;
            }
        }

        return contactModel;
    }

    /**
     * mobile is copied as-is, without the normalizeListString step used by the contact converters.
     */
    public static List<ContactModel4Recycle> toRecycleContactModels(List<RecycleContactBean> bizList) {
        List<ContactModel4Recycle> models = new ArrayList<>();
        for (RecycleContactBean one : bizList) {
            ContactModel4Recycle model = new ContactModel4Recycle();
            model.id = one.getRelation_id();
            model.recycle_id = one.getId();
            model.name = one.getName();
            model.mobile = one.getMobile();
            model.customer_id = one.getCustomer_id();
            model.customer_name = one.getCustomer_name();
            model.reason = one.getComment();
            model.update_time = one.getUpdate_time();
            model.update_uid = one.getUpdate_uid();
            model.owner_uid = one.getOwner_uid();
            model.email = one.getEmail();
            models.add(model);
        }

        return models;
    }


    /**
     * A null business_id becomes 0, and amount is set only when products is present; otherwise it
     * keeps OrderModel's default.
     */
    public static OrderModel toOrderModel(DBOrder dbOrder) {
        OrderModel orderModel = new OrderModel();
        orderModel.id = dbOrder.getId();
        orderModel.customer_id = dbOrder.getCustomer_id();
        orderModel.owner_uid = dbOrder.getOwner_uid();
        orderModel.order_no = dbOrder.getOrder_no();
        orderModel.business_id = dbOrder.getBusiness_id() == null ? 0 : dbOrder.getBusiness_id();
        orderModel.approve_id = dbOrder.getApprove_id();
        orderModel.approve_status = dbOrder.getApprove_status();
        orderModel.create_uid = dbOrder.getCreate_uid();
        orderModel.insert_time = dbOrder.getInsert_time();
        orderModel.receive_total = dbOrder.getReceive_total();
        orderModel.refund_total = dbOrder.getRefund_total();
        orderModel.invoice_total = dbOrder.getInvoice_total();
        if (dbOrder.getProducts() != null) {
            orderModel.amount = dbOrder.getProducts().amount;
        }
        // Must come after approve_status is assigned above, because the status tags are built from
        // that field.
        orderModel.tagsModels = CrmSaleUtils.createStatusTags(orderModel.approve_status);
        return orderModel;
    }

    /**
     * Same mapping as toOrderModel but from a flat bean: it also copies customer_name, takes
     * business_id without a null check and reads amount directly.
     */
    public static OrderModel toOrderModelFromSingle(OrderSingleBean orderSingleBean) {
        OrderModel model = new OrderModel();
        model.id = orderSingleBean.getId();

        model.customer_id = orderSingleBean.getCustomer_id();
        model.customer_name = orderSingleBean.getCustomer_name();
        model.business_id = orderSingleBean.getBusiness_id();

        model.owner_uid = orderSingleBean.getOwner_uid();
        model.order_no = orderSingleBean.getOrder_no();
        model.approve_id = orderSingleBean.getApprove_id();
        model.approve_status = orderSingleBean.getApprove_status();
        model.create_uid = orderSingleBean.getCreate_uid();
        model.insert_time = orderSingleBean.getInsert_time();
        model.receive_total = orderSingleBean.getReceive_total();
        model.invoice_total = orderSingleBean.getInvoice_total();
        model.refund_total = orderSingleBean.getRefund_total();
        model.amount = orderSingleBean.getAmount();
        model.tagsModels = CrmSaleUtils.createStatusTags(model.approve_status);
        return model;
    }

    /**
     * Same as toContactModel, except it also copies business_id into bizId and does not copy the
     * wechat relation id.
     */
    public static ContactModel toBizChanceContactModel(DBBizChanceContact contact) {
        ContactModel contactModel = new ContactModel();
        if (contact != null) {
            contactModel.bizId = contact.getBusiness_id();

            contactModel.name = contact.getName();
            contactModel.mobile = CommonUtils.normalizeListString(contact.getMobile());
            contactModel.id = contact.getId();
            contactModel.customer_id = contact.getCustomer_id();

            // tags of primary
            List<TagsModel> tags = new ArrayList<>();
            if (contact.getIs_primary()) {
                TagsModel tag = new TagsModel(0, "主要联系人", R.color.white, R.color.crm_contact_bg);
                tags.add(tag);
                contactModel.tags = tags;
            }
        }

        return contactModel;
    }

    /**
     * Unlike the other contact converters, it copies no id, stores the customer id in customerId
     * and records isPrimary; a null contact yields an empty model.
     */
    public static ContactWithCustomerModel toContactWithCustomerModel(DBContact contact) {
        ContactWithCustomerModel contactModel = new ContactWithCustomerModel();
        if (contact != null) {
            contactModel.name = contact.getName();
            contactModel.mobile = CommonUtils.normalizeListString(contact.getMobile());
            contactModel.wechat_relation_id = contact.getWechat_relation_id();
            contactModel.customerId = contact.getCustomer_id();

            contactModel.isPrimary = contact.getIs_primary();
            // tag of primary.
            if (contactModel.isPrimary) {
                TagsModel tag_primary = new TagsModel(0, "主要联系人", R.color.white, R.color.crm_contact_bg);
                // Appends to the list the model already holds rather than replacing it, so
                // ContactWithCustomerModel must start with a non-null tags list.
                contactModel.tags.add(tag_primary);
            }
        }
        return contactModel;
    }
}
