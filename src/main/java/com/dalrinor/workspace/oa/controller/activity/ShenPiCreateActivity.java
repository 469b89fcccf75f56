/*
 * Builds an approval request form from stored field definitions, lets the user fill it in, and
 * passes the collected values to ShenPiVerifyActivity. onCreate reads the intent extras and calls
 * initdata. initdata loads the form's fields, either as a new request (optionally prefilled from
 * attendance extras) or onto a draft bean, and updateView turns them into one
 * ApprovalCustomCreateView per shown field inside llApprovalcustom, while initDescribe shows the
 * form's flow explanation. createResultBean is the shared state: it is received or built at
 * startup, filled with form data on confirm, and given approver and CC data when the verify screen
 * replies. Attachment picking needs an EventBus event naming the field to arrive before the
 * picker's result.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ToastUtil;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.oa.impl.OnApprovalCreateCompleteListener;
import com.dalrinor.workspace.oa.impl.OnFormDetailIncrementCompleteListener;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.workspace.oa.model.bean.AttendanceApprovalBean;
import com.dalrinor.workspace.oa.model.db.bean.DBFormDetail;
import com.dalrinor.workspace.oa.model.db.bean.DBFormList;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;
import com.dalrinor.workspace.oa.view.ApprovalCustomCreateView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ShenPiCreateActivity extends BaseActionBarActivity implements View.OnClickListener,
        OnFormDetailIncrementCompleteListener,OnApprovalCreateCompleteListener {
    /**
     * Holds only the most recently created field view; the code reads field views back from the
     * container's children instead.
     */
    private ApprovalCustomCreateView customTextView;
    private LinearLayout llApprovalcustom;
    private TextView tvSure;

    /**
     * Read from the intent in onCreate; doStartActivity passes no extras, so in that case formId
     * is -1, union_id is 0, fromType is 0 and the title falls back to the default text.
     */
    private String titlename;
    private long formId;
    private long union_id;
    private int fromType;
    /**
     * The request being built. onCreate replaces the constructor's bean with whatever the
     * detailresultbean extra holds, and the fromType 0 load replaces it again with a fresh bean
     * once fields arrive.
     */
    private ApprovalDetailOrCreateBean createResultBean;
    /**
     * Name of the attachment field last sent on the approval.attach.add tag; onActivityResult uses
     * it to decide which view receives files for request code 10.
     */
    private String fieldName;

    /**
     * Sent to the verify screen as the isExpand extra; only the flow explanation click handler
     * changes it, so it stays true if the user never toggles.
     */
    private boolean isExpand = true;// 记录点击展开是否收缩的变量，true展开，false收缩

    /**
     * 启动该界面的数据入口
     *
     * @param context    上下文
     */
    public static void doStartActivity(Context context) {
        // No extras are added, so the opened screen takes the fromType 0 path and asks for the
        // fields of form id -1.
        Intent intent = new Intent(context, ShenPiCreateActivity.class);
        context.startActivity(intent);
    }

    public ShenPiCreateActivity() {
        createResultBean = new ApprovalDetailOrCreateBean();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_approval_create);
        // Both registrations are undone in onDestroy; the EventBus registration is what lets
        // onIntentAttach receive events.
        ApprovalManager.getInstance().getDataManager().register(this);
        EventBus.getDefault().register(this);
        titlename = getIntent().getStringExtra("title_name");
        fromType = getIntent().getIntExtra("fromType",0);
        // On the fromType 1 path this bean supplies the form id and existing rules used by
        // initdata, and its form data is what updateView uses to restore attachments.
        createResultBean = (ApprovalDetailOrCreateBean) getIntent().getSerializableExtra("detailresultbean");//获取从审批箱编辑的
        formId = getIntent().getLongExtra("formId", -1);
        union_id = getIntent().getLongExtra("union_id", 0);
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        if(!TextUtils.isEmpty(titlename)){
            actionMenuManager.setText(titlename);
        }else{
            actionMenuManager.setText("申请类型");
        }
        // The toolbar back button goes through the same unsaved-edit check as the hardware back
        // key.
        actionMenuManager.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        // initView must run before initdata, because updateView, goBack and onClick all read
        // llApprovalcustom.
        initView();
        initdata();
        // Requests changes to the field definitions; when updated is true the form is reloaded
        // through onFormDetailIncrementComplete, which rebuilds every field view.
        FormManager.getInstance().getFormDataManager().getFormFieldIncrement(formId, updated -> {
            if (updated) onFormDetailIncrementComplete();
        }, false);//获取表单详情信息差更新
    }

    private void initIntent() {

    }

    //初始化view

    private void initView() {
        llApprovalcustom = (LinearLayout) this.findViewById(R.id.ll_approval_custom);
        tvSure = (TextView) this.findViewById(R.id.tv_create_sure);
        tvSure.setOnClickListener(this);
    }

    /**
     * Scans every field view's edit flag without stopping at the first hit; one edited field is
     * enough to ask for confirmation, none closes the screen directly.
     */
    private void goBack() {
        try {
            boolean isEdit = false;
            for (int i = 0; i < llApprovalcustom.getChildCount(); i++) {
                ApprovalCustomCreateView itemview = (ApprovalCustomCreateView) llApprovalcustom.getChildAt(i);
                if(itemview.getField().getIsEdit()){//如果有一个已经修改过了
                    isEdit = true;
                }
            }
            // The first dialog button only dismisses, keeping the user on the form; the second
            // dismisses and finishes.
            if (isEdit == true) {
                final NormalDialog dialog = Utils.dialog(this, "确认取消编辑");
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        finish();
                    }
                });
            }else{
                finish();
            }
        }catch (Exception e){
            finish();
        }
    }

    /**
     * 从申请类型进入的表单格式都是默认的
     * 从草稿箱进入的是自定义的
     */
    private void initdata() {

        // The body runs only for a non-empty list; with no fields, neither the views nor the flow
        // explanation are set up on this path.
        final DMListener<List<DBFormField>> listDM = new DMListener<List<DBFormField>>() {
            @Override
            public void onFinish(List<DBFormField> getdata) {
                if (getdata != null && getdata.size() > 0) {
                    for (DBFormField deail : getdata) {
                        // Each attendance extra, when present, prefills the field whose field type
                        // equals that extra's key; the original status field takes the server
                        // value as its value and the display text as its comment.
                        if(getIntent().getSerializableExtra("makeup_attendance_type") != null){
                            final AttendanceApprovalBean attendanceApprovalBean = (AttendanceApprovalBean) getIntent().getSerializableExtra("makeup_attendance_type");
                            if(deail.getField_type().equals("makeup_attendance_type")){
                                deail.setDefault_value(attendanceApprovalBean.getShowContent());
                            }
                        }
                        if (getIntent().getSerializableExtra("makeup_attendance_step") != null) {
                            final AttendanceApprovalBean attendanceApprovalBean = (AttendanceApprovalBean) getIntent().getSerializableExtra("makeup_attendance_step");
                            if (deail.getField_type().equals("makeup_attendance_step")) {
                                deail.setDefault_value(attendanceApprovalBean.getShowContent());
                            }
                        }
                        if (getIntent().getSerializableExtra("makeup_attendance_date") != null) {
                            final AttendanceApprovalBean attendanceApprovalBean = (AttendanceApprovalBean) getIntent().getSerializableExtra("makeup_attendance_date");
                            if (deail.getField_type().equals("makeup_attendance_date")) {
                                deail.setDefault_value(attendanceApprovalBean.getShowContent());
                            }
                        }
                        if (getIntent().getSerializableExtra("original_status_type") != null) {
                            final AttendanceApprovalBean attendanceApprovalBean = (AttendanceApprovalBean) getIntent().getSerializableExtra("original_status_type");
                            if (deail.getField_type().equals("original_status_type")) {
                                deail.setDefault_value(attendanceApprovalBean.getServerData());
                                deail.setComment(attendanceApprovalBean.getShowContent());
                            }
                        }
                    }
                    // Any bean from the intent is dropped here: the new one gets the current user,
                    // the requested form id, status 1 and the prefilled field list as its rules.
                    createResultBean = new ApprovalDetailOrCreateBean();
                    createResultBean.setUid(ApprovalUtils.getUserId());
                    createResultBean.setForm_id(formId);
                    createResultBean.setStatus(1);
                    ApprovalDetailOrCreateBean.ApprovalDetailRulesInfo rules = new ApprovalDetailOrCreateBean.ApprovalDetailRulesInfo();
                    rules.setFrom_rules(getdata);
                    createResultBean.setRules(rules);
                    // The views are built from DBFormDetail copies taken after the defaults are
                    // set, so the prefilled values are included.
                    updateView(ApprovalUtils.toFormDetails(createResultBean.getRules().getFrom_rules()));
                    initDescribe();
                }
            }
        };

        // Any fromType other than 0 or 1 loads nothing, leaving the form empty and the flow
        // explanation unset.
        if (fromType == 0) {//申请类型进入
            FormManager.getInstance().getFormDataManager().getFieldByFormId(formId, false, listDM);
        }else if (fromType == 1) {//草稿箱进入
            // Looks fields up by the draft bean's own form id and keeps the bean's other values.
            // Unlike the fromType 0 path, initDescribe runs even when no fields come back.
            FormManager.getInstance().getFormDataManager().getFieldByFormId(createResultBean.getForm_id(), false, new DMListener<List<DBFormField>>() {
                @Override
                public void onFinish(List<DBFormField> data) {
                    List<DBFormField> getdata = data;
                    if (getdata != null && getdata.size() > 0) {
                        createResultBean.getRules().setFrom_rules(getdata);
                        updateView(ApprovalUtils.toFormDetails(createResultBean.getRules().getFrom_rules()));
                    }
                    initDescribe();
                }
            });

        }
    }

    /**
     * 流程说明
     */
    private void initDescribe() {
        // Looks up the form by the formId extra rather than the bean's form id, then writes the
        // stored form's id back into the bean.
        FormManager.getInstance().getFormDataManager().getFormByFormId(formId, new DMListener<DBForm>() {
            @Override
            public void onFinish(DBForm form) {
                if (form != null) {
                    createResultBean.setForm_id(form.getId());
                    if (!TextUtils.isEmpty(form.getFlow_explain())) {
                        final TextView describe = (TextView) findViewById(R.id.tv_describe);
                        final ImageView img = (ImageView) findViewById(R.id.select_down);
                        // The blue label and the explanation are both passed through
                        // Html.fromHtml, so any markup inside the explanation is rendered too.
                        describe.setText(Html.fromHtml("<font color=\"#63afff\">流程说明：</font>" + form.getFlow_explain()));
                        findViewById(R.id.layout_describe).setOnClickListener(new View.OnClickListener() {
                            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                            @Override
                            public void onClick(View v) {
                                // A limit of 2 or fewer lines counts as collapsed, so a tap
                                // expands to 999 lines with the selected_c icon; otherwise it
                                // collapses back to 2 lines with selected_o. isExpand records
                                // which state results.
                                if (describe.getMaxLines() <= 2) {//默认2行
                                    img.setImageResource(R.drawable.selected_c);
                                    describe.setMaxLines(999);
                                    isExpand = true;
                                } else {
                                    img.setImageResource(R.drawable.selected_o);
                                    describe.setMaxLines(2);
                                    isExpand = false;
                                }
                            }
                        });
                        // Hides the arrow once layout shows the text fits on one line; the
                        // listener is not removed here, so the check runs again on every layout
                        // pass.
                        describe.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (describe.getLineCount() <= 1) {
                                    img.setVisibility(View.GONE);
                                }
                            }
                        });
                        findViewById(R.id.layout_describe).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.layout_describe).setVisibility(View.GONE);

                    }
                }
            }
        });
    }

    /**
     * 根据自定义表单生成listview
     */
    private void updateView(List<DBFormDetail> customViewBeenList) {
        // Clearing first makes a repeated call, as after a field definition update, rebuild the
        // list instead of appending to it.
        llApprovalcustom.removeAllViews();
        // Ascending by order, e.g. orders 3, 1, 2 produce views in the order 1, 2, 3.
        Collections.sort(customViewBeenList, new Comparator<DBFormDetail>() {
            @Override
            public int compare(DBFormDetail lhs, DBFormDetail rhs) {
                return lhs.getOrder() - rhs.getOrder();
            }
        });
        // A view is built only when the field name does not contain _end_date and is_display is
        // not 0; fields with is_display 0 are skipped entirely.
        for (int i = 0; i < customViewBeenList.size(); i++) {
            //如果字段结束日期不添加，其它字段需要以后一个is_display来显示或隐藏此控件
            if (!customViewBeenList.get(i).getField_name().contains("_end_date")
                    && customViewBeenList.get(i).getIs_display() != 0) {
                customTextView = new ApprovalCustomCreateView(this, createResultBean, customViewBeenList.get(i));
                llApprovalcustom.addView(customTextView);
            }
            // When the bean already has form data, each attachments view whose field name matches
            // the current detail gets the files from the formdata entry of the same name. Since
            // only name-matching views are touched, rescanning all children on each pass affects
            // the view just added or an earlier one sharing its name.
            if (createResultBean.getFormdata() != null) {
                for (int j = 0; j < llApprovalcustom.getChildCount(); j++) {
                    ApprovalCustomCreateView itemview = (ApprovalCustomCreateView) llApprovalcustom.getChildAt(j);
                    ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo createinfo = itemview.getForminfo();
                    if (createinfo.getFieldType().equals("attachments")) {
                        if (createinfo.getField_name().equals(customViewBeenList.get(i).getField_name())) {
                            for (int z = 0; z < createResultBean.getFormdata().size(); z++) {
                                if (createinfo.getField_name().equals(createResultBean.getFormdata().get(z).field_name)) {
                                    String fileStr = ApprovalUtils.valueText(createResultBean.getFormdata().get(z));
                                    ArrayList<FilePath> datas = new ArrayList<>();
                                    // addAll copies into a mutable ArrayList, because
                                    // stringToArray may return a fixed-size Arrays.asList list.
                                    datas.addAll(stringToArray(fileStr, FilePath[].class));
                                    itemview.getField().setAttach(datas);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 把json字符串转换为列表对象
     *
     * @param s     json字符串
     * @param clazz 类对象
     * @param <T>   类类型
     * @return 列表对象
     */
    public static <T> List<T> stringToArray(String s, Class<T[]> clazz) {
        // Gson parses the JSON array into T[]; a null result becomes an empty ArrayList, otherwise
        // the array is wrapped by Arrays.asList, which is fixed-size and backed by that array.
        T[] arr = new Gson().fromJson(s, clazz);
        if (arr == null) {
            return new ArrayList<T>();
        }
        return Arrays.asList(arr);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_create_sure:// 确定
                List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo> createInfoList = new ArrayList<>();
                for (int i = 0; i < llApprovalcustom.getChildCount(); i++) {
                    ApprovalCustomCreateView itemView = (ApprovalCustomCreateView) llApprovalcustom.getChildAt(i);
                    ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo createinfo = itemView.getForminfo();
                    ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo subfieldinfo = itemView.getSubforminfo();
                    if(itemView.getField()!= null){
                        // The first invalid field stops the whole submission: its error, if
                        // non-empty, is shown and the view gets focus, and nothing is sent.
                        if (!itemView.getField().isValid()) {
                            if (!TextUtils.isEmpty(itemView.getField().getError())) {
                                ToastView.toast(this, itemView.getField().getError(), "s");
                                llApprovalcustom.getChildAt(i).requestFocus();
                            }
                            return;
                        }
                    }
                    // Each view can contribute up to two entries, its main info and its sub-field
                    // info, each only when it carries a non-empty field name.
                    if (createinfo != null) {//旧的检查信息
                        if (!TextUtils.isEmpty(createinfo.getField_name())) {
                            createInfoList.add(createinfo);
                        }
                    }
                    if (subfieldinfo != null) {//新的子数据
                        if (!TextUtils.isEmpty(subfieldinfo.getField_name())) {
                            createInfoList.add(subfieldinfo);
                        }
                    }
                }
                // An empty list, e.g. when no views were built, shows an error instead of opening
                // the verify screen.
                if (createInfoList.size() > 0) {
                    createResultBean.setFormdata(ApprovalUtils.toValueModels(createInfoList));
                    createResultBean.setUnion_id(union_id);
                    createResultBean.setTitle(titlename);
                    // The verify screen's reply is recognized in onActivityResult by result code
                    // 200, and only approver and CC data are taken back from it.
                    Intent intent = new Intent(this, ShenPiVerifyActivity.class);
                    intent.putExtra("create_result_bean", createResultBean);
                    intent.putExtra("fromType", fromType);
                    intent.putExtra("isExpand", isExpand);
                    startActivityForResult(intent, 200);
                } else {
                    ToastUtil.showShort(this, "表单数据有误");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the two registrations made in onCreate.
        ApprovalManager.getInstance().getDataManager().unregister(this);
        EventBus.getDefault().unregister(this);
    }

    //接受eventbus点击的字段名
    @Subscriber(tag = "approval.attach.add")
    public void onIntentAttach(String events) {
        // Only records the name; the picked files arrive later in onActivityResult under request
        // code 10.
        fieldName = events;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The verify screen returns a bean as JSON under its own class name; copying only
        // approve_info and cc_user keeps the form data collected on this screen.
        if (resultCode == 200 && intent != null) {
            String data = intent.getStringExtra(ShenPiVerifyActivity.class.getName());
            ApprovalDetailOrCreateBean bean =new Gson().fromJson(data,ApprovalDetailOrCreateBean.class);
            createResultBean.setApprove_info(bean.getApprove_info());
            createResultBean.setCc_user(bean.getCc_user());
        }
        // Picked files go to every view whose field name equals fieldName; if no event has set
        // fieldName, no view matches and the files are ignored.
        if (requestCode == 10 && intent != null) {
            if(intent.getSerializableExtra("filePaths") != null){
                for (int i = 0; i < llApprovalcustom.getChildCount(); i++) {
                    ApprovalCustomCreateView itemview = (ApprovalCustomCreateView) llApprovalcustom.getChildAt(i);
                    ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo createinfo = itemview.getForminfo();
                    if (createinfo.getField_name().equals(fieldName)) {
                        itemview.getField().setAttach((ArrayList) intent.getSerializableExtra("filePaths"));
                    }
                }
            }
        }
    }

    /**
     * 监听手机物理按键
     *
     * @param keyCode 当前按下的键盘值
     * @param event  事件传递
     * @return 是否要继续传递按键信息
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the default back handling, so whether the
        // screen closes is decided by goBack.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {//点击后退
            goBack();
            return false;
        }else{
          return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onFormDetailIncrementComplete() {
        // Re-runs the whole load, which clears and recreates the field views; on the fromType 0
        // path it also replaces createResultBean with a new bean.
        initdata();
    }

    @Override
    public void onApprovalCreateComplete(){
         // Closes the form once creation is reported complete.
         finish();
    }
}
