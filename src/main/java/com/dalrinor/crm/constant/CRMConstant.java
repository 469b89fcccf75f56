/*
 * Holds the CRM module's shared constants: relative server paths (many paired, one under /Crm and
 * one under /Customerservice), integer codes for modes, stages, order states and sorting, and the
 * "sift." filter keys. Helper methods return label and icon arrays whose positions line up with
 * those codes, often with position 0 left blank so that code 1 reads position 1. Two settings, the
 * module flag and the public-customer permission, are kept in the private SharedPreferences file
 * SP_CRM_CONFIG, each through a setter/getter pair whose getter returns a default until the setter
 * has run. isRecordCanEdit combines the age of a record with the logged-in user id.
 */
package com.dalrinor.crm.constant;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrinor.R;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.utils.NetWortTimeUtils;

import java.util.HashMap;

public class CRMConstant {

    /**
     * CRM请求地址
     */
     public static final String CRM_URL = DeprecatedHttpManager.getAPI() ;
    public static final String CUSTOMER_BASIC_INFO_INCREMENT = "/Customerservice/CustomerInfoIncrement";

    /**
     * CRM 本地常量
     */

    public static final String SP_CRM_CONFIG = "sp_crm_constant";

    private static HashMap<String, String> params = new HashMap<>();

    /**
     * DELETE_CUSTOMER and GET_CUSTOMER hold the same path, so the path alone does not tell those
     * two requests apart.
     */
    public static final String CONTACT = "/Crm/Contact";
    public static final String SERVICE_CONTACT = "/Customerservice/Contact";
    public static final String DELETE_CUSTOMER = "/Crm/Customer";
    public static final String POST_SERVICE_CUSTOMER_FETCH = "/Customerservice/CustomerFetch";
    public static final String CONTACT_INCREMENT = "/Crm/ContactIncrement";
    public static final String GET_INDUSTRY = "/Crm/IndustryCategory";
    public static final String GET_CRM_FIELD = "/Crm/Field";
    public static final String GET_CRM_FIELD_INCREMENT = "/Crm/FieldIncrement";
    public static final String GET_CRM_ACTIVE_RECORD_SEARCH = "/Crm/ActiveRecordSearch";
    public static final String GET_ACTIVITY_INCREMENT = "/Crm/ActivityIncrement";
    public static final String SALES_ACTIVITY = "/Crm/Activity";
    public static final String SERVICE_ACTIVITY = "/Customerservice/Activity";
    public static final String POST_SERVICE_CUSTOMER_CLONE = "/Customerservice/CustomerClone";
    public static final String ADD_RECORD_PRAISE = "/Crm/ActiveRecordPraise";
    public static final String ADD_RECORD_COMMENT = "/Crm/ActiveRecordComment";
    public static final String GET_RECORD_PRAISE_INCREMENT = "/Crm/ActivityPraiseIncrement";
    public static final String GET_RECORD_COMMENT_INCREMENT = "/Crm/CommentIncrement";
    public static final String CRM_ADD_RETURNED_CHECK = "/Crm/AddReturnedCheck";
    public static final String GET_DISTINCT = "/Crm/CustomerDistinct";
    public static final String GET_PIPELINE = "/Crm/Pipeline";
    public static final String GET_PIPELINE_INCREMENT = "/Crm/PipelineIncrement";
    public static final String GET_CRM_RETURN_OPEN_SEA_CUSTOMER = "/Crm/ReturnOpenSeaCustomer";
    public static final String GET_RETURN_OPENSEA_REASON = "/Crm/ReturnOpenSeaReason";
    public static final String POST_CUSTOMER_CLONE = "/Crm/CustomerClone";
    public static final String GET_CUSTOMER = "/Crm/Customer";
    public static final String GET_CUSTOMER_CHECK = "/Crm/CustomerCheck";
    public static final String POST_CUSTOMER_FETCH = "/Crm/CustomerFetch";
    public static final String POST_CUSTOMER_CHANGE_OWNER = "/Crm/CustomerChangeOwner";
    public static final String GET_SERVICE_CUSTOMER_FILTER = "/Customerservice/CustomerFilter";
    public static final String GET_SERVICE_CUSTOMER_CLONE_LOG = "/Customerservice/CustomerCloneLog";
    public static final String GET_CUSTOMER_CLONE_LOG = "/Crm/CustomerCloneLog";
    public static final String POST_CUSTOMER_CBACK_TO_OPENSEA = "/Crm/BackToOpenSea";
    public static final String GET_SERVICE_ACTIVE_RECORD_SEARCH = "/Customerservice/ActiveRecordSearch";
    public static final String SERVICE_LINE = "/Customerservice/ServicelineIncrement";
    public static final String SERVICE_ACTIVITY_INCREMENT = "/Customerservice/ActivityIncrement";
    public static final String SERVICE_ADD_OR_UPDATE_CUSTOMER = "/Customerservice/Customer";
    public static final String SERVICE_CUSTOMER_CHANGE_OWNER = "/Customerservice/CustomerChangeOwner";
    public static final String SERVICE_SET_CRM_OWNER = "/Customerservice/SetCrmOwner";
    public static final String CRM_ORDER_CANCEL_APPROVE = "/Crm/CancelApprove";
    public static final String SERVICE_CUSTOMER_BACK_TO_OPENSEA = "/Customerservice/BackToOpenSea";
    public static final String SERVICE_CONTACT_INCREMENT = "/Customerservice/ContactIncrement";
    public static final String CRM_RETURNED = "/Crm/Returned";
    public static final String SERVICE_RETURNED = "/Customerservice/Returned";
    public static final String CRM_RECIVEMONEY = "/Crm/ReciveMoney";
    public static final String SERVICE_RECIVEMONEY = "/Customerservice/ReciveMoney";
    public static final String CRM_INVOICE = "/Crm/Invoice";
    public static final String SERVICE_INVOICE = "/Customerservice/Invoice";
    public static final String CRM_REFUND = "/Crm/Refund";
    public static final String SERVICE_REFUND = "/Customerservice/Refund";
    public static final String GET_ORDER = "/Crm/Order";
    public static final String SERVICE_ORDER = "/Customerservice/Order";
    public static final String RESUME_LIST = "resume.list";
    public static final String GET_SERVICE_ORDER_SEARCH = "/Customerservice/OrderSearch";
    public static final String GET_ORDER_SEARCH = "/Crm/OrderSearch";
    public static final String PUT_SET_PRIMARY_CONTACT = "/Crm/SetPrimaryContact";
    public static final String SERVICE_SET_PRIMARY_CONTACT = "/Customerservice/SetPrimaryContact";
    public static final String POST_CUSTOMER_ADD_COOPERATOR = "/Crm/CustomerCooperation";
    public static final String SERVICE_CUSTOMER_ADD_COOPERATOR = "/Customerservice/CustomerCooperation";
    public static final String GET_CUSTOMER_LIST_INCREMENT = "/Crm/CustomerIncrement";
    public static final String GET_COOPERATION_INCREMENT = "/Crm/CooperationIncrement";
    public static final String SERVICE_COOPERATION_INCREMENT = "/Customerservice/CooperationIncrement";
    public static final String SERVICE_CUSTOMER_INCREMENT = "/Customerservice/CustomerIncrement";
    public static final String INDUSTRY_INCREMENT = "/Crm/IndustryCategoryIncrement";
    public static final String GET_ORDER_INCREMENT = "/Crm/OrderIncrement";
    public static final String SERVICE_ORDER_INCREMENT = "/Customerservice/OrderIncrement";
    public static final String GET_CRM_CUSTOMER_FILTER = "/Crm/CustomerFilter";
    public static final String POST_DISTINCT_CHECK = "/Crm/ContactDistinctCheck";
    public static final long RETURNED_APPROVAL_FORM_ID = 129;
    public static final String CRM_INTENTION = "/Crm/Intention";
    public static final String CRM_ORDER_RELATION = "/Crm/OrderRelation";
    public static final String POST_DISTINCT_CUSTOMER_CHECK = "/Crm/CustomerDistinctCheck";
    public static final String GET_FOLLOW_WAY = "/Crm/ActivityWay";
    public static final String GET_FOLLOW_WAY_INCREMENT = "/Crm/ActivityWayIncrement";
    public static final String GET_CRM_OPEN_SEA_RULE = "/Crm/OpenSeaRule";
    public static final String SERVICE_ADD_COMMENT = "/Customerservice/ActiveRecordComment";
    public static final String SERVICE_ACTIVITY_ADD_PRAISE = "/Customerservice/ActiveRecordPraise";
    public static final String SERVICE_ACTIVITY_PRAISE_INCREMENT = "/Customerservice/ActivityPraiseIncrement";
    public static final String SERVICE_ACTIVITY_COMMENT_INCREMENT = "/Customerservice/CommentIncrement";

    public static final long ORDER_APPROVAL_FORM_ID = 125;
    public static final long RECEIVE_MONEY_APPROVAL_FORM_ID = 126;
    public static final long INVOICE_APPROVAL_FORM_ID = 127;
    public static final long REFUND_APPROVAL_FORM_ID = 128;
    public static final String ORDER_TICKET_APPROVE = "/Approve/ApproveUser";

    public static final String PUB_CUSTOMER = "pub_customer";
    /**
     * Key for the int written by setSerPubCmPermission and read by getPubCmPermisson.
     */
    public static final String PUB_CUSTOMER_PERMISSION = "pub_customer_permission";

    /**
     * Key for the boolean written by setModule and read by isCRMModule.
     */
    public static final String SET_IS_CRM_MODULE = "set_is_crm_module";

    /**
     * Codes are only unique within their own group: OPEN_SEA_CUSTOMER_ID,
     * PUB_CUSTOMER_SERVICE_UID, STAGE_NEW_ID and TELL are all -1, and STAGE_PREPARE_ID, EMAIL and
     * ORDER_FORM_FIELD are all -3, so compare a value only with constants from the group it came
     * from.
     */
    public static final int NO_SALE_CUSTOMER_OWENR_ID = 0;
    public static final int OPEN_SEA_CUSTOMER_ID = -1;
    public static final int PUB_CUSTOMER_SERVICE_UID = -1;
    public static final int SALE_CUSTOMER_BATCH_CHANGE = 2;
    public static final int SERVICE_CUSTOMER_BATCH_CHANGE = 3;

    public static final int STAGE_NEW_ID = -1;
    public static final int STAGE_DEAL_ID = -2;
    public static final int STAGE_PREPARE_ID = -3;

    /**
     * Together with TELL (-1) and VISIT (-2) below, these make a run of four follow-up ways from
     * -1 to -4.
     */
    public static final int EMAIL = -3;
    public static final int CHATTOOL = -4;

    public static final int TELL = -1;
    public static final int VISIT = -2;

    /**
     * Continues the ADD_MODE, DETAIL_MODE, EDIT_MODE series (0x0111, 0x0222, 0x0333); all four
     * values are distinct, so a single mode variable can hold any of them.
     */
    public static final int CUSTOMER_EDIT_MODE = 0x0444;//1092

    /**
     * EDIT_SALE_RECORD and BACK_OPEN_SEA share the value 1, so a 1 on its own does not say which
     * of them was meant.
     */
    public static final int EDIT_SALE_RECORD = 1, ADD_SALE_RECORD = 2, BACK_OPEN_SEA = 1;
    public static final int BEFORE_BACK_OPEN_SEA = 0;

    public static final int IS_NORMAL = 0x0022;//34
    public static final int IS_LOADING = 0x0011;//17

    public static final int ALL_CONTACT = 0;
    public static final int UNDER_CONTACT = 1;

    /**
     * Sort codes restart at 0 for each list: activity sorts use 0 and 1, order sorts use 0 to 2,
     * so the same number stands for a different order depending on the list.
     */
    public static final int ACTIVITY_SORT_INSERT_TIME = 0;
    public static final int ACTIVITY_SORT_ACTIVE_WAY = 1;
    public static final int ORDER_SORT_END_TIME = 0;
    public static final int ORDER_SORT_CREATE_TIME = 1;
    public static final int ORDER_SORT_APPROVE_STATUS = 2;

    public static final int FIELD_SHOW = 1;
    public static final int FIELD_HIDE = 0;
    public static final int FIELD_IS_READ_ONLY = 1;
    public static final int FIELD_UN_READ_ONLY = 0;

    public static final int CM_FETCH_NONE = 0;
    public static final int CM_FETCH_ALL = 1;
    public static final int CM_FETCH_ONLY_TRANCE_UNDER = 2;

    public static final int COMPANY_ADDRESS = 30;

    /**
     * Codes 1 to 3 line up with positions 1 to 3 of orderDocumentType, orderDocumentBarTitle and
     * orderDocumentTitle, while ORDER_CHARGE_BACK (5) and ORDER_CHARGE_BACK_APPROVAL (6) line up
     * with positions 5 and 6 of orderStatus and orderApproveStatus.
     */
    public static final int ORDER_RECEIVE_MONEY = 1;
    public static final int ORDER_INVOICE = 2;
    public static final int ORDER_REFUND = 3;
    public static final int ORDER_CHARGE_BACK = 5;
    public static final int ORDER_CHARGE_BACK_APPROVAL = 6;

    /**
     * Detail codes 6 to 9 overlap neither the add codes 1 to 5 nor the edit codes 10 to 13, so the
     * three sets stay apart from one another.
     */
    public static final int INVOICE_DETAIL = 8, ORDER_DETAIL = 6, RECEIVE_MONEY_DETAIL = 7, REFUND_DETAIL = 9;
    /**
     * ADD_RECEIVE_MONEY to ADD_RETURNED (1 to 4) follow the same order as positions 1 to 4 of the
     * orderDocument* arrays.
     */
    public static final int ADD_RECEIVE_MONEY = 1, ADD_INVOICE = 2, ADD_REFUND = 3, ADD_RETURNED = 4, ADD_ORDER = 5;

    public static final int EDIT_RECEIVE_MONEY = 11, EDIT_INVOICE = 12, EDIT_REFUND = 13, EDIT_ORDER = 10;

    /**
     * Like ORDER_UNCOMMITTED (1) and ORDER_IN_APPROVAL (2) below, these match positions in
     * orderStatus, so orderStatus()[ORDER_PASS] is the element at position 4.
     */
    public static final int ORDER_FAIL = 3;
    public static final int ORDER_PASS = 4;

    public static final int CHANGE_STAGE = 1;
    public static final int NOT_CHANGE_STAGE = 0;

    public static final int ADD_MODE = 0x0111;//273
    public static final int DETAIL_MODE = 0x0222;//546
    public static final int EDIT_MODE = 0x0333;//819

    public static final int ORDER_FORM_FIELD = -3;
    public static final int INVOICE_FORM_FIELD = -6;
    public static final int RECEIVE_MONEY_FORM_FIELD = -5;
    public static final int REFUND_FORM_FIELD = -4;

    public static final int PUBLIC_CUSTOMER_RANGE = 3;

    public static final int CRM_DUPLICATE_CHECKING_MODULE = 0;
    public static final int SERVICE_DUPLICATE_CHECKING_MODULE = 1;

    /**
     * These and the other FROM_* and customer-type ints below are not final, so any code can
     * reassign them at run time; FROM_PUB_CRM and FROM_NORMAL both start as 1.
     */
    public static int FROM_PUB_CRM = 1;
    public static int FROM_CUS_SELECT = 0x02;

    public static final int SEARCH_TYPE_CUSTOMER_NAME = 0x1;
    public static final int SEARCH_TYPE_CONTACT_NAME = 0x2;
    public static final int SEARCH_TYPE_CONTACT_MOBILE = 0x3;
    public static final int ORDER_UNCOMMITTED = 1;
    public static final int ORDER_IN_APPROVAL = 2;

    /**
     * Every filter key begins with "sift." and no two are equal; each *_DIY key extends its
     * matching time key, as sift.inserttime does to sift.inserttime.diy.
     */
    public static final String SIFT_CUSTOMER_OWNER = "sift.customer.owner";
    public static final String SIFT_ORDER_BELONG_OWNER = "sift.order.belong.owner";
    public static final String SIFT_ORDER_TYPE = "sift.ordertype";
    public static final String SIFT_APPROVE_STATUS = "sift.approvestatus";
    public static final String SIFT_INSERT_TIME = "sift.inserttime";
    public static final String SIFT_END_TIME = "sift.endtime";
    public static final String SIFT_CREATOR = "sift.creator";
    public static final String SIFT_ACTIVE_WAY = "sift.activeway";
    public static final String SIFT_PIPELINE = "sift.pipeline";
    public static final String SIFT_UPDATE_TIME = "sift.updatetime";

    public static final String SIFT_SORT = "sift.sort";

    public static final String SIFT_RANGE = "sift.range";

    public static final String SIFT_INSERT_TIME_DIY = "sift.inserttime.diy";
    public static final String SIFT_END_TIME_DIY = "sift.endtime.diy";
    public static final String SIFT_UPDATE_TIME_DIY = "sift.updatetime.diy";

    public static final String SIFT_INDEX = "sift.index";

    public static int FROM_NORMAL = 1, FROM_PUB = 0x02, FROM_SECRETARY = 0x03, FROM_TRACK = 0x04;

    public static int SALE_CUSTOMER = 0;
    public static int SERVICE_CUSTOMER = 1;

    public static String TITLE_NEW_ORDER_TIME = "成交时间";
    public static String TITLE_CUSTOMER_FOUNDED_TIME = "成立时间";


    /*
    获取添加动态的模块
     */
    public static String[] recordModule() {
        // Nine labels; each call builds a new array, so a caller may change its copy without
        // affecting later calls.
        return new String[]{"普通跟进记录", "客户", "联系人", "订单", "参与人", "回款", "退款", "开票", "退单"};
    }

    /*
    获取动态的类型
     */
    public static String[] recordType() {
        // Twenty-six labels read by position; "转移了" sits at both position 4 and position 25, so
        // looking one up by its text cannot tell the two apart.
        return new String[]{"普通跟进记录", "创建了", "修改了", "删除了", "转移了", "添加了", "移除了", "上传了", "查看了", "下载了", "合并了", "将", "重启"
                , "分享了", "收藏了", "加入了", "推出", "退回", "领取了", "导入了", "修改客户阶段", "审批人", "设置为销售负责人",
                "成单客户进入客服", "提单系统同步", "转移了"};
    }

    /*
    获取订单状态
     */
    public static String[] orderStatus() {
        // Seven entries with position 0 blank, so codes 1 to 6 read directly, for example
        // ORDER_IN_APPROVAL (2) gives position 2; a code below 0 or above 6 throws
        // ArrayIndexOutOfBoundsException.
        return new String[]{"", "未提交", "审核中", "审核驳回", "审核通过", "退单", "退单审核中"};
    }


    /*
    订单审批状态
     */
    public static String[] orderApprovalStatus() {
        // Same length as orderStatus, but positions 0, 2, 5 and 6 are blank, so only codes 1, 3
        // and 4 produce visible text here.
        return new String[]{"", "审批中", "", "审批驳回", "审批通过", "", ""};
    }


    /*
    订单回款、开票、退款、退单 金额
     */
    public static String[] orderDocumentType() {
        // Position 0 is blank; positions 1 to 4 follow the order receive money, invoice, refund,
        // returned.
        return new String[]{"", "回款金额", "开票金额", "退款金额", "退单金额"};
    }


    /*
    订单回款、开票、退款、退单
     */
    public static String[] orderDocumentBarTitle() {
        // Uses the same positions as orderDocumentType, so one code selects matching entries in
        // both arrays.
        return new String[]{"", "回款详情", "开票详情", "退款详情", "退单详情"};
    }

    /*
    订单回款、开票、退款、退单 标题
     */
    public static String[] orderDocumentTitle() {
        // Same positions again; keep all three orderDocument* arrays in step when adding an entry.
        return new String[]{"", "回款", "开票", "退款", "退单"};
    }

    public static int[] orderApproveStatus() {
        // Seven drawables parallel to orderStatus: positions 0 and 1 both give icon_uncommitted,
        // so a status of 0 draws like ORDER_UNCOMMITTED, and positions 5 and 6 give the two
        // chargeback icons.
        return new int[]{R.drawable.icon_uncommitted, R.drawable.icon_uncommitted, R.drawable.icon_inapproval,
                R.drawable.icon_fail, R.drawable.icon_pass, R.drawable.icon_chargeback, R.drawable.icon_chargeback_1};
    }

    public static void setModule(boolean isCRM) {
        SharedPreferences sharedPreferences = DalrinorApplication.getInstance().getSharedPreferences(SP_CRM_CONFIG, Context.MODE_PRIVATE);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following isCRMModule call already sees the new value.
        sharedPreferences.edit().putBoolean(SET_IS_CRM_MODULE, isCRM).apply();
    }

    public static boolean isCRMModule() {
        SharedPreferences sharedPreferences = DalrinorApplication.getInstance().getSharedPreferences(SP_CRM_CONFIG, Context.MODE_PRIVATE);
        // Returns false until setModule has stored a value.
        return sharedPreferences.getBoolean(SET_IS_CRM_MODULE, false);
    }

    public static void setSerPubCmPermission(int serPubCmPermission) {
        SharedPreferences sharedPreferences = DalrinorApplication.getInstance().getSharedPreferences(SP_CRM_CONFIG, Context.MODE_PRIVATE);
        // Written with apply() to the same file as the module flag, so getPubCmPermisson sees it
        // straight away.
        sharedPreferences.edit().putInt(CRMConstant.PUB_CUSTOMER_PERMISSION, serPubCmPermission).apply();
    }

    public static int getPubCmPermisson() {
        SharedPreferences sharedPreferences = DalrinorApplication.getInstance().getSharedPreferences(SP_CRM_CONFIG, Context.MODE_PRIVATE);
        // Returns 1 when nothing has been stored yet, so callers get that value before
        // setSerPubCmPermission has run.
        return sharedPreferences.getInt(CRMConstant.PUB_CUSTOMER_PERMISSION, 1);
    }

    public static String[] sex() {
        // Position 0 is blank and positions 1 and 2 hold the two choices, so a stored 0 shows as
        // empty text.
        return new String[]{"", "男", "女"};
    }

    public static String[] decision() {
        // Same layout as sex(): 0 blank, 1 and 2 for the two answers.
        return new String[]{"", "是", "否"};
    }

    /*
    动态是否可编辑
     */
    public static boolean isRecordCanEdit(long createTime, long uid) {
        // The window is 1000*60*60*24 = 86,400,000 ms, which fits in an int, and the current time
        // comes from NetWortTimeUtils.nowNetWorkTime given System.currentTimeMillis(), so
        // createTime must be in milliseconds. Example: a record the logged-in user created 23
        // hours ago returns true; one created exactly 24 hours ago returns false because the test
        // is strict; a record from any other uid returns false at any age.
        return (NetWortTimeUtils.nowNetWorkTime(System.currentTimeMillis()) - createTime) < (1000 * 60 * 60 * 24)
                && uid == CrmUtils.getLoginUserId();
    }
}
