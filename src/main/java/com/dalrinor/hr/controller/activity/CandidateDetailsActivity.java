/*
 * Shows a candidate's header, a tabbed pager and bottom action buttons. onCreate registers with
 * HRDataManager and HRNotifyManager (undone in onDestroy), binds views, reads intent extras and
 * loads the candidate with isReload false. Change callbacks for offers, candidates, positions,
 * interview users and interview times reload with isReload true, while status and interview
 * changes close the screen. bindCandidate fills the header; on the first load it builds the pager
 * tabs, and on reloads it pushes the new data into tab fragments that already exist. Clicks open
 * other screens or send data-manager requests, reading the candidate and interviewProcess fields.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dalrinor.R;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.core.utils.IntentUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.form.controller.activity.FormResultCallActivity;
import com.dalrinor.form.view.field.FormUploadField;
import com.dalrinor.hr.constant.HRInterface;
import com.dalrinor.hr.controller.fragment.CandidateDetailFragment;
import com.dalrinor.hr.controller.fragment.CandidateInterViewProcessFragment;
import com.dalrinor.hr.controller.fragment.CandidateOfferDetailFragment;
import com.dalrinor.hr.interfaces.CandidateChangeListener;
import com.dalrinor.hr.interfaces.CandidateOfferChangeListener;
import com.dalrinor.hr.interfaces.CandidateStatusChangeListener;
import com.dalrinor.hr.interfaces.InterViewTimeChangeListener;
import com.dalrinor.hr.interfaces.InterViewUserChangeListener;
import com.dalrinor.hr.interfaces.InterviewChangeListener;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.bean.Candidate;
import com.dalrinor.hr.model.bean.InterviewProcess;
import com.dalrinor.hr.model.request.CandidateProcessChanceRequest;
import com.dalrinor.hr.model.request.ShareInfoGetRequest;
import com.dalrinor.hr.utils.HRDataHandler;
import com.dalrinor.hr.utils.HRPrefs;
import com.dalrinor.hr.view.CheckBoxDialog;
import com.dalrinor.im2.controller.activity.InformationDetailActivity;
import com.dalrinor.im2.model.bean.FileMessageEntity;
import com.dalrinor.hr.increment.HRNotifyManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing these listener interfaces is what lets register(this) deliver the change callbacks
 * handled below.
 */
public class CandidateDetailsActivity extends FormResultCallActivity implements CandidateStatusChangeListener,
        CandidateChangeListener, CandidateOfferChangeListener, InterviewChangeListener, InterViewTimeChangeListener,
        InterViewUserChangeListener, HRInterface.OnPositionIncrementChangeListener {
    /**
     * Defaults to 0 when the candidate_id extra is missing; that value is then sent to the load
     * request.
     */
    long candidateId;
    /**
     * Index i holds the name for process status i + 1, so the eliminated-time text at
     * bindCandidate reads the entry at status minus one. For example, eliminated process 4 gives
     * index 3, 录用.
     */
    public static final String[] processStatusNames = {"新申请", "待沟通", "面试", "录用", "已入职", "已淘汰"};
    /**
     * When set, this selects the interview title and the pass/unpass button logic, hides the edit
     * action and the offer tab, and is passed inverted as isFromCandidate to the interview tab.
     */
    private boolean isInterviewDetail;
    /**
     * Starts as the intent's expected_salary and is replaced in bindCandidate only when a
     * form-rule option matches the candidate's salary id; otherwise the earlier text stays.
     */
    private String expectedSalary;
    /**
     * When set, this hides the share entry, the bottom bar, the edit action and the interview and
     * offer tabs, keeps the plain title and disables the position link.
     */
    private boolean isReadOnly;

    /**
     * 内容页 TABS
     */
    private FragmentPagerItems pagerItems;
    private FragmentPagerItemAdapter pagerAdapter;
    /**
     * Built on the first turn-to tap. Its options are computed from the process status at that
     * moment and are reused on later taps.
     */
    CRMListDialog processDialog;
    List<ListDialogModel> dialogModels;
    Candidate candidate;

    @BindView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.iv_user_head)
    UserIconImageView ivUserHead;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.tv_eliminate_time)
    TextView tvEliminateTime;

    @BindView(R.id.tv_eliminate_reason)
    TextView tvEliminateReason;


    @BindView(R.id.tv_candidate_detail_read)
    TextView tvCandidateDetailRead;

    @BindView(R.id.tv_candidate_detail_share)
    TextView tvCandidateDetailShare;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.bt_unpass)
    Button btUnpass;
    @BindView(R.id.bt_pass)
    Button btPass;
    @BindView(R.id.bt_eliminate)
    Button btEliminate;
    @BindView(R.id.bt_turn_to)
    Button btTurnTo;
    @BindView(R.id.bt_turn_to_entry)
    Button btTurnToEntry;
    @BindView(R.id.bt_send_regist)
    Button btSendRegist;
    @BindView(R.id.iv_detail_state)
    ImageView ivDetailState;

    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_candidate_detail_salary)
    TextView tvCandidateDetailSalary;
    @BindView(R.id.tv_candidate_detail_born)
    TextView tvCandidateDetailBorn;
    @BindView(R.id.tv_candidate_detail_name)
    TextView tvCandidateDetailName;
    @BindView(R.id.tv_candidate_detail_position)
    TextView tvCandidateDetailPosition;

    @BindView(R.id.tv_candidate_detail_phone)
    TextView tvCandidateDetailPhone;
    @BindView(R.id.bt_delete)
    Button btDelete;
    @BindView(R.id.ll_head_content)
    LinearLayout llHeadContent;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.rl_eliminate)
    RelativeLayout rlEliminate;
    @BindView(R.id.tv_candidate_detail_call)
    TextView tvCandidateDetailCall;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.toolbar)
    CollapsingToolbarLayout toolbar;

    /**
     * One handler for every bound button; each case routes to another screen, a dialog or a
     * data-manager request using the held candidate or interviewProcess.
     */
    @OnClick({R.id.bt_unpass, R.id.bt_pass, R.id.bt_turn_to, R.id.bt_eliminate, R.id.bt_turn_to_entry, R.id.bt_send_regist, R.id.tv_candidate_detail_read, R.id.rl_eliminate, R.id.tv_candidate_detail_call, R.id.tv_candidate_detail_share, R.id.tv_candidate_detail_position})
    public void onViewClicked(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.bt_eliminate:
                ProcessStatusChangeActivity.startForCandidate(this, candidate.getId(), ProcessStatusChangeActivity.Type.ELIMINATE);
                break;
            case R.id.bt_turn_to:
                if (processDialog == null) {
                    processDialog = new CRMListDialog(this);
                    dialogModels = HRDataHandler.getProcessStatusOptions(candidate.getProcess_status());
                    processDialog.setItems(dialogModels);
                    processDialog.setItemClickListener(dialogItemListener);
                }
                processDialog.show();
                break;
            case R.id.bt_turn_to_entry:
                showTurnToEntryDialog();
                break;
            case R.id.bt_send_regist:
                //发送注册邀请
                HRDataManager.getInstance().inviteCandidateRegister(candidate.getId(), new InviteCandidateCallback(this));
                break;
            case R.id.bt_unpass:
                // Unpass and pass open the same INTERVIEW_CONTENT screen for the held interview
                // process and differ only in the status value passed, 3 here and 2 for pass.
                ProcessStatusChangeActivity.startForInterviewWithStatus(this, interviewProcess.getId(), interviewProcess.getInterview_time(), 3, ProcessStatusChangeActivity.Type.INTERVIEW_CONTENT);
                break;
            case R.id.bt_pass:
                ProcessStatusChangeActivity.startForInterviewWithStatus(this, interviewProcess.getId(), interviewProcess.getInterview_time(), 2, ProcessStatusChangeActivity.Type.INTERVIEW_CONTENT);
                break;
            case R.id.rl_eliminate:
                EliminateDetailActivity.doStartActivity(this, candidate.getEliminated_reason());
                break;
            case R.id.tv_candidate_detail_read:
                if (candidate != null && candidate.getResume_attachment() != null) {
                    // The attachment's effective value is cast to a FilePath list, and only its
                    // first entry is opened.
                    ArrayList<FilePath> filePaths = (ArrayList<FilePath>) FormUploadField.formEffectiveValue(candidate.getResume_attachment());
                    if (!ListUtils.isEmpty(filePaths)) {
                        FilePath filePath = filePaths.get(0);

                        // The entity uses the file's md5 as its id and its url as its path;
                        // InformationDetailActivity receives it under FILE_INFO together with the
                        // containAttachment flag.
                        FileMessageEntity fileMessageEntity = new FileMessageEntity();
                        fileMessageEntity.setFileId(filePath.getMd5());
                        fileMessageEntity.setFileName(filePath.getFile_name());
                        fileMessageEntity.setFileSize(filePath.getFile_size());
                        fileMessageEntity.setFilePath(filePath.getUrl());

                        intent = new Intent(this, InformationDetailActivity.class);
                        intent.putExtra("containAttachment", true);
                        intent.putExtra("FILE_INFO", fileMessageEntity);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_candidate_detail_call:
                // The displayed phone text is what gets dialled, so it must pass the numeric
                // check; otherwise a format toast is shown.
                if (RegularUtils.isNumeric(tvCandidateDetailPhone.getText().toString())) {
                    IntentUtils.jumpToCall(this, tvCandidateDetailPhone.getText().toString());
                } else {
                    ToastUtils.showToast("电话号码格式不对");
                }
                break;
            case R.id.tv_candidate_detail_share:
                if (candidate != null) {
                    ShareInfoGetRequest request = new ShareInfoGetRequest(candidate.getId(), 2);
                    HRDataManager.getInstance().getShareInfo(request, new CandidateShareCallback(this));
                }
                break;
            case R.id.tv_candidate_detail_position:
                if (candidate != null) {
                    PositionDetailActivity.start(this, candidate.getPosition_id());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        register();
        // register runs before the layout is set; onDestroy undoes it after super.onDestroy.
        setContentView(R.layout.activity_candidate_details);
        ButterKnife.bind(this);
        initIntent();
        initView();
        // The first load passes false so that bindCandidate builds the pager instead of updating
        // existing pages.
        loadCandidate(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }

    private void initIntent() {
        // The extra keys here are lower case, unlike the CANDIDATE_ID key used by
        // CandidateDetailActivity, so callers must use these exact names.
        candidateId = getIntent().getLongExtra("candidate_id", 0);
        isInterviewDetail = getIntent().getBooleanExtra("is_interview_detail", false);
        expectedSalary = getIntent().getStringExtra("expected_salary");
        isReadOnly = getIntent().getBooleanExtra("isReadOnly", false);
    }

    private void initView() {
        setTitle("候选人详情");
        setBarShadowVisible(false);
        // The edit action is added only for a normal candidate view when operation permission 7277
        // is held.
        if (!isReadOnly && !isInterviewDetail && HRPrefs.hasOperationPermission(7277L)) {
            addRightItemText("编辑", editClickListener);
        }
    }


    /**
     * Created during construction, so initView can attach it in onCreate.
     */
    protected View.OnClickListener editClickListener = new CandidateDetailsEditClickListener(this);

    @Override
    public void onCandidateOfferChange() {
        loadCandidate(true);
    }

    @Override
    public void onCandidateStatusChange() {
        // A status change closes the screen instead of reloading it.
        finish();
    }

    @Override
    public void onCandidateChange() {
        loadCandidate(true);
    }

    @Override
    public void OnPositionIncrementListener() {
        loadCandidate(true);
    }

    private void loadCandidate(boolean isReload) {
        // Fetches through HRNotifyManager's data manager; the reload flag travels with the
        // listener and decides whether tabs are rebuilt.
        HRNotifyManager.getInstance().getDataManager().getCandidate(candidateId, new CandidateDetailsLoadListener(this, isReload));
    }

    protected void register() {
        HRDataManager.getInstance().register(this);
        HRNotifyManager.getInstance().register(this);
    }

    protected void unregister() {
        HRDataManager.getInstance().unregister(this);
        HRNotifyManager.getInstance().unregister(this);
    }

    /**
     * Fills the header and tabs from a loaded candidate. The attachment icon at the end reads the
     * candidate field rather than the parameter, so that field must already hold the loaded
     * candidate when this is called.
     */
    final void bindCandidate(Candidate candidate, boolean isReload) {
        if (isReadOnly) {
            tvCandidateDetailShare.setVisibility(View.GONE);
        }

        // A non-zero eliminating user id is what marks the candidate as eliminated and shows that
        // block with the user's avatar, name, time, stage and reason.
        if (candidate.getEliminated_uid() != 0) {
            rlEliminate.setVisibility(View.VISIBLE);
            UserManager.getInstance().displayUserAvatar(ivUserHead, candidate.getEliminated_uid());
            tvUserName.setText(UserManager.getInstance().getUserDataManager().getMemberName(candidate.getEliminated_uid()));
            tvEliminateTime.setText(CommonUtils.formatDateTimeLong(candidate.getEliminated_time()) + " (" + processStatusNames[candidate.getEliminated_process() - 1] + ")");
            tvEliminateReason.setText(candidate.getEliminated_reason());
        } else {
            rlEliminate.setVisibility(View.GONE);
        }

        tvCandidateDetailName.setText(candidate.getName());

        String sex = "";
        // Finds the sex label by scanning the form rule for the field named sex and taking the
        // title of the option whose id equals the candidate's sex id. If several options match,
        // the last one wins, and with no match the label stays empty.
        for (int i = 0; i < candidate.getForm_rule().size(); i++) {
            if (candidate.getForm_rule().get(i).getField_name().equals("sex")) {
                for (int j = 0; j < candidate.getForm_rule().get(i).getOptions().size(); j++) {
                    if (candidate.getForm_rule().get(i).getOptions().get(j).getId() == candidate.getSex()) {
                        sex = candidate.getForm_rule().get(i).getOptions().get(j).getTitle();
                    }
                }
            }
        }

        // Only the title 男 selects the male icon; any other title, including an empty one, gets
        // the female icon.
        Drawable drawable = sex.equals("男") ?
                getResources().getDrawable(R.mipmap.male) :
                getResources().getDrawable(R.mipmap.female);

        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first; without bounds the icon would not show.
        drawable.setBounds(0, 0,
                drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCandidateDetailName.setCompoundDrawablePadding(4);
        tvCandidateDetailName.setCompoundDrawables(null, null,
                drawable, null);


        // Without permission 7281, or in read-only mode, the position text loses its click
        // listener, which replaces the one ButterKnife bound, and is shown in black.
        if (isReadOnly || !HRPrefs.hasOperationPermission(7281L)) {
            tvCandidateDetailPosition.setOnClickListener(null);
            tvCandidateDetailPosition.setTextColor(getResources().getColor(R.color.black));
        }

        // The position id is converted to text and parsed back to a long before the position
        // lookup; CandidatePositionLoadListener handles the result.
        HRNotifyManager.getInstance().getDataManager().getPositionById(Long.parseLong(candidate.getPosition_id() + ""), new CandidatePositionLoadListener(this));


        tvCandidateDetailPhone.setText(candidate.getMobile());

        // 候选人期望薪资
        for (int i = 0; i < candidate.getForm_rule().size(); i++) {
            if (candidate.getForm_rule().get(i).getField_name().equals("expected_salary")) {
                for (int j = 0; j < candidate.getForm_rule().get(i).getOptions().size(); j++) {
                    if (candidate.getForm_rule().get(i).getOptions().get(j).getId() == candidate.getExpected_salary()) {
                        // 到这里终于找到了候选人的期望薪资
                        expectedSalary = candidate.getForm_rule().get(i).getOptions().get(j).getTitle();
                    }
                }
            }
        }
        tvCandidateDetailSalary.setText(expectedSalary);

        tvCandidateDetailBorn.setText(CommonUtils.formatDotDate(candidate.getBirthday()) + "生");
        // Sets the receipt badge only for status 4 with an offer whose receipt flag is non-null; a
        // flag of 0 selects the not-received image. Status 5 shows the register badge instead, and
        // other statuses leave the image as it was.
        if (!isReadOnly && !isInterviewDetail && candidate.getProcess_status() == 4 && candidate.getCandidate_offer() != null) {
            if (candidate.getCandidate_offer().getIs_receipt() != null) {
                ivDetailState.setImageResource(candidate.getCandidate_offer().getIs_receipt() == 0 ? R.mipmap.lab_receipt_n : R.mipmap.lab_receipt);
            }
        }
        if (!isReadOnly && !isInterviewDetail && candidate.getProcess_status() == 5) {
            ivDetailState.setImageResource(candidate.getIs_register() == 0 ? R.mipmap.lab_register_n : R.mipmap.lab_register);
        }


        // On reload the tab set stays as built on the first load. A page that has not been created
        // yet returns no fragment here, fails every instanceof check and is skipped.
        if (isReload) { // 假如是需要更加了数据进行刷新界面的话
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                Fragment fragment = pagerAdapter.getPage(i);
                if (fragment instanceof CandidateInterViewProcessFragment) {
                    CandidateInterViewProcessFragment interviewFragment = (CandidateInterViewProcessFragment) fragment;
                    interviewFragment.setProcesses(candidate.getInterview_process());
                } else if (fragment instanceof CandidateDetailFragment) {
                    CandidateDetailFragment candidateFragment = (CandidateDetailFragment) fragment;
                    candidateFragment.updateCandidate(candidate);
                } else if (fragment instanceof CandidateOfferDetailFragment) {
                    CandidateOfferDetailFragment offerDetailFragment = (CandidateOfferDetailFragment) fragment;
                    offerDetailFragment.setOfferData(candidate.getCandidate_offer(), candidate.getProcess_status(), candidate.getId(), candidate.getPosition_id());
                }
            }
        } else {
            // On the first load, tabs are built from the current status and attached to the pager
            // and the tab strip.
            pagerItems = buildPagerItems(candidate);
            pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pagerItems);
            viewpager.setOffscreenPageLimit(0);
            viewpager.setAdapter(pagerAdapter);
            viewpagertab.setViewPager(viewpager);
            // The tab strip is hidden when the pager reports a single child view.
            if (viewpager.getChildCount() == 1) {
                viewpagertab.setVisibility(View.GONE);
            }

            viewpagertab.setOnPageChangeListener(new PagerPageChangeListener(this));

        }

        Drawable drawable2;
        // The read icon is coloured only when an attachment exists and its effective file list is
        // non-empty; otherwise the grey icon is used.
        if (this.candidate.getResume_attachment() != null) {
            if (((ArrayList<FilePath>) FormUploadField.formEffectiveValue(this.candidate.getResume_attachment())).size() > 0) {
                drawable2 = getResources().getDrawable(R.mipmap.icon_check_recruit);
            } else {
                drawable2 = getResources().getDrawable(R.mipmap.icon_check_recruit_gray);
            }
        } else {
            drawable2 = getResources().getDrawable(R.mipmap.icon_check_recruit_gray);
        }

        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        tvCandidateDetailRead.setCompoundDrawables(null,
                drawable2, null, null);
    }

    /**
     * 设置 外面的TABS
     * <p>
     * 面试流程 基础信息 offer
     */
    private FragmentPagerItems buildPagerItems(Candidate candidate) {
        // Builds the tabs in the order interview process, basic information, offer, and basic
        // information is added in every case. For example, an eliminated candidate (status 6) who
        // was eliminated at stage 4 and has interview records gets all three tabs, unless the
        // screen is read-only; an interview-detail view drops the offer tab.
        FragmentPagerItems pages = new FragmentPagerItems(this);


        int process_status = candidate.getProcess_status();

        // 显示面试流程
        if (!isReadOnly && (process_status == 3 || process_status == 4 || process_status == 5
                || (process_status == 6 && !ListUtils.isEmpty(candidate.getInterview_process())))) {
            Bundler interViewProcessBundler = new Bundler();
            interViewProcessBundler.putInt("fragment_tab", 1);
            // The interview list is cast to Serializable for the bundle, so its runtime type must
            // be serializable or the cast throws.
            interViewProcessBundler.putSerializable("process", (Serializable) candidate.getInterview_process());
            interViewProcessBundler.putBoolean("isFromCandidate", !isInterviewDetail);
            interViewProcessBundler.putInt("candidateProcessStatus", process_status);

            pages.add(FragmentPagerItem.of("面试流程", CandidateInterViewProcessFragment.class, interViewProcessBundler.get()));
        }

        //显示基本信息
        Bundler candidateBundler = new Bundler();
        candidateBundler.putInt("fragment_tab", 2);
        candidateBundler.putSerializable(CandidateDetailFragment.CANDIDATE_KEY, candidate);
        pages.add(FragmentPagerItem.of("基础信息", CandidateDetailFragment.class, candidateBundler.get()));


        // 显示offer tab
        if (!isReadOnly && !isInterviewDetail && (process_status == 4 || process_status == 5
                || (process_status == 6 && candidate.getEliminated_process() == 4))) {

            Bundler offeBundler = new Bundler();
            offeBundler.putInt("fragment_tab", 3);
            offeBundler.putLong(CandidateOfferDetailFragment.KEY_CANDIDATE_ID, candidate.getId());
            offeBundler.putLong(CandidateOfferDetailFragment.KEY_POSITION_ID, candidate.getPosition_id());
            offeBundler.putSerializable(CandidateOfferDetailFragment.KEY_OFFER, candidate.getCandidate_offer());
            offeBundler.putInt(CandidateOfferDetailFragment.KEY_PROCESS_STATUS, process_status);

            pages.add(FragmentPagerItem.of("offer", CandidateOfferDetailFragment.class, offeBundler.get()));
        }
        return pages;

    }


    /**
     * Read-only takes precedence over interview detail, which takes precedence over the
     * status-based title. An unknown status leaves the title set in initView.
     */
    final void updateTitle(Candidate candidate) {
        if (isReadOnly) {
            setTitle("候选人详情");
            return;
        }
        if (isInterviewDetail) {
            setTitle("面试详情");
            return;
        }
        switch (candidate.getProcess_status()) {
            case 1:
                setTitle("申请详情");
                break;
            case 2:
                setTitle("待沟通详情");
                break;
            case 3:
                setTitle("面试详情");
                break;
            case 4:
                setTitle("录用详情");
                break;
            case 5:
                setTitle("已入职详情");
                break;
            case 6:
                setTitle("淘汰详情");
                break;
            default:
                break;
        }
    }

    /**
     * Decides which bottom actions show. All six buttons are hidden first so a reload starts from
     * a clean state; the bar itself is only hidden here, never shown again, so once hidden it
     * stays hidden for the activity.
     */
    final void updateBottomButtons(Candidate candidate) {
        if (isReadOnly) {
            llBottom.setVisibility(View.GONE);
            return;
        }
        btUnpass.setVisibility(View.GONE);
        btPass.setVisibility(View.GONE);
        btEliminate.setVisibility(View.GONE);
        btTurnTo.setVisibility(View.GONE);
        btTurnToEntry.setVisibility(View.GONE);
        btSendRegist.setVisibility(View.GONE);

        if (isInterviewDetail) {
            // Walks the interview processes in order. If the logged-in user's entry is reached,
            // status 1 shows pass and unpass and any other status hides the bar. If another user's
            // entry with status 1 comes first, a wait tip is shown instead. For example, [other
            // user status 2, me status 1] shows the buttons, while [other user status 1, me status
            // 1] shows the tip. If the user has no entry and no one else has status 1, the buttons
            // show.
            if (candidate.getProcess_status() == 3) {
                List<InterviewProcess> interViewProcessList = candidate.getInterview_process();
                for (int i = 0; i < interViewProcessList.size(); i++) {
                    InterviewProcess process = interViewProcessList.get(i);
                    // The logged-in user's id is a string, so it is parsed to a long before
                    // comparing it with the process uid.
                    if (Long.parseLong(UserManager.getInstance().getLoginUser().getId()) == process.getUid()) {
                        if (process.getInterview_status() != 1) {
                            llBottom.setVisibility(View.GONE);
                            return;
                        }
                        break;
                    } else {
                        if (interViewProcessList.get(i).getInterview_status() == 1) {
                            tvTips.setVisibility(View.VISIBLE);
                            tvTips.setText("未到你面试，请等待");
                            return;
                        }
                    }
                }
                btPass.setVisibility(View.VISIBLE);
                btUnpass.setVisibility(View.VISIBLE);
            } else {
                llBottom.setVisibility(View.GONE);
            }
            return;
        }
        // Permission 7279 enables the eliminate button and 7278 the transfer buttons.
        boolean iscandidateDelete = HRPrefs.hasOperationPermission(7279L);    // 删除候选人权限
        boolean iscandidateTurn = HRPrefs.hasOperationPermission(7278L);      //转移候选人权限
        switch (candidate.getProcess_status()) {
            // Statuses 1 to 3 offer eliminate and turn-to, and status 4 offers eliminate and
            // turn-to-entry, each gated by its permission; with neither permission the bar is
            // hidden. Status 5 shows send-register with no permission check, and status 6 hides
            // the bar.
            case 1:
            case 2:
            case 3:
                if (iscandidateDelete || iscandidateTurn) {
                    if (iscandidateDelete) {
                        btEliminate.setVisibility(View.VISIBLE);
                    }
                    if (iscandidateTurn) {
                        btTurnTo.setVisibility(View.VISIBLE);
                    }
                } else {
                    llBottom.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (iscandidateDelete || iscandidateTurn) {
                    if (iscandidateDelete) {
                        btEliminate.setVisibility(View.VISIBLE);
                    }
                    if (iscandidateTurn) {
                        btTurnToEntry.setVisibility(View.VISIBLE);
                    }
                } else {
                    llBottom.setVisibility(View.GONE);
                }
                break;
            case 5:
                btSendRegist.setVisibility(View.VISIBLE);
                break;
            case 6:
                llBottom.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }


    /**
     * 这里显示 共转入职 弹窗
     */

    final void showTurnToEntryDialog() {
        // The checkbox text is built around the company_name_simple string resource;
        // CandidateHireSubmitListener handles the submission.
        final CheckBoxDialog dialog = new CheckBoxDialog(this, "是否确认将该候选人转到已入职", "发送" + getResources().getString(R.string.company_name_simple) + "注册邀请链接");
        dialog.setOnDialogSubmitListner(new CandidateHireSubmitListener(this));
        dialog.show();
    }

    /**
     * 改变候选人状态
     */
    final void changeCandidateStatus(long candidateId, int status, String reason) {
        CandidateProcessChanceRequest request = new CandidateProcessChanceRequest();
        request.setId(candidateId);
        request.setProcess_status(status);
        HRDataManager.getInstance().candidateProcessChange(request, new CandidateDetailsFinishCallback(this, reason));
    }

    @Override
    public void onInterViewUserChangeListener() {
        loadCandidate(true);
    }

    @Override
    public void onInterViewTimeChangeListener() {
        loadCandidate(true);
    }

    @Override
    public void onInterviewChange() {
        // An interview change closes the screen, like a status change.
        finish();
    }


    // 这个变量是 面试流程 执行的
    InterviewProcess interviewProcess;

    /**
     * 初始化注册候选人转移监听器
     */
    private CRMListDialog.DialogOnItemCLickListener dialogItemListener = new CandidateStatusSelectListener(this);
}
