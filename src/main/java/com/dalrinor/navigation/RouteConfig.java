/*
 * Builds the two lookup tables that drive routing by string key. getRouteClasses maps each dotted
 * route key to the Activity class it opens. buildExtras maps some of the same keys to a map of
 * named parameters for that screen. Keys without parameters are simply absent from the extras map.
 * The extras are assembled by private helpers that addAllExtras calls in turn. Some helpers read
 * the logged-in user from UserManager, so buildExtras reflects the login state at the moment it is
 * called. getRouteClasses does not depend on that state.
 */
package com.dalrinor.navigation;

import com.dalrinor.R;
import com.dalrinor.core.controller.activity.WebViewActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.ActiveListActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.BizChanceListActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.CRMCustomerList4NormalActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.CRMCustomerList4SeaActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.CRMCustomerMapViewActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.CRMMainActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.ContactListActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.DistinctToolActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.FeeListActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.OrderListActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.RecycleBinListActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.WhiteListActivity;
import com.dalrinor.crm2.service.controller.activity.ServiceActiveListActivity;
import com.dalrinor.crm2.service.controller.activity.ServiceContactListActivity;
import com.dalrinor.crm2.service.controller.activity.ServiceCustomerList4NormalActivity;
import com.dalrinor.crm2.service.controller.activity.ServiceCustomerList4SeaActivity;
import com.dalrinor.crm2.service.controller.activity.ServiceCustomerMapViewActivity;
import com.dalrinor.crm2.service.controller.activity.ServiceMain2Activity;
import com.dalrinor.crm2.service.controller.activity.ServiceMineOrderListActivity;
import com.dalrinor.crm2.service.controller.activity.ServiceRecycleBinListActivity;
import com.dalrinor.crm2.service.controller.activity.ServiceWhiteListActivity;
import com.dalrinor.drp.controller.ui.activity.customer.DRPCustomerListActivity;
import com.dalrinor.drp.controller.ui.activity.drpmain.DRPMainActivity;
import com.dalrinor.drp.controller.ui.activity.inventory.DRPInventoryActivity;
import com.dalrinor.drp.controller.ui.activity.inventory.DRPTransferAddActivity;
import com.dalrinor.drp.controller.ui.activity.payment.DRPPaymentActivity;
import com.dalrinor.drp.controller.ui.activity.purchase.DRPPurchaseReturnActivity;
import com.dalrinor.drp.controller.ui.activity.record.DRPRecordListActivity;
import com.dalrinor.drp.controller.ui.activity.sales.DRPSalesReturnActivity;
import com.dalrinor.drp.controller.ui.activity.supplier.DRPSupplierActivity;
import com.dalrinor.exam.controller.activity.ExamListActivity;
import com.dalrinor.exam.controller.activity.ExamMainActivity;
import com.dalrinor.exam.controller.activity.ExamUserListActivity;
import com.dalrinor.hr.controller.activity.CandidateDetailsActivity;
import com.dalrinor.hr.controller.activity.CandidateListActivity;
import com.dalrinor.hr.controller.activity.HRMainActivity;
import com.dalrinor.hr.controller.activity.InterviewScheduleListActivity;
import com.dalrinor.hr.controller.activity.MySalaryActivity;
import com.dalrinor.hr.controller.activity.PositionListActivity;
import com.dalrinor.hr.controller.activity.RecruitmentMainActivity;
import com.dalrinor.hr.controller.activity.ResumeDetailActivity;
import com.dalrinor.hr.controller.activity.ResumeListActivity;
import com.dalrinor.hr.controller.activity.RosterActivity;
import com.dalrinor.hr.controller.activity.SalaryManagerActivity;
import com.dalrinor.hr.controller.activity.SalarySheetActivity;
import com.dalrinor.product.controller.ui.activity.CRMProductListNormalActivity;
import com.dalrinor.product.controller.ui.activity.DRPProductListNormalActivity;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.attendance.controller.activity.AttendanceActivity;
import com.dalrinor.workspace.attendance.controller.activity.AttendanceMainActivity;
import com.dalrinor.workspace.attendance.controller.activity.AttendanceSubordinatesActivity;
import com.dalrinor.workspace.attendance.controller.activity.MyAttendanceActivity;
import com.dalrinor.workspace.card.controller.activity.CardDataWebViewActivity;
import com.dalrinor.workspace.card.controller.activity.CardFormListActivity;
import com.dalrinor.workspace.card.controller.activity.CardMainActivity;
import com.dalrinor.workspace.card.controller.activity.CardOrderListActivity;
import com.dalrinor.workspace.card.controller.activity.CardProductMainActivity;
import com.dalrinor.workspace.card.controller.activity.CardWCListActivity;
import com.dalrinor.workspace.card.controller.activity.CardWebsiteActivity;
import com.dalrinor.workspace.card.controller.activity.IntelligentMarketingMainActivity;
import com.dalrinor.workspace.card.controller.activity.PermissionCardMessageSettingActivity;
import com.dalrinor.workspace.card.controller.activity.PermissionCardMyProductMainActivity;
import com.dalrinor.workspace.card.controller.activity.PermissionMyCardActivity;
import com.dalrinor.workspace.card.controller.activity.SalesStaffActivity;
import com.dalrinor.workspace.clouddisk.controller.activity.CloudDiskActivity;
import com.dalrinor.workspace.datacenter.activity.BrainMan.BizDalrinorActivity;
import com.dalrinor.workspace.datacenter.activity.BrainMan.BizWorkRestActivity;
import com.dalrinor.workspace.datacenter.activity.BrainMan.BrainManMainActivity;
import com.dalrinor.workspace.datacenter.activity.BrainMan.CompanyInternalActivity;
import com.dalrinor.workspace.datacenter.activity.BrainMan.ExcellentEmployeeActivity;
import com.dalrinor.workspace.datacenter.activity.BrainMan.OrgQuantityActivity;
import com.dalrinor.workspace.datacenter.activity.BrainMan.RecruitActivity;
import com.dalrinor.workspace.datacenter.activity.BrainMan.ResigningEmployeeActivity;
import com.dalrinor.workspace.datacenter.activity.BrainMan.TeamQuantityActivity;
import com.dalrinor.workspace.datacenter.activity.CRMSalesSearchActivity;
import com.dalrinor.workspace.datacenter.activity.CRMServiceSearchActivity;
import com.dalrinor.workspace.datacenter.activity.DRPAdvanceSearchActivity;
import com.dalrinor.workspace.datacenter.activity.DataCenterMainActivity;
import com.dalrinor.workspace.datacenter.activity.DataCenterWebViewActivity;
import com.dalrinor.workspace.loans.controller.activity.LoansApplicationActivity;
import com.dalrinor.workspace.loans.controller.activity.LoansMainActivity;
import com.dalrinor.workspace.oa.controller.activity.ApprovalCreateActivity;
import com.dalrinor.workspace.oa.controller.activity.MyApprovalActivity;
import com.dalrinor.workspace.oa.controller.activity.ShenPi2Activity;
import com.dalrinor.workspace.report.controller.activity.MyReportActivity;
import com.dalrinor.workspace.report.controller.activity.OtherReportSendMeActivity;
import com.dalrinor.workspace.report.controller.activity.PenddingReportActivity;
import com.dalrinor.workspace.report.controller.activity.ReportMainActivity;
import com.dalrinor.workspace.report.controller.activity.SubordinatesReportActivity;
import com.dalrinor.workspace.task2.controller.activity.TaskAddActivity;
import com.dalrinor.workspace.task2.controller.activity.TaskMainListActivity;
import com.dalrinor.workspace.third.kittys.controller.KittyMainActivity;
import com.dalrinor.workspace.track.controller.activity.TrackOutworkActivity;

import java.util.HashMap;
import java.util.Map;

public class RouteConfig {

    /**
     * 每个路径对应的额外参数，key与getRouteClasses中的路径一致
     */
    public static Map<String, Map<String, Object>> buildExtras() {
        // A new map is built on every call, so the URL and user id values come from the login
        // state when buildExtras runs. A result kept by a caller from an earlier call keeps the
        // earlier values.
        Map<String, Map<String, Object>> extras = new HashMap<>();
        // Any exception thrown inside a helper propagates straight out of buildExtras. The caller
        // then gets either the complete map or no map at all, never a partly filled one.
        addAllExtras(extras);
        return extras;
    }

    /**
     * Returns a new mutable HashMap on each call, independent of the extras. A bare module name
     * such as "hr" opens that module's main screen, and "module.sub" opens a screen inside it.
     * Deeper keys such as "hr.recruit.candidate.detail" are separate entries that are not derived
     * from their prefixes, so a lookup must use the exact string. Several keys share one Activity
     * and are told apart only by their entry in buildExtras.
     */
    public static Map<String, Class> getRouteClasses() {
        // The value type is the raw Class, so any class can be stored. Nothing here checks that a
        // value is an Activity.
        Map<String, Class> maps = new HashMap<>();
        //一级跳转Activity
        maps.put("attendance", AttendanceMainActivity.class);//考勤
        maps.put("approve", ShenPi2Activity.class);//审批
        maps.put("report", ReportMainActivity.class);//报告
        maps.put("task", TaskMainListActivity.class);//任务
        maps.put("cloudbox", CloudDiskActivity.class);//云盘
        maps.put("hr", HRMainActivity.class);//hr
        maps.put("sale", CRMMainActivity.class);//CRM
        maps.put("card", CardMainActivity.class);//card
        maps.put("service", ServiceMain2Activity.class);//service
        maps.put("drp", DRPMainActivity.class);//drp
        maps.put("datecenter", DataCenterMainActivity.class);//datecenter
        maps.put("manage_staff", BrainManMainActivity.class);//manage_staff
        maps.put("user_trace", TrackOutworkActivity.class);//外勤轨迹

        //一级的二级Activity
        //考勤
        maps.put("attendance.checkin", AttendanceActivity.class);//考勤签到
        maps.put("attendance.my_attentance", MyAttendanceActivity.class);//我的考勤
        maps.put("attendance.under_attendance", AttendanceSubordinatesActivity.class);//下属考勤

        //审批
        maps.put("approve.approved", MyApprovalActivity.class);//审批已审
        maps.put("approve.my_approve", MyApprovalActivity.class);//我的审批
        maps.put("approve.cc_approve", MyApprovalActivity.class);//抄送我的审批
        maps.put("approve.write", ApprovalCreateActivity.class);//写审批

        //报告
        maps.put("report.add_report", PenddingReportActivity.class);//报告添加
        maps.put("report.my_report", MyReportActivity.class);//我的报告
        maps.put("report.send_report", OtherReportSendMeActivity.class);//别人发我的报告
        maps.put("report.under_report", SubordinatesReportActivity.class);//下属报告

        //任务
        maps.put("task.add_task", TaskAddActivity.class); //添加任务

        //hr
        maps.put("hr.salary.self", MySalaryActivity.class); //工资条(个人)
        maps.put("hr.salary.manage", SalarySheetActivity.class); // 工资条(管理)
        maps.put("hr.roster", RosterActivity.class); //花名册
        maps.put("hr.salary", SalaryManagerActivity.class); //工资条(管理者)
        maps.put("hr.recruit", RecruitmentMainActivity.class); //招聘
        maps.put("hr.recruit.interview", InterviewScheduleListActivity.class); //面试日程
        maps.put("hr.recruit.candidate", CandidateListActivity.class); //候选人列表
        maps.put("hr.recruit.candidate.detail", CandidateDetailsActivity.class); //候选人详情
        maps.put("hr.recruit.position", PositionListActivity.class); // 职位列表
        maps.put("hr.recruit.resume", ResumeListActivity.class); // 简历列表
        maps.put("hr.recruit.resume.detail", ResumeDetailActivity.class); // 简历详情
        // "hr.recruit.data" and "loan.card" both open WebViewActivity. Each gets its own url extra
        // from the logged-in user's config, in addRecruitExtras and addLoanExtras respectively.
        maps.put("hr.recruit.data", WebViewActivity.class); // 招聘数据
        maps.put("hr.exam", ExamMainActivity.class); // 考试
        maps.put("hr.exam.my_exam", ExamUserListActivity.class); // 我的考试
        maps.put("hr.exam.exam_add", ExamListActivity.class); // 添加考试

        //客戶
        maps.put("crm.customer", CRMCustomerList4NormalActivity.class); // 客户
        maps.put("crm.business", BizChanceListActivity.class); // 商机
        maps.put("crm.opensea_customer", CRMCustomerList4SeaActivity.class); // 公海客户
        maps.put("crm.contact", ContactListActivity.class); // 联系人
        maps.put("crm.nearly_customer", CRMCustomerMapViewActivity.class); // 附近客户
        maps.put("crm.order", OrderListActivity.class); // 订单
        maps.put("crm.activity", ActiveListActivity.class); // 活动
        maps.put("crm.white_customer", WhiteListActivity.class); // 白名单
        // "crm.product" receives a type_from extra in addProductExtras. "drp.product" maps to a
        // different Activity and has no extras entry.
        maps.put("crm.product", CRMProductListNormalActivity.class); // 产品
        maps.put("crm.distinct", DistinctToolActivity.class); // 去重工具
        maps.put("crm.recycle", RecycleBinListActivity.class); //回收站
        maps.put("crm.total", CRMSalesSearchActivity.class); //总表查询
        maps.put("crm.weimao", KittyMainActivity.class); //微猫
        maps.put("crm.sale_fee", FeeListActivity.class); //销售费用

        //service
        maps.put("service.customer", ServiceCustomerList4NormalActivity.class); //客户
        maps.put("service.opensea_customer", ServiceCustomerList4SeaActivity.class); //公海客户
        maps.put("service.order", ServiceMineOrderListActivity.class); //服务订单
        maps.put("service.contact", ServiceContactListActivity.class); //联系人
        maps.put("service.activity", ServiceActiveListActivity.class); //活动
        maps.put("service.recycle", ServiceRecycleBinListActivity.class); //回收站
        maps.put("service.white_customer", ServiceWhiteListActivity.class); //服务白名单
        maps.put("service.total", CRMServiceSearchActivity.class); //客服总表查询
        maps.put("service.nearly_customer", ServiceCustomerMapViewActivity.class); //附近客户

        //drp
        maps.put("drp.sales", DRPSalesReturnActivity.class);//销售
        maps.put("drp.purchase", DRPPurchaseReturnActivity.class);//采购
        maps.put("drp.transfer", DRPTransferAddActivity.class);//调拨
        maps.put("drp.receive_pay", DRPPaymentActivity.class);//收付款
        maps.put("drp.inventory", DRPInventoryActivity.class);//盘点
        maps.put("drp.product", DRPProductListNormalActivity.class);//产品
        maps.put("drp.customer", DRPCustomerListActivity.class);//客户
        maps.put("drp.supplier", DRPSupplierActivity.class);//供应商
        maps.put("drp.search", DRPRecordListActivity.class);//单据查询
        maps.put("drp.total", DRPAdvanceSearchActivity.class);//总表查询

        /**
         * 数据中心
         */
        maps.put("datecenter.im", DataCenterWebViewActivity.class);
        maps.put("datecenter.report", DataCenterWebViewActivity.class);
        maps.put("datecenter.task", DataCenterWebViewActivity.class);
        maps.put("datecenter.approve", DataCenterWebViewActivity.class);
        maps.put("datecenter.attendance", DataCenterWebViewActivity.class);
        maps.put("datecenter.team", DataCenterWebViewActivity.class);

        /**
         * 员工管理
         */
        maps.put("manage_staff.perfect", ExcellentEmployeeActivity.class);//优秀员工
        maps.put("manage_staff.leave", ResigningEmployeeActivity.class);//离职人数
        maps.put("manage_staff.team", TeamQuantityActivity.class);//团队人数
        maps.put("manage_staff.department", OrgQuantityActivity.class);//部门人数
        maps.put("manage_staff.invite", RecruitActivity.class);//招募人数
        maps.put("manage_staff.company", CompanyInternalActivity.class);//企业内部
        maps.put("manage_staff.offduty", BizWorkRestActivity.class);//下班休息
        maps.put("manage_staff.whistle", BizDalrinorActivity.class);//应用使用情况

        /**
         * 名片
         */
        maps.put("card.sales", SalesStaffActivity.class);//销售人员
        maps.put("card.user", CardWCListActivity.class);//微信粉丝
        maps.put("card.form", CardFormListActivity.class);//表单
        maps.put("card.order", CardOrderListActivity.class);//订单
        maps.put("card.businesscard", PermissionMyCardActivity.class);//我的名片
        maps.put("card.message", PermissionCardMessageSettingActivity.class);//留言管理
        maps.put("card.myproduct", PermissionCardMyProductMainActivity.class);//我的产品
        // The page address for this key is not fixed here. addCardOfficialExtras fills it in from
        // the login user's config.
        maps.put("card.official", CardWebsiteActivity.class);//官网
        maps.put("card.product", CardProductMainActivity.class);//产品
        maps.put("card.statistics", CardDataWebViewActivity.class);//数据统计
        maps.put("card.marketing", IntelligentMarketingMainActivity.class);//智能营销

        /**
         * 贷款
         */
        maps.put("loan", LoansMainActivity.class);//贷款
        maps.put("loan.loan", LoansApplicationActivity.class);//个人贷款
        maps.put("loan.card", WebViewActivity.class);//卡包

        // The map is local to this call. Changes a caller makes to it do not affect later calls.
        return maps;
    }

    /**
     * CRM产品列表的额外参数
     * @param extras
     */
    private static void addProductExtras(Map<String, Map<String, Object>> extras) {
        /**
         * CRMProductListNormalActivity
         */
        Map<String, Object> map = new HashMap<>();
        // Stored as a boxed Integer. The value 1 is the only type_from value set anywhere in this
        // class.
        map.put("type_from", 1);
        extras.put("crm.product", map);
    }

    /**
     * 名片官网url的额外参数
     * @param extras
     */
    private static void addCardOfficialExtras(Map<String, Map<String, Object>> extras) {
        /**
         * CardWebsiteActivity
         */
        Map<String, Object> map = new HashMap<>();
        // Reads the card website address from the current login user at build time. getLoginUser()
        // and getOther_config() are dereferenced without checks, so both must return non-null
        // whenever buildExtras runs.
        map.put("url", UserManager.getInstance().getLoginUser().getOther_config().getData_url_card_website());
        extras.put("card.official", map);
    }

    /**
     * 数据中心额外参数
     * @param extras
     */
    private static void addDateCenterExtras(Map<String, Map<String, Object>> extras) {
        //IM
        Map<String, Object> map1 = new HashMap<>();
        // url holds a path-style string rather than a full address, and clickId holds a view id
        // from R. This pair is all that tells the six datecenter entries apart. A new datecenter
        // route needs its own map here, or its lookup in the extras returns null.
        map1.put("url", "/im");
        map1.put("clickId", R.id.rl_data_im);
        extras.put("datecenter.im", map1);

        //report
        Map<String, Object> map2 = new HashMap<>();
        map2.put("url", "/report");
        map2.put("clickId", R.id.rl_data_report);
        extras.put("datecenter.report", map2);

        //task
        Map<String, Object> map3 = new HashMap<>();
        map3.put("url", "/task");
        map3.put("clickId", R.id.rl_data_task);
        extras.put("datecenter.task", map3);

        //approve
        Map<String, Object> map4 = new HashMap<>();
        map4.put("url", "/approve");
        map4.put("clickId", R.id.rl_data_approve);
        extras.put("datecenter.approve", map4);

        //attendance
        Map<String, Object> map5 = new HashMap<>();
        map5.put("url", "/attendance");
        map5.put("clickId", R.id.rl_data_attendance);
        extras.put("datecenter.attendance", map5);

        //team
        Map<String, Object> map6 = new HashMap<>();
        map6.put("url", "/team");
        map6.put("clickId", R.id.rl_data_team);
        extras.put("datecenter.team", map6);

    }

    /**
     * 招聘额外参数
     * @param extras
     */
    private static void addRecruitExtras(Map<String, Map<String, Object>> extras) {
        Map<String, Object> map = new HashMap<>();
        // Stored as a boxed Boolean false. It is the only extra for the position list key.
        map.put("isCheckState", false);
        extras.put("hr.recruit.position", map);

        Map<String, Object> map1 = new HashMap<>();
        // Uses the same unchecked UserManager chain as the card website URL. A missing login user
        // or config makes buildExtras fail here.
        map1.put("url", UserManager.getInstance().getLoginUser().getOther_config().getData_url_recruit());
        extras.put("hr.recruit.data", map1);
    }

    /**
     * 信贷卡包的额外参数
     * @param extras
     */
    private static void addLoanExtras(Map<String, Map<String, Object>> extras) {

        Map<String, Object> map1 = new HashMap<>();
        // Uses the same UserManager chain as the other URL extras. The value is read fresh each
        // time buildExtras is called.
        map1.put("url", UserManager.getInstance().getLoginUser().getOther_config().getLoan_url_credit_cart());
        extras.put("loan.card", map1);
    }

    private static void addUserTraceExtras(Map<String, Map<String, Object>> extras) {
        //外勤轨迹
        Long userId = UserManager.getInstance().getUserId();
        Map<String, Object> map1 = new HashMap<>();
        map1.put("USER_ID", userId);
        extras.put("user_trace", map1);
    }

    /***
     * 把所有的额外参数搞成一个Map
     */
    private static void addAllExtras(Map<String, Map<String, Object>> extras) {
        // Each helper writes keys that no other helper touches, so the call order does not change
        // the finished map. Four helpers call UserManager: user trace, recruit, card official and
        // loan. The first one that throws stops the rest and aborts buildExtras.
        addUserTraceExtras(extras);
        addApproveExtras(extras);
        addNoExtras(extras);
        addRecruitExtras(extras);
        addProductExtras(extras);
        addDateCenterExtras(extras);
        addCardOfficialExtras(extras);
        addLoanExtras(extras);
    }

    private static void addApproveExtras(Map<String, Map<String, Object>> extras) {
        // Each approve key gets its own map object. Sharing one map would leave all three keys
        // pointing at the same object, holding whichever sourceType was written last.
        Map<String, Object> map1 = new HashMap<>();
        //我审批的
        map1.put("sourceType", 1);
        extras.put("approve.approved", map1);

        //我的审批
        Map<String, Object> map = new HashMap<>();
        //判断类型：0：我的审批，1：我已审批，2：抄送我的
        map.put("sourceType", 0);
        extras.put("approve.my_approve", map);

        //抄送我的
        Map<String, Object> map2 = new HashMap<>();
        map2.put("sourceType", 2);
        extras.put("approve.cc_approve", map2);
    }

    /**
     * 无额外参数
     * @param extras
     */
    private static void addNoExtras(Map<String, Map<String, Object>> extras){
    }
}
