/*
 * Shows one member's profile page. The member id comes from the host activity's "uid" extra, and
 * the member record is fetched through UserInfoManager to fill the header, phone and email rows
 * and a set of read-only detail fields. The page also loads a week or month statistics summary
 * into a row of tiles, and fades the title bar in as the header scrolls away. onCreateView needs
 * its steps in order: uid first, then the views, then the data. The member record dbMember is
 * filled in asynchronously and then read by the call, mail, edit and chat handlers. Two paths
 * reload the page: an event-bus update event and the edit screen's finish callback.
 */
package com.dalrinor.im.view.view.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.common.fragment.BaseFragment;
import com.dalrinor.oa.datacenter.model.request.StatisticsRequestModel;
import com.dalrinor.common.http.response.datacenter.StatisticsResponseModel;
import com.dalrinor.common.http.response.datacenter.StatisticsTitle;
import com.dalrinor.common.http.response.datacenter.StatisticsValue;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.contact.interfaces.UserInfoListener;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.DBUserLeaderModel;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBOrgInfo;
import com.dalrinor.im.db.bean.DBUserLeader;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.im.model.BloodTypeEnum;
import com.dalrinor.im2.oldcode.adapter.activity.ChatViewActivity;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.mail2.activity.Mail2LoginThirdActivity;
import com.dalrinor.more.activity.BianJiActivity;
import com.dalrinor.more.util.TouXiang;
import com.dalrinor.oa.manager.DataCenterManager;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.PictureUtil;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.ObservableScrollView;
import com.dalrinor.view.ScrollViewListener;
import com.dalrinor.view.toast.ToastView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.telnozo.utils.JSONUtility;
import com.telnozo.utils.log;
import com.telnozo.view.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Also serves as the scroll listener for the page's ObservableScrollView and as the click listener
 * for the small avatar view.
 */
public class UserInfoFragment extends BaseFragment implements OnClickListener,
        ScrollViewListener {
    /**
     * The root view inflated in onCreateView; every findViewById in this class, including the
     * later async callbacks, searches inside it.
     */
    private View view;
    private ActionMenuManager actionMenuManager;
    private CircleImageView mCircleImageView;
    private TextView ivSex;
    private TextView tvSign;
    private TextView tvUserName;
    private ObservableScrollView mScroller;
    /**
     * Compared as a string with the current user's id to tell one's own profile from another
     * member's, and passed to Long.parseLong for the leader lookups, so it must be numeric.
     */
    private String uid;
    private DBOrgInfo dbOrgInfo;

    /**
     * Takes no arguments: the member id is read from the activity intent, not from fragment
     * arguments.
     */
    public static UserInfoFragment getInstance() {
        UserInfoFragment userInfoFragment = new UserInfoFragment();
        return userInfoFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order below matters: initActionMenu sets uid, which initView reads, and setData
        // needs circleHeadView and the field views that initView looks up.
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_userinfo, null);
        initActionMenu();
        initData();
        initView();
        setData();
        //编辑完成后刷新界面
        BianJiActivity.setInner(new BianJiActivity.Inner() {
            @Override
            public void finish(String uid){
            List<String> uids = new ArrayList<>();
            uids.add(uid);
            UserInfoManager.getInstance().getInfo(uids, new HttpInterface<List<DBMember>>() {
                @Override
                public void onSuccess(List<DBMember> data) {
                    setData();
                }

                // On failure nothing happens and the page keeps the data it already shows.
                @Override
                public void onFail(String error) {

                }
            });
            }
        });
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData, so the subscriber stops getting update events
        // once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    private void initActionMenu() {
        // Precondition: the host intent must carry a "uid" extra, because uid.equals below
        // dereferences it.
        uid = getActivity().getIntent().getStringExtra("uid");
        actionMenuManager = new ActionMenuManager(view);
        actionMenuManager.setBack().setText("").setBackText("返回")
                .setTransparent();
        // Only one's own profile gets the edit action; the clicked handler passes whatever
        // dbMember holds at click time, which is null until setData's load has finished.
        if (uid.equals(Utils.getUser().getId())) {
            actionMenuManager.setRightText("编辑", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), BianJiActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dbMember", dbMember);
                    intent.putExtras(bundle);
                    intent.putExtra("uid", uid);
                    startActivity(intent);
                }
            });
        }
    }

    private LinearLayout ll_renshixinxi;

    private void initData() {
        // Registers for the update event handled by onUpdate; onDestroyView unregisters.
        EventBus.getDefault().register(this);

    }

    private ImageView headViewBg;
    private View circleHeadView;
    private ImageView callImage;
    private ImageView mailImage;

    private EditText phone_name, tv_email;
    private EditText tv_born;
    private EditText tv_shangji, tv_guanliyuan;
    private EditText tv_xueli;
    private EditText tv_ruzhidate;
    private EditText tv_ismarry, tv_have_child;
    private EditText tv_gongzuoshijian, tv_jinjiren, tv_blood_type;
    private EditText tv_jinjiren_phone, tv_astro;
    private LinearLayout ll_add_phone, ll_add_email;
    private RelativeLayout userphonerl;

    /**
     * Indexed with is_marry minus one in initViewData, so codes 1 to 4 map to these four entries
     * and 0 shows nothing.
     */
    String[] hunyin = {"未婚", "已婚", "离异", "丧偶"};

    private void initView() {
        mScroller = (ObservableScrollView) view.findViewById(R.id.user_scroll);
        mScroller.setScrollViewListener(this);
        headViewBg = (ImageView) view.findViewById(R.id.head_bg_iv);
        // A blurred default background fills the header until the member's avatar loads and
        // replaces it.
        Bitmap bmp = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.bg_top);
        headViewBg.setImageBitmap(PictureUtil.fastblur(getActivity(), bmp, 5));
        tvUserName = (TextView) view.findViewById(R.id.name_tv);
        tvSign = (TextView) view.findViewById(R.id.worktag_tv);
        ivSex = (TextView) view.findViewById(R.id.tv_sex);
        // The manager badge stays visible unless the lookup reports false, in which case it is
        // hidden.
        DBUserLeaderModel.getInstance().isManager(Long.parseLong(uid), new DMListener<Boolean>() {
            @Override
            public void onFinish(Boolean data) {
                if (!data){
                    view.findViewById(R.id.iv_manager).setVisibility(View.GONE);
                }
            }
        });
        ll_renshixinxi = (LinearLayout) view.findViewById(R.id.ll_renshixinxi);
        // The personnel-details section is shown only on one's own profile.
        if (uid.equals(Utils.getUserId())) {
            ll_renshixinxi.setVisibility(View.VISIBLE);
        } else {
            ll_renshixinxi.setVisibility(View.GONE);
        }

        phone_name = (EditText) view.findViewById(R.id.phone_name);
        tv_email = (EditText) view.findViewById(R.id.tv_email);
        tv_born = (EditText) view.findViewById(R.id.tv_born);
        tv_shangji = (EditText) view.findViewById(R.id.tv_shangji);
        tv_guanliyuan = (EditText) view.findViewById(R.id.tv_guanliyuan);
        tv_xueli = (EditText) view.findViewById(R.id.tv_xueli);
        tv_ruzhidate = (EditText) view.findViewById(R.id.tv_ruzhidate);
        tv_ismarry = (EditText) view.findViewById(R.id.tv_ismarry);
        tv_have_child = (EditText) view.findViewById(R.id.tv_have_child);
        tv_gongzuoshijian = (EditText) view.findViewById(R.id.tv_gongzuoshijian);
        tv_jinjiren = (EditText) view.findViewById(R.id.tv_jinjiren);
        tv_blood_type = (EditText) view.findViewById(R.id.tv_blood_type);
        tv_astro = (EditText) view.findViewById(R.id.tv_astro);
        tv_jinjiren_phone = (EditText) view.findViewById(R.id.tv_jinjiren_phone);
        circleHeadView = view.findViewById(R.id.user_info_head_small_iv);
        callImage = (ImageView) view.findViewById(R.id.user_info_call);
        mailImage = (ImageView) view.findViewById(R.id.iv_usercenter_mail);

        ll_add_phone = (LinearLayout) view.findViewById(R.id.ll_add_phone);
        ll_add_email = (LinearLayout) view.findViewById(R.id.ll_add_email);

        // Reads the member's phone list at click time, so the member must have loaded; the list
        // becomes an array so that the dialog position picks the matching number.
        callImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] strs = dbMember.getTel().toArray(
                        new String[dbMember.getTel().size()]);
                final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), strs, null);
                dialog.title("请选择").titleTextSize_SP(16).titleTextColor(0xff000000).show();
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                        // Dials the chosen number through openphone and then closes the sheet.
                        openphone(strs[position]);
                        dialog.dismiss();
                    }
                });

            }
        });

        mailImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                doCheckMailDataAndGotoSendMail();
            }
        });

        mCircleImageView = (CircleImageView) view.findViewById(R.id.img_circle_head);
        mCircleImageView.setBorderWidth(5);
        mCircleImageView.setBorderColor(0xffffffff);

        // Every detail field is display-only here; changes are made in the edit screen.
        phone_name.setEnabled(false);
        tv_email.setEnabled(false);
        tv_born.setEnabled(false);
        tv_shangji.setEnabled(false);
        tv_guanliyuan.setEnabled(false);
        tv_xueli.setEnabled(false);
        tv_ruzhidate.setEnabled(false);
        tv_ismarry.setEnabled(false);
        tv_have_child.setEnabled(false);
        tv_gongzuoshijian.setEnabled(false);
        tv_jinjiren.setEnabled(false);
        tv_jinjiren_phone.setEnabled(false);
        tv_astro.setEnabled(false);
        tv_blood_type.setEnabled(false);

        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        final RadioButton rbtnweek = (RadioButton) view
                .findViewById(R.id.rbtn_week);
        final RadioButton rbtnmonth = (RadioButton) view
                .findViewById(R.id.rbtn_month);
        // Switches the statistics period. Each branch recolours both buttons, unchecks the other
        // one, and requests time type 2 with a week string or time type 3 with a month string.
        radioGroup
                .setOnCheckedChangeListener(new OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (group.getCheckedRadioButtonId()) {

                            case R.id.rbtn_week:
                                rbtnweek.setTextColor(Color.WHITE);
                                rbtnmonth.setTextColor(getResources()
                                        .getColorStateList(
                                                R.color.titlebar_bg_color));
                                rbtnmonth.setChecked(false);
                                setBussiness(2, getLastWeek());
                                break;
                            case R.id.rbtn_month:
                                rbtnweek.setTextColor(getResources()
                                        .getColorStateList(
                                                R.color.titlebar_bg_color));
                                rbtnmonth.setTextColor(Color.WHITE);
                                rbtnweek.setChecked(false);
                                setBussiness(3, getLastMonth());
                                break;
                            default:
                                break;
                        }
                    }
                });

        // The send button is shown only on another member's profile.
        if (!uid
                .equals(Utils.getUser().getId())) {
            view.findViewById(R.id.bt_userinfo_send)
                    .setVisibility(View.VISIBLE);
            view.findViewById(R.id.bt_userinfo_send).setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Wraps the member's name in a small JSON-like string under
                            // "responseData" and hands it back to the launching activity as the
                            // result.
                            Map<String, Object> map2 = new HashMap<String, Object>();
                            map2.put("responseData", "{name:\""
                                    + dbMember.getName() + "\"}");
                            Intent intent = new Intent();
                            intent.putExtra("responseData",
                                    JSONUtility.map2Json(map2, true));
                            // The result code comes from the launching intent's "resultCode"
                            // extra, with a default of -1, the value of Activity.RESULT_OK.
                            getActivity().setResult(
                                    getActivity().getIntent().getIntExtra(
                                            "resultCode", -1), intent);

                            // Then opens a chat with this member, passing uid as MEMBER_ID.
                            Intent it = new Intent(getActivity(),
                                    ChatViewActivity.class);
                            it.putExtra("MEMBER_ID", uid);
                            getActivity().startActivity(it);
                        }
                    });
        }
    }

    /**
     * Null until the first successful load in setData; updateHeadPic also replaces it.
     */
    DBMember dbMember;
    /**
     * Kept in a field so the Picasso target stays strongly reachable, because Picasso holds
     * targets only weakly and could otherwise drop the callback before the bitmap arrives.
     */
    private Target headBgTarget;

    /**
     * Shows a loading dialog and fetches the member asynchronously. The success callback stores
     * the record, calls setToModel on it, fills the views and then dismisses the dialog. It runs
     * on first display and again on every refresh.
     */
    private void setData() {
        final NativePlugin np = new NativePlugin(getActivity());
        np.showDialog(getActivity(), "");
        UserInfoManager.getInstance().getInfo(uid,
                new UserInfoListener<DBMember>() {
                    @Override
                    public void onSuccess(DBMember data) {
                        dbMember = data;
                        dbMember.setToModel();
                        initViewData();
                        np.dimissDialog();
                    }
                });
        // Setting the same listener again on a refresh is harmless; it only replaces the previous
        // one.
        circleHeadView.setOnClickListener(this);

        // Each load or refresh requests the weekly statistics, whatever period the radio group
        // currently shows.
        String date = getLastWeek();
        setBussiness(2, date);
    }

    /**
     * Builds a year-plus-week code such as "202110". Weeks start on Monday, and week 1 is the
     * first full Monday-to-Sunday week of the year. On a Monday the code moves back one week.
     * Examples: Wednesday 2021-03-10 gives "202110", Monday 2021-03-08 steps back to 2021-03-01
     * and gives "202109", and Sunday 2021-01-03 falls in week 52 of 2020, where the January check
     * subtracts a year to give "202052".
     */
    private String getLastWeek() {
        Calendar now = new GregorianCalendar();
        // 设置周一为一周开始
        now.setFirstDayOfWeek(Calendar.MONDAY);
        // 设置每周最少为7天
        now.setMinimalDaysInFirstWeek(7);
        if (now.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            // 如果为周一，统计上一周
            now.add(Calendar.WEEK_OF_YEAR, -1);
        }

        // Subtracts one from the year when the date lies in January but in a week numbered above
        // 50, which means it belongs to the previous year's last week; week numbers below 10 get a
        // leading zero.
        String date = (now.get(Calendar.YEAR) - (now.get(Calendar.MONTH) == Calendar.JANUARY
                && now.get(Calendar.WEEK_OF_YEAR) > 50 ? 1 : 0)) + ""
                + (now.get(Calendar.WEEK_OF_YEAR) < 10 ? "0"
                + now.get(Calendar.WEEK_OF_YEAR) : now
                .get(Calendar.WEEK_OF_YEAR));
        return date;
    }

    /**
     * Returns the previous month as yyyyMM. Calendar.add rolls the year over, so a date in January
     * 2021 gives "202012".
     */
    private String getLastMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        int month = calendar.get(Calendar.MONTH) + 1;
        String date = calendar.get(Calendar.YEAR)
                + ""
                + (month < 10 ? "0" + month : month);
        return date;
    }

    /**
     * Asks the data-center service for the "team_biz" module statistics of the logged-in user
     * (Utils.getUserId(), not the shown uid) and renders them as a row of equal-width tiles;
     * timeType and time come from the week or month helpers.
     */
    public void setBussiness(int timeType, String time) {
        StatisticsRequestModel mode = new StatisticsRequestModel();
        mode.setIds(Utils.getUserId());
        mode.setType(1);
        mode.setDataSortFormat(1);
        mode.setShowCompanyAver(0);
        mode.setShowTopAver(0);
        mode.setModule("team_biz");
        mode.setTimeType(timeType);
        mode.setTimeValue(time);
        DataCenterManager.statistics(mode,
                new HttpInterface<StatisticsResponseModel>() {

                    @Override
                    public void onSuccess(StatisticsResponseModel data) {
                        // Any exception while rendering is caught and dropped, which can leave the
                        // row partly filled.
                        try {
                            LinearLayout layout = (LinearLayout) view
                                    .findViewById(R.id.layout_bussiness);
                            // Clearing first means that switching between week and month replaces
                            // the tiles instead of adding more.
                            layout.removeAllViews();
                            // Title 0 is skipped, and each later title becomes one tile. Values
                            // are read only from the first value row, and only when that row has
                            // at least as many entries as there are titles. For example, 4 titles
                            // and a first row of 4 values give 3 tiles holding values 1 to 3; a
                            // shorter row leaves the names without values.
                            for (int i = 0; i < data.getTitles().size(); i++) {
                                if (i == 0)
                                    continue;
                                StatisticsTitle title = data.getTitles()
                                        .get(i);
                                LinearLayout itemView = (LinearLayout) LayoutInflater
                                        .from(getActivity()).inflate(
                                                R.layout.item_user_info_bussiness,
                                                null);
                                TextView tvData = (TextView) itemView
                                        .findViewById(R.id.tv_data);
                                TextView tvDataName = (TextView) itemView
                                        .findViewById(R.id.tv_data_name);
                                tvDataName.setText(title.getName());
                                if (data.getValues().size() > 0) {
                                    List<StatisticsValue> value = data.getValues().get(0);
                                    if (value.size() >= data.getTitles().size()) {
                                        tvData.setText(data.getValues().get(0)
                                                .get(i).getShowVal());
                                    }
                                }
                                // Weight 1 on each tile splits the row width evenly among the
                                // tiles.
                                itemView.setLayoutParams(new LayoutParams(
                                        LayoutParams.MATCH_PARENT,
                                        LayoutParams.MATCH_PARENT, 1));
                                layout.addView(itemView);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFail(String error) {

                    }
                });
    }

    /**
     * 设置用户信息数据
     */
    private void initViewData() {
        if (dbMember != null) {
            // Calling or mailing oneself makes no sense, so both icons are hidden on one's own
            // profile.
            if (dbMember.getUid().equals(Utils.getUserId())) {
                callImage.setVisibility(View.GONE);
                mailImage.setVisibility(View.GONE);
            } else {
                callImage.setVisibility(View.VISIBLE);
                mailImage.setVisibility(View.VISIBLE);
            }

            UserInfoManager.getInstance().displayFaceImage(circleHeadView,dbMember.getUid());
            String companyId = Utils.getUser().getCompanyId();
            String avatar = dbMember.getAvatar();
            // Loads the avatar from the CDN path built from the company id and the avatar name.
            // The loaded bitmap is blurred with radius 5 and replaces the default header
            // background; load failures leave it unchanged.
            try {
                Picasso.with(context)
                        .load("http://cdn.pic.example/" + companyId + "/" + avatar)
                        .into(headBgTarget = new Target() {
                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }

                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                headViewBg.setImageBitmap(PictureUtil.fastblur(getActivity(), bitmap, 5));
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {

                            }
                        });
            }catch (Exception ex){
                ex.printStackTrace();
            }

            // Sex code 1 shows 女 and any other value shows 男.
            if (dbMember.getSex().equals(1)) {// 1是女
                ivSex.setText("女");
            } else {
                ivSex.setText("男");
            }

            // Looks up the member's leader asynchronously and shows the leader's name, swallowing
            // any lookup error. The text survives only if this callback runs after tv_shangji is
            // reset to empty further down in this method.
            DBUserLeaderModel.getInstance().getUserLeader(Long.parseLong(uid), new DMListener<DBUserLeader>() {
                @Override
                public void onFinish(DBUserLeader data) {
                    if (data!=null) {
                        try {
                            tv_shangji.setText(UserInfoManager.getInstance().getInfo(data.getLeader_uid()).getName());
                        }catch (Exception e){

                        }
                    }
                }
            });
            tvSign.setText(dbMember.getTitle());
            tvUserName.setText(dbMember.getUsername());
            // The first phone number goes in the fixed field and any further numbers get inflated
            // rows below it.
            phone_name.setText(dbMember.getTel().size() > 0 ? dbMember.getTel().get(0) : "");

            // Cleared before the extra rows are added, so a refresh does not duplicate them.
            ll_add_phone.removeAllViews();
            if (dbMember.getTel().size() > 1) {
                for (int i = 1; i < dbMember.getTel().size(); i++) {
                    View phoneview = getActivity().getLayoutInflater().inflate(R.layout.add_phone2, null);
                    ll_add_phone.addView(phoneview);
                    TextView add_phone_et = (TextView) phoneview.findViewById(R.id.add_phone_et);
                    add_phone_et.setText(dbMember.getTel().get(i));
                }
            }
            // Emails follow the same split as phones and reuse the same row layout.
            tv_email.setText(dbMember.getEmail_info().size() > 0 ? dbMember.getEmail_info().get(0) : "");

            ll_add_email.removeAllViews();
            if (dbMember.getEmail_info().size() > 1) {
                for (int i = 1; i < dbMember.getEmail_info().size(); i++) {
                    View emialview = getActivity().getLayoutInflater().inflate(R.layout.add_phone2, null);
                    TextView add_email_et = (TextView) emialview.findViewById(R.id.add_phone_et);
                    add_email_et.setText(dbMember.getEmail_info().get(i));
                    ll_add_email.addView(emialview);
                }
            }
            // A birthday of "0" means unset and shows as empty. Otherwise it is a millisecond
            // timestamp string used both for the date and, through its month and day, for the
            // star-sign text from BianJiActivity.getAstro; a non-numeric value throws
            // NumberFormatException.
            tv_born.setText(dbMember.getBirthday().equals("0") ? "" : Utils.getFullDate(Long.parseLong(dbMember.getBirthday())));
            tv_astro.setText(dbMember.getBirthday().equals("0") ? "" : BianJiActivity.getAstro(Integer.parseInt(new SimpleDateFormat("MM").format(Long.parseLong(dbMember.getBirthday()))), Integer.parseInt(new SimpleDateFormat("dd").format(Long.parseLong(dbMember.getBirthday())))));
            // A null blood type leaves the field untouched; otherwise the code is mapped through
            // BloodTypeEnum.
            if (dbMember.getBlood_type() != null) {
                tv_blood_type.setText(BloodTypeEnum.statusOf(dbMember.getBlood_type()).statusName());
            }
            tv_shangji.setText("");
            tv_guanliyuan.setText("");
            // Education must be a numeric code from 0 to 9; any other code makes statusOf return
            // null, and the statusName call on it then throws.
            tv_xueli.setText(EducationStatus.statusOf(Integer.parseInt(dbMember.getEducation())).statusName());
            // Hire date and work start date are also parsed as millisecond timestamps.
            tv_ruzhidate.setText(Utils.getFullDate(Long.parseLong(dbMember.getHire_date())));
            // Shows nothing for 0; codes 1 to 4 pick from hunyin.
            tv_ismarry.setText(dbMember.getIs_marry() > 0 ? hunyin[dbMember.getIs_marry() - 1] : "");
            tv_have_child.setText("" + dbMember.getChildren_num());
            tv_gongzuoshijian.setText(Utils.getFullDate(Long.parseLong(dbMember.getWork_date())));
            tv_jinjiren.setText(dbMember.getEmergency_contact_person());
            tv_jinjiren_phone.setText(dbMember.getEmergency_contact_mobile());
        }
    }

    @Override
    public void onClick(View view) {
        // Only the small avatar is handled. It opens TouXiang's action sheet for this uid and
        // records the photo path that TouXiang reports back.
        switch (view.getId()) {
            case R.id.user_info_head_small_iv:
                final TouXiang touXiang = new TouXiang(getActivity());
                touXiang.aitonSheetDialog(uid);
                touXiang.setCallBack(new TouXiang.PhotoFilePathCallBack() {
                    @Override
                    public void photoPath(String path) {// 获取拍照后的图片路径
                        picPath = path;
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Holds the last photo path that TouXiang reports back after a picture is taken.
     */
    public String picPath;

    /**
     * ACTION_CALL places the call directly instead of opening the dialer, so the app needs the
     * CALL_PHONE permission or startActivity throws.
     */
    private void openphone(String tel) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + tel);
        intent.setData(data);
        startActivity(intent);
    }


    /**
     * Fades the title bar in as the header scrolls away. The header is measured unconstrained on
     * every scroll event, and value is its height minus the scroll offset.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
                                int oldx, int oldy) {
        int scrollY = scrollView.getScrollY(); // For ScrollView
        int height = scrollView.getHeight(); // For ScrollView
        RelativeLayout headLayout = (RelativeLayout) view.findViewById(R.id.head_bg_ll);
        headLayout.measure(0, 0);
        int headHeight = headLayout.getMeasuredHeight();

        int value = headHeight - scrollY;
        log.e("view height:" + height);
        log.e("head height:" + headHeight);
        log.e("scroll Y:" + scrollY);
        log.e("scroll:" + value);
        // At 100 or more the bar stays transparent. Between 1 and 99 its alpha is 255 - 2*value,
        // so a 400-pixel header scrolled by 350 gives value 50 and alpha 155. At exactly 0 the
        // alpha is 255, and below 0 the background is set with no alpha change.
        if (value >= 100) {
            actionMenuManager.setTransparent();
        } else if (value < 100 && value >= 0) {
            if (value == 0) {
                actionMenuManager.setBackground().setAlpha(255);
            } else {
                int alpha = 255 - (value * 2);
                actionMenuManager.setBackground().setAlpha(alpha);
            }
        } else {
            actionMenuManager.setBackground();
        }
    }

    /**
     * Runs on the main thread when an event with this tag is posted, and reloads the whole
     * profile.
     */
    @Subscriber(tag = "com.dalrinor.im.user.info.update", mode = ThreadMode.MAIN)
    public void onUpdate(ServiceEvents event) {
        setData();
    }

    /**
     * Swaps in a member record whose avatar has changed, redraws the small avatar and the blurred
     * header, then saves the member and user info off the main thread.
     */
    public void updateHeadPic(DBMember member) {
        dbMember = member;
        UserInfoManager.getInstance().displayFaceImage(circleHeadView,member);
        String companyId = Utils.getUser().getCompanyId();
        String avatar = dbMember.getAvatar();
        Picasso.with(context)
                .load("http://cdn.pic.example/" + companyId + "/" + avatar)
                .into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        headViewBg.setImageBitmap(PictureUtil.fastblur(getActivity(), bitmap, 5));
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });
        Log.e("aaa", "updateHeadPic");
        // The two saves run one after the other on a background thread, so the caller is not
        // blocked.
        Executors.newSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                Utils.saveMenberInfo();
                Utils.saveUserInfo();
            }
        });
    }

    // 枚举学历

    public enum EducationStatus {
        /**
         * Codes 0 to 9 match the education values stored on the member; statusOf looks them up.
         */
        undo(0, "未选"), none(1, "无"), junior(2, "小学"), secondary(3, "初中"), middle(
                4, "高中"), polytechnic(5, "中专"), HND(6, "大专"), BS(7, "学士"), MS(
                8, "硕士研究生"), Ph(9, "博士研究生");
        private final int code;
        private final String statusName;

        private EducationStatus(int code, String statusName) {
            this.code = code;
            this.statusName = statusName;
        }


        /**
         * Linear search over the constants; it returns null when no code matches, so callers must
         * handle that case.
         */
        public static EducationStatus statusOf(int v) {
            for (EducationStatus status : EducationStatus.values()) {
                if (status.code == v) {
                    return status;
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

    /**
     * Repeats the title-bar fade logic of onScrollChanged on each move event. The header is
     * searched for inside the touched view, so it must be a descendant of that view.
     */
    private class TouchListenerImpl implements OnTouchListener{
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()){
                case MotionEvent.ACTION_MOVE:{
                //获取滚动的Y坐标
                int scrollY = view.getScrollY(); // For ScrollView
                int height = view.getHeight(); // For ScrollView
                RelativeLayout headLayout = (RelativeLayout) view.findViewById(R.id.head_bg_ll);
                headLayout.measure(0, 0);
                int headHeight = headLayout.getMeasuredHeight();
                int value = headHeight - scrollY;
                log.e("view height:" + height);
                log.e("head height:" + headHeight);
                log.e("scroll Y:" + scrollY);
                log.e("scroll:" + value);
                if (value >= 100) {
                    actionMenuManager.setTransparent();
                } else if (value < 100 && value >= 0) {
                    if (value == 0) {
                        actionMenuManager.setBackground().setAlpha(255);
                    } else {
                        int alpha = 255 - (value * 2);
                        actionMenuManager.setBackground().setAlpha(alpha);
                    }
                } else {
                    actionMenuManager.setBackground();
                }
            }
            }
            // Returning false leaves the touch unconsumed, so scrolling still works normally.
            return false;
        }
    }


    /**
     * 邮件功能
     */
    private void doCheckMailDataAndGotoSendMail() {
        // Nothing to choose from: a toast tells the user this member has no email set.
        if (dbMember == null
                || dbMember.getEmail_info() == null
                || dbMember.getEmail_info().size() <= 0) {
            ToastView.toast(context, "此用户没有设置邮箱信息");
            return;
        }

        // The addresses become an array so that the chosen sheet position indexes the matching
        // address.
        final String[] mailArr = dbMember.getEmail_info().toArray(new String[dbMember.getEmail_info().size()]);
        final ActionSheetDialog mailSheedDialog = new ActionSheetDialog(getActivity(), mailArr, null);
        mailSheedDialog.title("请选择邮箱").titleTextSize_SP(16).titleTextColor(0xff000000).show();
        mailSheedDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                goToSendMail(mailArr[position]);
                mailSheedDialog.dismiss();
            }
        });
    }


    /**
     * Invalid or empty addresses return silently. Otherwise the member's name, or the address
     * itself when the name is empty, becomes the display name for the mail login-or-compose flow.
     */
    private void goToSendMail(String mailAddress){

        if(TextUtils.isEmpty(mailAddress) || !Utils.isEmail(mailAddress)){//填写的邮箱地址有问题
            return;
        }

        String s = TextUtils.isEmpty(dbMember.getName())?mailAddress:dbMember.getName();
        MailAddress mailObj = new MailAddress(s, mailAddress);
        //去往登录逻辑
        Mail2LoginThirdActivity.doCheckAndGoTargetActivity(getActivity(), mailObj);
    }

}
