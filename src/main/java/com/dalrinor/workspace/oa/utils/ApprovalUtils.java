/*
 * Static helpers that route approval code to UserManager for the login user, members, departments
 * and avatars. They also build the base URL that every approval request appends its path to, and
 * keep a lazily created SPUtils store for long values. Stored DBFormField entries are mapped one
 * by one into DBFormDetail. Collected entries become ApprovalCreateValueModel lists, and valueText
 * turns those values back into text. The only state is the cached prefs instance, shared by every
 * caller until resetPrefs clears it.
 */
package com.dalrinor.workspace.oa.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.gson.Gson;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.workspace.oa.model.db.bean.DBFormDetail;
import com.dalrinor.workspace.oa.model.request.ApprovalCreateValueModel;
import com.dalrinor.workspace.utils.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class ApprovalUtils {

    /**
     * Built on first use by getPrefs; null again after resetPrefs.
     */
    private static SPUtils prefs;

    public static void resetPrefs() {
        // The next getPrefs call then opens a new SPUtils, using whatever name
        // DbFileNames.getFileName returns at that moment.
        prefs = null;
    }

    public static void getUserDepartmentsById(long userId, DMListener<List<DBDepartment>> listener) {
        UserManager.getInstance().getUserDataManager().getUserDepartmentWithID(userId, listener);
    }

    public static User getLoginUser() {
        return UserManager.getInstance().getLoginUser();
    }

    public static SPUtils getPrefs() {
        if(prefs == null) {
            prefs = new SPUtils(DbFileNames.getFileName("approval_2"));
        }
        return prefs;
    }


    public static String getUserId() {
        // Concatenating with "" gives the id's text form.
        return UserManager.getInstance().getUserId() + "";
    }

    public static void getDepartmentByStringId(String deptId, DMListener<DBDepartment> listener) {
        // Null or "" maps to id 0. Any other text must parse as a long, so "12" gives 12, while
        // "12a" or " 12" throws NumberFormatException before the lookup runs.
        long id = (deptId != null && !deptId.equals("")) ? Long.parseLong(deptId) : 0;
        // The listener is wrapped in DepartmentListenerAdapter here, whereas getDepartmentById
        // passes its listener straight through.
        UserManager.getInstance().getUserDataManager().getDepartment(id, new DepartmentListenerAdapter(listener));
    }

    public static String getApproveBaseUrl() {
        // Every request model appends its path here; for example, "/Comment" gives the API URL
        // plus "/Approve/Comment".
        return AppUtils2.getHttpApiUrl() + "/Approve";
    }

    public static void displayUserAvatar(UserIconImageView imageView, long id) {
        UserManager.getInstance().displayUserAvatar(imageView, id);
    }

    public static void getUserListByIds(List<Long> ids, DMListener<List<DBUserInfo>> listener) {
        UserManager.getInstance().getUserDataManager().getUserList(ids, listener);
    }

    public static void getUserInfoById(Long id, DMListener<DBUserInfo> listener) {
        // Unboxing means a null id throws NullPointerException here.
        UserManager.getInstance().getUserDataManager().getUserInfo(id.longValue(), listener);
    }

    public static String getMemberName(Long uid) {
        return UserManager.getInstance().getUserDataManager().getMemberName(uid);
    }

    public static void getDepartmentById(long id, DMListener<DBDepartment> listener){
        UserManager.getInstance().getUserDataManager().getDepartment(id,listener);
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity){
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        // A fresh DisplayMetrics is filled from the activity's default display, so each call
        // returns its own object.
        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);
        return outMetrics;
    }

    public static void putPrefLong(String key, long value) {
        getPrefs().putLong(key, value);
    }

    public static long getPrefLong(String key) {
        // A missing key reads as 0, so a stored 0 and an absent value look the same.
        return getPrefs().getLong(key, 0l);
    }

    public static List<DBUserInfo> getUsersByDeptId(long deptId) {
        return UserManager.getInstance().getUserDataManager().getUserInfoByDeptId(deptId);
    }

    /**
     * The form fields stored by FormDataManager, in the shape the older approval form views read.
     * A null list gives null.
     */
    public static List<DBFormDetail> toFormDetails(List<DBFormField> fields) {
        if (fields == null) {
            return null;
        }
        List<DBFormDetail> details = new ArrayList<>();
        for (DBFormField field : fields) {
            details.add(toFormDetail(field));
        }
        return details;
    }

    /**
     * Options and subfields are handed over as their JSON text and parsed by setToModel. The
     * owning form's id goes into parent_id.
     */
    public static DBFormDetail toFormDetail(DBFormField field) {
        DBFormDetail detail = new DBFormDetail();
        detail.setId(field.getId());
        detail.setTitle(field.getTitle());
        detail.setComment(field.getComment());
        detail.setIs_must(field.getIs_must());
        detail.setInput_tips(field.getInput_tips());
        detail.setDefault_value(field.getDefault_value());
        detail.setUnit(field.getUnit());
        detail.setIs_readonly(field.getIs_readonly());
        detail.setInput_size(field.getInput_size());
        detail.setField_type(field.getField_type());
        detail.setField_name(field.getField_name());
        detail.setIs_unique(field.getIs_unique());
        detail.setValidate_format(field.getValidate_format());
        detail.setIs_system(field.getIs_system());
        detail.setMax_length(field.getMax_length());
        detail.setIs_display(field.getIs_display());
        detail.setOrder(field.getOrder());
        detail.setDisplay_format(field.getDisplay_format());
        // Limits pass through toInteger, so "10.0" becomes 10 and "" becomes null.
        detail.setMax_value(toInteger(field.getMax_value()));
        detail.setMin_value(toInteger(field.getMin_value()));
        detail.setOptionsString(field.getOptionString());
        detail.setSubfieldsString(field.getSubfieldString());
        detail.setParent_id(field.getForm_id());
        // Called last, after the option and subfield strings are set, since it works from them;
        // the method returns setToModel's result.
        return detail.setToModel();
    }

    /**
     * Limits are text on DBFormField and whole numbers on DBFormDetail; a decimal is cut to its
     * whole part, and empty or non-numeric text gives null (no limit).
     */
    private static Integer toInteger(String number) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        try {
            // The cast cuts toward zero and saturates: "12.9" gives 12, "-3.5" gives -3, "1e20"
            // gives Integer.MAX_VALUE and "NaN" gives 0. The trim lets " 7 " give 7.
            return (int) Double.parseDouble(number.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The entries collected by the older form views, as the field name and value pairs the bean
     * keeps. Null entries are skipped.
     */
    public static List<ApprovalCreateValueModel> toValueModels(List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo> infos) {
        List<ApprovalCreateValueModel> models = new ArrayList<>();
        // infos must not be null; a null list throws NullPointerException at this loop.
        for (ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo info : infos) {
            if (info != null) {
                ApprovalCreateValueModel model = new ApprovalCreateValueModel();
                model.field_name = info.getField_name();
                // The value is the same object the entry holds, not a copy.
                model.value = info.getValue();
                models.add(model);
            }
        }
        return models;
    }

    /**
     * A saved form value as text. Text stays as it is; Gson reads JSON numbers into Object as
     * Double, so whole numbers lose the ".0"; lists and maps become their JSON. Null stays null.
     */
    public static String valueText(ApprovalCreateValueModel model) {
        Object value = model.value;
        if (value == null || value instanceof String) {
            return (String) value;
        }
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            // rint equals the number only for whole values, and NaN never equals itself, so NaN
            // falls through to String.valueOf. Infinity is excluded, so it prints as "Infinity"
            // rather than as a long. For example, 3.0 gives "3" and 2.5 gives "2.5".
            if (number == Math.rint(number) && !Double.isInfinite(number)) {
                return String.valueOf(((Number) value).longValue());
            }
            return String.valueOf(value);
        }
        // Any other type, such as a list or map, is written by a new Gson instance on each call.
        return new Gson().toJson(value);
    }
}
