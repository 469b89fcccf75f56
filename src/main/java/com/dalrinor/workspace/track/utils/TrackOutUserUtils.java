/*
 * Static helpers that fetch a user's info, departments and subordinate status asynchronously
 * through the UserManager singleton, and that shape per-user track data for display. Track data
 * starts as a map of user id to TrackOutWorkModel. buildUserItemMap turns each user's detail list
 * into transformed items keyed by id, toWorkModelList flattens the map into a list, and
 * selectUserModel marks one entry checked. The flags are changed in place on the passed objects,
 * and selectUserModel only sets them, so stale flags are reset through clearModelChecked or
 * clearItemSelection.
 */
package com.dalrinor.workspace.track.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.workspace.track.model.http.response.TrackOutDetailModel;
import com.dalrinor.workspace.track.model.vo.TrackOutItemModelModel;
import com.dalrinor.workspace.track.model.vo.TrackOutWorkModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 跟用户相关的工具（用户信息、部门、下属）
 */
public class TrackOutUserUtils {

    public static UserManager getUserManager() {
        return UserManager.getInstance();
    }

    //获取用户信息
    public static void loadUserInfo(long userId, DMListener<DBUserInfo> dmListener) {
        // Nothing is returned here; the result arrives later through dmListener, as with the other
        // loaders below.
        getUserManager().getUserDataManager().getUserInfo(userId, dmListener);
    }

    //判断用户是否有下属
    public static void checkHasSubordinate(long userId, DMListener<Boolean> dmListener) {
        getUserManager().getUserDataManager().hasSubordinate(userId, dmListener);
    }

    //获取部门
    public static void loadUserDepartments(long userId, DMListener<List<DBDepartment>> dmListener) {
        getUserManager().getUserDataManager().getUserDepartmentWithID(userId, dmListener);
    }

    //把部门名称集合转成字符串
    public static String joinDepartmentNames(List<DBDepartment> departments) {
        String departmentSummary = "";
        // Blank names are skipped, so no doubled separator appears. Names Sales and Ops build
        // Sales、Ops、 and the trailing 、 is cut. A null list, an empty list or only blank names
        // yields 暂无部门.
        if (departments != null && departments.size()>0) {
            for (DBDepartment department : departments) {
                if (!TextUtils.isEmpty(department.getDept_name())) {
                    departmentSummary += (department.getDept_name() + "、");
                }
            }
        }
        //去除末尾的顿号
        return TextUtils.isEmpty(departmentSummary)
                ? "暂无部门"
                : departmentSummary.substring(0, departmentSummary.length() - 1);
    }

    /**
     * Resets the selected flag of every item in every user's list in place, leaving the map's keys
     * and lists unchanged.
     */
    public static void clearItemSelection(Map<Long, List<TrackOutItemModelModel>> userItemMap) {

        Iterator<Map.Entry<Long, List<TrackOutItemModelModel>>> iterator = userItemMap.entrySet().iterator();

        while (iterator.hasNext()) {

            List<TrackOutItemModelModel> outItemModelModels = iterator.next().getValue();

            for (TrackOutItemModelModel itemModelModel : outItemModelModels) {
                itemModelModel.setSelected(false);
            }
        }
    }

    /**
     * 转成adapter需要显示的存储格式
     * @param trackOutWorkModels 需要转成的模型
     * @return 以用户id为key，该用户的轨迹点集合为value的集合
     */
    public static Map<Long , List<TrackOutItemModelModel>> buildUserItemMap
    (Map<Long, TrackOutWorkModel> trackOutWorkModels){

        // The result is a new HashMap, so its iteration order need not match the input map's
        // order.
        Map<Long, List<TrackOutItemModelModel>> userItemMap = new HashMap<>();

        //遍历每一个用户的轨迹
        Iterator<Map.Entry<Long, TrackOutWorkModel>> iterator = trackOutWorkModels.entrySet().iterator();
        while (iterator.hasNext()) {

            Map.Entry<Long, TrackOutWorkModel> entry = iterator.next();

            long userId = entry.getKey();

            // Users with no track model or an empty detail list get no map entry at all, not an
            // empty list.
            if (!hasTrackDetail(trackOutWorkModels,userId)) {
                continue;
            }
            //把每一个轨迹点用集合存储起来
            List<TrackOutItemModelModel> items = new ArrayList<>();
            for (TrackOutDetailModel outDetailModel : entry.getValue().getSingleTrackOutModel().detail) {
                // Each detail is transformed into an item and stamped with the owner's id, so
                // every item carries the user it came from.
                TrackOutItemModelModel model = outDetailModel.transform();
                model.setUserId(userId);
                items.add(model);
            }
            //每一个轨迹点集合放入map中
            userItemMap.put(userId,items);
        }
        return userItemMap;
    }

    public static boolean hasTrackDetail(Map<Long, TrackOutWorkModel> trackOutWorkModels ,Long key){
        // Looks the key up three times; a key that is missing or mapped to null throws
        // NullPointerException instead of returning false.
        return trackOutWorkModels.get(key).getSingleTrackOutModel() !=null
                && trackOutWorkModels.get(key).getSingleTrackOutModel().detail != null
                && trackOutWorkModels.get(key).getSingleTrackOutModel().detail.size()>0;
    }

    public static void setUserIcon(UserIconImageView userIconImageView, DBUserInfo userInfo) {
        userIconImageView.setUserInfo(userInfo);
    }

    public static void openSubordinatePicker(Context context, UserCheckedListener listener) {
        UserOptions options = new UserOptions();
        options.setTitle("选择下属");
        options.setSingle(true);
        // Opens the subordinate picker for the current user in single-select mode; the chosen user
        // comes back through listener.
        UserManager.getInstance().intentToSubordinate(context, UserManager.getInstance().getUserId(), true, options, listener);
    }

    /**
     * The list follows the map's iteration order and holds the same model objects, so flag changes
     * on list entries show in the map too.
     */
    public static List<TrackOutWorkModel> toWorkModelList(Map<Long, TrackOutWorkModel> trackOutWorkModels) {
        List<TrackOutWorkModel> models = new ArrayList<>();
        Iterator<Map.Entry<Long, TrackOutWorkModel>> iterator = trackOutWorkModels.entrySet().iterator();
        while (iterator.hasNext()) {
            models.add(iterator.next().getValue());
        }
        return models;
    }

    /**
     * When userInfo matches by id, every matching entry is checked and the last match is returned.
     * With no match or a null userInfo, the first entry is checked instead, so an empty list
     * throws IndexOutOfBoundsException. Each entry needs non-null user info for the id comparison.
     */
    public static TrackOutWorkModel selectUserModel(List<TrackOutWorkModel> workModels, DBUserInfo userInfo) {
        TrackOutWorkModel selectedWorkModel = null;
        if (userInfo != null) {
            for (TrackOutWorkModel workModel : workModels) {
                if (userInfo.getId().equals(workModel.getUserInfo().getId())) {
                    workModel.setChecked(true);
                    selectedWorkModel = workModel;
                }
            }
        }
        if (selectedWorkModel == null) {
            selectedWorkModel = workModels.get(0);
            selectedWorkModel.setChecked(true);
        }
        return selectedWorkModel;
    }

    /**
     * Returns empty text when there is no track model, no total under key, or the total's value is
     * the string 0. Otherwise it delegates to formatTotal, so value 3 with name km gives 3km.
     */
    public static String getTotalText(TrackOutWorkModel userModel,String key) {
        String text = "";
        if (userModel.getSingleTrackOutModel() != null
                && userModel.getSingleTrackOutModel().total.get(key) != null) {
            if (TextUtils.equals("0", userModel.getSingleTrackOutModel().total.get(key).getValue())) {
                text = "";
            } else {
                text = TrackOutUserUtils.formatTotal(userModel, key);
            }
        }
        return text;
    }

    /**
     * Joins value and name with no separator and does not filter a zero value; getTotalText
     * handles that case.
     */
    public static String formatTotal(TrackOutWorkModel userModel, String key) {
        String total = "";
        if (userModel.getSingleTrackOutModel() != null
                && userModel.getSingleTrackOutModel().total.get(key) != null) {
            total = userModel.getSingleTrackOutModel().total.get(key).getValue() +
                    userModel.getSingleTrackOutModel().total.get(key).getName();
        }
        return total;
    }

    /**
     * Only entries that are themselves lists are searched, and only TrackOutWorkModel elements
     * inside them are unchecked; other objects are left untouched.
     */
    public static void clearModelChecked(List<Object> itemModels) {
        for (int pos = 0; pos < itemModels.size(); pos++) {
            if (itemModels.get(pos) instanceof List) {
                List workModels = (List) itemModels.get(pos);
                for (int i = 0; i < workModels.size(); i++) {
                    if (workModels.get(i) instanceof TrackOutWorkModel) {
                        TrackOutWorkModel workModel = (TrackOutWorkModel) workModels.get(i);
                        workModel.setChecked(false);
                    }
                }
            }
        }
    }

    public static int indexOfModel(List<Object> itemModels, TrackOutWorkModel workModel) {
        if (workModel == null || itemModels == null) {
            return -1;
        }
        // Returns the index within the first nested list it finds, including -1 when the model is
        // absent there; later lists are never searched. The index is relative to that inner list,
        // not to itemModels.
        for (int pos = 0; pos < itemModels.size(); pos++) {
            if (itemModels.get(pos) instanceof List) {
                List workModels = (List) itemModels.get(pos);
                return workModels.indexOf(workModel);
            }
        }
        return -1;
    }
}
