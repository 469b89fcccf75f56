/*
 * Constants shared by the form module: string codes for field types, two lists naming field types
 * and field names to set apart, and int ids of built-in forms and form classes. Codes are plain
 * strings, so matches must be exact, including case.
 */
package com.dalrinor.form.utils;

import java.util.ArrayList;
import java.util.List;

public class FormConstant {

    /**
     * Field type codes; several values differ from their constant names, for example
     * FIELD_TYPE_IMAGE is images and FIELD_TYPE_STAR is staring, so compare with the constant
     * rather than a string written from the name.
     */
    public static final String FIELD_TYPE_LINE_TEXT = "text";
    public static final String FIELD_TYPE_NUMBER = "number";
    public static final String FIELD_TYPE_DATE_TIME = "datetime";
    public static final String FIELD_TYPE_EMAIL = "email";
    public static final String FIELD_TYPE_MOBILE = "mobile";
    public static final String FIELD_TYPE_TEXT_AREA = "textarea";
    public static final String FIELD_TYPE_MONEY = "money";
    public static final String FIELD_TYPE_PROGRESS = "progress";
    public static final String FIELD_TYPE_SELECT = "select";
    /**
     * employee and employees are two distinct codes that differ by one letter.
     */
    public static final String FIELD_TYPE_EMPLOYEE = "employee";
    public static final String FIELD_TYPE_EMPLOYEES = "employees";
    /**
     * department and select_department below are distinct codes.
     */
    public static final String FIELD_TYPE_DEPARTMENT = "department";
    public static final String FIELD_TYPE_IMAGE = "images";
    public static final String FIELD_TYPE_PHOTO = "photograph";
    public static final String FIELD_TYPE_CARD_ORDER_NO = "card_order_no";
    public static final String FIELD_TYPE_DATE_RANGE = "daterange";
    /**
     * attachments, like images, is a plural value behind a singular constant name.
     */
    public static final String FIELD_TYPE_ATTACHMENT = "attachments";
    public static final String FIELD_TYPE_RICH_TEXT = "rich_text";
    public static final String FIELD_TYPE_LOCATION = "location";
    public static final String FIELD_TYPE_SEPARATOR = "separator";
    public static final String FIELD_TYPE_FIX_TEXT = "fix_text";
    public static final String FIELD_TYPE_REMIND = "remind"; // 提醒
    public static final String FIELD_TYPE_DETAILS = "details"; // 明细字段
    public static final String FIELD_TYPE_APPLICATION_DATE = "application_date"; // 申请日期
    /**
     * select, radio and droplist are three separate codes, so a check for one does not cover the
     * others.
     */
    public static final String FIELD_TYPE_RADIO = "radio";
    public static final String FIELD_TYPE_VOICES = "voices";//语音
    public static final String FIELD_TYPE_APPLICANTS = "applicants"; //申请人
    public static final String FIELD_TYPE_REMIND_USER = "remind_user"; //提醒人
    public static final String FIELD_TYPE_REMIND_RULE = "remind_rule"; //提醒规则
    /**
     * A camelCase value, unlike the snake_case style of most codes here.
     */
    public static final String FIELD_TYPE_CC = "ccFieldType"; //抄送
    public static final String FIELD_TYPE_POSITION_CATEGORY= "position_category"; //职位序列
    public static final String FIELD_TYPE_POSITION= "position"; //职位
    public static final String FIELD_TYPE_STAR = "staring"; //星级评定
    public static final String FIELD_TYPE_SELECT_CUSTOMER = "select_customer"; //客户
    public static final String FIELD_TYPE_SELECT_DEPARTMENT = "select_department"; //部门
    public static final String FIELD_TYPE_SELECT_ORDER = "select_order"; //订单
    public static final String FIELD_TYPE_SELECT_SUPPLIER = "select_supplier"; //供应商
    /**
     * serialnumber has no underscore, unlike select_customer and similar codes.
     */
    public static final String FIELD_TYPE_SERIALNUMBER = "serialnumber";
    public static final String FIELD_TYPE_ROSTER = "roster";
    public static final String FIELD_TYPE_MAP = "map";
    public static final String FIELD_TYPE_CITY = "city"; //城市
    public static final String FIELD_TYPE_PROVINCE = "province"; //省
    /**
     * hidden_type carries a _type suffix that the other codes lack.
     */
    public static final String FIELD_TYPE_HIDDEN = "hidden_type"; //隐藏字段
    /**
     * pastDate and futureDate are camelCase values as well.
     */
    public static final String FIELD_TYPE_PAST_DATA = "pastDate"; //不小于某时间字段
    public static final String FIELD_TYPE_FUTURE_DATE = "futureDate"; //不大于某时间字段
    public static final String FIELD_TYPE_DROP_LIST = "droplist"; //下拉字段
    public static final String FIELD_TYPE_TASK_RELATION = "task_relation"; //任务相关推送


    /**
     * Builds a new list on each call, so callers may change it without affecting later calls. It
     * holds 14 type codes: 11 from the constants above and three literal codes that have no
     * constant in this class.
     */
    public static List<String> getUnFilterFieldTypes() {
        List<String> list = new ArrayList<>();
        list.add(FIELD_TYPE_SEPARATOR);
        list.add(FIELD_TYPE_PROGRESS);
        list.add(FIELD_TYPE_IMAGE);
        list.add(FIELD_TYPE_PHOTO);
        list.add(FIELD_TYPE_RICH_TEXT);
        list.add(FIELD_TYPE_LOCATION);
        list.add(FIELD_TYPE_MAP);
        list.add(FIELD_TYPE_FIX_TEXT);
        list.add(FIELD_TYPE_POSITION);
        list.add(FIELD_TYPE_SELECT_CUSTOMER);
        list.add(FIELD_TYPE_SELECT_ORDER);
        // No constant feeds these literals, so a change to these codes has to be made here by
        // hand.
        list.add("products"); //商品
        list.add("contact"); //联系人
        list.add("opportunity_order"); //商机
        return list;
    }

    /**
     * Returns a fresh list of three field names, not type codes, so it must be matched against
     * field names rather than field types.
     */
    public static List<String> getFilterFieldNames() {
        List<String> list = new ArrayList<>();
        list.add("approve_id"); // 审批流程
        list.add("service_uid"); // 服务工程师
        list.add("contact_pinyin");//客户联系人
        return list;
    }

    /*****************************************     表单     ********************************************/

    //客户
    public static final int FORM_ID_CUSTOMER = 1;

    // 联系人
    public static final int FORM_ID_CONTACT = 2;

    // 订单
    public static final int FORM_ID_ORDER = 3;

    // 卡单
    public static final int FORM_ID_CARD_ORDER = 36;

    // 红包
    public static final int FORM_ID_CARD_RED_PACKET = 35;

    //产品
    public static final int FORM_ID_PRODUCT = 4;

    //收款表单
    public static final int FORM_ID_ORDER_RECEIVE = 5;

    //开票表单
    public static final int FORM_ID_ORDER_INVOICE = 6;

    //退款表单
    public static final int FORM_ID_ORDER_REFUND = 7;


    //退货表单
    public static final int FORM_ID_ORDER_RETURNED = 8;

    //活动
    public static final int FORM_ID_ACTIVE = 9;

    //任务提醒
    public static final int FORM_ID_TASK_REMIND = 10;

    //经销商
    public static final int FORM_ID_DRP_SUPPLIER = 13;

    //职位
    public static final int FORM_ID_POSITION = 14;

    //人才
    public static final int FORM_ID_CANDIDATE = 15;

    //录用/OFFER
    public static final int FORM_ID_OFFER = 16;

    //简历
    public static final int FORM_ID_RESUME = 17;

    //    商机
    public static final int FORM_ID_BIZ_CHANCE = 25;

    //项目任务模板
    public static final int FORM_ID_TASK_PROJECT = 31;

    //任务模板
    public static final int FORM_ID_TASK = 32;

    //子任务模板
    public static final int FORM_ID_SUB_TASK = 33;

    /*****************************************     分类     **********************************************/

    public static final int FORM_CLASS_ALL = 0;
    /**
     * Form class ids; the values are not in numeric order, but no two class constants here share a
     * value, and FORM_CLASS_ALL 0 is the value the icon request notes as covering all classes.
     */
    public static final int FORM_CLASS_OA = 3; // OA(办公)
    public static final int FORM_CLASS_CRM = 5; // CRM(客户关系)
    public static final int FORM_CLASS_HR = 8; // HR(人事关系)
    public static final int FORM_CLASS_SERVICE = 7; // 服务
    public static final int FORM_CLASS_BIZ = 23; // 商机
    public static final int FORM_CLASS_ATTENDANCE = 4; //出勤
    public static final int FORM_CLASS_ROSTER = 10; //排班
    public static final int FORM_CLASS_WAGES = 9; //薪资
    /**
     * Work execution and service work execution are separate classes, 11 and 21.
     */
    public static final int FORM_CLASS_WORK_EXECUTION = 11;
    public static final int FORM_CLASS_SERVICE_WORK_EXECUTION = 21;
    public static final int FORM_CLASS_SALE = 6; //销售
    public static final int FORM_CLASS_DRP = 22; //经销商
    public static final int FORM_CLASS_CARD = 44; //电子卡

    /**
     * These two names spell ClASS with a lowercase l; references must use that exact spelling.
     */
    public static final int FORM_ClASS_REPORT = 2; // 报表
    public static final int FORM_ClASS_CARD_FORM = 47;

    // 打印模板
    public static final int FORM_CLASS_DRP_TRANSFER_PRINT_TEMPLATE = 49; // 经销商 调拨 打印单据

    // 项目 任务 分类 项目模板 ID
    public static final int FORM_CLASS_ID_TASK_PROJECT_TEMPLATE = 40; // 项目模板


}
