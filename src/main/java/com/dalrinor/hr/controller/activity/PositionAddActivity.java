/*
 * Hosts a three-step wizard for publishing a position: a form for the position's fields, a
 * template picker, and an interview-process setup, each swapped into one container. Clicks on the
 * footer controls arrive in onViewClicked, which checks each step's result before moving on and
 * restyles the step indicator's icons, text colours and connector lines. The form values captured
 * in step one and the template captured in step two are kept in fields. At publish they are merged
 * with the interviewer ids into a PositionAddRequest and sent through HRDataManager. The back key
 * and activityDidFinish both open a cancel-confirmation dialog.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.form.controller.activity.FormResultCallActivity;
import com.dalrinor.hr.controller.fragment.PositionAddFragment;
import com.dalrinor.hr.controller.fragment.PositionSelectTemplateFragment;
import com.dalrinor.hr.controller.fragment.PositionSetProcessFragment;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.bean.PositionTemplate;
import com.dalrinor.hr.model.request.PositionAddRequest;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PositionAddActivity extends FormResultCallActivity {
    /**
     * The three step fragments are created once per activity instance and reused, so moving back
     * and forth replaces the container with the same objects.
     */
    private PositionAddFragment addFragment;
    private PositionSelectTemplateFragment selectTemplateFragment;
    private PositionSetProcessFragment setProcessFragment;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    /**
     * Set when the user advances past step two and read again at publish.
     */
    private PositionTemplate selectedTemplate;
    /**
     * Filled from the process fragment at publish. Publishing goes ahead only when it is
     * non-empty.
     */
    private List<Long> interviewerIds;
    private ArrayList<PositionSetProcessFragment.Process> processes = new ArrayList<>();
    /**
     * The views from here to tvPublish are assigned by PositionAddActivity_ViewBinding when
     * ButterKnife.bind runs in onCreate.
     */
    LinearLayout lly1;
    ImageView iv1;
    TextView tv1;
    View line1;
    LinearLayout lly2;
    ImageView iv2;
    TextView tv2;
    View line2;
    LinearLayout lly3;
    ImageView iv3;
    TextView tv3;
    RelativeLayout stepView;
    TextView stepTips;
    FrameLayout flContainer;
    LinearLayout llyFooter1;
    TextView btnBefore;
    TextView btnAfter;
    LinearLayout llyFooter2;
    LinearLayout llyFooter3;
    RelativeLayout viewFoot;
    TextView clickBefore2;
    TextView tvPublish;
    /**
     * Holds the step-one form values captured when leaving step one. It stays null until then, and
     * a null result from the form blocks advancing.
     */
    private HashMap<String, Object> formValues = null;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PositionAddActivity.class));
    }

    @Override
    protected void activityDidFinish() {//返回
        showCancelDialog();
    }

    /**
     * The two dialog buttons get PositionDialogCancelListener and PositionExitConfirmListener, and
     * the soft keyboard is hidden as the dialog appears.
     */
    private void showCancelDialog() {//返回提示框
        final com.flyco.dialog.widget.NormalDialog dialog = CommonUtils.showMessageDialog(this, "是否取消编辑?");
        dialog.isTitleShow(false);
        dialog.contentGravity(Gravity.CENTER);
        dialog.setOnBtnClickL(
                new PositionDialogCancelListener(this, dialog),
                new PositionExitConfirmListener(this, dialog)
        );
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * Reuses a PositionAddFragment already in the container, for example after the framework
     * recreates the activity, and skips the transaction in that case so no second copy is added.
     * Otherwise it installs a new one. The template and process fragments are always new
     * instances.
     */
    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        Fragment restored = fragmentManager.findFragmentById(R.id.fl_container);
        addFragment = restored instanceof PositionAddFragment ? (PositionAddFragment) restored : new PositionAddFragment();
        selectTemplateFragment = new PositionSelectTemplateFragment();
        setProcessFragment = new PositionSetProcessFragment();
        // This is true only when the restored fragment was reused.
        if (restored == addFragment) {
            return;
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_container, addFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_add);
        // Binding must come before initFragments and before any click, since onViewClicked uses
        // the bound views.
        ButterKnife.bind(this);
        initTitle();
        initFragments();
    }

    private void initTitle() {
        setTitle("发布职位");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelDialog();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A single click handler serves the footer controls. Each branch swaps the container fragment,
     * toggles which footer bar is visible and restyles the step indicator.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_footer_1:
                // If getValues returns null, the user stays on step one and nothing else changes.
                formValues = addFragment.getValues();
                if (formValues != null) {//当有信息"添加"时,进入选择模板
                    stepTips.setVisibility(View.VISIBLE);//显示底部步骤提示
                    stepTips.setText(getString(R.string.position_add_step_two));//底部提示文字购变
                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();//切换fragment
                    fragmentTransaction.replace(R.id.fl_container, selectTemplateFragment).commit();
                    llyFooter1.setVisibility(View.GONE);
                    llyFooter2.setVisibility(View.VISIBLE);
                    //带步骤底部背景变化
                    iv1.setImageResource(R.drawable.process_complete);
                    iv2.setImageResource(R.drawable.process_current);
                    tv2.setTextColor(getResources().getColor(R.color.blue_light));
                    line1.setBackgroundColor(getResources().getColor(R.color.blue_light));
                }
                break;
            // Goes back from step two to step one: the tip is hidden and step two's indicator is
            // reset to blank. formValues keeps its captured value until step one is left again.
            case R.id.click_before:
                stepTips.setVisibility(View.GONE);//隐藏底部步骤提示
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();//切换fragment
                fragmentTransaction.replace(R.id.fl_container, addFragment).commit();
                llyFooter1.setVisibility(View.VISIBLE);
                llyFooter2.setVisibility(View.GONE);
                //带步骤底部背景变化
                iv1.setImageResource(R.drawable.process_current);
                iv2.setImageResource(R.drawable.process_blank);
                tv2.setTextColor(getResources().getColor(R.color.fenggeline_bg));
                line1.setBackgroundColor(getResources().getColor(R.color.fenggeline_bg));
                break;
            // Goes forward from step two to step three. With no template selected, a toast is
            // shown and the step does not change.
            case R.id.click_after:
                selectedTemplate = selectTemplateFragment.getSelectedTemplate();
                if (selectedTemplate != null) {//当有模板选中时,进入设置流程
                    stepTips.setText(getString(R.string.position_add_step_three));//底部提示文字购变
                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();//切换fragment
                    fragmentTransaction.replace(R.id.fl_container, setProcessFragment).commit();
                    llyFooter2.setVisibility(View.GONE);
                    llyFooter3.setVisibility(View.VISIBLE);
                    //带步骤底部背景变化
                    iv2.setImageResource(R.drawable.process_complete);
                    iv3.setImageResource(R.drawable.process_current);
                    tv3.setTextColor(getResources().getColor(R.color.blue_light));
                    line2.setBackgroundColor(getResources().getColor(R.color.blue_light));
                } else {
                    ToastUtils.showToast("请选择模板");
                }
                break;
            // Goes back from step three to step two. selectedTemplate is kept and is read again on
            // the next forward click.
            case R.id.click_before_2:
                stepTips.setText(getString(R.string.position_add_step_two));//底部提示文字购变
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();//切换fragment
                fragmentTransaction.replace(R.id.fl_container, selectTemplateFragment).commit();
                llyFooter2.setVisibility(View.VISIBLE);
                llyFooter3.setVisibility(View.GONE);
                //带步骤底部背景变化
                iv2.setImageResource(R.drawable.process_current);
                iv3.setImageResource(R.drawable.process_blank);
                tv3.setTextColor(getResources().getColor(R.color.fenggeline_bg));
                line2.setBackgroundColor(getResources().getColor(R.color.fenggeline_bg));
                break;
            case R.id.tv_publish:
                // At least one id from the process fragment is required; otherwise a toast is
                // shown and nothing is sent.
                interviewerIds = setProcessFragment.getProcessIds();
                if (!ListUtils.isEmpty(interviewerIds)) {
                    HashMap<String, Object> formHashMap = new HashMap<>();
                    List<CustomFields> customFieldsList = new ArrayList<>();
                    // fillCustomFields fills both formHashMap and customFieldsList from the
                    // step-one values and the form's field definitions. The custom fields are then
                    // flattened into one key-to-value map stored under custom_fields.
                    CommonUtils.fillCustomFields(formValues, addFragment.getFormFields(), customFieldsList, formHashMap);
                    HashMap<String, Object> customFieldsMap = new HashMap<>();
                    // For a duplicate key the last value wins, because HashMap.put overwrites.
                    for (CustomFields customFields : customFieldsList) {
                        customFieldsMap.put(customFields.getKey(), customFields.getValue());
                    }
                    formHashMap.put("custom_fields", customFieldsMap);

                    // The assembled map becomes the request. Template and process are set
                    // afterwards, so they replace whatever the map put in those two fields.
                    PositionAddRequest request = CommonUtils.mapToObject(formHashMap, PositionAddRequest.class);

                    // selectedTemplate was set when step two was passed.
                    request.setTemplate_id(selectedTemplate.getId());
                    request.setInterview_process(interviewerIds);
                    submit(request);
                } else {
                    ToastUtils.showToast("请至少设置一个面试官");
                }

                break;
        }
    }

    /**
     * The loading indicator is shown before the call, and PositionPublishCallback receives the
     * result.
     */
    public void submit(PositionAddRequest request) {
        showLoading();
        HRDataManager.getInstance().addPosition(request, new PositionPublishCallback(this));
    }

}
