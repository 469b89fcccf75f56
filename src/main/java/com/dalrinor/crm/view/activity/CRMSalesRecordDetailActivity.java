/*
 * Shows one sales follow-up record with its comments and praises, and lets the user add comments,
 * toggle a praise and open the record in an editor. onCreate reads the intent extras, builds a
 * comment list whose header holds the record, then asks CRMRecordDataManager for the record: over
 * HTTP when isQuery is set, otherwise by local lookup. When the record arrives, recordResult fills
 * the header, decides whether to offer Edit, and starts the comment and praise loads, which append
 * into the shared comments and praises lists. A praise click updates the counts and avatars at
 * once and then sends the request with no callback. A successful edit clears every list and
 * dynamic container and repeats the whole load.
 */
package com.dalrinor.crm.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.adapter.CRMRecordCommentAdapter;
import com.dalrinor.crm.adapter.SaleRecordPicAdapter;
import com.dalrinor.crm.bean.ActivityAttachment;
import com.dalrinor.crm.bean.SalesRecord;
import com.dalrinor.crm.bean.Stage;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMComment;
import com.dalrinor.crm.db.bean.DBCRMPraise;
import com.dalrinor.crm.db.model.DBCRMFollowWayModel;
import com.dalrinor.crm.manager.CRMRecordDataManager;
import com.dalrinor.crm.model.OnDataResultListener;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.crm.tools.ViewHelper;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.im2.audio.MediaManager;
import com.dalrinor.im2.controller.activity.ShowBigPictureActivity;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.SystemUtils;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.CustomGridView;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Implements View.OnClickListener so that one onClick switch handles the praise container, the
 * write-comment label and the send button, all registered in initView.
 */
public class CRMSalesRecordDetailActivity extends BaseActionBarActivity implements View.OnClickListener {

    /**
     * Holds the activity itself so that anonymous listeners can show toasts without a qualified
     * this.
     */
    private Context ctx;
    /**
     * Picks the HTTP path over the local path for the record, comments and praises. It also enters
     * the edit-permission formula and decides whether a refresh event is posted after a comment or
     * praise.
     */
    private boolean isQuery;
    /**
     * Passed unchanged as the first argument to every recordDataManager call, and forwarded to the
     * editor as both QueryModule and isCRM.
     */
    private boolean queryModule;
    /**
     * 是否是 公海客户
     */
    private boolean isPub;
    //是否有权限操作
    private boolean hasPermission;
    //跟进记录ID
    private int recordId;
    //客户ID
    private int customerId;
    /**
     * 跟进记录
     */
    private SalesRecord salesRecord;
    /**
     * 阶段
     */
    private ArrayList<Stage> stages = new ArrayList<>();
    /**
     * 当前阶段
     */
    private Stage currentStage = new Stage();
    /**
     * 图片
     */
    private SaleRecordPicAdapter picsAdapter;
    /**
     * 评论
     */
    private List<DBCRMComment> comments = new ArrayList<>();
    /**
     * 点赞
     */
    private List<DBCRMPraise> praises = new ArrayList<>();
    private CRMRecordCommentAdapter commentAdapter;
    /**
     * 头部View
     */
    private UserIconImageView headPic;
    //    跟进人名字
    private TextView tvFollowMan;
    //    跟进时间
    private TextView tvFollowTime;
    //    方式
    private TextView tvWay;
    //    部门
    private TextView depart;
    //    跟进内容
    private TextView tvFollowContent;
    //    位置
    private TextView address;
    //    点赞用户显示个数
    private TextView tvPraiseCount;

    private LinearLayout llyPraiseCount;
    private LinearLayout llyLocation;
    /**
     * 图片
     */
    private LinearLayout lyPics;
    /**
     * 语音
     */
    private LinearLayout lyAudio;


    private LinearLayout llyBottom;
    private LinearLayout llyInput;
    private TextView tvComments;
    private TextView tvPraise;
    private ImageView ivPraise;
    private ImageView ivComment;
    private EditText etCommentInput;
    private ListView lvComment;
    /**
     * 默认值
     */
    private boolean isPraised;
    /**
     * -1 means a top-level comment and any other value is the comment being replied to.
     * writeComment overwrites it on every call, and addComment sends it as is.
     */
    private int toCommentId = -1;
    /**
     * Time in milliseconds of the last praise click that isNormalClick accepted.
     */
    private long clickTime = 0;
    /**
     * Seeded from the size of the loaded praise list, then moved by one per toggle in praiseInUI.
     * After the first toggle this, not praises.size(), is what the UI shows.
     */
    private int praiseCount = 0;

    /**
     * Watermark text computed in showPicData and captured by showBigPicture when it binds a click
     * listener.
     */
    String waterText = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // The layout must be set before init, because initView looks up views by id in it.
        setContentView(R.layout.activity_crm_sales_record_detail);
        ctx = this;
        init();
        initTitleBar();
    }

    private void init() {
        // Every extra falls back to a default when it is absent: false for the flags and -1 for
        // both ids.
        isQuery = getIntent().getBooleanExtra("isQuery", false);
        queryModule = getIntent().getBooleanExtra("QueryModule", false);
        hasPermission = getIntent().getBooleanExtra("hasPermission", false);
        isPub = getIntent().getBooleanExtra("Public_Customer", false);//是否公海客户
        // getParcelableArrayListExtra returns null when the extra is missing, which replaces the
        // empty list from the field initializer; the value is later forwarded to the editor as is.
        stages = getIntent().getParcelableArrayListExtra("STAGES");//阶段集合
        currentStage = getIntent().getParcelableExtra("CURRENT_STAGE");
        recordId = getIntent().getIntExtra("SALES_RECORD_ID", -1);
        customerId = getIntent().getIntExtra("CUSTOMER_ID", -1);
        log.w("isQuery   : " + isQuery);
        log.w("recordId   : " + recordId);
        log.w("hasPermission   : " + hasPermission);
        log.w("customerId   : " + customerId);
        log.w("stages   : " + stages);
        log.w("currentStage   : " + currentStage);


        // initView must run before initData, because the load callbacks write into the views it
        // looks up.
        initView();
        initData();
    }

    private void initTitleBar() {
        setActivityTitle("跟进记录详情");
        setBackText("返回");
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Offers Edit only when the role rule and the time rule both pass. For example, isQuery=true
     * with hasPermission=false fails whatever the time, while isQuery=false with isPub=false
     * passes the role rule and then depends on the time check. Runs from recordResult, after
     * salesRecord has been set.
     */
    private void isShowEditedBtn() {

        boolean isCanEdit = (isQuery && hasPermission) || (!isQuery && !isPub);
        // The record's insert time and creator uid go to CRMConstant.isRecordCanEdit, whose answer
        // is combined with the role rule.
        boolean timeCanEdit = CRMConstant.isRecordCanEdit(salesRecord.getInsert_time(), salesRecord.getCreate_uid());//是否在编辑时间内

        /************** CRM 操作***************/
        if (isCanEdit && timeCanEdit) {
            setRightText("编辑", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toEditView();
                }
            });
        }
    }

    private void toEditView() {
        // Request code 0 is the code that onActivityResult matches to trigger a reload. If no
        // record has loaded yet, the editor opens with no extras.
        Intent intent = new Intent(this, CRMAddSalesRecordActivity.class);
        if (salesRecord != null) {
            // The record travels as a JSON string, while stages and the current stage travel as
            // Parcelables.
            intent.putExtra("SALES_RECORD", JsonUtils.serialize(salesRecord));
            intent.putParcelableArrayListExtra("STAGES", stages);
            if (isQuery) {
                intent.putExtra("isQuery", true);
                intent.putExtra("QueryModule", queryModule);
                intent.putExtra("isCRM", queryModule);
            }
            intent.putExtra("isCRM", queryModule);
            intent.putExtra("CURRENT_STAGE", currentStage);
        }
        startActivityForResult(intent, 0);
    }

    private void initView() {
        llyBottom = (LinearLayout) findViewById(R.id.lly_comment_count);
        llyInput = (LinearLayout) findViewById(R.id.lly_comment_input);
        LinearLayout llyPraiseContainer = (LinearLayout) findViewById(R.id.lly_praise_container);//赞 容器
        tvComments = (TextView) findViewById(R.id.tv_comment_count);//评论数量
        tvPraise = (TextView) findViewById(R.id.tv_praise_count);//赞数量
        ivPraise = (ImageView) findViewById(R.id.iv_praise_count);//赞图标
        ivComment = (ImageView) findViewById(R.id.iv_comment_count);//评论图标
        TextView tvWriteComment = (TextView) findViewById(R.id.tv_write_comment);//写评论
        etCommentInput = (EditText) findViewById(R.id.et_comment_input);//写评论输入框
        Button btnCommentSend = (Button) findViewById(R.id.btn_comment_send);//发送
        lvComment = (ListView) findViewById(R.id.lv_crm_records_list);
        // The header is added before setAdapter, an order older ListView versions require. It
        // takes list position 0, ahead of every comment row.
        lvComment.addHeaderView(headView(), null, true);
        // The adapter wraps the comments list object itself. Later add, addAll and clear calls
        // followed by notifyDataSetChanged therefore refresh the rows, as long as comments is
        // never reassigned.
        lvComment.setAdapter(commentAdapter = new CRMRecordCommentAdapter(CRMSalesRecordDetailActivity.this, comments));
        // While the keyboard is up, a touch on the list dismisses it and brings back the count
        // bar.
        lvComment.setOnTouchListener(touchListener);
        //注册事件
        tvWriteComment.setOnClickListener(this);
        btnCommentSend.setOnClickListener(this);
        llyPraiseContainer.setOnClickListener(this);
    }

    /**
     * 头部View
     *
     * @return
     */
    private View headView() {
        /***** 跟进记录 Start *********/
        View headView = View.inflate(this, R.layout.view_crm_record_detail_header, null);
        tvFollowMan = (TextView) headView.findViewById(R.id.tv_crm_follower_name);
        tvFollowTime = (TextView) headView.findViewById(R.id.tv_crm_record_time);
        tvFollowContent = (TextView) headView.findViewById(R.id.tv_crm_record_content);
        address = (TextView) headView.findViewById(R.id.record_sales_location);
        depart = (TextView) headView.findViewById(R.id.user_depart);
        tvWay = (TextView) headView.findViewById(R.id.activity_way);
        headPic = (UserIconImageView) headView.findViewById(R.id.circle_image_head_follow_man);
        llyLocation = (LinearLayout) headView.findViewById(R.id.lly_location);//位置
        tvPraiseCount = (TextView) headView.findViewById(R.id.person_praise_count);//赞的人数
        llyPraiseCount = (LinearLayout) headView.findViewById(R.id.person_praise_lly);//点赞 头像容器
        lyPics = (LinearLayout) headView.findViewById(R.id.record_pic_lly);//图片
        lyAudio = (LinearLayout) headView.findViewById(R.id.audio_lly_list);//语音
        /***** 跟进记录 End *********/
        return headView;
    }


    /**
     * 设置 头部数据
     *
     * @param record
     */
    private void setHeadViewData(final SalesRecord record) {
        // A null record leaves the header empty. The follower name and the department are filled
        // later by DMListener callbacks, and each falls back to an empty string when the lookup
        // gives nothing.
        if (record != null) {
            long uid = record.getCreate_uid();
            CrmUtils.getUserInFo(uid, new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo data) {
                    String name = "";
                    if (data != null && !TextUtils.isEmpty(data.getUsername())) {
                        name = data.getUsername();
                    }
                    tvFollowMan.setText(String.format("跟进人: %s", name));
                }
            });
            //crm 方式
            String activityName = DBCRMFollowWayModel.getInstance().activityName(record.getActive_way());
            tvWay.setText(activityName);
            CrmUtils.getDepartmentWithUserID(uid, new DMListener<List<DBDepartment>>() {
                @Override
                public void onFinish(List<DBDepartment> data) {
                    String deptName = "";
                    // Only the first department returned for the user is shown.
                    if (data != null && !data.isEmpty()) {
                        if (!TextUtils.isEmpty(data.get(0).getDept_name())) {
                            deptName = data.get(0).getDept_name();
                        }
                    }
                    depart.setText(deptName);
                }
            }); //部门
            tvFollowTime.setText(TimeUtil.getYearAndMonthAndDayMinuteTime(record.getInsert_time()));
            tvFollowContent.setText(record.getContent());
            //位置
            if (record.getAddress() != null && !record.getAddress().equals("")) {
                llyLocation.setVisibility(View.VISIBLE);
                address.setText(record.getAddress());
            } else {
                llyLocation.setVisibility(View.GONE);
            }
            //头像
            CrmUtils.displayUserAvatar(headPic, record.getCreate_uid());
            //点赞图标
            LinearLayout.LayoutParams paramsIv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsIv.gravity = Gravity.CENTER;
            // LinearLayout.LayoutParams margins are raw pixels, not density-scaled units.
            paramsIv.leftMargin = 30;
            ImageView ivTag = new ImageView(this);
            ivTag.setBackgroundResource(R.drawable.zan);
            llyPraiseCount.addView(ivTag, paramsIv);

            //显示图片附件
            showPicData(record);
            //显示语音附件
            showAudioData(record);
        }
    }

    private void showPicData(SalesRecord record) {
        // The watermark is computed even when there are no images, so showBigPicture always has
        // the text for this record.
        waterText = CrmUtils.getSalesRecordWaterMakerStr(record);
        // Builds a five-column grid of the record's images and appends it to lyPics. Repeated
        // calls would stack grids, which is why a reload clears lyPics first.
        if (record.getImages() != null && !record.getImages().isEmpty()) {
            lyPics.setVisibility(View.VISIBLE);
            CustomGridView gridView = new CustomGridView(this);
            gridView.setNumColumns(5);
            gridView.setHorizontalSpacing(1);
            gridView.setVerticalSpacing(10);
            gridView.setVerticalScrollBarEnabled(false);
            gridView.setGravity(Gravity.CENTER);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            gridView.setLayoutParams(lp);
            gridView.setAdapter(picsAdapter = new SaleRecordPicAdapter(this, record.getImages(), waterText));
            lyPics.addView(gridView);
        }
    }

    /**
     * 显示语音附件
     *
     * @param record
     */
    private void showAudioData(SalesRecord record) {
        // Appends one audio view per voice attachment to lyAudio. A null or empty voice list adds
        // nothing.
        if (record.getVoices() != null && !record.getVoices().isEmpty()) {
            for (ActivityAttachment attachment : record.getVoices()) {
                ViewHelper.initAudioView(this, lyAudio, attachment);
            }
        }
    }

    /**
     * 显示大图
     *
     * @param imageView
     * @param attachment
     */
    public void showBigPicture(ImageView imageView, final ActivityAttachment attachment) {
        final List<String> imageList = new ArrayList<>();
        imageList.add(attachment.getMd5());
        final String finalWaterText = waterText;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Build.VERSION.SDK is the API level as a string, so the zoom-in transition is
                // applied only on API levels above 5.
                int version = Integer.valueOf(Build.VERSION.SDK);
                Intent it = new Intent(CRMSalesRecordDetailActivity.this, ShowBigPictureActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("tag_image_list_position", 0);
                bundle.putString("tag_image_warter", finalWaterText);
                bundle.putSerializable("tag_image_list", (Serializable) imageList);
                it.putExtras(bundle);
                startActivity(it);
                if (version > 5) {
                    overridePendingTransition(R.anim.zoom_in, 0);
                }

            }
        });
    }

    /**
     * 获取数据
     */
    private void initData() {
        // Both paths show the progress dialog and report to recordResult. The HTTP path needs only
        // recordId, while the local path also uses the customerId from the intent.
        if (isQuery) {
            showProgressDialog();
            recordDataManager.getRecordFromHttp(queryModule, recordId, recordResult);
        } else {
            showProgressDialog();
            recordDataManager.getRecordFromLocalByRecordId(queryModule, customerId, recordId, recordResult);
        }
    }

    /**
     * The order matters: salesRecord is stored first because setHeadViewData, isShowEditedBtn and
     * the is_praise read all use it. isPraised becomes true only when is_praise equals 1.
     */
    private OnDataResultListener<SalesRecord> recordResult = new OnDataResultListener<SalesRecord>() {

        @Override
        public void onLoadSuccess(SalesRecord result) {
            log.w(" result ==> " + result);
            dismissDialog();
            salesRecord = result;
            setHeadViewData(salesRecord);
            isShowEditedBtn();
            isPraised = salesRecord.getIs_praise() == 1;// 是否是点赞
            if (isQuery) {
                recordDataManager.geCommentsFromHttp(queryModule, recordId, commentListener);
                recordDataManager.getPraisesFromHttp(queryModule, recordId, praiseListener);
            } else {
                // The local loads use the customer id carried by the loaded record, not the
                // CUSTOMER_ID extra.
                recordDataManager.getPraisesFromIdentity(queryModule, salesRecord.getCustomer_id(), recordId, praiseListener);
                recordDataManager.getCommentsFromIdentity(queryModule, salesRecord.getCustomer_id(), recordId, commentListener);
            }
        }

        @Override
        public void onLoadFailure(String error) {
            // On failure the header stays empty, no Edit button appears, and no comment or praise
            // load is started.
            dismissDialog();
            ToastView.toast(ctx, error);
        }
    };

    /**
     * Appends the loaded comments instead of replacing them, so a reload depends on
     * onActivityResult clearing the list first. A failure changes nothing, and the count keeps its
     * layout default.
     */
    private OnDataResultListener<List<DBCRMComment>> commentListener = new OnDataResultListener<List<DBCRMComment>>() {
        @Override
        public void onLoadSuccess(List<DBCRMComment> result) {
            comments.addAll(result);
            commentAdapter.notifyDataSetChanged();
            tvComments.setText(String.valueOf(comments.size()));
            showCommentIcon();
        }

        @Override
        public void onLoadFailure(String error) {

        }
    };

    /**
     * praiseCount is set from this result alone, while praises accumulates. addPraiseHeadPic gets
     * the whole accumulated list and sets the text counts from it.
     */
    private OnDataResultListener<List<DBCRMPraise>> praiseListener = new OnDataResultListener<List<DBCRMPraise>>() {
        @Override
        public void onLoadSuccess(List<DBCRMPraise> result) {
            log.w("result ==> " + result);
            praiseCount = result.size();
            praises.addAll(result);
            addPraiseHeadPic(praises);
            showPraiseIcon(praises.size());
        }

        @Override
        public void onLoadFailure(String error) {

        }
    };

    /**
     * Field initializers run before onCreate, so the singleton is ready when initData first uses
     * it.
     */
    private CRMRecordDataManager recordDataManager = CRMRecordDataManager.getInstance();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_praise_container:
                log.w("点赞===> ");
                onPraise();
                break;
            case R.id.tv_write_comment://评论
                // -1 with no name opens the input for a new top-level comment and leaves the hint
                // unchanged.
                writeComment(-1, null);
                break;
            case R.id.btn_comment_send:
                addComment();
                break;
        }
    }

    /***
     * 添加评论
     */
    private void addComment() {
        // Empty or whitespace-only input produces a toast and sends nothing.
        if (isCommentInFoNotNull()) {
            showProgressDialog();
            if (isQuery) {
                // getCommentContent is read here, before resetUI clears the input. Swapping the
                // two steps would send an empty comment.
                recordDataManager.addRecordComment(queryModule, salesRecord.getId(), toCommentId, getCommentContent(), resultListener);
            } else {
                recordDataManager.addRecordComment(queryModule, salesRecord.getId(), toCommentId, getCommentContent(), resultListener);
            }

            // Clears the input and closes the keyboard as soon as the request goes out, not when
            // its result comes back, so a failed send leaves only the error toast.
            resetUI();
        } else {
            ToastView.toast(this, "请输入评论内容", "s");
        }

    }

    /**
     * The new comment goes in at index 0 so it shows first. setSelection(0) then scrolls to
     * position 0, which is the header. In query mode a crm.refresh.data event is posted as well.
     */
    private OnDataResultListener<DBCRMComment> resultListener = new OnDataResultListener<DBCRMComment>() {
        @Override
        public void onLoadSuccess(DBCRMComment result) {
            dismissDialog();
            comments.add(0, result);
            commentAdapter.notifyDataSetChanged();
            tvComments.setText(String.valueOf(comments.size()));
            showCommentIcon();
            lvComment.setSelection(0);
            if (isQuery) {
                Utils.postEvent("", "crm.refresh.data");
            }
        }

        @Override
        public void onLoadFailure(String error) {
            dismissDialog();
            ToastView.toast(ctx, error);
        }
    };

    /**
     * Returns false so the ListView still scrolls and handles item clicks after the keyboard is
     * dismissed. The keyboard check stops the bars from being swapped when no keyboard is showing.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    log.e("按下状态");
                    if (SystemUtils.isKeyBoardShow(CRMSalesRecordDetailActivity.this)) {
                        SystemUtils.hideSoftInput(etCommentInput);
                        llyInput.setVisibility(View.GONE);
                        llyBottom.setVisibility(View.VISIBLE);
                    }
                    break;
                case MotionEvent.ACTION_SCROLL:
                    log.e("滑动状态");
                    if (SystemUtils.isKeyBoardShow(CRMSalesRecordDetailActivity.this)) {
                        SystemUtils.hideSoftInput(etCommentInput);
                        llyInput.setVisibility(View.GONE);
                        llyBottom.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            return false;
        }
    };

    /**
     * Receives touches that no child view consumed. Unlike the list listener, it hides the
     * keyboard and restores the count bar without first checking that the keyboard is visible.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                SystemUtils.hideSoftInput(etCommentInput);
                llyBottom.setVisibility(View.VISIBLE);
                llyInput.setVisibility(View.GONE);
                break;
        }
        return super.onTouchEvent(event);
    }

    /***
     * 写评论
     *
     * @param commentId
     * @param name
     */
    public void writeComment(int commentId, String name) {
        // Public-pool customers only get a toast, so neither commenting nor replying is possible
        // for them.
        if (isPub) {
            ToastView.toast(ctx, "领取客户后，才可以进行此操作", "s");
        } else {
            toCommentId = commentId;
            llyBottom.setVisibility(View.GONE);
            llyInput.setVisibility(View.VISIBLE);
            // The hint changes only for a reply; a new comment keeps whatever hint is already
            // shown.
            if (commentId != -1) {
                etCommentInput.setHint("回复  " + name);
            }
            SystemUtils.showKeyBoard(etCommentInput);
        }
    }

    private boolean isCommentInFoNotNull() {
        // This check uses the trimmed text, the same as getCommentContent.
        return !etCommentInput.getText().toString().trim().equals("") && etCommentInput.getText().length() > 0;
    }

    /***
     * 获取评价内容
     *
     * @return
     */
    private String getCommentContent() {
        // Uses the same trimmed text that isCommentInFoNotNull checks, so the text sent never
        // starts or ends with whitespace.
        return etCommentInput.getText().toString().trim();
    }


    /***
     * 点赞头像
     *
     * @param praiseList
     */
    private void addPraiseHeadPic(List<DBCRMPraise> praiseList) {
        // Both text counts come from the list size. The current user's avatar is inserted at index
        // 1, just after the praise icon, and the others are appended. For example, [A, me, B]
        // gives icon, me, A, B. Each praise has its own try block, so one failure does not stop
        // the rest.
        tvPraiseCount.setText(String.format("%s人", String.valueOf(praiseList.size())));
        tvPraise.setText(String.valueOf(praiseList.size()));
        for (DBCRMPraise praise : praiseList) {
            try {
                if (praise.getCreate_id() == CrmUtils.getLoginUserId()) {//是自己
                    llyPraiseCount.addView(initPraiseView(praise.getCreate_id()), 1, initPraiseLayoutParams());
                } else {
                    llyPraiseCount.addView(initPraiseView(praise.getCreate_id()), initPraiseLayoutParams());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private LinearLayout.LayoutParams initPraiseLayoutParams() {
        // Each avatar gets its own LayoutParams of 80 by 80 pixels with a 20 pixel left margin. A
        // fresh object is built on every call.
        LinearLayout.LayoutParams paramsHeadPic = new LinearLayout.LayoutParams(80, 80);
        paramsHeadPic.gravity = Gravity.CENTER;
        paramsHeadPic.leftMargin = 20;
        return paramsHeadPic;
    }

    /***
     * 初始化赞
     *
     * @param p
     * @return
     */
    private View initPraiseView(long p) {
        // Builds a bare avatar view for the given user id, sized later by initPraiseLayoutParams.
        UserIconImageView userIconImageView = new UserIconImageView(this);
        CrmUtils.displayUserAvatar(userIconImageView, p);
        return userIconImageView;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放音频资源
        MediaManager.getInstance().release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 点赞
     */
    private void onPraise() {
        // Public-pool customers are refused here, the same way as in writeComment.
        if (isPub) {
            ToastView.toast(ctx, "领取客户后，才可以进行此操作", "s");
        } else {
            // Clicks that come too soon after the last accepted one are dropped, so a double tap
            // does not toggle the praise twice.
            if (isNormalClick()) {
                if (isQuery) {
                    praiseInUI(queryModule);
                } else {
                    praiseInUI(queryModule);
                }
            }
        }
    }

    /*****
     * 点击赞
     * *
     *
     * @param b
     */
    private void praiseInUI(boolean b) {
        // Changes the UI first and sends the request afterwards. For example, with praiseCount 3
        // and isPraised true, the count drops to 2 and child 1, the current user's avatar, is
        // removed. The childCount > 1 guard keeps the praise icon at index 0. Untoggling adds the
        // avatar back at index 1.
        log.w("praiseCount ==> " + praiseCount);
        log.w("praiseCount ==> " + b);
        try {
            if (isPraised) {
                praiseCount -= 1;
                isPraised = false;
                if (llyPraiseCount != null && llyPraiseCount.getChildCount() > 1)
                    llyPraiseCount.removeViewAt(1);

            } else {
                praiseCount += 1;
                isPraised = true;
                if (llyPraiseCount != null)
                    llyPraiseCount.addView(initPraiseView(CrmUtils.getLoginUserId()), 1, initPraiseLayoutParams());
            }
            tvPraiseCount.setText(String.format("%s人", String.valueOf(praiseCount)));
            tvPraise.setText(String.valueOf(praiseCount));

            showPraiseIcon(praiseCount);

            log.w(" praiseCount ==> " + praiseCount);
            // Sends queryModule as the flag along with the record id. Any exception in this block
            // is printed and swallowed.
            addPraise(b, salesRecord.getId());
            if (isQuery) {
                Utils.postEvent("", "crm.refresh.data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addPraise(boolean b, int id) {
        // The null listener means the result of the praise request is never read.
        recordDataManager.addRecordPraise(b, id, null);
    }

    /**
     * 重置UI
     */
    private void resetUI() {
        // Shows the current comment count, which does not yet include the comment being sent;
        // resultListener updates it on success.
        tvComments.setText(String.valueOf(comments.size()));
        etCommentInput.setText("");
        SystemUtils.hideSoftInput(etCommentInput);
        llyInput.setVisibility(View.GONE);
        llyBottom.setVisibility(View.VISIBLE);
    }

    /***
     * 显示评论 图标
     */
    private void showCommentIcon() {
        // Any comment at all switches the comment icon to its pressed drawable.
        if (comments.size() > 0) {
            if (ivComment != null)
                ivComment.setBackgroundResource(R.drawable.comment_3_pressed);
        } else {
            if (ivComment != null)
                ivComment.setBackgroundResource(R.drawable.comment_3_normal);
        }
    }

    /***
     * 显示 赞 图标
     */
    private void showPraiseIcon(int praiseCount) {
        if (praiseCount > 0) {
            ivPraise.setBackgroundResource(R.drawable.praise_3_pressed);
        } else {
            ivPraise.setBackgroundResource(R.drawable.praise_3_normal);
        }
    }

    private boolean isNormalClick() {// 设置点击间隔防止重复点击
        long time = System.currentTimeMillis();
        // Accepts a click only when more than 300 ms have passed since the last accepted one. For
        // example, with clickTime 1000, a click at 1200 is rejected and leaves clickTime at 1000,
        // while one at 1301 is accepted.
        if (time - clickTime > 300) {
            clickTime = time;
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 from toEditView, returning data with EDIT_SUCCESS true, triggers a
        // reload.
        if (data != null) {
            switch (requestCode) {
                case 0:
                    log.w("编辑成功");
                    boolean success = data.getBooleanExtra("EDIT_SUCCESS", false);
                    if (success) {
                        // Clears everything the loaders append to: the two lists, the praise
                        // container (its icon included, which setHeadViewData adds again), the
                        // audio views and the image grid. initData then rebuilds them without
                        // duplicates.
                        comments.clear();
                        commentAdapter.notifyDataSetChanged();
                        praises.clear();
                        llyPraiseCount.removeAllViews();
                        lyAudio.removeAllViews();
                        lyPics.removeAllViews();
                        initData();
                    }
                    break;
            }
        }
    }
}
