/*
 * Static helpers for the CRM module. Most pass straight through to the UserManager and
 * GeneralManager singletons for users, departments, subordinates, avatars and the user selection
 * screens. Last-sync times for each data type are kept in one preferences store opened through
 * SPUtils. cleanCRMUtils drops that store, and the next read or write reopens it. The hierarchy
 * helpers load the whole leader table and walk it recursively, downward for subordinates and
 * upward for leaders. Smaller helpers build watermark text, convert id lists, open the dialer,
 * hide the keyboard, delete a preferences file and wrap a local file as an attachment.
 */
package com.dalrinor.crm.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.utils.CommonUtil;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.crm.bean.ActivityAttachment;
import com.dalrinor.crm.bean.AddressJsonBean;
import com.dalrinor.crm.bean.SalesRecord;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.general.GeneralManager;
import com.dalrinor.im2.utils.tools.IMTools;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.model.database.entity.DBUserLeader;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CrmUtils {

    public static final String CRM = "crm";
    /**
     * Created when the class loads. cleanCRMUtils may set it to null, so both accessors below
     * check it before use.
     */
    private static SPUtils spCRM = new SPUtils(CommonUtil.getFileName(CRM));
    public static final String UNDERLINE = "_";

    // 增量同步时间的存储键
    public static final String CRM_FOLLOW_WAY_INCREMENT = "CRM_FOLLOW_WAY_INCREMENT";

    public static final String CRM_PIPE_LINE_INCREMENT = "CRM_PIPE_LINE_INCREMENT";

    public static final String CRM_SERVICE_LINE_INCREMENT = "CRM_SERVICE_LINE_INCREMENT";

    public static final String CRM_COOPERATION_INCREMENT = "CRM_COOPERATION_INCREMENT";

    public static final String CRM_CUSTOMER_INCREMENT = "CRM_CUSTOMER_INCREMENT";

    public static final String CRM_PRAISE_INCREMENT = "CRM_PRAISE_INCREMENT";

    public static final String CRM_BASIC_CUSTOMER_INCREMENT = "CRM_BASIC_CUSTOMER_INCREMENT";

    public static final String CRM_COMMENT_INCREMENT = "CRM_COMMENT_INCREMENT";

    public static final String CRM_CONTACT_INCREMENT = "CRM_CONTACT_INCREMENT";

    public static final String CRM_ORDER_INCREMENT = "CRM_ORDER_INCREMENT";

    public static final String CRM_SALES_RECORD_INCREMENT = "CRM_SALES_RECORD_INCREMENT";

    public static final String CRM_SERVICE_COOPERATION_INCREMENT = "CRM_SERVICE_COOPERATION_INCREMENT";

    public static final String CRM_SERVICE_CUSTOMER_INCREMENT = "CRM_SERVICE_CUSTOMER_INCREMENT";

    public static final String CRM_SERVICE_PRAISE_INCREMENT = "CRM_SERVICE_PRAISE_INCREMENT";

    public static final String CRM_SERVICE_COMMENT_INCREMENT = "CRM_SERVICE_COMMENT_INCREMENT";

    public static final String CRM_SERVICE_CONTACT_INCREMENT = "CRM_SERVICE_CONTACT_INCREMENT";

    public static final String CRM_SERVICE_ORDER_INCREMENT = "CRM_SERVICE_ORDER_INCREMENT";

    public static final String CRM_SERVICE_RECORD_INCREMENT = "CRM_SERVICE_RECORD_INCREMENT";

    // 保存增量同步时间
    public static void setIncrementTime(String key,long value) {
        // Reopens the store when cleanCRMUtils has cleared it, so a write always has a store to go
        // to.
        if(spCRM==null){
            spCRM = new SPUtils(CommonUtil.getFileName(CRM));
        }
        spCRM.putLong(key, value);
    }

    public static long getIncrementTimes(String key){
        if(spCRM==null){
            spCRM = new SPUtils(CommonUtil.getFileName(CRM));
        }
        // A key that was never written reads as 0L.
        return spCRM.getLong(key,0L);
    }

    /**
     * Only drops the reference. The stored values stay on disk and are read again once the next
     * call recreates the store.
     */
    public static void cleanCRMUtils(){
        spCRM = null;
    }

    public static UserManager getUserManger() { return UserManager.getInstance(); }

    public static String getHttpApi() {
        return getUserManger().getHttpApi();
    }

    public static User getLoginUser(){
        return getUserManger().getLoginUser();
    }

    public static long getLoginUserId() { return getUserManger().getUserId();}

    public static long getLoginUserCompanyId() {return getUserManger().getCompanyId();}

    /**
     * Never returns null: a null or empty name becomes the empty string.
     */
    public static String getMemberName(long uid) {
        String name = getUserManger().getUserDataManager().getMemberName(uid);
        if (TextUtils.isEmpty(name)) name = "";
        return name;
    }

    /** 获取员工信息 */
    public static void getUserInFo(long uid, DMListener<DBUserInfo> listener) {
        getUserManger().getUserDataManager().getUserInfo(uid, listener);
    }

    /** 获取多个员工信息 */
    public static void getUserList(List<Long> uids, DMListener<List<DBUserInfo>> listener){
        getUserManger().getUserDataManager().getUserList(uids, listener);
    }

    /** 根据人id获取人的名字 */
    public static String getUserNameFromList(List<DBUserInfo> userList, int targetUserId) {
        // Linear scan that returns the username of the first matching id. It returns the empty
        // string when nothing matches or the list is empty; a null list throws.
        String userName = "";
        for (int i = 0; i < userList.size(); i++) {
            if (targetUserId == userList.get(i).getId()) {
                userName = userList.get(i).getUsername();
                break;
            }
        }
        return userName;
    }

    /** 获取员工的直接下属集合*/
    public static void getSubordinate(long uid,DMListener<List<DBUserLeader>> listener){
        getUserManger().getUserDataManager().getSubordinate(uid,listener);
    }

    /** 查看该员工是否有直接下属 */
    public static void hasSubordinate(long uid,DMListener<Boolean>listener){
        getUserManger().getUserDataManager().hasSubordinate(uid, listener);
    }

    /** 获取UserLeaderInfo表的所有信息*/
    private static List<DBUserLeader>getAllUserLeaderInfo(){
        return getUserManger().getUserDataManager().getAllUserLeaderInfo();
    }


    /**
     * 通过uid递归：获取所有下属员工的id
     * @param userId
     * @param userLeaders 所有的DBUserLeader信息集合
     * @return 所有下属的id
     */
    private static List<Long>getSubUserIds(long userId,List<DBUserLeader>userLeaders){
        // Depth-first: each direct report is added and followed right away by that report's own
        // subordinates, before the loop moves on. With rows uid 2 under 1, uid 3 under 2 and uid 4
        // under 1, userId 1 gives [2, 3, 4]. Someone who sits under several leaders in the subtree
        // appears once for each path.
        List<Long>subUserIds=new ArrayList<>();
        for (DBUserLeader userLeader : userLeaders) {
            if(userId==userLeader.getLeader_uid()){
                subUserIds.add(userLeader.getUid());
                subUserIds.addAll(getSubUserIds(userLeader.getUid(),userLeaders));
            }
        }
        return subUserIds;
    }

    //获取所有的下属员工的id
    public static List<Long>getSubUserIds(long userId){
        // Loads the whole leader table on every call and hands it down, so the recursion never
        // queries it again.
        List<DBUserLeader>userLeaders=getAllUserLeaderInfo();
        log.v("UserLeaderInfo表的所有信息--》"+userLeaders);
        return getSubUserIds(userId, userLeaders);
    }


    /**
     * 通过uid递归筛选查询：获取当前员工的所有上级id
     * @param uid id
     * @param userLeaders 所有的DBUserLeader信息集合
     * @return 所有上级id
     */
    private static List<Long>getAllLeadersWithId(long uid,List<DBUserLeader>userLeaders){
        // Walks one chain upward. The break stops at the first row for uid, so only one leader is
        // followed at each level even when uid has several rows. Rows uid 3 under 2 and uid 2
        // under 1 give [2, 1] for uid 3, and someone with no row gives an empty list.
        List<Long>LeadersIdList=new ArrayList<>();
        for (DBUserLeader userLeader : userLeaders) {
            if(uid==userLeader.getUid()){
                LeadersIdList.add(userLeader.getLeader_uid());
                LeadersIdList.addAll(getAllLeadersWithId(userLeader.getLeader_uid(),userLeaders));
                break;//找到所有结束
            }

        }
        return LeadersIdList;
    }


    /**
     * 判断当前员工的所有上级里面有没有人是targetId
     * @param uid 传入员工id
     * @param targetId 目标上级id
     * @return
     */
    public static boolean isSubMember(long uid,long targetId){
        // True when targetId is anywhere in uid's upward chain, not only when it is the direct
        // leader.
        List<Long>userLeadersIs=getAllLeadersWithId(uid,getAllUserLeaderInfo());
        for (long id : userLeadersIs) {
            if(targetId==id){
                return true;
            }
        }
        return false;
    }


    /** 获取当前部门信息 */
    public static void getDepartmentWithDeptID(long did, DMListener<DBDepartment> listener) {
        getUserManger().getUserDataManager().getDepartment(did, listener);
    }

    /** 获取员工所在部门信息 */
    public static void getDepartmentWithUserID(long id, DMListener<List<DBDepartment>> listener) {
        getUserManger().getUserDataManager().getUserDepartmentWithID(id, listener);
    }

    /** 跳转员工选择界面 */
    public static void intentToUserSelect(Context context, UserOptions options, UserCheckedListener listener) {
        getUserManger().intentToChecked(context, options, listener);
    }

    /** 跳转下属选择界面 */
    public static void intentToSubordinateSelect(Context context, long uid, UserOptions options, UserCheckedListener listener) {
        getUserManger().intentToSubordinate(context, uid, options, listener);
    }

    /** 完成员工选择 */
    public static void checkedComplete() {
        getUserManger().checkedComplete();
    }

    /** 加载头像icon */
    public static void displayUserAvatar(UserIconImageView userIconImageView, long uid) {
         getUserManger().displayUserAvatar(userIconImageView, uid);
    }

    public static GeneralManager getGeneralManager(){
        return GeneralManager.getInstance();
    }

    /**
     * 是否需要带水印
     * @return
     */
    public static boolean isNeedWaterMark(){
        return getGeneralManager().getUserConfigDataManager().isNeedWaterMark();
    }

    /**
     * 获取添加销售记录bitmap的水印文字
     * @param salesRecord
     * @return
     */
    public static String getSalesRecordWaterMakerStr(SalesRecord salesRecord){
        // Returns the empty string when watermarking is off. Otherwise it joins the insert time
        // with the address text, and the address stays empty when address_json is null or empty.
        String waterMakerStr = "";
        if(isNeedWaterMark()){
            String address_json = salesRecord.getAddress_json();
            String address = "";
            if(!TextUtils.isEmpty(address_json)){
                AddressJsonBean jsonBean = JsonUtils.deserialize(address_json,AddressJsonBean.class);
                address = jsonBean.getWaterStr();
            }
            waterMakerStr = Utils.getWaterMakerStr(salesRecord.getInsert_time(),address);
        }
        return waterMakerStr;
    }

    /**
     * Converts the entries in order. The first one Long.valueOf rejects (non-numeric, null or out
     * of range) ends the loop, and only the entries before it are returned, so ["1", "x", "3"]
     * gives [1].
     */
    public static List<Long> stringListToLongList(List<String> list){
        final int len = list.size();
        List<Long> resultList = new ArrayList<Long>(len);
        String baseStr;
        try{
            for(int i=0;i<len;i++) {
                baseStr = list.get(i);
                resultList.add(Long.valueOf(baseStr));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return resultList;
    }

    /**
     * 拨打电话
     * @param context
     * @param number
     */
    public static void jumpToCall(Context context,String number){
        Intent intent = new Intent();
        // The dial action opens the dialer with the number filled in but does not place the call.
        intent.setAction("android.intent.action.DIAL");
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * 关闭键盘
     * @param view 只要context不为空就可以
     */
    public static void closeSoftKeyBoard(View view){
        // Any view will do, since only its context and window token are used.
        InputMethodManager imm = (InputMethodManager) view
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean deleteSharePreference(String name) {
        // name is matched against the raw file name in the app's shared_prefs directory, so it
        // must carry the .xml extension that preference files have. Returns false when the file is
        // absent or cannot be deleted. A preferences object already loaded in memory is not
        // cleared by this.
        int status= 0;   //判断是否删除成功
        File file = new File("/data/data/" + DalrinorApplication.getInstance().getPackageName() +
                "/shared_prefs",name);
        if(file.exists()){
            status = file.delete() ? 1 : 0;
        } else status=0;
        return status == 1?true:false;
    }

    public static ActivityAttachment toActivityAttachment(final int duration, final File file, final String md5){
        // A duration other than -1 marks a voice recording and forces the .amr type; -1 takes the
        // type from the file through IMTools.getNameType. The origin, store type and module codes
        // are the same fixed values for every attachment built here, and a missing file gives a
        // size of 0.
        ActivityAttachment attachment = new ActivityAttachment();
        attachment.setFile_name(file.getName());
        attachment.setFile_size(file.length());
        attachment.setMd5(md5);
        String prefix = "";
        if (duration != -1) {
            prefix = ".amr";
        }
        else {
            prefix = IMTools.getNameType(file);
        }
        attachment.setFile_type(prefix);
        attachment.setOrigin(1);
        attachment.setStore_type(2);
        attachment.setSystem_module(8);
        return attachment;
    }
}
