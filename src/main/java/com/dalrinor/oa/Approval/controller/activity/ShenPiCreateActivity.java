/*
 * Builds an approval request form from field definitions that ApprovalDataManager returns, fetched
 * either by the template id or by the form id of a bean passed in the intent. The fields are
 * sorted and shown as one ApprovalCustomCreateView each inside a LinearLayout. createresultBean is
 * shared by every step: loading fills its rules, submitting fills its form data, and results
 * coming back from the verify screen add approvers and cc users. On confirm every view is
 * validated, and the collected values go to ShenPiVerifyActivity with request code 200. EventBus
 * events close the screen after a successful create and record which attachment field is waiting
 * for files, which onActivityResult then fills in.
 */
package com.dalrinor.oa.Approval.controller.activity;

import android.annotation.TargetApi;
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
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.common.manager.DataManager;
import com.dalrinor.oa.Approval.activity.ShenPiVerifyActivity;
import com.dalrinor.oa.Approval.model.ApprovalDataManager;
import com.dalrinor.workspace.oa.model.bean.ApprovalCustomViewBean;
import com.dalrinor.oa.Approval.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.oa.Approval.model.bean.AttendanceApprovalBean;
import com.dalrinor.oa.Approval.utils.ApprovalUtils;
import com.dalrinor.oa.Approval.view.ApprovalCustomCreateView;
import com.dalrinor.oa.db.bean.DBApprovalCustom;
import com.dalrinor.oa.db.bean.DBCustomDetail;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.oa.db.model.DBApprovalCustomTypeModel;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 创建申请
 */

public class ShenPiCreateActivity extends BaseActionBarActivity implements View.OnClickListener{

    /**
     * Holds one ApprovalCustomCreateView per displayed field. goBack, upitemview, onClick and
     * onActivityResult cast every child to that type, so nothing else may be added to this layout.
     */
    private LinearLayout llApprovalcustom;

    private TextView tvCancel;

    private TextView tvSure;

    /**
     * Comes from the "title_name" extra; when it is empty the bar shows "申请类型" instead.
     */
    private String titlename;

    /** 创建入口： fromtype = 0 按 typeid 加载模板; fromtype = 1 按已有表单数据加载*/
    private int fromtype;
    /**
     * Defaults to -1 when the extra is absent. It selects the template for fromtype 0 and is
     * always the key initDescribe uses to look up the form.
     */
    private long typeid;
    /**
     * Defaults to 0 and is copied into the bean only at submit time.
     */
    private long union_id;

    /**
     * Field name from the last "approval.attach.add" event. It stays null until such an event
     * arrives, and then no view's name equals it in onActivityResult.
     */
    private String fieldName;
    /** 自定义审批控件Views集合 */
    private List<ApprovalCustomViewBean> customViewBeenList;

    /** 自定义审批控件View */
    private ApprovalCustomCreateView customTextView;

    private ApprovalCustomViewBean customBean;

    /**
     * onCreate replaces this with the "detailresultbean" extra, which is null when that extra is
     * absent. The fromtype 0 path builds a new bean, while fromtype 1 reads getForm_id and
     * getRules from the passed one.
     */
    private ApprovalDetailOrCreateBean createresultBean = new ApprovalDetailOrCreateBean();

    /**
     * Starts false and becomes true once the listener reports success. It is passed on unchanged
     * to getCustomDetailList on every load.
     */
    private boolean isconfirm ;

    /**
     * On success, initdata runs again so the form is rebuilt from the fresh definitions. A failure
     * is ignored and leaves whatever form is already shown.
     */
    private ApprovalDataManager.OAHttpListener mListener = new ApprovalDataManager.OAHttpListener() {
        @Override
        public void onSucess(Object data) {
            isconfirm = true;
            initdata();
        }

        @Override
        public void onFail(String error) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_create);
        // Registers the subscriber methods below; onDestroy unregisters them.
        EventBus.getDefault().register(this);
        titlename = getIntent().getStringExtra("title_name");
        fromtype = getIntent().getIntExtra("fromtype", 0);
        createresultBean = (ApprovalDetailOrCreateBean) getIntent().getSerializableExtra("detailresultbean");
        typeid = getIntent().getLongExtra("typeid", -1);
        union_id = getIntent().getLongExtra("union_id", 0);

        ActionMenuManager actionMenuManager = new ActionMenuManager();
        if (!TextUtils.isEmpty(titlename)) {
            actionMenuManager.setText(titlename);
        } else {
            actionMenuManager.setText("申请类型");
        }
        actionMenuManager.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        // Reset before the first load so the first getCustomDetailList call passes false.
        isconfirm = false;
        // initView must run first because initdata ends in upitemview, which fills
        // llApprovalcustom.
        initView();
        initdata();

    }

    /**
     * Closes directly unless some field view reports an edit. In that case a dialog opens: its
     * first button only dismisses it, and its second dismisses it and finishes. Any exception
     * during the scan also just finishes.
     */
    private void goBack() {
        boolean isEdit = false;
        try {
            for (int i = 0; i < llApprovalcustom.getChildCount(); i++) {
                ApprovalCustomCreateView itemview = (ApprovalCustomCreateView) llApprovalcustom.getChildAt(i);
                // No break, so the result is the same whether one field or many were edited.
                if(itemview.getField().getIsEdit()){
                    isEdit = true;
                }
            }

            if(isEdit){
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

            }else {
                finish();
            }
        }catch (Exception e){
            finish();
        }
    }

    /**
     *  初始化数据
     */
    private void initdata(){
        // Only fromtype 0 and 1 are handled; any other value loads nothing and the form stays
        // empty.
        if (fromtype == 0) {
            List<DBCustomDetail> getdata = ApprovalDataManager.getInstance().getCustomDetailList(mListener, isconfirm, typeid);
            log.w("getdata ==>   " + getdata);
            if (getdata != null && getdata.size() > 0) {
                for(DBCustomDetail deail : getdata){
                    // Each attendance extra, when present, is cast to AttendanceApprovalBean and
                    // applied only to the field whose field_type equals the extra's key. For
                    // example, a field typed "makeup_attendance_date" gets the date bean's show
                    // content as its default value.
                    if (getIntent().getSerializableExtra("makeup_attendance_type")!=null) {
                        AttendanceApprovalBean bean = (AttendanceApprovalBean) getIntent().getSerializableExtra("makeup_attendance_type");
                        if (deail.getField_type().equals("makeup_attendance_type"))
                            deail.setDefault_value(bean.getShowContent());
                    }
                    if (getIntent().getSerializableExtra("makeup_attendance_step")!=null) {
                        AttendanceApprovalBean bean = (AttendanceApprovalBean) getIntent().getSerializableExtra("makeup_attendance_step");
                        if (deail.getField_type().equals("makeup_attendance_step"))
                            deail.setDefault_value(bean.getShowContent());
                    }
                    if (getIntent().getSerializableExtra("makeup_attendance_date")!=null) {
                        AttendanceApprovalBean bean = (AttendanceApprovalBean) getIntent().getSerializableExtra("makeup_attendance_date");
                        if (deail.getField_type().equals("makeup_attendance_date"))
                            deail.setDefault_value(bean.getShowContent());
                    }
                    // Unlike the three above, this one stores the server value as the default and
                    // puts the display text into the comment.
                    if (getIntent().getSerializableExtra("original_status_type")!=null) {
                        AttendanceApprovalBean bean = (AttendanceApprovalBean) getIntent().getSerializableExtra("original_status_type");

                        if (deail.getField_type().equals("original_status_type")) {
                            deail.setDefault_value(bean.getServerData());
                            deail.setComment(bean.getShowContent());
                        }
                    }
                    // Runs on every field after its defaults have been overridden.
                    deail.setToModel();
                }
                // A fresh bean replaces any passed one. It gets the current user, form id typeid
                // and status 1, and its rules wrap the loaded list.
                createresultBean = new ApprovalDetailOrCreateBean();
                createresultBean.setUid(ApprovalUtils.getUserId());
                createresultBean.setForm_id(typeid);
                createresultBean.setStatus(1);
                ApprovalDetailOrCreateBean.ApprovalDetailRulesInfo rules = createresultBean.new ApprovalDetailRulesInfo();
                rules.setFrom_rules(getdata);
                createresultBean.setRules(rules);
                upitemview(createresultBean.getRules().getFrom_rules());

                // In this branch the description is set only when fields were loaded; in the
                // fromtype 1 branch it is set regardless.
                initDescribe();
            }
        } else if (fromtype == 1) {
            // Loads by the passed bean's form id rather than typeid. Only its rules are replaced,
            // so its existing form data survives and upitemview can restore attachments from it.
            List<DBCustomDetail> getdata = ApprovalDataManager.getInstance().getCustomDetailList(mListener, isconfirm, createresultBean.getForm_id());
            if (getdata != null && getdata.size() > 0) {
                for(DBCustomDetail deail : getdata){
                    deail.setToModel();
                }
                createresultBean.getRules().setFrom_rules(getdata);
                upitemview(createresultBean.getRules().getFrom_rules());
            }
            initDescribe();
        }
    }


    /**
     * 设置审批描述
     */
    private void initDescribe(){
        // Always looks the form up by typeid. When no form is found, the description layout keeps
        // its current visibility.
        DBApprovalCustom form = DBApprovalCustomTypeModel.getInstance().getApproval(typeid);
        if(form != null) {
            // Sets form_id to the stored form's id, overwriting the value set during loading.
            createresultBean.setForm_id(form.getId());
            if (!TextUtils.isEmpty(form.getFlow_explain())) {
                final TextView describe = (TextView) findViewById(R.id.tv_describe);
                final ImageView img = (ImageView) findViewById(R.id.select_down);
                describe.setText(Html.fromHtml("<font color=\"#63afff\">流程说明：</font>" + form.getFlow_explain()));
                findViewById(R.id.layout_describe).setOnClickListener(new View.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClick(View v) {
                        // A collapsed text (two lines or fewer) expands to 999 lines with the
                        // selected_c icon; otherwise it collapses to two lines with selected_o.
                        // getMaxLines needs API 16, hence the TargetApi annotation.
                        if (describe.getMaxLines() <= 2) {
                            img.setImageResource(R.drawable.selected_c);
                            describe.setMaxLines(999);
                        } else {
                            img.setImageResource(R.drawable.selected_o);
                            describe.setMaxLines(2);
                        }
                    }
                });
                // Stays registered and runs on every layout pass, hiding the arrow whenever the
                // text fits on one line; nothing here shows it again.
                describe.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if(describe.getLineCount() <= 1)
                            img.setVisibility(View.GONE);
                    }
                });
                findViewById(R.id.layout_describe).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layout_describe).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新Item视图
     * @param customViewBeenList 控件选项列表
     */
    private void upitemview(List<DBCustomDetail> customViewBeenList){
        // Rebuilds the container from scratch. The sort happens in place, so it also reorders the
        // list held in createresultBean's rules.
        llApprovalcustom.removeAllViews();
        Collections.sort(customViewBeenList, new Comparator<DBCustomDetail>() {  //  按 order 排序
            @Override
            public int compare(DBCustomDetail  lhs, DBCustomDetail  rhs) {
                // Sorts by ascending order, e.g. orders 3, 1, 2 become 1, 2, 3.
                return lhs.getOrder().intValue() - rhs.getOrder().intValue();
            }
        });
        for (int i =0;i< customViewBeenList.size();i++){
            // Fields whose name contains "_end_date" are skipped, as are fields with is_display 0.
            // The index i handed to the view is the position in the sorted list, so it can skip
            // numbers when fields are left out.
            if(!customViewBeenList.get(i).getField_name().contains("_end_date")){
                if(customViewBeenList.get(i).getIs_display().intValue()!=0){
                    customTextView = new ApprovalCustomCreateView(this, i, createresultBean, customViewBeenList.get(i));
                    llApprovalcustom.addView(customTextView);
                }


            }

            // Restores saved attachments. After entry i is processed, every view added so far is
            // scanned, and an attachments view whose name matches entry i takes the files from the
            // form data entry with the same name.
            if(createresultBean.getFormdata()!=null){
                for (int j = 0; j < llApprovalcustom.getChildCount(); j++) {
                    ApprovalCustomCreateView itemview = (ApprovalCustomCreateView) llApprovalcustom.getChildAt(j);
                    ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo createinfo = itemview.getForminfo();
                    if (createinfo.getFieldType().equals("attachments")) {
                        if (createinfo.getField_name().equals(customViewBeenList.get(i).getField_name())) {

                            for (int k = 0; k < createresultBean.getFormdata().size();k++){
                                if(createresultBean.getFormdata().get(k).getField_name().equals(createinfo.getField_name())){
                                    String fileStr = createresultBean.getFormdata().get(k).getValue();
                                    ArrayList<FilePath> datas = new ArrayList<>();
                                    // Arrays.asList gives a fixed-size list, so the parsed paths
                                    // are copied into a new ArrayList.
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
     * 将 JSON 数组字符串解析为列表
     */
    public static <T> List<T> stringToArray(String s, Class<T[]> clazz) {
        // Gson returns null for null or empty input, which gives an empty list here. Malformed
        // JSON throws JsonSyntaxException instead.
        T[] arr = new Gson().fromJson(s, clazz);
        if (arr == null) {
            return new ArrayList<T>();
        }
        // The returned list is fixed-size and backed by the parsed array.
        return Arrays.asList(arr);
    }


    /**
     * 初始化视图
     */
    private void initView() {
        // The three ids must exist in activity_approval_create, or the listener calls below throw.
        llApprovalcustom = (LinearLayout) findViewById(R.id.ll_approval_custom);
        tvCancel = (TextView) findViewById(R.id.tv_create_cancel);
        tvSure = (TextView) findViewById(R.id.tv_create_sure);

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel does not close the screen; it shows a toast and reloads, rebuilding every field
        // view from the loaded definitions.
        if(v.getId() == R.id.tv_create_cancel){
            DataManager.toast("取消");
            initdata();
        }else if(v.getId() == R.id.tv_create_sure) {
            // Views are walked in container order. The first invalid field stops the whole submit:
            // its error is toasted if it is not empty, it takes focus, and nothing is sent.
            List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo> creatinfolist = new ArrayList<>();
            List<DBCustomDetail.ApprovalCustomViewOptions> selectoptions = new ArrayList<>();
            for (int i = 0; i < llApprovalcustom.getChildCount(); i++) {
                ApprovalCustomCreateView itemview = (ApprovalCustomCreateView) llApprovalcustom.getChildAt(i);
                ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo createinfo = itemview.getForminfo();
                ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo subfieldinfo = itemview.getSubforminfo();
                selectoptions.addAll(itemview.getSelectOptionsValues());

                if(itemview.getField()!=null){
                    if(!itemview.getField().isValid()){
                        if (!TextUtils.isEmpty(itemview.getField().getError())) {
                            ToastView.toast(this, itemview.getField().getError(), "s");
                            llApprovalcustom.getChildAt(i).requestFocus();
                        }
                        return;
                    }
                }

                // Main and sub entries are collected only when they have a non-empty field name,
                // so a view can add zero, one or two entries.
                if(createinfo != null && !TextUtils.isEmpty(createinfo.getField_name())){
                    creatinfolist.add(createinfo);
                }

                if(subfieldinfo!=null&&!TextUtils.isEmpty(subfieldinfo.getField_name())){
                    creatinfolist.add(subfieldinfo);
                }
            }
            // At least one entry is required; otherwise only the "表单数据有误" toast appears.
            if (creatinfolist.size() > 0) {
                createresultBean.setFormdata(creatinfolist);
                createresultBean.setUnion_id(union_id);
                log.w("createresultBean " + createresultBean);

                Intent intent = new Intent(this,ShenPiVerifyActivity.class);
                intent.putExtra("createresultbean",createresultBean);
                intent.putExtra("fromtype",fromtype);
                // The options extra is added only when some view returned options; fromtype is
                // always forwarded.
                if(selectoptions.size()>0){
                    intent.putExtra("selectOptions", (Serializable) selectoptions);
                }
                startActivityForResult(intent,200);

            } else {
                DataManager.toast("表单数据有误");
            }
        }

    }

    /**
     * Runs on the main thread. A result of 0 closes the screen; any other value is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "approval.create.form.sucess")
    private void oncreatesucess(int result) {
        if(result == 0){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so no events reach a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag= "approval.attach.add")
    public void onIntentAttach(String events){
        fieldName = events;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch tests resultCode 200, not the request code. The verify screen returns a bean
        // as JSON under its class name, and only its approvers and cc users are copied.
        if(resultCode == 200 && data != null){
            String cData = data.getStringExtra(ShenPiVerifyActivity.class.getName());
            ApprovalDetailOrCreateBean bean = new Gson().fromJson(cData,ApprovalDetailOrCreateBean.class);
            createresultBean.setApprove_info(bean.getApprove_info());
            createresultBean.setCc_user(bean.getCc_user());
        }
        // Request code 10 carries picked files. They go to the view whose field name equals the
        // name recorded from the last attach event.
        if(requestCode == 10){
            if(data !=null&&data.getSerializableExtra("filePaths")!=null){
                for (int j = 0; j < llApprovalcustom.getChildCount(); j++) {
                    ApprovalCustomCreateView itemview = (ApprovalCustomCreateView) llApprovalcustom.getChildAt(j);
                    ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo createinfo = itemview.getForminfo();

                    if(createinfo.getField_name().equals(fieldName)){
                        itemview.getField().setAttach((ArrayList<FilePath>)data.getSerializableExtra("filePaths"));
                    }

                }
            }

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = false;
        // The back key always goes through goBack and returns false; every other key is left to
        // the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            goBack();
        }else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }
}
