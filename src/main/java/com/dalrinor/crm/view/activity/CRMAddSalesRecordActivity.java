/*
 * Builds the screen for adding a follow-up sales record for a customer, or for editing an existing
 * one, and sends the result through CRMRecordDataManager. initIntent fills sRecord first, from a
 * JSON extra when editing or as a new record tied to the customer from the "DATA" extra. After
 * that, the GPS listener, the picker and sub-screen results, the picture upload callbacks and the
 * dialogs all write their choices into that same sRecord. On confirm, the form is checked first.
 * Then either an order dialog opens, or a stage change is sent. Local audio files are uploaded
 * next, and only when every upload has finished is the record added or updated.
 */
package com.dalrinor.crm.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.R;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.core.utils.ToastUtil;
import com.dalrinor.crm.adapter.AudioListAdapter;
import com.dalrinor.crm.adapter.SalesRecordAddPicsAdapter;
import com.dalrinor.crm.bean.ActivityAttachment;
import com.dalrinor.crm.bean.AddressJsonBean;
import com.dalrinor.crm.bean.FollowWay;
import com.dalrinor.crm.bean.SalesRecord;
import com.dalrinor.crm.bean.Stage;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMPipeline;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.db.model.DBAudioDaoModel;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.db.model.DBCRMFollowWayModel;
import com.dalrinor.crm.db.model.DBCRMPipeLineModel;
import com.dalrinor.crm.db.model.DBCRMServiceCustomerModel;
import com.dalrinor.crm.manager.CRMRecordDataManager;
import com.dalrinor.crm.model.OnLoadDataStatusListener;
import com.dalrinor.crm.presenter.AddFollowRecordPresenter;
import com.dalrinor.crm.presenter.AddFollowRecordPresenterImpl;
import com.dalrinor.crm.presenter.CustomerStagePresenter;
import com.dalrinor.crm.presenter.CustomerStagePresenterImpl;
import com.dalrinor.crm.tools.ActivityRemoveListener;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.crm.view.viewimpl.AddRecordViewInterface;
import com.dalrinor.crm.view.viewimpl.ViewDataInterface;
import com.dalrinor.file.FileManager;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.task.fileUploadTask.FileUploadTask;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.im2.utils.tools.IMTools;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.PictureUtil;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.CustomGridView;
import com.dalrinor.view.toast.ToastView;
import com.dalrinor.workspace.attendance.controller.activity.LocationBaseActivity;
import com.dalrinor.workspace.attendance.model.response.LocationPlaceListResponseModel;
import com.telnozo.utils.log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Acts as the view for AddFollowRecordPresenterImpl. The presenter sends loaded follow ways to
 * initData and uploaded pictures to upLoadPicResult. AudioListAdapter calls removed when an audio
 * row is to be deleted.
 */
public class CRMAddSalesRecordActivity extends LocationBaseActivity implements View.OnClickListener, ViewDataInterface<List<FollowWay>>, AddRecordViewInterface, ActivityRemoveListener, AudioListAdapter.AudioItemRemoveListener {
    /**
     * Filled by initData once presenter.loadFollowWay returns. mFollowWayPosition indexes this
     * list, and so do the sheet titles built in showFollowWayDialog.
     */
    private List<FollowWay> followWayList = new ArrayList<>();
    /**
     * Comes from the "STAGES" extra with every order -3 entry removed, so mStagePosition indexes
     * this filtered list, not the one the caller passed.
     */
    private ArrayList<Stage> stages = new ArrayList<>();
    /**
     * In CRM mode this is replaced by the "CURRENT_STAGE" extra, which can be null. Both initView
     * and the stage row click check for null.
     */
    private Stage currentStage = new Stage();
    private NativePlugin plugin = null;
    private TextView tvFollowWay;
    private TextView tvAddress;
    private TextView tvStage;
    private TextView tvRemainTime;//添加下次任务时间
    private LinearLayout recordPic;
    private EditText etContent;
    /**
     * Never null once initIntent has run. Every dialog, result and callback writes into this one
     * object, and it is the object that gets saved.
     */
    private SalesRecord sRecord = null;
    private AddressJsonBean mAddressJson = null;
    private AddFollowRecordPresenter presenter = null;
    /**
     * Index into followWayList used when saving. When adding, it stays 2 until a follow way is
     * chosen, so saving needs at least three loaded entries. When editing, it stays -1 until a
     * follow way is chosen, which keeps the record's own follow way.
     */
    private int mFollowWayPosition = 2;
    /**
     * Stays -1 until a stage is picked. While it is -1, confirm sends no stage change.
     */
    private int mStagePosition = -1;
    private double latitude;
    private double longitude;
    /**
     * Defaults to CRMConstant.isCRMModule() when the caller passes no "isCRM" extra. It selects a
     * customer or a service customer, and which data manager module is used.
     */
    private boolean isCRM;
    private boolean isQuery;
    /**
     * Read only when editing from a query screen; there it replaces isCRM in the upRecord call.
     */
    private boolean queryModule;// 销售记录中区别是 crm还是service的dialog
    private DBCRMPipeline pipeLine;// pipeLine数据模型

    private String address;
    private DBCRMCustomer customer;
    private DBCRMServiceCustomer serviceCustomer;

    //local audio
    private ListView lv_audio;
    /**
     * This list is shared with audioListAdapter and given to sRecord as its voices. Entries with a
     * local audio path are uploaded before saving, and each one's md5 is overwritten with the
     * returned key.
     */
    private ArrayList<ActivityAttachment> attachmentAudios = new ArrayList<>();
    private AudioListAdapter audioListAdapter;

    private Activity context = null;
    private SalesRecordAddPicsAdapter picsAdapter;
    /**
     * Holds the uploaded image attachments. When editing it starts with the record's images and is
     * also the list inside picsAdapter.
     */
    private List<ActivityAttachment> pics = new ArrayList<>();
    private boolean isEdit = false;
    /**
     * Holds the last gallery selection; the background upload task iterates over it.
     */
    private List<String> paths = new ArrayList<>();
    /**
     * Decides whether GPS fixes may overwrite the record's location fields.
     */
    private boolean shouldGps;
    /**
     * These three task values are kept so that reopening the next-task screen shows the previous
     * input.
     */
    private String mTaskTitle;
    private long mTaskEndTime;
    private long mTaskRemindTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Swipe-back is turned off, so leaving the screen goes through the back button handlers
        // and their confirmation dialog.
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_crm_add_sales_record);
        context = this;
        // initIntent must run first, because the title bar and the views read isEdit, isQuery,
        // sRecord and the customer objects it sets.
        initIntent();
        initTitleBar();
        initView();
        // This is true when adding, or when the edited record has no address. Editing a record
        // that already has an address keeps that address against GPS.
        shouldGps = !isEdit || sRecord == null || sRecord.getAddress() == null;
        setOnReceiveGpsListener(new OnReceiveGpsData() {
            @Override
            public void onReceiveGpsData(BDLocation result) {
                // These fields are updated on every fix, even when shouldGps is false. A later
                // setLocation call, such as the one made when a place pick returns nothing, then
                // uses the latest fix.
                address = result.getAddress().address;
                latitude = result.getLatitude();
                longitude = result.getLongitude();
                mAddressJson = new AddressJsonBean();
                mAddressJson.setStreetNumber(result.getStreetNumber());
                mAddressJson.setStreetName(result.getStreet());
                mAddressJson.setDistrict(result.getDistrict());
                mAddressJson.setCity(result.getCity());
                mAddressJson.setProvince(result.getProvince());
                mAddressJson.setAddress(result.getAddress().address);
                // The structured address is replaced only when shouldGps is true, together with
                // the shown address, latitude and longitude.
                if (shouldGps) {
                    sRecord.setAddress_json(JsonUtils.serialize(mAddressJson));
                    setLocation();
                }
            }
        });
    }

    private void initIntent() {
        // The extra overrides the module-wide default.
        isCRM = getIntent().getBooleanExtra("isCRM", CRMConstant.isCRMModule());
        isQuery = getIntent().getBooleanExtra("isQuery", false);
        queryModule = getIntent().getBooleanExtra("QueryModule", false);
        String json = getIntent().getStringExtra("SALES_RECORD");
        if (json != null && !TextUtils.isEmpty(json)) {
            // Editing is indicated only by a non-empty "SALES_RECORD" JSON that deserializes to a
            // non-null record.
            sRecord = JsonUtils.deserialize(json, SalesRecord.class);
        }
        // Adding requires a "DATA" extra whose type matches isCRM, because its id is read straight
        // away to set the record's customer_id.
        if (sRecord == null) {// 添加销售记录
            sRecord = new SalesRecord();
            if (isCRM) {
                customer = (DBCRMCustomer) getIntent().getSerializableExtra("DATA");
                // A missing "PIPE_ID" is passed on as -1. The pipeline is used only by the
                // add-order dialog.
                pipeLine = DBCRMPipeLineModel.getInstance().loadPipeByKey(getIntent().getIntExtra("PIPE_ID", -1)); // pipe数据源
                initStagesCMData();
                sRecord.setCustomer_id((int) customer.getId());
            } else {
                serviceCustomer = (DBCRMServiceCustomer) getIntent().getSerializableExtra("DATA");
                sRecord.setCustomer_id((int) serviceCustomer.getId());
            }
        } else {
            // A follow way position of -1 means saving keeps the record's own active_way unless
            // the user picks a new one.
            isEdit = true;
            mFollowWayPosition = -1;
            // A query edit loads no customer and no stages, and the title uses the customer name
            // stored in the record.
            if (!isQuery) {
                if (isCRM) {
                    customer = DBCRMCustomerModel.getInstance().loadByKey(sRecord.getCustomer_id());
                    pipeLine = DBCRMPipeLineModel.getInstance().loadPipeByKey(getIntent().getIntExtra("PIPE_ID", -1)); // pipe数据源
                    initStagesCMData();
                } else {
                    serviceCustomer = DBCRMServiceCustomerModel.getInstance().loadByKey(sRecord.getCustomer_id());
                }
            }
        }

    }

    /**
     * Runs in CRM mode and reads stages from the same intent that launched the screen.
     */
    private void initStagesCMData() {
        if (isCRM) {
            currentStage = getIntent().getParcelableExtra("CURRENT_STAGE");
            stages = getIntent().getParcelableArrayListExtra("STAGES");
            if (stages != null) {
                for (int i = 0; i < stages.size(); i++) {
                    if (stages.get(i).getOrder() == -3) {
                        // Stepping i back after a removal re-checks the element that moved into
                        // slot i. For example, with orders [-3, -3, 5], both -3 entries go and [5]
                        // remains.
                        stages.remove(i);
                        i--;
                    }
                }
            }
        }
    }

    private void initTitleBar() {
        ActionMenuManager actionMenuManager = new ActionMenuManager(getWindow().getDecorView());
        actionMenuManager.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new empty record closes at once. Any edit, or any entered text, picture or
                // audio, asks for confirmation first, the same as the hardware back key.
                if (!isEdit && !isRecordContentEdit()) {
                    finish();
                } else {
                    showDialog();
                }

            }
        });
        ((TextView) findViewById(R.id.title_bar_msg_count)).setText("取消");
        // The title shows the customer name, taken from the record in query mode and from the
        // loaded customer otherwise.
        if (isQuery) {
            actionMenuManager.setText(sRecord.getCustomer_name());
        } else {
            if (isCRM) {
                actionMenuManager.setText(customer.getName());
            } else {
                actionMenuManager.setText(serviceCustomer.getName());
            }
        }
        actionMenuManager.setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check compares the row text against its placeholder prompt. In edit mode,
                // initView has already shown the record's follow way title, so this check passes.
                if (tvFollowWay.getText().equals("请选择跟进方式") || tvFollowWay.getText().length() == 0) {
                    ToastView.toast(CRMAddSalesRecordActivity.this, "请选择跟进方式", "s");
                    return;
                }
                // At least one of these is required: text content, a picture or an audio.
                if (!isRecordContentEdit()) {
                    ToastView.toast(CRMAddSalesRecordActivity.this, "请至少填写一项，跟进内容、图片、语音", "s");
                    return;
                }

                if (presenter != null) {
                    // A stage with order -2 sends the user to the order screen instead of saving.
                    // The save then resumes in orderAddSuccess.
                    if (mStagePosition != -1) {
                        if (stages.get(mStagePosition).getOrder() == -2) {
                            showAddOrderDialog();
                            return;
                        } else {
                            CustomerStagePresenter customerOperatePresenter = new CustomerStagePresenterImpl(CRMAddSalesRecordActivity.this);
                            // The stage change goes through its own presenter before the record
                            // itself is saved. It does not wait for or depend on that save.
                            customerOperatePresenter.customerChangeStage(customer.getId(), stages.get(mStagePosition).getId());
                        }
                    }
                    sRecord.setContent(etContent.getText().toString());
                    if (mFollowWayPosition != -1) {
                        sRecord.setActive_way(followWayList.get(mFollowWayPosition).getId());
                    }
                    sRecord.setVoices(attachmentAudios);
                    // The record is saved only after the audio uploads finish, so the voices list
                    // already carries the upload keys when it is sent.
                    uploadAudio(attachmentAudios);
                }
            }
        });
    }

    /**
     * Each entry ends as one of three outcomes: uploaded (sus), failed (errors) or with no local
     * path (undo). Whichever outcome makes the total reach size finishes the step. For example,
     * with 3 entries where one has no path, the second successful upload brings the total to
     * 1+0+... that is, 2 + 0 + 1 = 3, and the record is saved.
     */
    private void uploadAudio(final List<ActivityAttachment> attachmentAudios) {
        int size = attachmentAudios.size();
        if (size > 0) {
            showLoading();
            final List<String> sus = new ArrayList<>();
            List<String> errors = new ArrayList<>();
            List<Integer> undo = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                String path = attachmentAudios.get(i).getAudioPath();
                if (path != null && path.length() > 0) {
                    final String md5 = attachmentAudios.get(i).getMd5();
                    final int finalI = i;
                    FileUploadTask task = FileManager.getInstance().uploadPathTaskForType(path, FileUtils.FileType.FILE_TYPE_RADIO);
                    task.listener = new FileBaseTask.UpLoadListener() {
                        @Override
                        public void onSuccess(String key) {
                            sus.add(key);
                            // The upload key replaces the md5 on the shared attachment, and that
                            // attachment is also in sRecord's voices.
                            attachmentAudios.get(finalI).setMd5(key);
                            if (sus.size() + errors.size() + undo.size() == size) {
                                dismissLoading();
                                if (errors.size() == 0) {
                                    addOrUpdateRecord();
                                } else {
                                    ToastUtil.showShort(CRMAddSalesRecordActivity.this, "添加失败，请重试");
                                }
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            errors.add(md5);
                            if (sus.size() + errors.size() + undo.size() == size) {
                                dismissLoading();
                                // Failure is reported once, by the last callback, whether that is
                                // onError or onSuccess after an earlier error.
                                ToastUtil.showShort(CRMAddSalesRecordActivity.this, "添加失败，请重试");
                            }
                        }
                    };
                    task.start();
                } else {
                    // Only the count of this list matters; the stored value is never read. When
                    // every entry lacks a path, the last iteration saves the record directly,
                    // without the loading indicator.
                    undo.add(0);
                    if (sus.size() + errors.size() + undo.size() == size) {
                        addOrUpdateRecord();
                    }
                }
            }
        } else {
            // With no audio at all, the record is saved at once.
            addOrUpdateRecord();
        }
    }

    /**
     * Used only after an update. It returns the launching intent with "EDIT_SUCCESS" set so the
     * caller can tell the edit was saved.
     */
    private void opResult() {
        Intent intent = getIntent();
        intent.putExtra("EDIT_SUCCESS", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The images list is the pics ArrayList set through setImages, which is why the cast holds.
     * Images with a duration of 0 have that field cleared to null before sending.
     */
    private void addOrUpdateRecord() {
        if (sRecord.getImages() != null) {
            ArrayList<ActivityAttachment> itemPics = (ArrayList<ActivityAttachment>) sRecord.getImages();
            for (ActivityAttachment itemPic : itemPics) {
                if (itemPic.getDuration() != null && itemPic.getDuration() == 0) {
                    itemPic.setDuration(null);
                }
            }
        }
        showLoading();
        if (isEdit) {
            // A query edit uses the module flag from its caller rather than isCRM.
            boolean z = isQuery ? queryModule : isCRM;
            CRMRecordDataManager.getInstance().upRecord(z, sRecord, new OnLoadDataStatusListener() {
                @Override
                public void onSuccess() {
                    // The "crm.refresh.data" event lets other subscribers reload. Adding simply
                    // finishes, while updating also returns a result to the caller.
                    Utils.postEvent("", "crm.refresh.data");
                    dismissLoading();
                    opResult();
                }

                @Override
                public void onFailure(String reason) {
                    dismissLoading();
                    ToastView.toast(CRMAddSalesRecordActivity.this, reason);
                }
            });
        } else {
            CRMRecordDataManager.getInstance().addRecord(isCRM, sRecord, new OnLoadDataStatusListener() {
                @Override
                public void onSuccess() {
                    Utils.postEvent("", "crm.refresh.data");
                    dismissLoading();
                    finish();
                }

                @Override
                public void onFailure(String reason) {
                    dismissLoading();
                    ToastView.toast(CRMAddSalesRecordActivity.this, reason);
                }
            });
        }
    }

    /**
     * 订单添加
     */
    private void showAddOrderDialog() {

        // Choosing "否" only closes the dialog, and nothing is saved. Choosing "是" opens the order
        // screen with the pipeline and customer, so pipeLine must have loaded.
        final String remindTitle = "成交客户需要添加订单，是否更改";
        final NormalDialog dialog = Utils.dialog(this, remindTitle);
        dialog.btnText("否", "是");
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // 添加订单
                Intent orderIntent = new Intent(CRMAddSalesRecordActivity.this, CRMAddOrdersActivity.class);
                orderIntent.putExtra("PIPELINE", pipeLine.toPipeLine());
                orderIntent.putExtra("CUSTOMER", customer);
                orderIntent.putExtra("TYPE", 5);
                orderIntent.putExtra("isCRM", isCRM);
                startActivity(orderIntent);

                dialog.dismiss();
            }
        });
    }

    /**
     * 添加完订单，跟进记录的添加
     *
     * @param isSuccess
     */
    @Subscriber(tag = "add.order.approve")
    public void orderAddSuccess(Boolean isSuccess) {
        // Runs when an "add.order.approve" event arrives after the order screen. It saves through
        // uploadAudio, like the confirm button, and no stage change is sent from this path.
        if (isSuccess) {
            // Content and follow way are read again from the form so that changes made before the
            // order screen are kept.
            sRecord.setContent(etContent.getText().toString());
            if (mFollowWayPosition != -1) {
                sRecord.setActive_way(followWayList.get(mFollowWayPosition).getId());
            }
            if (!attachmentAudios.isEmpty()) {
                sRecord.setVoices(attachmentAudios);
            }
            if (isCRM) {
                // The customer id is set again from the loaded customer object.
                sRecord.setCustomer_id((int) customer.getId());
            } else {
                sRecord.setCustomer_id((int) serviceCustomer.getId());
            }
            uploadAudio(attachmentAudios);
        }
    }

    /**
     * Binds the form views and prefills them when editing, then starts the follow way load and
     * builds the picture grid.
     */
    private void initView() {
        RelativeLayout rlFollowWay = (RelativeLayout) findViewById(R.id.lly_add_follow_way);
        RelativeLayout rlStage = (RelativeLayout) findViewById(R.id.lly_add_stage);
        RelativeLayout rlAddAudio = (RelativeLayout) findViewById(R.id.rl_add_audio);
        RelativeLayout rlAddNextAddTips = (RelativeLayout) findViewById(R.id.record_rl_next_add_tips);//添加下次任务
        RelativeLayout lyLocation = (RelativeLayout) findViewById(R.id.ly_location);
        lv_audio = (ListView) findViewById(R.id.lv_audio);
        tvFollowWay = (TextView) findViewById(R.id.tv_crm_follow_way);
        tvStage = (TextView) findViewById(R.id.tv_crm_stage);
        etContent = (EditText) findViewById(R.id.edit_follow_record_content);
        tvAddress = (TextView) findViewById(R.id.record_sales_location);
        recordPic = (LinearLayout) findViewById(R.id.iv_record_img);
        tvRemainTime = (TextView) findViewById(R.id.record_tv_next_add_content);

        // The stage row is shown only for CRM records opened outside query mode.
        if (isCRM && !isQuery) {
            tvStage.setText(currentStage != null ? currentStage.getStageName() : "");
        } else {
            rlStage.setVisibility(View.GONE);
        }
        if (isEdit) {
            //隐藏添加下次任务
            rlAddNextAddTips.setVisibility(View.GONE);
            etContent.setText(sRecord.getContent());
            // The follow way title is looked up in the local follow way table by the record's
            // active_way.
            tvFollowWay.setText(DBCRMFollowWayModel.getInstance().loadByKey(sRecord.getActive_way()).getTitle());
            tvAddress.setText(sRecord.getAddress());
            lv_audio.setVisibility(View.VISIBLE);
            if (sRecord.getVoices() != null) {
                attachmentAudios.addAll(sRecord.getVoices());
            }
        }
        // The adapter shares attachmentAudios, so the add and remove code only needs
        // notifyDataSetChanged afterwards.
        lv_audio.setAdapter(audioListAdapter = new AudioListAdapter(this, attachmentAudios, 1));
        audioListAdapter.setAudioItemRemoveListener(this);

        rlFollowWay.setOnClickListener(this);
        rlStage.setOnClickListener(this);
        rlAddAudio.setOnClickListener(this);
        lyLocation.setOnClickListener(this);
        rlAddNextAddTips.setOnClickListener(this);//添加下次任务按钮

        plugin = new NativePlugin(this);
        presenter = new AddFollowRecordPresenterImpl(this, this);
        // The load result arrives later through initData. Until then the follow way sheet has no
        // items.
        presenter.loadFollowWay();
        initAddPicView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key uses the same rule as the title bar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isEdit && !isRecordContentEdit()) {
                finish();
            } else {
                showDialog();
            }
        }
        return false;
    }

    private void showDialog() {
        final String remindTitle = isEdit ? "是否取消编辑跟进记录" : "是否取消添加跟进记录";
        final NormalDialog dialog = Utils.dialog(this, remindTitle);
        dialog.btnText("否", "是");
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                finish();
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns true when the text, the picture list or the audio list has anything in it. For
     * example, an empty text with one picture gives true.
     */
    private boolean isRecordContentEdit() {
        return !(TextUtils.isEmpty(etContent.getText().toString()) && pics.isEmpty() && attachmentAudios.isEmpty());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_add_follow_way:
                showFollowWayDialog();
                break;

            case R.id.lly_add_stage:
                if (currentStage != null) {
                    // Customers already in a stage with order -2 or -3 cannot change stage from
                    // here.
                    if (currentStage.getOrder() == -2 || currentStage.getOrder() == -3) {
                        ToastView.toast(this, "该阶段下客户不允许修改阶段", "s");
                        break;
                    }
                    showStagesDialog();
                }
                break;

            case R.id.ly_location:
                Intent locationIntent = new Intent(this, LocationPlaceListActivity.class);
                // Request codes 256 to 259 are matched by the switch in onActivityResult.
                startActivityForResult(locationIntent, 258);
                break;

            case R.id.rl_add_audio:
                Intent audioIntent = new Intent(this, CRMRecordAudioActivity.class);
                startActivityForResult(audioIntent, 257);
                break;

            /**
             * 添加下次任务点击事件
             */
            case R.id.record_rl_next_add_tips:
                // The previous task values are passed in so the next-task screen opens prefilled.
                CRMRecordNextAddTipsActivity.doStartActivityForResult(CRMAddSalesRecordActivity.this, 259, mTaskTitle, mTaskEndTime, mTaskRemindTime);
                break;
            default:
                break;
        }
    }

    private void showStagesDialog() {
        if (stages != null) {
            // The sheet's item order matches the stages order, so the clicked position can be used
            // as an index into stages.
            String[] title = new String[stages.size()];
            for (int i = 0; i < stages.size(); i++) {
                title[i] = stages.get(i).getStageName();
            }
            final ActionSheetDialog dialog = new ActionSheetDialog(this, title, null);
            dialog.isTitleShow(false).show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the choice is recorded here; the stage change is sent on confirm.
                    mStagePosition = position;
                    Stage stage = stages.get(position);
                    tvStage.setText(stage.getStageName());
                    dialog.dismiss();
                }
            });

        }
    }

    private void showFollowWayDialog() {
        // Titles are built in the order of followWayList, so position maps straight to an index.
        String[] title = new String[followWayList.size()];
        for (int i = 0; i < followWayList.size(); i++) {
            title[i] = followWayList.get(i).getTitle();
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(this, title, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                mFollowWayPosition = position;
                FollowWay followWay = followWayList.get(position);
                tvFollowWay.setText(followWay.getTitle());
                dialog.dismiss();
            }
        });
    }

    @Override
    public void initData(List<FollowWay> data) {
        log.e("data   : " + data);
        // New follow ways are appended and never replace earlier ones, so a second load would add
        // duplicates to the list.
        if (!data.isEmpty()) {
            followWayList.addAll(data);
        }
    }

    @Override
    public void showProgress() {
        if (plugin != null) {
            // The progress dialog is shown through the native plugin created in initView. Calls
            // before that point do nothing.
            plugin.showDialog(this, "s");
        }
    }

    @Override
    public void hideProgress() {
        if (plugin != null && plugin.isShowing()) {
            plugin.dimissDialog();
        }
    }

    @Override
    public void viewFinish() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (plugin != null) {
            plugin = null;
        }
    }

    private void setLocation() {
        // The address and the record's location are written on the UI thread and only together,
        // and only when a fix has supplied an address.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (address != null) {
                    tvAddress.setText(address);
                    sRecord.setLongitude(longitude);
                    sRecord.setLatitude(latitude);
                    sRecord.setAddress(address);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored for every request.
        if (data != null) {
            String result = "";
            // Result code 51 is checked before the request code, so a camera result is handled the
            // same way whatever request it answers.
            if (resultCode == 51) { // 拍照的
                result = data.getStringExtra("result");
                log.e("result  from CAMERA : " + result);
                // Only photos that compress to a file are uploaded. The attachment comes back
                // through upLoadPicResult.
                File file = PictureUtil.compressFile(result);
                if (file != null) {
                    presenter.upLoadPic(file);
                }
            } else {

                switch (requestCode) {

                    case 256: // 相册返回的
                        result = data.getStringExtra("result");
                        log.e("result     : " + result);
                        if (result != null) {
                            // The gallery returns a JSON array of file paths.
                            paths = JsonUtils.deserialize(result, new TypeToken<List<String>>() {
                            }.getType());
                            if (!paths.isEmpty()) {
                                log.w(" path size ==> " + paths.size());
                                // Compression and upload run on the IMTools background executor,
                                // and each result comes back through upLoadPicResult, which
                                // switches to the UI thread.
                                IMTools.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (String path : paths) {
                                            File file = PictureUtil.compressFile(path);
                                            if (file != null) {
                                                presenter.upLoadPic(file);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                        break;

                    case 257: // audio result
                        ArrayList<ActivityAttachment> audios = data.getParcelableArrayListExtra("AUDIOS");
                        // New recordings are added to the shared list and the list is made
                        // visible.
                        if (!audios.isEmpty()) {
                            lv_audio.setVisibility(View.VISIBLE);
                            attachmentAudios.addAll(audios);
                            if (audioListAdapter != null) {
                                audioListAdapter.notifyDataSetChanged();
                            }
                        }
                        break;

                    case 258: // 地点选择返回值
                        // A selected place sets the address and its coordinates directly. If no
                        // place is selected, the latest GPS fix is used instead.
                        LocationPlaceListResponseModel.PlaceBean placeBean = (LocationPlaceListResponseModel.PlaceBean) data.getSerializableExtra("selectData");
                        if (placeBean != null) {
                            String address = "";
                            if (placeBean.getAddress() != null) {
                                address = placeBean.getAddress();
                            }
                            tvAddress.setText(address);
                            sRecord.setLongitude(placeBean.getLocation().getLng());
                            sRecord.setLatitude(placeBean.getLocation().getLat());
                            sRecord.setAddress(address);
                        } else {
                            setLocation();
                        }
                        break;

                    case 259://添加下次任务返回值
                        // Only an OK result stores the task. Its title, end time and remind time
                        // go into the record, and the remind time is shown formatted.
                        if (resultCode == CRMRecordNextAddTipsActivity.RESULT_OK) {
                            Bundle bundle = data.getExtras();
                            mTaskTitle = bundle.getString("TASK_TITLE");
                            mTaskEndTime = bundle.getLong("TASK_END_TIME");
                            mTaskRemindTime = bundle.getLong("TASK_REMIND_TIME");

                            sRecord.setTask_title(mTaskTitle);
                            sRecord.setTask_end_time(mTaskEndTime);
                            sRecord.setTask_remind_time(mTaskRemindTime);
                            tvRemainTime.setText(TimeUtil.getYearAndMonthAndDayMinuteTime(mTaskRemindTime));
                        }
                        break;
                }

            }
        }
    }

    @Override
    public void upLoadPicResult(ActivityAttachment result) {
        log.w(" result ==> " + result);
        log.w(" pic size  ==> " + pics.size());
        // The pictures list and the adapter are changed on the UI thread, because uploads can
        // finish on the background executor.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    pics.add(result);
                    picsAdapter.updateResult(result);
                    // The record holds the same pics list, so later additions and removals show up
                    // in it without another call.
                    sRecord.setImages(pics);
                    log.w(" pics ==> " + pics);
                    log.w(" pic size  ==> " + pics.size());
                }
            }
        });
    }

    /**
     * Builds a five-column grid inside recordPic. When editing, the adapter is given the existing
     * images.
     */
    public void initAddPicView() {
        CustomGridView gridView = new CustomGridView(context);
        gridView.setNumColumns(5);
        gridView.setHorizontalSpacing(1);
        gridView.setVerticalSpacing(5);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(lp);
        if (isEdit && sRecord != null && sRecord.getImages() != null) {
            pics.addAll(sRecord.getImages());
            gridView.setAdapter(picsAdapter = new SalesRecordAddPicsAdapter(context, this, pics));
        } else {
            gridView.setAdapter(picsAdapter = new SalesRecordAddPicsAdapter(context, this));
        }
        recordPic.addView(gridView);
    }

    @Override
    public void viewClose() {
        finish();
    }

    @Override
    public void isPicDeleted(ActivityAttachment _attachments) {
        // The removed picture is dropped from pics, and pics is set again as the record's images.
        pics.remove(_attachments);
        sRecord.setImages(pics);
    }

    @Override
    public void removed(final int position) {
        final String remindTitle = "是否删除这条语音";
        final NormalDialog dialog = Utils.dialog(context, remindTitle);
        dialog.btnText("否", "是");
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                if (attachmentAudios.get(position).getMd5() != null) {
                    DBAudioDaoModel.getInstance().deleteAudio(attachmentAudios.get(position).getMd5());
                }
                attachmentAudios.remove(position);
                audioListAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
    }
}
