/*
 * Shows the approval home screen with entries for creating an approval, three approval lists and
 * advanced search, plus badge counts on two of the list entries. onCreate initialises the OA
 * database, registers this activity with the application observable, binds the views and starts
 * two loads: approval data, then a count query, and the list of custom approval types. The count
 * result is routed through the observable back into update(), which draws the badges and passes
 * the combined total to the StageFragment and MainActivity observers. After any pause, onResume
 * resets the flags and repeats both loads.
 */
package com.dalrinor.oa.Approval.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.common.observer.ObserverTags;
import com.dalrinor.common.observer.interfaces.Observer;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.Approval.presenter.ApprovalMainPresenter;
import com.dalrinor.oa.Approval.controller.activity.MyApprovalActivity;
import com.dalrinor.oa.datacenter.activity.ApprovalAdvancedSearchActivity;
import com.dalrinor.oa.db.OADBManager;
import com.dalrinor.oa.db.bean.DBApprovalCustom;
import com.dalrinor.oa.db.model.DBApprovalMainModel;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.view.GridviewPopWindow;
import com.dalrinor.workspace.oa.model.db.bean.DBFormList;
import com.dalrinor.view.toast.ToastView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShenPiActivity extends BaseActionBarActivity implements View.OnClickListener,  Observer {

    private RelativeLayout rl_create_new_approval;
    private TextView tv_my_apprvoal_detail;
    private TextView tv_my_apprvoal_num;
    private RelativeLayout rl_my_approval;
    private TextView tv_need_apprvoal_detail;
    private TextView tv_need_apprvoal_num;
    private RelativeLayout rl_need_approval;
    private TextView tv_copy_apprvoal_detail;
    private TextView tv_copy_apprvoal_num;
    private RelativeLayout rl_copy_approval;
    /**
     * Passed to the presenter with each approval type list request; on success it sets isbottom
     * and asks again, so the follow-up request goes out with true.
     */
    private ApprovalMainPresenter.OAHttpListener mBottomListener;
    private boolean isconfirm;
    /**
     * Flag handed to getApprovalCustomList. It is false for the first request after onCreate or a
     * refresh in onResume, and true once mBottomListener has fired.
     */
    private boolean isbottom;
    private NativePlugin plugin;
    /**
     * Replaced on every initbottomdata call and sent to ShenPiAllTypeActivity as the "alltype"
     * extra, so the list the presenter returns must be Serializable for the cast in onClick to
     * succeed.
     */
    private List<DBApprovalCustom> showbottom = new ArrayList<>();
    /**
     * Once the first pause sets this, it stays true, so every later onResume reloads; the resume
     * that follows onCreate skips reloading because onCreate has just loaded.
     */
    private boolean isoppause = false;

    public static void doIntent(Context context) {
        Intent intent = new Intent(context, ShenPiActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_main);
        new ActionMenuManager().setText("审批").setBack().setBackText("返回");

        // Called ahead of the presenter and database calls below.
        OADBManager.init();

        isconfirm = false;
        isbottom = false;

        // A failed request is ignored here: isbottom stays false and the list keeps what the first
        // call returned.
        mBottomListener = new ApprovalMainPresenter.OAHttpListener() {
            @Override
            public void onSucess(Object data) {
                isbottom = true;
                initbottomdata();
            }

            @Override
            public void onFail(String error) {

            }
        };
        // Attached before initdata, so the count notification sent from initdata reaches update()
        // on this activity; onDestroy detaches it under the same tag.
        WApplication.getObservable().attachObserver(ObserverTags.ShenPiActivity,this);

        // Views are bound before loading starts, so update() finds the badge TextViews set when
        // the counts arrive.
        initView();

        //1：获取数据
        initdata();

        initbottomdata();

    }


    /**
     * Two stages: the presenter fetches approval data with argument 0, then the database model
     * counts icons. The map is not applied directly but published under this activity's tag, so it
     * arrives through update().
     */
    private void initdata() {
        ApprovalMainPresenter.getmInstance().getApprovaldata(0, new ApprovalMainPresenter.OAHttpListener() {


            @Override
            public void onSucess(Object data) {
                DBApprovalMainModel.getInstance().getCountOfIcon(new DMListener<Map<String, Long>>() {

                    @Override
                    public void onFinish(Map<String, Long> data) {
                        //审批
                        WApplication.getObservable().notifyObserver(ObserverTags.ShenPiActivity, false, data);
                    }
                });
            }

            @Override
            public void onFail(String error) {
                ToastView.toast(ShenPiActivity.this, error, "");
            }
        });

    }

    private void initView() {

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


    }


    /**
     * The three list entries open the same MyApprovalActivity and differ only in the integer given
     * to setFlags: 0, 1 and 2.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_create_new_approval://创建新审批
                Intent intent = new Intent(this, ShenPiAllTypeActivity.class);
                // Hands over whatever the last initbottomdata call stored; if the presenter's
                // listener has not fired yet, this is the first result.
                intent.putExtra("alltype", (Serializable) showbottom);
                startActivity(intent);
                break;
            case R.id.rl_my_approval://我的审批
                Intent intent1 = new Intent(this, MyApprovalActivity.class);
                intent1.setFlags(0);
                startActivity(intent1);

                break;
            case R.id.rl_need_approval://待我审批
                Intent intent2 = new Intent(this, MyApprovalActivity.class);
                intent2.setFlags(1);
                startActivity(intent2);
                break;
            case R.id.rl_copy_approval://抄送给我
                Intent intent3 = new Intent(this, MyApprovalActivity.class);
                intent3.setFlags(2);
                startActivity(intent3);
                break;
            case R.id.rl_approve_data:
                Intent i = new Intent(this, ApprovalAdvancedSearchActivity.class);
                // Tells the search screen which module to search.
                i.putExtra("module","approve");
                startActivity(i);
                break;

        }
    }

    /**
     * The fresh ArrayList is overwritten at once by the presenter's return value. When the
     * presenter later calls mBottomListener, this method runs again with isbottom true and
     * replaces showbottom a second time.
     */
    private void initbottomdata() {
        showbottom = new ArrayList<DBApprovalCustom>();
        showbottom = ApprovalMainPresenter.getmInstance().getApprovalCustomList(mBottomListener, isbottom);
    }

    /**
     * Clears both flags before reloading, so the approval type request starts again with isbottom
     * false, as it does in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isoppause){
            isconfirm = false;
            isbottom = false;
            //1：获取数据
            initdata();
            initbottomdata();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isoppause = true;
    }

    /**
     * Carries over only the eight fields set in the loop; an empty datalist produces an empty
     * grid. The popup is shown for the given view.
     */
    private void showPopWindows(View view, List<DBApprovalCustom> datalist) {
        // The popup shows workspace forms, so each approval type is handed over as a DBFormList.
        List<DBFormList> forms = new ArrayList<>();
        for (DBApprovalCustom custom : datalist) {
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
        GridviewPopWindow window = new GridviewPopWindow(this, null, forms);
        window.showPopupWindow(view);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        WApplication.getObservable().detachObserver(ObserverTags.ShenPiActivity);
    }

    @Override
    public void update(Object... objs) {
        // Expects objs[0] to be a map holding the keys "daiwoshenpi" and "chaosonggeiwo"; a
        // missing key gives null, and comparing or adding it throws NullPointerException on
        // unboxing.
        Map<String, Long> countOfIcon = (Map<String, Long>)objs[0];

        // Badge rule, used again for the second key: 0 hides the badge, 1 to 99 shows the number,
        // anything larger shows "99+". For example 7 shows "7" and 150 shows "99+".
        if (countOfIcon.get("daiwoshenpi") == 0){
            tv_need_apprvoal_num.setVisibility(View.GONE);
        }else {
            tv_need_apprvoal_num.setVisibility(View.VISIBLE);
            if (countOfIcon.get("daiwoshenpi") > 99){
                tv_need_apprvoal_num.setText("99+");
            }else {
                tv_need_apprvoal_num.setText(countOfIcon.get("daiwoshenpi").toString());
            }

        }


        if (countOfIcon.get("chaosonggeiwo") == 0){
            tv_copy_apprvoal_num.setVisibility(View.GONE);
        }else {
            tv_copy_apprvoal_num.setVisibility(View.VISIBLE);
            if (countOfIcon.get("chaosonggeiwo") > 99){
                tv_copy_apprvoal_num.setText("99+");
            }else {
                tv_copy_apprvoal_num.setText(countOfIcon.get("chaosonggeiwo").toString());
            }
        }



        // 审批总和
        long shenpiCount = countOfIcon.get("daiwoshenpi") + countOfIcon.get("chaosonggeiwo");
        // The sum of both counts, e.g. 3 + 5 = 8, goes to both observers with this activity's tag
        // as the source, even when the badges themselves are hidden.
        WApplication.getObservable().notifyObserver(ObserverTags.StageFragment,false,ObserverTags.ShenPiActivity,shenpiCount);
        WApplication.getObservable().notifyObserver(ObserverTags.MainActivity,false,ObserverTags.ShenPiActivity,shenpiCount);
    }
}
