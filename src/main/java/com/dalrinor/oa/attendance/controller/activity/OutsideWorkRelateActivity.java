/*
 * Screen for an outside-work sign-in that can attach related tasks, approvals, sales and service
 * customers, a comment and up to three photos. doStartActivity passes the address data, and
 * initIntent reads it back in onCreate. initData reads picks from intent extras, merges them into
 * id-keyed maps, redraws each section and rebuilds the request's relation list; onNewIntent
 * installs a newly delivered intent so the next onResume sees it. Photos enter photoList and
 * fileMD5List through onActivityResult, with a placeholder add entry kept last. Submit uploads
 * each photo, counts completions in countUpload, and only then calls punchIn to send the request.
 */
package com.dalrinor.oa.attendance.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.view.activity.CRMSalePipeLineListActivity;
import com.dalrinor.crm.view.activity.CRMServicePipeLineListActivity;
import com.dalrinor.im2.utils.tools.FileUploadUtils;
import com.dalrinor.im2.utils.tools.IMTools;
import com.dalrinor.oa.Approval.controller.activity.ShenPiActivity;
import com.dalrinor.oa.attendance.AttendanceManager;
import com.dalrinor.oa.attendance.controller.adapter.PhotoAdapter;
import com.dalrinor.workspace.attendance.model.bean.AddressBean;
import com.dalrinor.workspace.attendance.model.request.OutWorkPunchInRequestModel;
import com.dalrinor.workspace.attendance.model.response.OutworkResponseModel;
import com.dalrinor.oa.db.bean.DBApprovalMain;
import com.dalrinor.oa.db.bean.DBMyTaskList;
import com.dalrinor.oa.task.controller.activity.TaskMainActivity;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.PictureUtil;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.JSONUtility;
import com.telnozo.view.AutoHeightGridView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dalrinor.im2.pic.MultiImageSelectorActivity;
import me.nereo.multi_image_selector.utils.FileUtils;

import org.json.JSONArray;
import org.json.JSONException;


public class OutsideWorkRelateActivity extends BaseActionBarActivity {

    /**
     * Minimum gap in milliseconds between two accepted taps on the submit button.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * address_xy is cast to Serializable, so the list passed in must be a serializable
     * implementation such as ArrayList, or the cast throws.
     */
    public static void doStartActivity(Context context, String address, List<Double> address_xy, AddressBean addressBean) {
        Intent intent = new Intent(context, OutsideWorkRelateActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("address_xy", (Serializable) address_xy);
        intent.putExtra("addressBean", addressBean);
        context.startActivity(intent);
    }

    @BindView(R.id.ll_relate_approva)
    LinearLayout llRelateApprova;
    @BindView(R.id.rl_relate_approve)
    RelativeLayout rlRelateApprove;
    @BindView(R.id.ll_relate_sale_customer)
    LinearLayout llRelateSaleCustomer;
    @BindView(R.id.tv_wodekaoqin_count)
    TextView tvWodekaoqinCount;
    @BindView(R.id.rl_relate_sale_customer)
    RelativeLayout rlRelateSaleCustomer;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.ll_relate_kefu_customer)
    LinearLayout llRelateKefuCustomer;
    @BindView(R.id.rl_relate_kefu_customer)
    RelativeLayout rlRelateKefuCustomer;
    @BindView(R.id.ll_relate_task)
    LinearLayout llRelateTask;
    @BindView(R.id.rl_relate_task)
    RelativeLayout rlRelateTask;
    @BindView(R.id.rl_relate_beizhu)
    RelativeLayout rlRelateBeizhu;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.gv_gridview)
    AutoHeightGridView gvGridview;

    /**
     * Each list/map pair works together: the map keeps picks across initData calls and drops
     * duplicates by id, while the list is cleared and rebuilt from the map on every call.
     */
    private List<DBMyTaskList> listTask = new ArrayList<>();
    private Map<Long, DBMyTaskList> mapTask = new HashMap<>();
    private List<DBApprovalMain> listApproval = new ArrayList<>();
    private Map<Long, DBApprovalMain> mapApproval = new HashMap<>();
    private List<Customer> listSaleCustomer = new ArrayList<>();
    private Map<Long, Customer> mapSaleCustomer = new HashMap<>();
    private List<Customer> listServerCustomer = new ArrayList<>();
    private Map<Long, Customer> mapServerCustomer = new HashMap<>();
    /**
     * One request object is reused for every punchIn call, so fields set by an earlier attempt
     * stay until overwritten.
     */
    private OutWorkPunchInRequestModel outWorkPunchInRequestModel = new OutWorkPunchInRequestModel();
    private List<String> photoList = new ArrayList<>();
    /**
     * One MD5 per added photo; its size is the photo count used for the three-photo limit and as
     * the upload total.
     */
    private ArrayList<String> fileMD5List = new ArrayList<>();
    private PhotoAdapter adapter;
    /**
     * Number of uploads finished in the current batch; guarded by the activity's monitor and reset
     * to zero when a batch completes or fails.
     */
    private int count = 0;
    private String address;
    private List<Double> address_xy;
    private AddressBean addressBean;

    /**
     * Extras missing from the intent leave these fields null.
     */
    private void initIntent() {
        address = getIntent().getStringExtra("address");
        address_xy = (List<Double>) getIntent().getSerializableExtra("address_xy");
        addressBean = (AddressBean) getIntent().getSerializableExtra("addressBean");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outside_work_apply);
        initIntent();
        // Binding must follow setContentView, because the lookups search the layout just set.
        ButterKnife.bind(this);
        // The back action asks before leaving, because leaving can also mean signing in without
        // relations.
        new ActionMenuManager().setText("添加关联信息").setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClickBackDialog();
            }
        }).setRightText("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce: with lastClickTime at 5000, a tap at 5600 is ignored (600 ≤ 1000) and
                // a tap at 6100 is accepted (1100 > 1000). Only accepted taps move lastClickTime.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    uploadImage();
                }
            }
        });
        // The adapter is built over photoList and fileMD5List; later changes to those lists are
        // followed by notifyDataSetChanged.
        adapter = new PhotoAdapter(this, photoList, fileMD5List, true);
        // The placeholder starts as the only entry, so an empty grid still offers a way to add a
        // photo.
        photoList.add(addImgUrl);
        gvGridview.setAdapter(adapter);
        adapter.setOnAddPhoto(new PhotoAdapter.OnAddPhoto() {
            @Override
            public void Add() {
                // Three photos is the cap; at three or more a toast replaces the source chooser.
                if (fileMD5List.size() >= 3) {
                    ToastView.toast(OutsideWorkRelateActivity.this, "最多只能添加3张照片");
                } else
                    ActionSheetDialog();
            }
        });
    }

    /**
     * Offers three outcomes: leave without signing in, sign in without comment, photos or
     * relations, or dismiss and stay.
     */
    private void showClickBackDialog() {
        String title = "是否取消关联？";
        final NormalDialog dialog = Utils.dialog(this, title);
        dialog.setCanceledOnTouchOutside(false);
        dialog.btnText("不签到", "仅签到不关联", "点错了");
        // Listeners are given in button order, matching the three labels set above.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                finish();
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                punchIn(true);
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Lets the user choose between the camera and the gallery picker; each result comes back
     * through onActivityResult.
     */
    public void ActionSheetDialog() {
        final String[] stringItems = {"相机", "从相册中选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("请选择").titleTextSize_SP(16f).titleTextColor(Color.BLACK).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // The temporary file is stored on the adapter so onActivityResult can find
                        // the photo the camera wrote under request code 257.
                        adapter.mTmpFile = FileUtils.createTmpFile(OutsideWorkRelateActivity.this);
                        Utils.toTakePhoto(257, OutsideWorkRelateActivity.this, adapter.mTmpFile);
                        dialog.dismiss();
                        break;
                    case 1:
                        // The gallery picker is told to hide its camera option and to allow at
                        // most three picks.
                        Intent intent = new Intent(OutsideWorkRelateActivity.this, MultiImageSelectorActivity.class);
                        intent.putExtra("show_camera", false);
                        intent.putExtra("max_select_count", 3);
                        intent.putExtra("select_count_mode", 1);
                        startActivityForResult(intent, REQUEST_IMAGE_LIBS_ACTIVITY);
                        if (mSelectPath.size() > 0) {
                            intent.putExtra("default_list", mSelectPath);
                        }
                        dialog.dismiss();
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * With no photos the request is sent at once; otherwise punchIn runs only after every upload
     * has reported back.
     */
    private void uploadImage() {
        showProgressDialog();
        if (fileMD5List.size() > 0) {
            // total is fixed at the photo count when submit is tapped, and countUpload compares
            // the number of finished uploads against it.
            final int total = fileMD5List.size();
            // A one-element array lets the callbacks share and change the failure flag; each
            // submit gets its own flag.
            final boolean[] failed = {false};
            IMTools.submit(new Runnable() {
                @Override
                public void run() {
                    for (String path : photoList) {
                        // The placeholder add entry is recognised by its file name and is never
                        // uploaded.
                        if (!path.contains("add_5_normal")) {
                            FileUploadUtils.getInstance().init().upLoadPic(path.replace("file://", ""), new FileUploadUtils.UpLoadHeadPicResultListener() {
                                @Override
                                public void onResult(DBUserInfo dbUserInfo) {
                                    if (countUpload(failed, total)) {
                                        punchIn(false);
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    // Same monitor as countUpload, so the flag and the counter
                                    // change together. Only the first error resets the count and
                                    // shows a message; later errors of the same batch return here.
                                    synchronized (OutsideWorkRelateActivity.this) {
                                        if (failed[0]) return;
                                        failed[0] = true;
                                        count = 0;
                                    }
                                    // Dialogs and toasts are touched from the UI thread, since the
                                    // callback may arrive on another thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissDialog();
                                            ToastView.toast(OutsideWorkRelateActivity.this, "图片上传失败", "");
                                        }
                                    });
                                }

                                @Override
                                public void hasUpload(String s) {
                                    // A photo reported as already uploaded counts as finished,
                                    // like onResult.
                                    if (countUpload(failed, total)) {
                                        punchIn(false);
                                    }
                                }
                            });
                        }
                    }
                }
            });
        } else
            punchIn(false);
    }

    /**
     * Counts one finished upload and returns true only for the upload that completes the batch.
     * With total 3 the first two calls return false and the third returns true and resets count to
     * 0. Once failed is set, every later call returns false.
     */
    private synchronized boolean countUpload(boolean[] failed, int total) {
        if (failed[0] || ++count != total) return false;
        count = 0;
        return true;
    }

    /**
     * Fills the request from the screen's state and sends it; success closes the screen, failure
     * keeps it open with a toast.
     */
    private void punchIn(final boolean isSimpleSign) {
        outWorkPunchInRequestModel.setPics(fileMD5List);
        outWorkPunchInRequestModel.setAddress(address);
        // The address bean is sent twice in effect: as JSON text here and as separate address and
        // coordinate fields.
        outWorkPunchInRequestModel.setAddress_json(new Gson().toJson(addressBean, AddressBean.class));
        outWorkPunchInRequestModel.setAddress_xy(address_xy);
        outWorkPunchInRequestModel.setComment(etContent.getText().toString());
        // A simple sign-in overwrites comment, pictures and relations with null after they were
        // filled in. initData restores the relations on the next onResume or when it fails.
        if (isSimpleSign) {
            outWorkPunchInRequestModel.setComment(null);
            outWorkPunchInRequestModel.setPics(null);
            outWorkPunchInRequestModel.setRelation(null);
        }
        AttendanceManager.getInstance().getDataManager().Outwork(outWorkPunchInRequestModel, new HttpInterface<HttpResponse<OutworkResponseModel>>() {
            @Override
            public void onSuccess(HttpResponse<OutworkResponseModel> outworkResponseModelHttpResponse) {
                dismissDialog();
                // The success toast shows the handle time from the response and where to find the
                // record.
                ToastView.toast(OutsideWorkRelateActivity.this, "签到成功\n" + Utils.getTime(outworkResponseModelHttpResponse.getData().getHandle_time()) + "\n详情记录可到考勤记录查看", "");
                finish();
            }

            @Override
            public void onFail(String msg) {
                dismissDialog();
                // Only a simple sign-in erased the relations, so only that case needs initData to
                // rebuild them for a retry.
                if (isSimpleSign) initData();
                ToastView.toast(OutsideWorkRelateActivity.this, msg, "");
            }
        });
    }


    /**
     * The four related rows open their pickers, each passing this class's name and a flag: true
     * for approvals, sales customers and tasks, false for service customers.
     */
    @OnClick({R.id.rl_relate_approve, R.id.rl_relate_sale_customer, R.id.rl_relate_kefu_customer, R.id.rl_relate_task})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_relate_approve:
                ShenPiActivity.doStartActivity(this, OutsideWorkRelateActivity.class.getName(), true);
                break;
            case R.id.rl_relate_sale_customer:
                CRMSalePipeLineListActivity.doStartActivity(this, OutsideWorkRelateActivity.class.getName(), true);
                break;
            case R.id.rl_relate_kefu_customer:
                CRMServicePipeLineListActivity.doStartActivity(this, OutsideWorkRelateActivity.class.getName(), false);
                break;
            case R.id.rl_relate_task:
                TaskMainActivity.doStartActivity(this, OutsideWorkRelateActivity.class.getName(), true);
                break;
            default:
                break;
        }

    }

    /**
     * Rebuilds all four related sections and the request's relation list from the maps plus any
     * pick in the current intent. Tasks, approvals, sales customers and service customers are
     * tagged with target types 110, 112, 111 and 128.
     */
    private void initData() {
        List<OutWorkPunchInRequestModel.RelationBean> relationList = new ArrayList<>();

        // A pick in the intent is merged by id, so picking the same task twice keeps one entry,
        // and picks from earlier intents stay in the map.
        if (getIntent().getSerializableExtra("task_data") != null)
            mapTask.put(((DBMyTaskList) getIntent().getSerializableExtra("task_data")).getTask_id(), (DBMyTaskList) getIntent().getSerializableExtra("task_data"));
        // Old views are removed first, so each call redraws the section rather than adding to it.
        llRelateTask.removeAllViews();
        listTask.clear();
        for (Map.Entry<Long, DBMyTaskList> entry : mapTask.entrySet()) {
            listTask.add(entry.getValue());
        }
        for (int i = 0; i < listTask.size(); i++) {
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.setMargins(0, com.telnozo.utils.Utils.DensityUtil.dip2px(this,10), 0, 0);
            TextView textView = new TextView(this);
            textView.setText(listTask.get(i).getTitle());
            textView.setTextColor(Color.parseColor("#bbbbbc"));
            textView.setLayoutParams(ll);
            llRelateTask.addView(textView);
            OutWorkPunchInRequestModel.RelationBean bean = new OutWorkPunchInRequestModel.RelationBean();
            bean.setTarget_type(110L);
            bean.setTarget_id(listTask.get(i).getTask_id());
            relationList.add(bean);
        }

        if (getIntent().getSerializableExtra("approval_data") != null)
            mapApproval.put(((DBApprovalMain) getIntent().getSerializableExtra("approval_data")).getId(), (DBApprovalMain) getIntent().getSerializableExtra("approval_data"));
        listApproval.clear();
        for (Map.Entry<Long, DBApprovalMain> entry : mapApproval.entrySet()) {
            listApproval.add(entry.getValue());
        }
        llRelateApprova.removeAllViews();
        // Approvals share one text view instead of one view per item.
        LinearLayout.LayoutParams llApproval = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llApproval.setMargins(0, com.telnozo.utils.Utils.DensityUtil.dip2px(this,10), 0, 0);
        TextView textViewApprova = new TextView(this);
        String content = "";
        // Titles are joined with commas: titles "A" and "B" give "A,B". With no approvals an empty
        // text view is still added.
        for (int i = 0; i < listApproval.size(); i++) {
            OutWorkPunchInRequestModel.RelationBean bean = new OutWorkPunchInRequestModel.RelationBean();
            bean.setTarget_type(112L);
            bean.setTarget_id(listApproval.get(i).getId());
            relationList.add(bean);
            if (content.equals(""))
                content = listApproval.get(i).getTitle();
            else
                content = content + "," + listApproval.get(i).getTitle();
        }
        textViewApprova.setText(content);
        textViewApprova.setTextColor(Color.parseColor("#bbbbbc"));
        textViewApprova.setLayoutParams(llApproval);
        llRelateApprova.addView(textViewApprova);

        listSaleCustomer.clear();
        listServerCustomer.clear();
        llRelateSaleCustomer.removeAllViews();
        llRelateKefuCustomer.removeAllViews();
        // A customer pick goes to the sales or the service map by customerType; a missing type
        // reads as -1 and matches neither, so the pick is ignored.
        if (getIntent().getSerializableExtra("customer") != null) {
            if (getIntent().getIntExtra("customerType", -1) == CRMConstant.SALE_CUSTOMER) {
                // The id is turned into a Long key by way of its string form.
                mapSaleCustomer.put(Long.parseLong("" + ((Customer) getIntent().getSerializableExtra("customer")).getId()), (Customer) getIntent().getSerializableExtra("customer"));
            } else if (getIntent().getIntExtra("customerType", -1) == CRMConstant.SERVICE_CUSTOMER)
                mapServerCustomer.put(Long.parseLong("" + ((Customer) getIntent().getSerializableExtra("customer")).getId()), (Customer) getIntent().getSerializableExtra("customer"));
        }
        // Both customer lists are refilled from their maps after any new pick is merged in.
        for (Map.Entry<Long, Customer> entry : mapSaleCustomer.entrySet()) {
            listSaleCustomer.add(entry.getValue());
        }
        for (Map.Entry<Long, Customer> entry : mapServerCustomer.entrySet()) {
            listServerCustomer.add(entry.getValue());
        }
        for (int i = 0; i < listSaleCustomer.size(); i++) {
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.setMargins(0, com.telnozo.utils.Utils.DensityUtil.dip2px(this,10), 0, 0);
            TextView textView = new TextView(this);
            textView.setText(listSaleCustomer.get(i).getName());
            textView.setTextColor(Color.parseColor("#bbbbbc"));
            textView.setLayoutParams(ll);
            llRelateSaleCustomer.addView(textView);
            OutWorkPunchInRequestModel.RelationBean bean = new OutWorkPunchInRequestModel.RelationBean();
            bean.setTarget_type(111L);
            bean.setTarget_id((long) listSaleCustomer.get(i).getId());
            relationList.add(bean);
        }
        for (int i = 0; i < listServerCustomer.size(); i++) {
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.setMargins(0, com.telnozo.utils.Utils.DensityUtil.dip2px(this,10), 0, 0);
            TextView textView = new TextView(this);
            textView.setText(listServerCustomer.get(i).getName());
            textView.setTextColor(Color.parseColor("#bbbbbc"));
            textView.setLayoutParams(ll);
            llRelateKefuCustomer.addView(textView);
            OutWorkPunchInRequestModel.RelationBean bean = new OutWorkPunchInRequestModel.RelationBean();
            bean.setTarget_type(128L);
            bean.setTarget_id((long) listServerCustomer.get(i).getId());
            relationList.add(bean);
        }
        // The request's relations are always replaced with the fresh list, which undoes a simple
        // sign-in's null.
        outWorkPunchInRequestModel.setRelation(relationList);
    }

    public static final int REQUEST_IMAGE_LIBS_ACTIVITY = 100;

    ArrayList<String> mSelectPath = new ArrayList<>();

    public static final int REQUEST_FILE_PICKER = 300;
    public static final int REQUEST_CAMERA = 200;
    /**
     * Placeholder entry that the grid shows as the add button; it is removed before new photos are
     * appended and added back after them so it stays last.
     */
    private final String addImgUrl = "file:///android_asset/add_5_normal.png";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 257 is the camera; the result code is not checked, and a photo is added only if
        // the temporary file exists.
        if (requestCode == 257) {
            File file = new File(adapter.mTmpFile.getAbsolutePath());
            // The MD5 and the displayed path both come from the compressed file, so the grid and
            // the request describe the same image.
            if (file.exists()) {
                photoList.remove(addImgUrl);
                File file2 = PictureUtil.compressFile(adapter.mTmpFile.getAbsolutePath());
                photoList.add("file://" + file2.getAbsolutePath());
                fileMD5List.add(Utils.fileToMD5(file2));
                photoList.add(addImgUrl);
                adapter.notifyDataSetChanged();
            }
        }
        // The gallery picker returns its paths as a JSON array string in the result extra.
        if (requestCode == REQUEST_IMAGE_LIBS_ACTIVITY && data != null) {
            String str = data.getStringExtra("result");
            try {
                JSONArray jsonArray = new JSONArray(str);
                ArrayList<Object> list = JSONUtility.json2List(jsonArray);
                photoList.remove(addImgUrl);
                for (int i = 0; i < list.size(); i++) {
                    // The cap is checked per path: with two photos held and three picked, only the
                    // first pick is added.
                    if (fileMD5List.size() < 3) {
                        File file2 = PictureUtil.compressFile((String) list.get(i));
                        photoList.add("file://" + file2.getAbsolutePath());
                        fileMD5List.add(Utils.fileToMD5(file2));
                    }
                }
                photoList.add(addImgUrl);
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Running initData here refreshes the related sections every time the screen returns from a
     * picker.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Time of the last accepted submit tap; starts at 0 so the first tap is always accepted.
     */
    private long lastClickTime = 0;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the next initData read the extras the new intent
        // carries.
        setIntent(intent);
    }
}
