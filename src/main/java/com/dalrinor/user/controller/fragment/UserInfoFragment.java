/*
 * Shows one member's profile as a read-only form under a custom header, filling the header with
 * avatar, name, sex, departments, a blurred background, a personality result and a
 * business-statistics panel. Form rows come from mFormFieldModels, which setFieldModels replaces,
 * and section headers are picked by field title or by position relative to mDynamicFormCount.
 * onCreateView reads the member and the isMyself flag from the arguments and registers for
 * user-increment callbacks, which onDestroyView removes. The base form hands over the footer and
 * header views, and configViewHeadView then starts the asynchronous loads that write into
 * headView. The change flag decides whether a header configuration reloads the statistics.
 */
package com.dalrinor.user.controller.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.controller.activity.WebViewActivity;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.form.controller.fragment.FormTypeFragment;
import com.dalrinor.form.interfaces.FormScrollListener;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.itemView.itemHeaderFooterView.FormHeaderView;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.model.bean.CharacterResult;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.mail2.activity.Mail2LoginThirdActivity;
import com.dalrinor.more.UserInfoManager;
import com.dalrinor.more.util.MoreUtils;
import com.dalrinor.more.util.TouXiang;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.UserInfoActivity;
import com.dalrinor.user.controller.form.ProfileHeadForm;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.model.interfaces.IUserIncrementDataListener;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.PictureUtil;
import com.dalrinor.workspace.datacenter.model.request.StatisticsRequestModel;
import com.dalrinor.workspace.datacenter.model.response.StatisticsResponseModel;
import com.dalrinor.workspace.datacenter.model.response.StatisticsTitle;
import com.dalrinor.workspace.hub.WorkspaceManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import okhttp3.Call;

public class UserInfoFragment extends FormTypeFragment implements IUserIncrementDataListener

{
    /**
     * Argument keys used by newInstance and read back in onCreateView: TAG holds the own-profile
     * flag, USER holds the serialized member.
     */
    public static final String TAG = "UserInfoFragment_TAG";
    public static final String USER = "UserInfoFragment_USER";

    private View headView;
    /**
     * True when the shown member is the current user; hides the email, phone and send-message
     * controls and allows the test link.
     */
    protected boolean isMyself;
    DBUserInfo dbMember;//查看的用户
    /**
     * Footer container handed over by setupFooterLayout; the send-message panel is added to it.
     */
    private LinearLayout layout;


    /**
     * Starts true so the first header configuration loads weekly statistics; a successful load
     * clears it, and a radio change or an increment notice sets it again.
     */
    protected boolean change = true;
    private CharacterResult characterResult;


    /**
     * Backing list for the form: item count, row models and section headers all index into it.
     */
    protected List<FormFieldModel> mFormFieldModels = new ArrayList<>();
    /**
     * Number of trailing models in mFormFieldModels that make up the rules-and-permissions block;
     * zero means no such block.
     */
    public int mDynamicFormCount = 0;

    public UserInfoFragment() {
        // Turns off editing in the base form, so the profile is display only.
        mEditable = false;
    }

    /**
     * Inflates the shared section header layout with full width and sets its title text.
     */
    private View createHeaderViewWithTitle(String title) {
        View bottomLine = LayoutInflater.from(mContent).inflate(R.layout.include_profile_section_phone, null);
        bottomLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView = (TextView) bottomLine.findViewById(R.id.title);
        textView.setText(title);
        return bottomLine;
    }

    @Override
    public View sectionHeaderViewAtPosition(int sec) {
        // Positions outside the list fall through to the base header. Title checks run before the
        // position check, so the first field titled "手机" gets the personal-information header and
        // the field titled "学历" gets the education layout.
        if (sec < mFormFieldModels.size()) {
            FormFieldModel fieldModel = mFormFieldModels.get(sec);
            if (TextUtils.equals("手机", fieldModel.mTitle)) {
                return createHeaderViewWithTitle("个人信息");
            } else if (TextUtils.equals("学历", fieldModel.mTitle)) {
                View view = LayoutInflater.from(mContent).inflate(R.layout.include_profile_section_education, null);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return view;
            } else if (sec == mFormFieldModels.size() - mDynamicFormCount) {
                return createHeaderViewWithTitle("规则与权限");


            }
        }

        return super.sectionHeaderViewAtPosition(sec);
    }

    // let the user pick one of the member's mail addresses and open the mail composer with it
    private void doCheckMailDataAndGotoSendMail() {
        // A null member, a null list or an empty list all lead to the no-email toast instead of
        // the sheet.
        if (dbMember != null && dbMember.getEmail_info() != null && dbMember.getEmail_info().size() > 0) {
            final String[] mailArr = dbMember.getEmail_info().toArray(new String[dbMember.getEmail_info().size()]);
            final ActionSheetDialog mailSheedDialog = new ActionSheetDialog(getActivity(), mailArr, null);
            mailSheedDialog.title("请选择邮箱")//
                    .titleTextSize_SP(16.f)//
                    .titleTextColor(Color.BLACK)//
                    .show();
            mailSheedDialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only a non-empty entry that passes the email check opens the composer; the
                    // sheet is dismissed whatever was picked.
                    if (!TextUtils.isEmpty(mailArr[position]) && CommonUtils.isEmail(mailArr[position])) {
                        // Falls back to the address itself as display name when the member has no
                        // username.
                        String username = TextUtils.isEmpty(dbMember.getUsername()) ? mailArr[position] : dbMember.getUsername();
                        MailAddress mailAddress = new MailAddress(username, mailArr[position]);
                        Mail2LoginThirdActivity.start(getActivity(), mailAddress);
                    }
                    mailSheedDialog.dismiss();
                }
            });
        } else {
            ToastUtils.showToast("此用户没有设置邮箱信息");
        }
    }


    @Override
    protected FormFieldModel formFieldModelAtPosition(int pos) {
        return mFormFieldModels.get(pos);
    }

    @Override
    public int numberItemCount() {
        return mFormFieldModels.size();
    }

    /**
     * Clears form values and cache before swapping the list so nothing from the old models stays
     * attached; it keeps the passed list itself and does not redraw, which changeData does through
     * reloadFormView.
     */
    public void setFieldModels(List<FormFieldModel> mFormFieldModels) {
        removeAllValues();
        clearCache();
        this.mFormFieldModels = mFormFieldModels;
    }

    @Override
    protected void formViewDrawDidFinish() {
        super.formViewDrawDidFinish();
    }

    /**
     * Fills the header from dbMember, so dbMember must be set; it runs on first header setup and
     * again from changeData.
     */
    public void configViewHeadView(View headView) {
        View iv_email_panel = ButterKnife.findById(headView, R.id.iv_user_profile_email);
        iv_email_panel.setVisibility(isMyself ? View.GONE : View.VISIBLE);
        View iv_address_panel = ButterKnife.findById(headView, R.id.iv_user_profile_phone);
        iv_address_panel.setVisibility(isMyself ? View.GONE : View.VISIBLE);

        // Sex code 1 shows "女", any other non-null value shows "男", and null shows nothing.
        String sex = dbMember.getSex() == null ? "" : dbMember.getSex().equals(1) ? "女" : "男";

        TextView mTvSex = (TextView) ButterKnife.findById(headView, R.id.tv_user_profile_sex);
        TextView mTvJob = (TextView) ButterKnife.findById(headView, R.id.tv_user_profile_job);
        TextView mTvName = (TextView) ButterKnife.findById(headView, R.id.tv_user_profile_name);
        UserIconImageView mIvHead = (UserIconImageView) ButterKnife.findById(headView, R.id.iv_user_profile_head);

        // Tapping the avatar asks for camera and storage permissions first; only when both are
        // granted does the picture action sheet open for this member's id.
        mIvHead.setOnClickListener((View v) -> {
            ((BasicActivity) getActivity()).checkHasSelfPermissions(new BasicActivity.OnPermissionResult() {
                @Override
                public void permissionAllow() {
                    TouXiang t = new TouXiang(getActivity());
                    t.aitonSheetDialog(String.valueOf(dbMember.getId()));
                    // The chosen picture name is kept in picPath; a denied permission does
                    // nothing.
                    t.setCallBack(picName -> {
                        picPath = picName;
                    });
                }

                @Override
                public void permissionForbid() {

                }
            }, PermissionEnum.CAMERA.permission(), PermissionEnum.EXTERNAL_STORAGE.permission());
        });

        MoreUtils.displayHeadImage(mIvHead, dbMember.getId());
        mTvSex.setText(sex);
        mTvName.setText(dbMember.getUsername());


        showImageView((ImageView) ButterKnife.findById(headView, R.id.iv_user_profile_bg));
        showJob(mTvJob);
        showRadio(headView);
        // Opens the personality test page in a web view, appending the current user's token as a
        // query parameter.
        headView.findViewById(R.id.tv_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                User user = CommonUtils.getCurrentUser();
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "性格测试");
                intent.putExtra("url", user.getOther_config().getRule_url_character_test() + "?token=" + user.getToken());
                startActivity(intent);
            }
        });
        ButterKnife.findById(headView, R.id.iv_user_profile_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lists the member's phone numbers in a sheet; picking one hands it to the dialer.
                final String[] strs = dbMember.getTel().toArray(new String[dbMember.getTel().size()]);
                final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), strs, null);
                dialog.title("请选择")//
                        .titleTextSize_SP(16.f)//
                        .titleTextColor(Color.BLACK)//
                        .show();
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        openphone(strs[position]);
                        dialog.dismiss();
                    }
                });

            }
        });

        ButterKnife.findById(headView, R.id.iv_user_profile_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doCheckMailDataAndGotoSendMail();
            }
        });
        // Personality is fetched on every configuration, while statistics are refetched only when
        // change is set.
        initCharacter();
        if (change) {
            setBussiness(2, getLastWeek());
        }
    }


    /**
     * Builds the fragment with its arguments; the first parameter is stored under TAG and read
     * back as isMyself.
     */
    public static UserInfoFragment newInstance(boolean isMysql, DBUserInfo dbMember) {
        Bundle args = new Bundle();
        args.putSerializable(TAG, isMysql);
        args.putSerializable(USER, dbMember);

        UserInfoFragment userInfoFragment = new UserInfoFragment();
        userInfoFragment.setArguments(args);
        return userInfoFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Arguments must have been set through newInstance, since both values are read without a
        // null check.
        isMyself = getArguments().getBoolean(TAG);
        dbMember = (DBUserInfo) getArguments().getSerializable(USER);
        // Registers for userIncrementSuccess callbacks; paired with the unregister in
        // onDestroyView.
        UserManager.getInstance().register(this);
        setFormScrollListener(new FormScrollListener() {
            @Override
            public void onFromScrollDistanceY(int distance) {
            }

            @Override
            public void onFormDidScrollTo(int x, int y) {

            }
        });
        // Relies on setupFooterLayout having stored layout during super.onCreateView, because the
        // panel is added to it.
        isNeedShowSendMessagePanel();
        return view;
    }

    private UserInfoActivity mUserInfoActivity2;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must be a UserInfoActivity, or this cast throws.
        mUserInfoActivity2 = ((UserInfoActivity) getActivity());
    }

    /**
     * 绑定selection的header
     */
    @Override
    public Class fetchFormHeaderClass() {
        return ProfileHeadForm.class;
    }


    /**
     * Adds a bottom panel with a send button only when viewing someone else; the button opens a
     * chat keyed by the member id as a string.
     */
    protected void isNeedShowSendMessagePanel() {
        if (isMyself) {
        } else {
            View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.include_profile_bottom, null);
            bottomView.findViewById(R.id.bt_userinfo_send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatMessageActivity.startChat(getActivity(), "" + dbMember.getId(), dbMember.getUsername());
                }
            });
            layout.addView(bottomView);
        }

    }

    @Override
    public boolean needCreateFooterLayout() {
        // Returning true makes the base form build a footer and pass it to setupFooterLayout.
        return true;
    }

    @Override
    public void setupFooterLayout(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void setupFormViewHeaderFieldType(FormHeaderView headView) {
        // headView is stored before configuring, because the asynchronous personality and
        // statistics callbacks look up views in it.
        this.headView = headView;
        configViewHeadView(this.headView);
    }


    private void openphone(String phoneStr) {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneStr);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public boolean alertIfEditingForBack() {
        return false;
    }

    @Override
    public String saveDraftKey() {
        return super.saveDraftKey();
    }

    // year followed by the two-digit week number; on Mondays the previous week is used
    private String getLastWeek() {
        // Weeks start on Monday and week 1 is the first full Monday-to-Sunday week; on a Monday
        // the current week has just begun, so the previous one is reported.
        GregorianCalendar gc2 = new GregorianCalendar();
        gc2.setFirstDayOfWeek(Calendar.MONDAY);
        gc2.setMinimalDaysInFirstWeek(7);
        if (gc2.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            gc2.add(Calendar.WEEK_OF_YEAR, -1);
        }
        // Week numbers are padded to two digits, so week 7 gives "07" and the result is the year
        // followed by "07".
        String week = gc2.get(Calendar.WEEK_OF_YEAR) < 10 ? "0" + gc2.get(Calendar.WEEK_OF_YEAR) : gc2.get(Calendar.WEEK_OF_YEAR) + "";
        // January days before the first full week still belong to the previous year's week 52 or
        // 53, so the year is lowered by one, giving the previous year followed by "52".
        return (gc2.get(Calendar.YEAR) - (gc2.get(Calendar.MONTH) == Calendar.JANUARY && gc2.get(Calendar.WEEK_OF_YEAR) > 50 ? 1 : 0)) + "" + week;
    }

    /**
     * Previous calendar month as year plus two-digit month; in January the add rolls back a year,
     * giving the previous year followed by "12".
     */
    private String getLastMonth() {
        Calendar lastDate = Calendar.getInstance();
        lastDate.add(Calendar.MONTH, -1);
        int month = lastDate.get(Calendar.MONTH) + 1;
        return lastDate.get(Calendar.YEAR) + "" + (month < 10 ? "0" + month : month);
    }

    @Override
    public int formTitleFontSize() {
        return super.formTitleFontSize();
    }

    /**
     * Requests team statistics for this member only; callers pass time type 2 with a week string
     * or 3 with a month string.
     */
    public void setBussiness(final int timeType, String timeValue) {
        StatisticsRequestModel statisticsRequestModel = new StatisticsRequestModel();
        statisticsRequestModel.setIds(String.valueOf(dbMember.getId()));
        statisticsRequestModel.setType(1);
        statisticsRequestModel.setDataSortFormat(1);
        statisticsRequestModel.setShowCompanyAver(0);
        statisticsRequestModel.setShowTopAver(0);
        statisticsRequestModel.setModule("team_biz");
        statisticsRequestModel.setTimeType(timeType);
        statisticsRequestModel.setTimeValue(timeValue);
        WorkspaceManager.getInstance().getDataManager().statistics(statisticsRequestModel, new HttpInterface<StatisticsResponseModel>() {
            @Override
            public void onSuccess(StatisticsResponseModel statisticsResponseModel) {
                try {
                    LinearLayout layout_bussiness = (LinearLayout) headView.findViewById(R.id.layout_bussiness);
                    // Old items are removed first so switching between week and month does not
                    // stack panels.
                    layout_bussiness.removeAllViews();
                    for (int i = 0; i < statisticsResponseModel.getTitles().size(); i++) {
                        // The first title is skipped; every other title becomes one equal-weight
                        // column.
                        if (i != 0) {
                            StatisticsTitle title = statisticsResponseModel.getTitles().get(i);
                            LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_user_info_bussiness, null);
                            TextView tv_data_name = (TextView) itemLayout.findViewById(R.id.tv_data);
                            TextView tv_title = (TextView) itemLayout.findViewById(R.id.tv_data_name);
                            tv_title.setText(title.getName());
                            // A value is shown only when the first value row has at least as many
                            // entries as there are titles, so index i stays in range; otherwise
                            // the column shows its title with no value.
                            if (statisticsResponseModel.getValues().size() > 0 && statisticsResponseModel.getValues().get(0).size() >= statisticsResponseModel.getTitles().size()) {
                                tv_data_name.setText(statisticsResponseModel.getValues().get(0).get(i).getShowVal());
                            }
                            itemLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
                            layout_bussiness.addView(itemLayout);
                        }
                    }
                    // Cleared only after all columns are built; any exception, such as a null
                    // list, leaves change set so a later configuration retries.
                    change = false;
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    /**
     * Replaces the shown member, rebuilds the header and reloads the form rows; statistics reload
     * only if change is set.
     */
    public void changeData(DBUserInfo dbMember) {
        this.dbMember = dbMember;
        configViewHeadView(headView);
        reloadFormView();

    }


    private void initCharacter() {
        // onResume can run before the base form has delivered the header, so there is nothing to
        // fill yet.
        if (headView == null) {
            return;
        }
        // Cleared before the request so the result click handler never uses data from an earlier
        // member.
        characterResult = null;
        final TextView textView = (TextView) headView.findViewById(R.id.tv_character_result);
        UserInfoManager.getInstance().getCharacter(String.valueOf(dbMember.getId()), new HttpCallBack<HttpResponse<CharacterResult>>() {
            @Override
            public void onError(Call call, Exception e) {
                // On a failed request the test link is hidden as well.
                textView.setText("性格:-");
                headView.findViewById(R.id.tv_test).setVisibility(View.GONE);
            }

            @Override
            public void onResponse(HttpResponse<CharacterResult> response) {
                characterResult = response.getData();
                boolean showTest = false;
                if (characterResult != null && characterResult.getResult() != null) {
                    // A present result shows its title in blue and makes the line open the result
                    // page with token, member id and the result as query parameters.
                    textView.setText(Html.fromHtml("性格: <font color=\"#00A0FF\">" + characterResult.getResultTitle() + "</font>"));
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            User user = CommonUtils.getCurrentUser();
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("title", "性格测试");
                            intent.putExtra("url", user.getOther_config().getRule_url_character_test_result() + "?token=" + user.getToken() + "&uid=" + dbMember.getId() + "&zimu=" + characterResult.getResult());
                            startActivity(intent);
                        }
                    });
                } else {
                    textView.setText("性格: -");
                    // Without a result the test link appears only on one's own profile.
                    showTest = isMyself;
                }
                headView.findViewById(R.id.tv_test).setVisibility(showTest ? View.VISIBLE : View.GONE);
            }
        });

    }


    private void showRadio(View headView) {
        RadioGroup radioGroup = (RadioGroup) headView.findViewById(R.id.radioGroup);
        RadioButton rbtnweek = (RadioButton) headView.findViewById(R.id.rbtn_week);
        RadioButton rbtnmonth = (RadioButton) headView.findViewById(R.id.rbtn_month);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any selection marks the statistics for reload, and the chosen period triggers
                // the request straight away.
                change = true;
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rbtn_month:
                        // The checked button gets white text and the other the title-bar colour;
                        // the other is unchecked explicitly as well.
                        rbtnweek.setTextColor(getResources().getColorStateList(R.color.titlebar_bg_color));
                        rbtnmonth.setTextColor(Color.WHITE);
                        rbtnweek.setChecked(false);
                        setBussiness(3, getLastMonth());
                        break;

                    case R.id.rbtn_week:
                        rbtnweek.setTextColor(Color.WHITE);
                        rbtnmonth.setTextColor(getResources().getColorStateList(R.color.titlebar_bg_color));
                        rbtnmonth.setChecked(false);
                        setBussiness(2, getLastWeek());
                        break;


                }

            }
        });
    }

    /**
     * 工作岗位
     *
     * @param tvJob
     */
    public void showJob(final TextView tvJob) {
        MoreUtils.getDeptByUid(dbMember.getId(), new DMListener<List<DBDepartment>>() {
            @Override
            public void onFinish(List<DBDepartment> dbDepartments) {
                // Department names are joined with commas, each new one put in front, so [A, B, C]
                // shows "C,B,A"; no departments give an empty text.
                int size = dbDepartments.size();
                String pos = "";
                if (size > 0) {
                    for (int i = 0; i < dbDepartments.size(); i++) {
                        if (pos.isEmpty()) {
                            pos = dbDepartments.get(i).getDept_name();
                        } else {
                            pos = dbDepartments.get(i).getDept_name() + "," + pos;
                        }
                    }
                }
                tvJob.setText(pos);

            }

            @Override
            public void onError(String msg) {
                // Database failures are passed on to the shared error handler instead of changing
                // the text.
                DatabaseCallbackUtils.notifyError(this, msg);
            }
        });
    }


    public void showImageView(ImageView view) {
        // Loads the member's avatar as a bitmap and blurs it with radius 5 for the header
        // background.
        BitmapTypeRequest<String> request = Glide.with(context).load(FileUtils.getFileUrl(dbMember.getAvatar())).asBitmap();
        request.transform(new BitmapTransformation(UserInfoFragment.this.context) {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                return PictureUtil.blurBitmap(UserInfoFragment.this.context, toTransform, 5);
            }

            @Override
            public String getId() {
                return "";
            }
        });
        request.into(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UserManager.getInstance().unregister(this);
    }

    @Override
    public void userIncrementSuccess() {
        /**
         * 增量通知
         */
        change = true;
        // Sets change first, so the next header configuration fetches fresh statistics for the
        // updated member.
        MoreUtils.getMember(dbMember.getId(), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo dbUserInfo) {
            }

            @Override
            public void onError(String msg) {
                DatabaseCallbackUtils.notifyError(this, msg);
            }
        });
    }

    /**
     * 摄像头回调
     */

    public String picPath;

    @Override
    public void onResume() {
        super.onResume();
        // The personality line is refetched on every resume; before the header exists the call
        // returns at once.
        initCharacter();
    }


}
