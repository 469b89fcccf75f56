/*
 * Shows one user's profile screen: a blurred header, contact details, personal records, the
 * character-test result and week or month business statistics. The user is chosen by the uid extra
 * of the host activity's intent. onCreateView runs initTitleBar first because it sets userId, then
 * initView, which parses that id and wires the click listeners of this package, then loadData,
 * which requests the member record whose listener stores userInfo and calls fillUserInfo. Those
 * listeners share state through package-private fields such as userId, userInfo, characterResult
 * and workTagText. The character result is reloaded on every onResume, and userIncrementSuccess
 * repeats loadData.
 */
package com.dalrinor.im2.controller.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.common.fragment.BaseFragment;
import com.dalrinor.common.manager.TitleBar;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.bean.CharacterResult;
import com.dalrinor.im2.utils.BloodTypeEnum;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.mail2.activity.Mail2LoginThirdActivity;
import com.dalrinor.more.UserInfoManager;
import com.dalrinor.more.util.MoreUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.model.interfaces.IUserIncrementDataListener;
import com.dalrinor.user.utils.UserFormTransformUtils;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.PictureUtil;
import com.dalrinor.view.ObservableScrollView;
import com.dalrinor.view.ScrollViewListener;
import com.dalrinor.workspace.datacenter.model.request.StatisticsRequestModel;
import com.dalrinor.workspace.hub.WorkspaceManager;

import app.log.LogUtil2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.simple.eventbus.EventBus;

/**
 * Registers with UserManager and EventBus in onCreateView and unregisters from both in
 * onDestroyView, so every view creation is paired with one removal.
 */
public class UserInfoFragment extends BaseFragment implements View.OnClickListener, ScrollViewListener, IUserIncrementDataListener {

    View rootView;
    private TitleBar titleBar;

    private UserIconImageView headImageView;
    private TextView nameText;
    TextView workTagText;
    // Department names shown in workTagText, built by DepartmentNameCallback.
    String emptyText = "";
    private TextView sexText;
    private ImageView headBgImage;

    private ImageView callButton;
    private ImageView mailButton;

    private EditText phoneEdit;
    private EditText emailEdit;
    private EditText birthdayEdit;
    private EditText astroEdit;
    private EditText managerEdit;
    private EditText educationEdit;
    EditText superiorEdit;
    private EditText hireDateEdit;
    private EditText marriageEdit;
    private EditText childrenEdit;
    private EditText workDateEdit;
    private EditText emergencyNameEdit;
    private EditText emergencyPhoneEdit;
    private EditText etBloodType;
    private LinearLayout phoneContainer;
    private LinearLayout emailContainer;

    /**
     * Set in initTitleBar from the intent; several methods pass it to Long.parseLong, so it must
     * hold a decimal number.
     */
    String userId;//用户id
    /**
     * Null until UserInfoLoadListener stores the loaded record; fillUserInfo skips all work while
     * it is null.
     */
    DBUserInfo userInfo;

    private ObservableScrollView scrollView;

    private LinearLayout personalInfoLayout;

    public String headerTitle;
    /**
     * Indexed by is_marry minus one, so codes 1 to 4 pick these entries and 0 shows an empty
     * field.
     */
    String[] marriageStatusNames = new String[]{"未婚", "已婚", "离异", "丧偶"};
    String extraText = "";

    /**
     * Maps the numeric education code of the user record to a display name; fillUserInfo parses
     * the stored education string and looks it up here.
     */
    public enum EducationStatus {
        undo(0, "未选"),
        none(1, "无"),
        junior(2, "小学"),
        secondary(3, "初中"),
        middle(4, "高中"),
        polytechnic(5, "中专"),
        HND(6, "大专"),
        BS(7, "本科"),
        MS(8, "硕士研究生"),
        Ph(9, "博士研究生");

        private final int code;
        private final String statusName;

        EducationStatus(int code, String statusName) {
            this.code = code;
            this.statusName = statusName;
        }

        /**
         * Linear scan over the ten constants; statusOf(7) returns BS, while a code outside 0 to 9,
         * such as 12, returns null.
         */
        public static EducationStatus statusOf(int code) {
            for (EducationStatus item : EducationStatus.values()) {
                if (item.code() == code) {
                    return item;
                }
            }
            return null;
        }

        public int code() {
            return code;
        }

        public String statusName() {
            return statusName;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_userinfo, null);
        UserManager.getInstance().register(this);
        // Must run before initView and loadData, because it sets userId, which both of them parse.
        initTitleBar();
        registerEventBus();
        initView();
        loadData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UserManager.getInstance().unregister(this);
        EventBus.getDefault().unregister(this);
    }

    private void initCharacter() {
        // Cleared before each request, so taps on the character area do nothing until the field is
        // set again.
        characterResult = null;
        TextView detail = (TextView) rootView.findViewById(R.id.tv_character_result);
        UserInfoManager.getInstance().getCharacter(userId, new CharacterCallback(this, detail));
    }


    private void initView() {
        scrollView = (ObservableScrollView) rootView.findViewById(R.id.user_scroll);
        scrollView.setScrollViewListener(this);

        headBgImage = (ImageView) rootView.findViewById(R.id.head_bg_iv);
        // Decodes the bundled header image and blurs it with PictureUtil as the first background;
        // loadAvatar later draws the blurred avatar into the same ImageView.
        Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.bg_top);
        Bitmap bitmap2 = PictureUtil.blurBitmap(getActivity(), bitmap, 5);
        headBgImage.setImageBitmap(bitmap2);

        nameText = (TextView) rootView.findViewById(R.id.name_tv);
        workTagText = (TextView) rootView.findViewById(R.id.worktag_tv);
        sexText = (TextView) rootView.findViewById(R.id.tv_sex);

        // Requires userId to be numeric; parseLong throws NumberFormatException on a missing or
        // non-numeric uid.
        UserManager.getInstance().getUserDataManager().getUserInfo(Long.parseLong(userId), new LeaderBadgeCallback(this));

        personalInfoLayout = (LinearLayout) rootView.findViewById(R.id.ll_renshixinxi);
        // The personnel section is visible only on the current user's own profile, found by
        // comparing userId with the current id converted to a String.
        if (userId.equals(String.valueOf(CommonUtils.getCurrentUserId()))) {
            personalInfoLayout.setVisibility(View.VISIBLE);
        } else {
            personalInfoLayout.setVisibility(View.GONE);
        }
        phoneEdit = (EditText) rootView.findViewById(R.id.phone_name);
        emailEdit = (EditText) rootView.findViewById(R.id.tv_email);
        birthdayEdit = (EditText) rootView.findViewById(R.id.tv_born);
        superiorEdit = (EditText) rootView.findViewById(R.id.tv_shangji);
        managerEdit = (EditText) rootView.findViewById(R.id.tv_guanliyuan);
        educationEdit = (EditText) rootView.findViewById(R.id.tv_xueli);
        hireDateEdit = (EditText) rootView.findViewById(R.id.tv_ruzhidate);
        marriageEdit = (EditText) rootView.findViewById(R.id.tv_ismarry);
        childrenEdit = (EditText) rootView.findViewById(R.id.tv_have_child);
        workDateEdit = (EditText) rootView.findViewById(R.id.tv_gongzuoshijian);
        emergencyNameEdit = (EditText) rootView.findViewById(R.id.tv_jinjiren);
        etBloodType = (EditText) rootView.findViewById(R.id.tv_blood_type);
        astroEdit = (EditText) rootView.findViewById(R.id.tv_astro);
        emergencyPhoneEdit = (EditText) rootView.findViewById(R.id.tv_jinjiren_phone);

        headImageView = (UserIconImageView) rootView.findViewById(R.id.user_info_head_small_iv);
        callButton = (ImageView) rootView.findViewById(R.id.user_info_call);
        mailButton = (ImageView) rootView.findViewById(R.id.iv_usercenter_mail);
        phoneContainer = (LinearLayout) rootView.findViewById(R.id.ll_add_phone);
        emailContainer = (LinearLayout) rootView.findViewById(R.id.ll_add_email);

        callButton.setOnClickListener(new PhoneClickListener(this));
        mailButton.setOnClickListener(new SendMailClickListener(this));

        // All detail fields are disabled EditTexts, so they display values but cannot be edited on
        // this screen.
        phoneEdit.setEnabled(false);
        emailEdit.setEnabled(false);
        birthdayEdit.setEnabled(false);
        superiorEdit.setEnabled(false);
        managerEdit.setEnabled(false);
        educationEdit.setEnabled(false);
        hireDateEdit.setEnabled(false);
        marriageEdit.setEnabled(false);
        childrenEdit.setEnabled(false);
        workDateEdit.setEnabled(false);
        emergencyNameEdit.setEnabled(false);
        emergencyPhoneEdit.setEnabled(false);
        astroEdit.setEnabled(false);
        etBloodType.setEnabled(false);
        RadioGroup radioGroup = (RadioGroup) rootView.findViewById(R.id.radioGroup);
        final RadioButton weekButton = (RadioButton) rootView.findViewById(R.id.rbtn_week);
        final RadioButton monthButton = (RadioButton) rootView.findViewById(R.id.rbtn_month);
        radioGroup.setOnCheckedChangeListener(new RadioCheckedListener(this, weekButton, monthButton));
        // The chat button appears only when a login user exists and the shown profile belongs to
        // someone else.
        if (UserHelper.getLoginUser3() != null && !TextUtils.isEmpty(userId) && !userId.equals(UserHelper.getLoginUser3().getId())){
            rootView.findViewById(R.id.bt_userinfo_send).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.bt_userinfo_send).setOnClickListener(new ChatClickListener(this));
        }

        ((LinearLayout) rootView.findViewById(R.id.layout_character)).setOnClickListener(new CharacterResultClickListener(this));

        rootView.findViewById(R.id.tv_test).setOnClickListener(new CharacterTestClickListener(this));

    }

    /**
     * Test result for userId; reset to null by initCharacter and read by
     * CharacterResultClickListener when the character area is tapped.
     */
    CharacterResult characterResult;

    private void initTitleBar() {
        // The uid extra of the host activity's intent decides whose profile every later request
        // loads.
        userId = getActivity().getIntent().getStringExtra("uid");
        titleBar = new TitleBar(rootView);
        titleBar.setBackToDefault();
        titleBar.setTitle("");
        titleBar.setMessageCount("返回");
        titleBar.setTransparentBackground();
        // The edit action is offered only when the shown profile is the logged-in user's own.
        if (UserHelper.getLoginUser3() != null && !TextUtils.isEmpty(userId) && userId.equals(UserHelper.getLoginUser3().getId())) {
            titleBar.showRightText("编辑", new EditInfoClickListener(this));
        }
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    final void fillUserInfo() {
        if (userInfo != null) {
            // Call and mail buttons are hidden on one's own profile and shown for anyone else.
            if (userInfo.getId() == CommonUtils.getCurrentUserId()) {
                callButton.setVisibility(View.GONE);
                mailButton.setVisibility(View.GONE);
            } else {
                callButton.setVisibility(View.VISIBLE);
                mailButton.setVisibility(View.VISIBLE);
            }
            MoreUtils.displayHeadImage(headImageView, userInfo.getId());
            CommonUtils.getCurrentUser().getCompanyId();
            loadAvatar(userInfo.getAvatar());
            // Sex code 1 shows the female label; every other value shows the male label.
            if (userInfo.getSex().equals(1)) {
                sexText.setText("女");
            } else {
                sexText.setText("男");
            }
            // Leader and department names arrive later through their callbacks, each of which
            // receives this fragment.
            UserManager.getInstance().getUserDataManager().getLeaderWithUserID(Long.parseLong(userId), new MemberNameCallback(this));

            MoreUtils.getDeptByUid(userInfo.getId(), new DepartmentNameCallback(this));

            nameText.setText(userInfo.getUsername());
            // The first number goes into phoneEdit, and each further one gets an inflated
            // add_phone2 row. The container is cleared first so a repeated fill does not duplicate
            // rows; for example, three numbers give one field value and two rows.
            phoneEdit.setText(userInfo.getTel().size() > 0 ? userInfo.getTel().get(0) : "");
            phoneContainer.removeAllViews();
            if (userInfo.getTel().size() > 1) {
                for (int i = 1; i < userInfo.getTel().size(); i++) {
                    View addPhone = getActivity().getLayoutInflater().inflate(R.layout.add_phone2, null);
                    phoneContainer.addView(addPhone);
                    TextView phone = (TextView) addPhone.findViewById(R.id.add_phone_et);
                    phone.setText(userInfo.getTel().get(i));
                }
            }
            // Emails follow the same first-in-field, rest-as-rows pattern, reusing the add_phone2
            // row layout.
            emailEdit.setText(userInfo.getEmail_info().size() > 0 ? userInfo.getEmail_info().get(0) : "");
            emailContainer.removeAllViews();
            if (userInfo.getEmail_info().size() > 1) {
                for (int i = 1; i < userInfo.getEmail_info().size(); i++) {
                    View addPhone = getActivity().getLayoutInflater().inflate(R.layout.add_phone2, null);
                    TextView phone = (TextView) addPhone.findViewById(R.id.add_phone_et);
                    phone.setText(userInfo.getEmail_info().get(i));
                    emailContainer.addView(addPhone);
                }
            }
            String birthday = userInfo.getBirthday();
            // A birthday of "0" means unset and leaves both the birthday and the star-sign fields
            // empty. Any other value is parsed as epoch milliseconds; its month and day, formatted
            // as MM and dd in the default time zone, select the sign.
            birthdayEdit.setText(birthday.equals("0") ? "" : CommonUtils.formatDateOrEmpty(Long.parseLong(userInfo.getBirthday())));
            astroEdit.setText(birthday.equals("0") ? "" : UserFormTransformUtils.getAstro(Integer.parseInt(new SimpleDateFormat("MM").format(Long.parseLong(userInfo.getBirthday()))), Integer.parseInt(new SimpleDateFormat("dd").format(Long.parseLong(userInfo.getBirthday())))));
            // A null blood type leaves whatever text the field already had.
            if ( userInfo.getBlood_type() != null ) {
                etBloodType.setText( BloodTypeEnum.statusOf(userInfo.getBlood_type()).statusName() );
            }
            managerEdit.setText("");
            // Education, hire date and work date are stored as numeric strings and parsed here;
            // the two dates go through formatDateOrEmpty.
            educationEdit.setText(EducationStatus.statusOf(Integer.parseInt(userInfo.getEducation())).statusName());
            hireDateEdit.setText(CommonUtils.formatDateOrEmpty(Long.parseLong(userInfo.getHire_date())));
            // For example, is_marry 2 shows marriageStatusNames[1], while 0 or below shows an
            // empty field.
            marriageEdit.setText(userInfo.getIs_marry() > 0 ? marriageStatusNames[userInfo.getIs_marry() - 1] : "");
            childrenEdit.setText(userInfo.getChildren_num() + "");
            workDateEdit.setText(CommonUtils.formatDateOrEmpty(Long.parseLong(userInfo.getWork_date())));
            emergencyNameEdit.setText(userInfo.getEmergency_contact_person());
            emergencyPhoneEdit.setText(userInfo.getEmergency_contact_mobile());
        }
    }

    /**
     * Puts all of the user's email addresses, in stored order, into an action sheet.
     * OptionItemClickListener receives the same array and the dialog to handle the choice. With no
     * record or no addresses, a toast is shown instead.
     */
    final void doCheckMailDataAndGotoSendMail() {
        if (userInfo != null && userInfo.getEmail_info() != null && userInfo.getEmail_info().size() > 0) {
            String[] openMailArr = userInfo.getEmail_info().toArray(new String[userInfo.getEmail_info().size()]);
            final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), openMailArr, null);
            dialog.title("请选择邮箱").titleTextSize_SP(16f)
                    .titleTextColor(Color.BLACK).show();
            dialog.setOnOperItemClickL(new OptionItemClickListener(this, openMailArr, dialog));
        } else {
            ToastUtils.showToast("此用户没有设置邮箱信息");
        }
    }

    /**
     * Opens the third-party mail compose screen only for a non-empty address that passes
     * isValidEmail, and silently ignores anything else. The recipient shown is the username, or
     * the address itself when the username is empty.
     */
    final void openMailCompose(String mail) {
        if (!TextUtils.isEmpty(mail)) {
            if (CommonUtils.isValidEmail(mail)) {
                String showedAdress = TextUtils.isEmpty(userInfo.getUsername()) ? mail : userInfo.getUsername();
                MailAddress mailAddress = new MailAddress(showedAdress, mail);
                Mail2LoginThirdActivity.start(getActivity(), mailAddress);
            }
        }
    }

    final void openphone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the character result each time the fragment resumes, including on return from
        // the test page.
        initCharacter();
    }

    private void loadData() {
        // The loading indicator is dismissed by UserInfoLoadListener after the record is filled
        // in.
        showLoading("");
        MoreUtils.getMember(Long.parseLong(userId), new UserInfoLoadListener(this));
        String lastWeek = getLastWeek();
        headImageView.setOnClickListener(this);
        // Type 2 with the last-week string matches the week radio choice, so the screen starts on
        // weekly statistics.
        setBussiness(2, lastWeek);
    }

    @Override
    public void onClick(View view) {
        // Avatar taps first ask the host activity, which must be a BasicActivity, for camera and
        // storage permissions; AvatarPermissionCallback continues from there.
        if (view.getId() == R.id.user_info_head_small_iv) {
            ((BasicActivity) getActivity()).checkHasSelfPermissions(new AvatarPermissionCallback(this), PermissionEnum.CAMERA.permission(), PermissionEnum.EXTERNAL_STORAGE.permission());
        }
    }

    /**
     * 获取上个月的时间
     */
    final String getLastMonth() {
        // Steps back one calendar month and returns year plus two-digit month: in January of year
        // Y the result is (Y-1)12, and in April it is Y03.
        Calendar localTime = Calendar.getInstance();
        localTime.add(Calendar.MONTH, -1);// 得到前一个月
        int month = localTime.get(Calendar.MONTH) + 1;
        String lastMonth = (localTime.get(Calendar.YEAR)) + "" + (month < 10 ? "0" + month : month);
        return lastMonth;
    }

    /**
     * 获得年份加周数，周一时取上一周
     */
    final String getLastWeek() {
        String lastWeek;
        // Weeks start on Monday, and a week counts toward a year only if all seven days fall in
        // it. On a Monday the date steps back one week, so the value names the last finished week.
        GregorianCalendar gc = new GregorianCalendar();
        gc.setFirstDayOfWeek(Calendar.MONDAY);//设置星期一为一周开始的第一天
        gc.setMinimalDaysInFirstWeek(7);//一年的第一周最少需要7天
        if (gc.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            gc.add(Calendar.WEEK_OF_YEAR, -1);
        }
        // A January date whose week number is above 50 belongs to the previous year's last week,
        // so one is subtracted from the year; such a date in year Y gives (Y-1)52. Week numbers
        // below 10 are zero-padded, as in Y07.
        lastWeek = (gc.get(Calendar.YEAR) - (gc.get(Calendar.MONTH) == Calendar.JANUARY && gc.get(Calendar.WEEK_OF_YEAR) > 50 ? 1 : 0)) + "" + (gc.get(Calendar.WEEK_OF_YEAR) < 10 ? "0" + gc.get(Calendar.WEEK_OF_YEAR) : gc.get(Calendar.WEEK_OF_YEAR));
        return lastWeek;
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
        int scrollY = scrollView.getScrollY(); //滑动多少高度
        int height = scrollView.getHeight();//视图高度
        RelativeLayout headLayout = (RelativeLayout) rootView.findViewById(R.id.head_bg_ll);
        // measure(0, 0) passes UNSPECIFIED specs, so the header reports the height it wants rather
        // than its laid-out height.
        headLayout.measure(0, 0);
        int headHeight = headLayout.getMeasuredHeight();
        // Remaining half-header height: at 100 or more the title bar stays transparent. From 0 to
        // 99 it takes the default background with menu alpha 255 - 2*scroll, so scroll 40 gives
        // alpha 175. Below 0 it keeps only the default background.
        int scroll = headHeight / 2 - scrollY;
        LogUtil2.logError("view height:" + height);
        LogUtil2.logError("head height:" + headHeight / 2);
        LogUtil2.logError("scroll Y:" + scrollY);
        LogUtil2.logError("scroll:" + scroll);
        // 根据头部剩余高度切换标题栏背景和透明度
        if (scroll >= 100) {
            titleBar.setTransparentBackground();
        } else if (scroll < 100 && scroll >= 0) {
            if (scroll == 0) {
                titleBar.setDefaultBackground();
                titleBar.setActionMenuAlpha(255);
            } else {
                titleBar.setDefaultBackground();
                titleBar.setActionMenuAlpha(255 - scroll * 2);
            }
        } else {
            titleBar.setDefaultBackground();
        }
    }

    /**
     * Requests business statistics for this single user for one period, then hands the result to
     * UserInfoStatisticsCallback. The period is timeType 2 with a year-week string or 3 with a
     * year-month string, as loadData and the radio listener pass. The other model settings are the
     * same on every request.
     */
    public void setBussiness(int timeType, String timeValue) {
        StatisticsRequestModel model = new StatisticsRequestModel();
        model.setIds(userId);
        model.setType(1);
        model.setDataSortFormat(1);
        model.setShowCompanyAver(0);
        model.setShowTopAver(0);
        model.setModule("team_biz");
        model.setTimeType(timeType);
        model.setTimeValue(timeValue);
        WorkspaceManager.getInstance().getDataManager().statistics(model, new UserInfoStatisticsCallback(this));
    }

    @Override
    public void userIncrementSuccess() {
        // Reruns the whole load, so the loading indicator, the member request and the weekly
        // statistics request all repeat.
        loadData();
    }

    private void loadAvatar(String picUrl) {
        // Resolves the avatar path with FileUtils, loads it as a bitmap through Glide, blurs it
        // with BlurTransformation and draws it over the placeholder header background.
        BitmapTypeRequest w = Glide.with(context).load(FileUtils.getFileUrl(picUrl)).asBitmap();
        w.transform(new BlurTransformation(this, context));
        w.into(headBgImage);
    }
}
