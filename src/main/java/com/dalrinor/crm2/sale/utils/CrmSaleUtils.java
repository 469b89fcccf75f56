/*
 * Static helpers for the sales and service CRM screens: status and label tags, field maps built by
 * reflection, checks against the current user, and dialog flows for picking customer groups and
 * open seas. The load methods read cached data through a manager singleton. They hand the results
 * to a wrapper around the caller's callback instead of returning them. Each sales method has a
 * service twin of the same shape, which differs only in the manager and wrapper it uses.
 * filterTransferUsers and showCustomerGroupDialog do their work synchronously and answer through
 * the listener or callback they are given.
 */
package com.dalrinor.crm2.sale.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.dalrinor.R;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.crm2.sale.constant.SaleStatusLabels;
import com.dalrinor.crm2.sale.controller.ui.activity.GroupListActivity;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerGroupManager;
import com.dalrinor.crm2.sale.manager.dataManager.OpenSeaManager;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSea;
import com.dalrinor.crm2.sale.model.vo.CustomerGroupModel;
import com.dalrinor.crm2.sale.model.vo.TagsModel;
import com.dalrinor.crm2.sale.utils.callback.CustomerGroupSelectCallBack;
import com.dalrinor.crm2.sale.utils.callback.OpenSeaSelectCallBack;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.crm2.service.controller.activity.ServiceGroupListActivity;
import com.dalrinor.crm2.service.model.manager.ServiceGroupDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceSeaDataManager;
import com.dalrinor.foundation.utils.AppContextHolder;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.utils.UserUtil;
import com.dalrinor.utils.CommonUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrmSaleUtils {

    public static UserManager getUserManager() {
        return UserManager.getInstance();
    }

    /**
     * Indexes SaleStatusLabels.statusLabels directly, so statusType must be a valid index of that
     * array; createStatusTags only ever passes codes 1 through 7.
     */
    public static String getSaleConstantName(int statusType) {
        return SaleStatusLabels.statusLabels[statusType];
    }

    public static UserDataManager getUserDataManager2() {
        return getUserManager().getUserDataManager();
    }

    /**
     * Maps each user to its id in list order; an empty list yields an empty result.
     */
    public static List<String> getUserIds(List<UserItem> userList) {
        List<String> userIds = new ArrayList<>();
        for (int i = 0; i < userList.size(); i++) {
            userIds.add(userList.get(i).getId());
        }
        return userIds;
    }

    /**
     * Walks formFields depth-first, recursing into each field's subfields, and sorts every field
     * whose name is a key of bean: system fields go into systemMap by name, the others are
     * appended to customList. containsKey is used, so a key mapped to null is still collected.
     * Subfields are visited even when the parent's own name is absent from bean.
     */
    public static void collectCustomFields(HashMap<String, Object> bean,
                                           List<DBFormField> formFields,
                                           List<CustomFields> customList,
                                           HashMap<String, Object> systemMap) {
        for (DBFormField field : formFields) {
            if (bean.containsKey(field.getField_name())) {
                Object val = bean.get(field.getField_name());
                String key = field.getField_name();
                if (field.isSystem()) systemMap.put(key, val);
                else customList.add(new CustomFields(key, val));
            }
            if (!ListUtils.isEmpty(field.getSubfields())) {
                collectCustomFields(bean, field.getSubfields(), customList, systemMap);
            }
        }
    }

    /**
     * 加载服务的客户分组
     */
    public static void loadServiceCustomerGroups(Long uid, Context context, CustomerGroupSelectCallBack callBack) {
        //加载数据库缓存
        ServiceGroupDataManager.getInstance().loadCustomerGroupFromDBByType(uid,
                0,
                new CustomerGroupSelectResultHandlerAlt(context, callBack)
        );
    }

    /**
     * Asks whether to add a group now when none can be picked. The listeners are given in button
     * order, so the cancel listener pairs with the first label and the confirm listener, which
     * receives type and context, pairs with the second.
     */
    public static void showAddGroupDialog(int type, Context context) {
        com.flyco.dialog.widget.NormalDialog dialog = CommonUtils.showMessageDialog(context, "暂无可添加的分组，是否立即添加分组？");
        dialog.isTitleShow(false);
        dialog.contentGravity(Gravity.CENTER);
        dialog.btnText(new String[]{"取消", "立即添加"});
        dialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{new DialogCancelListener(dialog), new DialogConfirmListener(dialog, type, context)});
    }

    /**
     * Service counterpart of loadOpenSeas: the same flow, but it reads through
     * ServiceSeaDataManager and wraps the callback in OpenSeaSelectDialogCallbackAlt.
     */
    public static void loadServiceOpenSeas(Context context, long bizId, OpenSeaSelectCallBack callBack) {
        ServiceSeaDataManager.getInstance().loadOpenSeaListFromDb(bizId, new OpenSeaSelectDialogCallbackAlt(context, callBack));
    }

    /**
     * Builds an instance of clazz with its no-argument constructor and fills every public field,
     * inherited ones included, whose name maps to a non-null value in map. Any exception is
     * printed and ends the fill, so the result may be partly filled, or null if construction
     * itself failed.
     */
    public static Object createFromMap(Map<String, Object> map, Class<?> clazz) {
        Object target = null;
        try {
            target = clazz.newInstance();

            Field[] fields = target.getClass().getFields();
            for (Field field : fields) {
                field.setAccessible(true);
                Object fieldValue = map.get(field.getName());
                if (fieldValue != null) {
                    // A String value is parsed as JSON into the field's type only when that type
                    // cannot hold a String, so a String, Object or CharSequence field keeps the
                    // raw text. For example, "[1,2]" in a List field is deserialized, while the
                    // same text in a String field is stored as is.
                    if (fieldValue instanceof String && (false == field.getType().isInstance(new String()))) {
                        String json = fieldValue.toString();
                        fieldValue = (Object) JsonUtils.deserialize(json, field.getType());
                    }
                    field.set(target, fieldValue);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return target;
    }

    /**
     * Always returns a one-element list whose tag carries only an icon. Types 2, 3, 4, 5 and 7
     * each get their own drawable, and any other value, including 1 and 6, falls back to
     * lab_reimbursement_n.
     */
    public static List<TagsModel> createLabelTags(int labelType) {
        List<TagsModel> labelTags = new ArrayList<>();
        TagsModel unlabeled = new TagsModel();
        if (labelType == 2) {
            unlabeled.setResource(R.drawable.lab_examination);
        }
        else if (labelType == 3) {
            unlabeled.setResource(R.drawable.lab_refute);
        }
        else if (labelType == 4) {
            unlabeled.setResource(R.drawable.lab_reimbursement);
        }
        else if (labelType == 5) {
            unlabeled.setResource(R.drawable.lab_recall);
        }
        else if (labelType == 7) {
            unlabeled.setResource(R.drawable.lab_void);
        }
        else {
            unlabeled.setResource(R.drawable.lab_reimbursement_n);
        }

        labelTags.add(unlabeled);
        return labelTags;
    }

    /**
     * Copies the object's own declared fields into a name-to-value map; inherited fields are not
     * included. Accessibility is not changed, so a field whose read throws is printed and left out
     * while the remaining fields are still copied.
     */
    public static HashMap<String, Object> toFieldMap(Object customerInfo) {
        Field[] fields = customerInfo.getClass().getDeclaredFields();
        HashMap<String, Object> customerFields = new HashMap<>();
        for (int i = 0; i < fields.length; i++) {
            try {
                customerFields.put(fields[i].getName(), fields[i].get(customerInfo));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return customerFields;
    }

    /**
     * A null listener returns before any load starts. Otherwise the rule for bizId is read from
     * the service sea cache, and the listener is handed to ServiceOpenSeaRuleFetchCallback.
     */
    public static void loadServiceSeaRules(long bizId, DMListener<List<Long>> listener) {
        if (listener == null) return;
        ServiceSeaDataManager.getInstance().loadOpenSeaRuleFromDbById(bizId, new ServiceOpenSeaRuleFetchCallback(listener));
    }

    /**
     * Reports through the listener the users a rule allows as transfer targets, and an empty list
     * on either side ends in onError with the no-transfer-user text. A system rule passes
     * transferUserIds through unchanged. Otherwise rule.getUsers() is narrowed in place to the ids
     * also present in transferUserIds, and each match is removed from transferUserIds, so both
     * lists are modified.
     */
    static void filterTransferUsers(DBRuleOpenSea rule, List<Long> transferUserIds, DMListener<List<Long>> listener) {
        if (ListUtils.isEmpty(transferUserIds)) {
            listener.onError(AppContextHolder.getContext().getResources().getText(R.string.text_no_transfer_user).toString());
            return;
        }
        if (rule.getIs_system()) listener.onFinish(transferUserIds);
        else {
            //过滤用户id
            List<Long> userIds = rule.getUsers();
            if (ListUtils.isEmpty(userIds)) {
                listener.onError(AppContextHolder.getContext().getResources().getText(R.string.text_no_transfer_user).toString());
                return;
            }

            // Example: rule users [1, 2, 3] and transfer ids [2, 3]. User 1 scans both ids without
            // a match and is removed at the last index. Users 2 and 3 each match and consume their
            // id, which leaves transfer ids [] and a result of [2, 3]. The i-- and j-- keep the
            // indexes right after each removal.
            for (int i = 0; i < userIds.size(); i++) {
                boolean isIn = false;
                long userId = userIds.get(i);
                for (int j = 0; j < transferUserIds.size(); j++) {
                    // Both sides unbox to long, so ids are compared by value and not by Long
                    // identity.
                    if (userId == transferUserIds.get(j)) {
                        transferUserIds.remove(j);
                        j--;
                        isIn = true;
                    }
                    if (isIn) break;
                    // Reaching the last transfer id without a match means the rule user is absent.
                    // After the removal, i-- makes the outer loop revisit the shifted index.
                    if (j == transferUserIds.size() - 1) {
                        userIds.remove(i);
                        i--;
                    }
                }
                // With no transfer ids left, the inner loop never runs, so drop the rule user here.
                if (!isIn && transferUserIds.isEmpty()) {
                    userIds.remove(i);
                    i--;
                }
            }

            listener.onFinish(userIds);
        }
    }

    /**
     * 加载客户分组
     */
    public static void loadCustomerGroups(Long uid, Context context, CustomerGroupSelectCallBack callBack) {
        //加载数据库缓存
        CustomerGroupManager.getInstance().loadCustomerGroupFromDBByType(uid,
                0,
                new CustomerGroupSelectResultHandler(context, callBack)
        );
    }

    /**
     * 展示客户分组dialog
     */
    public static void showCustomerGroupDialog(Context context, List<CustomerGroupModel> groups, CustomerGroupSelectCallBack callBack) {

        // Empty or null groups call onCustomerGroupNull with a message, and no dialog is shown.
        if (ListUtils.isEmpty(groups)) {
            callBack.onCustomerGroupNull("暂时没有分组可选！");
            return;
        }

        final CRMListDialog crmListDialog = new CRMListDialog(context);
        final List<ListDialogModel> groupNames = new ArrayList<>();
        for (CustomerGroupModel customerGroup : groups) {
            groupNames.add(new ListDialogModel(customerGroup.name, R.color.black, 15, false, false));
        }
        // The cancel entry is appended after the groups, so dialog positions 0 to n-1 line up with
        // indexes in groups. Its last flag is true, unlike the flags on the group entries.
        groupNames.add(new ListDialogModel("取消", R.color.black, 15, false, true));

        crmListDialog.setItems(groupNames);
        // The listener receives the display models, the source groups, the caller's callback and
        // the dialog itself.
        crmListDialog.setItemClickListener(new CustomerGroupDialogItemListener(
                groupNames,
                callBack,
                groups,
                crmListDialog
        ));
        crmListDialog.show();
    }

    /**
     * @param isCustomerGroup 是否是客户分组 1:客户分组
     */
    public static void openGroupListActivity(int isCustomerGroup, Context context) {
        // Value 1 opens the sales group list and value 2 the service group list; any other value
        // does nothing.
        if (isCustomerGroup == 1) GroupListActivity.startGroupList(context);
        if (isCustomerGroup == 2) ServiceGroupListActivity.startGroupList(context);
    }

    /**
     * 客户公海分组回调
     */
    public static void loadOpenSeas(Context context, long bizId, OpenSeaSelectCallBack callBack) {
        //加载数据库缓存
        OpenSeaManager.getInstance().loadOpenSeaListFromDb(bizId, new OpenSeaSelectDialogCallback(context, callBack));
    }

    /**
     * Builds one black, size-15 entry per string in order, then appends a cancel entry flagged
     * true in the last argument, but only when cancleContent is non-empty. Null or empty inputs
     * simply contribute nothing, so both empty gives an empty list.
     */
    public static List<ListDialogModel> buildDialogModels(List<String> contents, String cancleContent) {
        List<ListDialogModel> models = new ArrayList<>();
        if (!ListUtils.isEmpty(contents)) {
            for (String content : contents) {
                ListDialogModel model = new ListDialogModel(content, R.color.black, 15, false, false);
                models.add(model);
            }
        }
        if (!TextUtils.isEmpty(cancleContent)) {
            ListDialogModel cancleModel = new ListDialogModel(cancleContent, R.color.black, 15, false, true);
            models.add(cancleModel);
        }

        return models;
    }


    /**
     * True when uid is the current user, or when UserUtil.isLeader(uid, currentUserId) holds.
     */
    public static boolean isSelfOrLeader(long uid) {
        return UserManager.getInstance().getUserId() == uid ||
                isLeader(uid, UserManager.getInstance().getUserId());
    }

    /**
     * Parses userId with CommonUtils.parseLongList and only checks whether the logged-in user's id
     * is among the results; no leader relation is consulted.
     */
    public static boolean isSelfOrLeaderById(String userId) {
        List<Long> userIds = CommonUtils.parseLongList(userId);
        return containsCurrentUser(userIds);
    }

    /**
     * The login user's string id is parsed to long for each entry compared. An empty or null list
     * returns false.
     */
    public static boolean containsCurrentUser(List<Long> userIds) {
        if (!ListUtils.isEmpty(userIds)) {
            for (int i = 0; i < userIds.size(); i++) {
                if (Long.parseLong(UserManager.getInstance().getLoginUser().getId()) == userIds.get(i)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isLeader(long userId, long leaderId) {
        return UserUtil.isLeader(userId, leaderId);
    }

    /**
     * Codes 1 through 7 each add one tag labelled by getSaleConstantName with that code, and any
     * other code returns an empty list. Only codes 1 and 2 also set an icon resource; the others
     * carry text and color resources only.
     */
    public static List<TagsModel> createStatusTags(int statusCode) {
        List<TagsModel> statusTags = new ArrayList<>();

        if (statusCode == 1) {
            TagsModel unsubmitted = new TagsModel(1, getSaleConstantName(1), R.color.crm_tag_text_blue, R.color.crm_tag_bg_blue);
            unsubmitted.setResource(R.drawable.icon_uncommitted);
            statusTags.add(unsubmitted);
        }
        if (statusCode == 2) {
            TagsModel approving = new TagsModel(2, getSaleConstantName(2), R.color.crm_tag_text_blue, R.color.crm_tag_bg_blue);
            approving.setResource(R.drawable.icon_inapproval);
            statusTags.add(approving);

        }
        // Code 3 uses the red pair, 4 green, 5 shares blue with 1 and 2, and 6 and 7 use gray.
        if (statusCode == 3) {
            statusTags.add(new TagsModel(3, getSaleConstantName(3), R.color.crm_tag_text_red, R.color.crm_tag_bg_red));
        }
        if (statusCode == 4) {
            statusTags.add(new TagsModel(4, getSaleConstantName(4), R.color.crm_tag_text_green, R.color.crm_tag_bg_green));
        }
        if (statusCode == 5) {
            statusTags.add(new TagsModel(5, getSaleConstantName(5), R.color.crm_tag_text_blue, R.color.crm_tag_bg_blue));
        }
        if (statusCode == 6) {
            statusTags.add(new TagsModel(6, getSaleConstantName(6), R.color.crm_tag_text_gray, R.color.crm_tag_bg_gray));
        }
        if (statusCode == 7) {
            statusTags.add(new TagsModel(7, getSaleConstantName(7), R.color.crm_tag_text_gray, R.color.crm_tag_bg_gray));
        }

        return statusTags;
    }

    /**
     * Sales counterpart of loadServiceSeaRules: a null listener aborts, otherwise the rule is read
     * through OpenSeaManager and the listener is wrapped in OpenSeaRuleFetchCallback.
     */
    public static void loadOpenSeaRules(long bizId, DMListener<List<Long>> listener) {
        if (listener == null) return;
        OpenSeaManager.getInstance().loadOpenSeaRuleFromDbById(bizId, new OpenSeaRuleFetchCallback(listener));
    }

    /**
     * @param listener 返回当前用户是否有下属
     */
    public static void checkHasSubordinate(final DMListener<Boolean> listener) {
        // The current user id is read once and passed both to the query and to
        // PermissionCheckListener, so both see the same id.
        long userId = UserManager.getInstance().getUserId();
        UserDataManager.getInstance().hasSubordinate(userId, new PermissionCheckListener(listener, userId));
    }
}
