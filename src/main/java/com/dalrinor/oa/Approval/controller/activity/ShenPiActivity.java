/*
 * Runs the approval home screen, with rows for my approvals, approvals waiting on me and approvals
 * copied to me, plus entries for creating an approval and searching approval data. onCreate reads
 * the launch extras, registers this screen as an observer under the ShenPiActivity tag, asks
 * ApprovalManager's dataManager for icon counts and loads the approval type list through
 * ApprovalDataManager. update() receives a map of counts, shows capped badges and passes their sum
 * on to the StageFragment and MainActivity observers. After the screen has been paused once, each
 * onResume repeats the count request and the list load; onDestroy detaches the observer.
 */
package com.dalrinor.oa.Approval.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.AppManager;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.common.observer.ObserverTags;
import com.dalrinor.common.observer.interfaces.Observer;
import com.dalrinor.oa.Approval.ApprovalManager;
import com.dalrinor.oa.Approval.model.ApprovalDataManager;
import com.dalrinor.oa.datacenter.activity.ApprovalAdvancedSearchActivity;
import com.dalrinor.oa.db.OADBManager;
import com.dalrinor.oa.db.bean.DBApprovalCustom;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.view.GridviewPopWindow;
import com.dalrinor.workspace.oa.model.db.bean.DBFormList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 审批主页面
 */
public class ShenPiActivity extends BaseActionBarActivity implements View.OnClickListener,Observer {

    private TextView tv_my_apprvoal_detail, tv_my_apprvoal_num;//我的审批详情

    private TextView tv_copy_apprvoal_detail, tv_copy_apprvoal_num; //抄送审批详情

    private TextView tv_need_apprvoal_detail, tv_need_apprvoal_num;    //审批详情

    /**
     * Each row is routed by its view id in onClick.
     */
    private RelativeLayout rl_my_approval, rl_need_approval, rl_copy_approval,rl_create_new_approval;

    private NativePlugin plugin;

    /**
     * Read from the launch extra and passed on unchanged to MyApprovalActivity; it is null when
     * the screen was started through doIntent.
     */
    private String className;

    /**
     * Approval types returned by getApprovalCustomList, handed to ShenPiAllTypeActivity as the
     * "alltype" extra; each initbottomdata call replaces it.
     */
    private List<DBApprovalCustom> showbottom = new ArrayList<>();

    private boolean isconfirm;
    /**
     * Second argument to getApprovalCustomList: false for the first load of a cycle, and set to
     * true by mBottomListener's success before it reloads.
     */
    private boolean isbottom;

    /**
     * Stays false until the first onPause, so the onResume that follows onCreate does not repeat
     * the loading onCreate has just started.
     */
    private boolean isoppause = false;

    /**
     * When true, initView hides the create-new row; the flag is also forwarded to
     * MyApprovalActivity.
     */
    private boolean isRelateOutWork;

    /**
     * Adds no extras, so initIntent leaves className null and isRelateOutWork at its default of
     * false.
     */
    public static void doIntent(Context context) {
        Intent intent = new Intent(context, ShenPiActivity.class);
        context.startActivity(intent);
    }

    public static void doStartActivity(Context context, String className, boolean isRelateOutWork) {
        Intent intent = new Intent(context, ShenPiActivity.class);
        intent.putExtra("className", className);
        intent.putExtra("isRelateOutWork", isRelateOutWork);
        context.startActivity(intent);
    }

    private void initIntent() {
        className = getIntent().getStringExtra("className");
        isRelateOutWork = getIntent().getBooleanExtra("isRelateOutWork", false);
    }

    /**
     * Created in onCreate before the first initbottomdata call, so getApprovalCustomList never
     * receives a null listener from this class.
     */
    private ApprovalDataManager.OAHttpListener mBottomListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_main);
        // Must run before initView, because initView reads isRelateOutWork to decide whether the
        // create row is shown.
        initIntent();
        new ActionMenuManager()
                .setText("审批")
                .setBack().setBackText("返回");

        ApprovalManager.getInstance();
        OADBManager.init();

        isconfirm = false;
        isbottom = false;

        // On success the list is loaded again with isbottom true; a failure is ignored and the
        // list from the first call stays in place.
        mBottomListener = new ApprovalDataManager.OAHttpListener() {
            @Override
            public void onSucess(Object data) {
                isbottom = true;
                initbottomdata();
            }

            @Override
            public void onFail(String error) {

            }
        };
        //注册观察者
        AppManager.getInstance().getObservable().attachObserver(ObserverTags.ShenPiActivity,this);
        //初始化视图
        initView();

        //获取图标对应提醒数
        ApprovalManager.getInstance().dataManager.getApprovalIconCount();
        //加载审批模块下面的工具类模版
        initbottomdata();
    }

    private void initView(){
        rl_create_new_approval = (RelativeLayout) findViewById(R.id.rl_create_new_approval);

        tv_my_apprvoal_detail = (TextView) findViewById(R.id.tv_my_apprvoal_detail);
        tv_my_apprvoal_num = (TextView) findViewById(R.id.tv_my_apprvoal_num);
        rl_my_approval = (RelativeLayout) findViewById(R.id.rl_my_approval);

        tv_need_apprvoal_detail = (TextView) findViewById(R.id.tv_need_apprvoal_detail);
        tv_need_apprvoal_num = (TextView) findViewById(R.id.tv_need_apprvoal_num);
        rl_need_approval = (RelativeLayout) findViewById(R.id.rl_need_approval);

        tv_copy_apprvoal_detail = (TextView) findViewById(R.id.tv_copy_apprvoal_detail);
        tv_copy_apprvoal_num = (TextView) findViewById(R.id.tv_copy_apprvoal_num);
        rl_copy_approval = (RelativeLayout) findViewById(R.id.rl_copy_approval);

        rl_create_new_approval.setOnClickListener(this);
        rl_my_approval.setOnClickListener(this);
        rl_need_approval.setOnClickListener(this);
        rl_copy_approval.setOnClickListener(this);
        findViewById(R.id.rl_approve_data).setOnClickListener(this);

        if (isRelateOutWork)
            rl_create_new_approval.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The three list rows open the same MyApprovalActivity and differ only in the index
        // passed: 0 for mine, 1 for waiting on me, 2 for copied to me.
        switch (v.getId()) {
            case R.id.rl_create_new_approval:
                Intent intent = new Intent(this, ShenPiAllTypeActivity.class);
                // The cast requires that the list from getApprovalCustomList be Serializable;
                // ShenPiAllTypeActivity reads it back with getSerializableExtra("alltype").
                intent.putExtra("alltype", (Serializable) showbottom);
                startActivity(intent);
                break;
            case R.id.rl_my_approval:
                MyApprovalActivity.doStartActivity(this, className, isRelateOutWork, 0);
                break;
            case R.id.rl_need_approval:
                MyApprovalActivity.doStartActivity(this, className, isRelateOutWork, 1);
                break;
            case R.id.rl_copy_approval:
                MyApprovalActivity.doStartActivity(this, className, isRelateOutWork, 2);
                break;
            case R.id.rl_approve_data:
                Intent intent5 = new Intent(this, ApprovalAdvancedSearchActivity.class);

                // Tells the shared search screen to work on the approve module.
                intent5.putExtra("module", "approve");
                startActivity(intent5);

                break;
            default:
                break;

        }

    }

    //加载审批详情底部view
    private void initbottomdata() {
        showbottom = new ArrayList<>();
        // The returned list becomes showbottom; a successful remote load later triggers a second
        // call through mBottomListener.
        showbottom = ApprovalDataManager.getInstance().getApprovalCustomList(mBottomListener, isbottom);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only when the screen returns from a pause, and resets both flags so the next load
        // starts a fresh cycle.
        if(isoppause) {
            isconfirm = false;
            isbottom = false;
            ApprovalManager.getInstance().dataManager.getApprovalIconCount();  //获取图标类型数量
            initbottomdata();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isoppause = true;
    }

    /**
     * Copies eight fields from each approval type into a DBFormList, keeping the order of the
     * list, and anchors a GridviewPopWindow at the given view with null as its second argument.
     */
    private void showPopWindows(View view, List<DBApprovalCustom> list) {
        // The popup shows workspace forms, so each approval type is handed over as a DBFormList.
        List<DBFormList> forms = new ArrayList<>();
        for (DBApprovalCustom custom : list) {
            DBFormList form = new DBFormList();
            form.setId(custom.getId());
            form.setTitle(custom.getTitle());
            form.setIs_using(custom.getIs_using());
            form.setIs_system(custom.getIs_system());
            form.setComment(custom.getComment());
            form.setForm_apply(custom.getForm_apply());
            form.setForm_category(custom.getForm_category());
            form.setFlow_explain(custom.getFlow_explain());
            forms.add(form);
        }
        GridviewPopWindow popwindow = new GridviewPopWindow(this, null, forms);
        popwindow.showPopupWindow(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here stops count updates from reaching views that have already been destroyed.
        AppManager.getInstance().getObservable().detachObserver(ObserverTags.ShenPiActivity);
    }

    //主页右上角显示审批提醒数，平铺信息依据审批类别显示
    /**观察者模式监听审批数*/
    @Override
    public void update(Object... objs) {
        // objs[0] is expected to be a map holding the keys daiwoshenpi and chaosonggeiwo; a count
        // of 0 hides its badge, a count above 99 shows "99+", and any other count shows as is (for
        // example, 150 becomes "99+" and 7 becomes "7").
        Map<String,Long> data = (Map) objs[0];
        if (data.get("daiwoshenpi") == 0){
            tv_need_apprvoal_num.setVisibility(View.GONE);
        } else {
            tv_need_apprvoal_num.setVisibility(View.VISIBLE);
            if (data.get("daiwoshenpi") > 99){
                tv_need_apprvoal_num.setText("99+");
            } else {
                tv_need_apprvoal_num.setText(data.get("daiwoshenpi").toString());
            }
        }
        if (data.get("chaosonggeiwo") == 0){
            tv_copy_apprvoal_num.setVisibility(View.GONE);
        }else{
            tv_copy_apprvoal_num.setVisibility(View.VISIBLE);
            if (data.get("chaosonggeiwo") > 99){
                tv_copy_apprvoal_num.setText("99+");
            } else {
                tv_copy_apprvoal_num.setText(data.get("chaosonggeiwo").toString());
            }
        }
        //更新事务首页审批图标
        long daiwoshenpiNum = data.get("daiwoshenpi");
        long chaosongwoNum = data.get("chaosonggeiwo");
        // Sum of the two counts; for example, 5 waiting plus 3 copied sends 8 to both observers.
        long totalNum = daiwoshenpiNum + chaosongwoNum;
        //刷新工作台和首页数字
        AppManager.getInstance().getObservable().notifyObserver(ObserverTags.StageFragment, false, ObserverTags.ShenPiActivity, totalNum);
        AppManager.getInstance().getObservable().notifyObserver(ObserverTags.MainActivity, false, ObserverTags.ShenPiActivity, totalNum);
    }
}
