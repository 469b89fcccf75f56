/*
 * Shows one member's profile screen, for the current user or for a colleague chosen by the uid
 * extra passed in by doStartActivity. initData reads that uid and starts separate asynchronous
 * loads: the member record, the leader list and the permission list. Each one fills its own part
 * of the screen when it returns, so the parts appear in no fixed order. setUserData is the main
 * path: it keeps the loaded DBUserInfo, which most other methods then read, and it starts the
 * department, business-statistics and personality requests. The isMyself flag decides which parts
 * are shown and which can be tapped. Scroll callbacks move a floating title over the toolbar, fade
 * the toolbar in and resize the avatar.
 */
package com.dalrinor.user.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.controller.activity.WebViewActivity;
import com.dalrinor.core.utils.ScreenUtils;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.controller.activity.CropImageActivity;
import com.dalrinor.im2.model.bean.CharacterResult;
import com.dalrinor.im2.utils.BloodTypeEnum;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.im2.utils.tools.ChatTextUtils;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.mail2.activity.Mail2LoginThirdActivity;
import com.dalrinor.more.UserInfoManager;
import com.dalrinor.more.activity.UserInfoEditActivity;
import com.dalrinor.more.util.MoreUtils;
import com.dalrinor.more.util.TouXiang;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.user.model.bean.UserPowerModel;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.model.interfaces.IUserIncrementDataListener;
import com.dalrinor.user.utils.UserFormTransformUtils;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.datacenter.model.request.StatisticsRequestModel;
import com.dalrinor.workspace.datacenter.model.response.StatisticsResponseModel;
import com.dalrinor.workspace.datacenter.model.response.StatisticsTitle;
import com.dalrinor.workspace.datacenter.model.response.StatisticsValue;
import com.dalrinor.workspace.hub.WorkspaceManager;
import com.dalrinor.workspace.utils.flowlayout.BaseFlowLayoutAdapter;
import com.dalrinor.workspace.utils.flowlayout.FlowLayout;
import com.dalrinor.workspace.utils.flowlayout.TagFlowLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import okhttp3.Call;

/**
 * 个人信息页面
 */
public class UserInfoActivity extends EasyActionBarActivity implements IUserIncrementDataListener{

    /**
     * Detail views on the screen, written by setUserData, setPersonnelInfomation and the other
     * setters below.
     */
    TextView marry;
    TextView education;
    TextView work_time;
    TextView entry_time;
    TextView child;
    TextView emergency_contact;
    TextView emergency_phone;
    LinearLayout layout_bussiness;
    RadioGroup radioGroup;
    LinearLayout rule_permisstion_list;
    View personnel_information;
    NestedScrollView nestedScrollView;
    OverScrollLayout overscroll_layout;
    View iv_character;
    LinearLayout phoneListLayout;
    LinearLayout emilListLayout;
    TextView tv_character_result;
    TextView tv_text;
    RelativeLayout ll_user_profile_character_panel;
    View start_chat;

    UserIconImageView user_icon;
    TextView user_name;
    TextView user_job;
    TextView user_birthday;
    TextView user_constellation;
    TextView leader;
    LinearLayout user_department;
    TextView user_bloodtype;
    /**
     * Null until setUserData receives a member; startChat, changeUserIcon and the setters called
     * from setUserData all read it.
     */
    private DBUserInfo dbUserInfo;
    /**
     * Camera file path given by the TouXiang callback, which onActivityResult then sends to
     * cropping.
     */
    private String picPath;
    private String uid;

    /**
     * Indexed by the marriage code minus one, so code 1 maps to index 0 and code 4 to index 3.
     */
    public static String[] MARRY_DATAS = { "未婚", "已婚", "离异", "丧偶" };
    /**
     * Indexed directly by the education code parsed from a string; index 0 is also shown when the
     * code is null.
     */
    public static String[] EDUCATION_DATAS = { "未选", "无", "小学", "初中", "高中", "中专", "大专", "本科", "硕士研究生", "博士研究生" };
    /**
     * Floating title label added to the window's decor view by setUserData, so it stays null until
     * a member has loaded.
     */
    private TextView titleview;
    /**
     * True only when the uid equals the logged-in user's id; it decides the edit button, the chat
     * button, the personnel block and whether phone and email rows can be tapped.
     */
    private boolean isMyself = false;
    /**
     * Toolbar background alpha from 0 to 255, kept so that scrollChange sets 255 only once after
     * the header has scrolled past.
     */
    private int bgValue;

    /**
     * Puts the member id in the "uid" extra, the only input initData reads.
     */
    public static void doStartActivity(Context context, String uid) {
        Intent entryActivity = new Intent(context, UserInfoActivity.class);
        entryActivity.putExtra("uid", uid);
        context.startActivity(entryActivity);
    }

    @Override
    public int onCreateView() {
        return R.layout.activity_user_infor;
    }

    /**
     * Reverses the caller's list in place before building the department rows, so the caller's
     * list order changes too.
     */
    public void setDepartmentsReversed(List<DBDepartment> tempallDepts) {
        Collections.reverse(tempallDepts);
        setUserDepartment(tempallDepts);
    }

    @Override
    public void initData() {
        // The loading indicator is dismissed by setUserData or by the statistics callbacks.
        showLoading();
        uid = getIntent().getStringExtra("uid");

        // When no user is logged in, or uid is empty, the screen is treated as another member's
        // profile.
        isMyself = UserHelper.getLoginUser3() != null && !TextUtils.isEmpty(uid) && uid.equals(UserHelper.getLoginUser3().getId());
        // The uid extra is parsed as a long here and in the next calls, so it must hold a numeric
        // id.
        MoreUtils.getMember(Long.parseLong(uid), new UserInfoEntityListener(this));
        // Registered so that userIncrementSuccess reloads the screen; onDestroy unregisters it.
        UserManager.getInstance().register(this);
        UserManager.getInstance().getUserDataManager().getLeaderWithUserID(Long.parseLong(uid), new UserInfoListListener(this));
        UserManager.getInstance().getUserDataManager().asyncFetchUserPower(Long.parseLong(uid), new HttpCallBack<List<UserPowerModel>>(){
            @Override
            public void onResponse(List<UserPowerModel> list) {
                // Rebuilds the permission rows from the returned list.
                setRuleAndPermission(list);
            }
        });
    }

    @Override
    public void initView() {
        // The toolbar starts fully transparent; scrollChange raises the alpha as the header
        // scrolls away.
        setToolBarBackgroundValue(0);

        setAutoAdjustTopInsideToVisible(false);
        nestedScrollView.setNestedScrollingEnabled(true);

    }

    private void setRuleAndPermission(List<UserPowerModel> userPowers){
        // Cleared first, so a repeated load replaces the rows instead of adding to them.
        rule_permisstion_list.removeAllViews();
        for(UserPowerModel userPower :userPowers){
            LinearLayout itemLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.item_rule_permission,null);
            itemLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            TagFlowLayout flowLayout = (TagFlowLayout) itemLayout.findViewById(R.id.flow_layout);
            TextView name = (TextView) itemLayout.findViewById(R.id.name);
            TextView value = (TextView) itemLayout.findViewById(R.id.value);
            name.setText(userPower.name);
            // Only the role and functional permission entries are shown as tags; every other entry
            // is shown as plain text.
            if(userPower.name.equals(ROLE_PERMISSION) ||userPower.name.equals(FUNCTIONAL_PERMISSION)){
                value.setVisibility(View.GONE);
                flowLayout.setVisibility(View.VISIBLE);
                // The value is a comma-separated list, so "A,B" gives two tags, A and B.
                String[] ss = userPower.value.split(",");
                flowLayout.setAdapter(new BaseFlowLayoutAdapter<String>(ss) {

                    @Override
                    public View getView(FlowLayout parent, int position, String item) {
                        LinearLayout layout = new LinearLayout(UserInfoActivity.this);
                        // Each tag sits in a wrapper 40dp high with a 5dp right margin, which
                        // spaces the tags in the flow layout.
                        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dipToPx(UserInfoActivity.this,40));
                        params.rightMargin = SizeUtils.dipToPx(UserInfoActivity.this,5);
                        layout.setLayoutParams(params);
                        layout.setGravity(Gravity.CENTER);
                        TextView textView = new TextView(UserInfoActivity.this);
                        textView.setText(item);
                        textView.setTextColor(ContextCompat.getColor(UserInfoActivity.this,R.color.text_dark_gray));
                        textView.setTextSize(16);
                        int padding = SizeUtils.dipToPx(UserInfoActivity.this,10);
                        int padding2 = SizeUtils.dipToPx(UserInfoActivity.this,5);
                        // Horizontal padding of 10dp and vertical padding of 5dp around the text,
                        // inside the rounded gray border.
                        textView.setPadding(padding,padding2,padding,padding2);
                        textView.setBackground(ContextCompat.getDrawable(UserInfoActivity.this,R.drawable.bg_stroke_gray_corner20));
                        layout.addView(textView);
                        return layout;
                    }
                });
            }else{
                value.setVisibility(View.VISIBLE);
                flowLayout.setVisibility(View.GONE);
                value.setText(userPower.value);
            }
            rule_permisstion_list.addView(itemLayout);
        }

    }

    /**
     * Permission names compared with UserPowerModel.name to choose tag display.
     */
    private static final String ROLE_PERMISSION = "角色权限";
    private static final String FUNCTIONAL_PERMISSION = "职能权限";

    private static final String NO_PERMISSION = "未分配权限";

    @Override
    public void initListener() {

        // Forwards each NestedScrollView scroll step to scrollChange, which handles the title and
        // the toolbar fade.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                scrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
            }
        });
        // isMyself is read at the moment this method runs, so it reflects the value set by the
        // most recent initData.
        if (isMyself) {
            // Only the owner gets the edit item and the personnel block; a visitor gets the chat
            // button instead.
            addRightItemText("编辑", v -> onEditClick(v));
            start_chat.setVisibility(View.GONE);
            personnel_information.setVisibility(View.VISIBLE);
        } else {
            start_chat.setVisibility(View.VISIBLE);
            start_chat.setOnClickListener(v -> startChat(v));
            personnel_information.setVisibility(View.GONE);
        }
        tv_text.setOnClickListener(v -> textCharacter(v));
        user_icon.setOnClickListener(v -> changeUserIcon(v));

        // The overscroll layout reports its own offset, which can go below zero when the content
        // is pulled past its edge; onScrollChange handles that value.
        overscroll_layout.setOnScrollerScrollChangeListener(scrollY -> onScrollChange(scrollY));
    }

    /**
     * Keeps the floating title on the user name, resizes the avatar, and changes the background
     * colour when the content is pulled down.
     */
    private void onScrollChange(int scrollY) {
        int[] toLocation = new int[2];
        getToolBarView().getLocationInWindow(toLocation);
        int top = toLocation[1] + SizeUtils.dipToPx(UserInfoActivity.this, 14);
        int[] contentLoc = new int[2];

        user_name.getLocationInWindow(contentLoc);

        if (titleview != null) {
            titleview.setX(contentLoc[0]);

            // The title follows the name while the name sits below that line, and stays at the
            // line once the name has scrolled above it.
            if (contentLoc[1] >= top) {
                titleview.setY(contentLoc[1]);
            } else {
                titleview.setY(top);
            }
        }
        if (scrollY >= 0) {
            // Over the first 200dp of offset the avatar grows from 90dp to 160dp; at 100dp, v is
            // 0.5 and the side is 90dp plus 35dp, or 125dp.
            if (scrollY < SizeUtils.dipToPx(this, 200)) {
                ViewGroup.LayoutParams params = user_icon.getLayoutParams();
                float v = ((float) scrollY) / SizeUtils.dipToPx(this, 200);


                params.height = SizeUtils.dipToPx(this, 90) + SizeUtils.dipToPx(this, 70 * v);
                params.width = SizeUtils.dipToPx(this, 90) + SizeUtils.dipToPx(this, 70 * v);
                user_icon.setLayoutParams(params);
            }
            // A white background at zero or positive offset; a negative offset (pull-down) shows
            // the theme background colour instead.
            overscroll_layout.setBackground(new ColorDrawable(0xffffffff));
        } else {
            overscroll_layout.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.background)));
        }
    }

    //滚动监听
    private void scrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int[] toLocation = new int[2];

        getToolBarView().getLocationInWindow(toLocation);
        // The same toolbar line as in onScrollChange: the toolbar's top edge plus 14dp.
        int top = toLocation[1] + +SizeUtils.dipToPx(UserInfoActivity.this, 14);
        int[] contentLoc = new int[2];

        user_name.getLocationInWindow(contentLoc);

        if (titleview != null) {
            titleview.setX(contentLoc[0]);

            if (contentLoc[1] >= top) {
                titleview.setY(contentLoc[1]);
            } else {
                titleview.setY(top);
            }

            // The title shows only after the content has scrolled, so at the top just the in-page
            // name is visible.
            if (scrollY > 0) {
                titleview.setVisibility(View.VISIBLE);

            } else {
                titleview.setVisibility(View.GONE);
            }
        }

        // The fade ends when the header's height less 82dp has scrolled by; for a 300px header
        // with 82dp equal to 246px, the limit is 54px.
        if (scrollY < findViewById(R.id.head).getHeight() - SizeUtils.dipToPx(this, 82)) {

            // The alpha is linear in scroll; in the example above, a scroll of 27px gives 27/54 of
            // 255, which truncates to 127.
            bgValue = (int) ((((float) scrollY) / (findViewById(R.id.head).getHeight() - SizeUtils.dipToPx(this, 82))) * 255);
            setToolBarBackgroundValue(bgValue);
        } else {
            // Past the limit the alpha is fixed at 255, and it is set only when the value changes.
            if (bgValue != 255) {
                bgValue = 255;
                setToolBarBackgroundValue(bgValue);
            }
        }

    }

    //启动聊天
    private void startChat(View v) {
        if (dbUserInfo != null) {
            // Does nothing until the member has loaded; the chat is opened with the id as a string
            // and with the username.
            ChatMessageActivity.startChat(this, dbUserInfo.getId() + "", dbUserInfo.getUsername());
        }
    }

    //修改头像
    private void changeUserIcon(View v) {
        // Asks for camera and storage permissions; when they are denied nothing happens.
        checkHasSelfPermissions(new BasicActivity.OnPermissionResult() {
            @Override
            public void permissionAllow() {
                // The picker needs the loaded dbUserInfo id; nothing happens before it loads.
                if (dbUserInfo == null) {
                    return;
                }
                // The picker gets the member id, and its callback stores the camera file path that
                // onActivityResult reads later.
                TouXiang  touXiang = new TouXiang(UserInfoActivity.this);
                touXiang.aitonSheetDialog(String.valueOf(dbUserInfo.getId()));
                touXiang.setCallBack(new TouXiang.PhotoFilePathCallBack() {
                    @Override
                    public void photoPath(String picPath) {
                        UserInfoActivity.this.picPath = picPath;
                    }
                });
            }

            @Override
            public void permissionForbid() {

            }
        },PermissionEnum.CAMERA.permission(),PermissionEnum.EXTERNAL_STORAGE.permission());
    }

    //编辑用户个人信息
    private void onEditClick(View v) {
        // The loaded record is sent as a Serializable under "dbMember" together with the uid;
        // before loading, the record is null.
        Intent intent = new Intent(this, UserInfoEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dbMember", dbUserInfo);
        intent.putExtras(bundle);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    //跳转性格测试
    private void textCharacter(View v) {
        User user = CommonUtils.getCurrentUser();
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "性格测试");
        // The test page URL is the configured rule URL with the current user's token added as a
        // query parameter.
        intent.putExtra("url", user.getOther_config().getRule_url_character_test() + "?token=" + user.getToken());
        startActivity(intent);
    }

    /**
     * Called with the member result; it always dismisses loading and stops early on null, which
     * leaves the old views as they were.
     */
    void setUserData(DBUserInfo dbMember) {
        dismissLoading();
        dbUserInfo = dbMember;

        if (dbUserInfo == null) {
            return;
        }


        MoreUtils.displayHeadImage(user_icon, dbUserInfo.getId());

        // The floating title is made once, added to the window's decor view so it can lie over the
        // toolbar, and hidden until scrollChange shows it.
        if (titleview == null) {
            titleview = new TextView(this);
            titleview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dipToPx(this, 30)));
            titleview.setGravity(Gravity.CENTER);
            titleview.setTextSize(18);
            titleview.setTextColor(ContextCompat.getColor(this, R.color.text_dark_color));
            ((ViewGroup) getWindow().getDecorView()).addView(titleview);
            titleview.setVisibility(View.GONE);

        }
        titleview.setText(dbMember.getUsername());
        user_name.setText(dbMember.getUsername());
        // Sex 1 puts the female icon after the name and sex 2 the male icon; any other value
        // leaves the name without an icon.
        switch (dbMember.getSex()) {
            case 1:
                Drawable drawable = ContextCompat.getDrawable(this,R.mipmap.female);
                // setCompoundDrawables draws nothing unless bounds are set, so the icon's bounds
                // are set to its natural size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                user_name.setCompoundDrawablePadding(5);
                user_name.setCompoundDrawables(null, null, drawable, null);
                titleview.setCompoundDrawablePadding(5);
                titleview.setCompoundDrawables(null, null, drawable, null);
                break;
            case 2:
                drawable = ContextCompat.getDrawable(this,R.mipmap.male);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                user_name.setCompoundDrawablePadding(5);
                user_name.setCompoundDrawables(null, null, drawable, null);
                titleview.setCompoundDrawablePadding(5);
                titleview.setCompoundDrawables(null, null, drawable, null);
                break;
        }

        if (!dbMember.getTitle().equals("")) {
            user_job.setText(dbMember.getTitle());
            user_job.setVisibility(View.VISIBLE);
        } else {
            user_job.setVisibility(View.GONE);
        }
        // An empty birthday or "0" means none, and the birthday and constellation rows are both
        // hidden.
        if (TextUtils.isEmpty(dbMember.getBirthday())||dbMember.getBirthday().equals("0")){
            findViewById(R.id.birthday_layout).setVisibility(View.GONE);
            findViewById(R.id.constellation_layout).setVisibility(View.GONE);
        }else {
            findViewById(R.id.birthday_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.constellation_layout).setVisibility(View.VISIBLE);
            // The birthday is a millisecond timestamp; month and day are read back through
            // two-digit formats in the device time zone and passed to getAstro.
            user_birthday.setText(CommonUtils.formatDateOrEmpty(Long.parseLong(dbMember.getBirthday())));
            user_constellation.setText(UserFormTransformUtils.getAstro(Integer.parseInt(new SimpleDateFormat("MM").format(Long.parseLong(dbMember.getBirthday()))),
                    Integer.parseInt(new SimpleDateFormat("dd").format(Long.parseLong(dbMember.getBirthday())))));
        }



        // Only a null blood type hides the row; any other value is looked up through
        // BloodTypeEnum.
        if (dbMember.getBlood_type() == null ) {
            findViewById(R.id.blood_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.blood_layout).setVisibility(View.VISIBLE);
            user_bloodtype.setText(BloodTypeEnum.statusOf(dbMember.getBlood_type()).statusName());
        }

        // Departments load on their own request after the member, so that row fills in later.
        MoreUtils.getDeptByUid(dbMember.getId(),new UserListDataListener(this));


        setRadio();
        radioGroup.check(R.id.rbtn_week);
        // Business data starts on the week view to match the checked week button.
        UserInfoActivity.this.setBussiness(dbUserInfo, 2, getLastWeek());//设置业务数据-周数据
        setCharacter();
        setPhone();
       setEmile();
        // Personal details such as education, marriage and emergency contact are filled only on
        // one's own profile.
        if(isMyself)setPersonnelInfomation();
    }

    private void setUserDepartment(List<DBDepartment> list){
        // Clears old rows before setDepartment adds new ones, since setDepartment only appends.
        user_department.removeAllViews();
        setDepartment(list);

    }

    /**
     * Joins department names with a backslash into rows that fit the screen width less 80dp, and
     * takes entries out of the list as it places them.
     */
    private void setDepartment(List<DBDepartment> list) {
        Rect rect = new Rect();
        // Text width is measured with the paint's text bounds against this limit, in pixels.
        int screenWidth = ScreenUtils.getScreenWidth(UserInfoActivity.this)-SizeUtils.dipToPx(UserInfoActivity.this,80);
        TextView tv = new TextView(this);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setTextSize(14);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(ContextCompat.getColor(UserInfoActivity.this,R.color.text_dark_gray));
        String text = "";
        // An empty list skips the loop and adds one empty row.
        if(list.size()>0){
            for (int i= 0 ;i<list.size();i++) {
                if( text.isEmpty()){
                    text = list.get(i).getDept_name();
                    tv.getPaint().getTextBounds(text, 0, text.length(), rect);
                    // A single name too wide for the limit gets its own one-line, ellipsized row;
                    // it is then removed and the rest is laid out by recursion.
                    if(rect.width()>screenWidth){
                        tv.setText(text);
                        tv.setSingleLine(true);
                        tv.setEllipsize(TextUtils.TruncateAt.END);
                        user_department.addView(tv);
                        list.remove(i);
                        setDepartment(list);
                        return ;
                    }
                    // Each placed entry is removed and i goes back one, so the next pass reads
                    // index 0 again; when the list becomes empty the loop ends.
                    list.remove(i);
                    if(list.size()>0)i--;
                }else{
                    // The Java literal is a single backslash, so names A and B become "A\B".
                    text += "\\"+list.get(i).getDept_name();
                    tv.getPaint().getTextBounds(text, 0, text.length(), rect);
                    if(rect.width()>screenWidth){
                        // When the new name makes the row too wide, the row keeps the text without
                        // it, and the recursion starts a new row with that name still in the list.
                        tv.setText(text.replace("\\"+list.get(i).getDept_name(),""));
                        user_department.addView(tv);
                        setDepartment(list);
                        return;
                    }
                    list.remove(i);
                    if(list.size()>0)i--;
                }
            }
        }
        tv.setText(text);
        user_department.addView(tv);
    }

    /**
     * An empty or null list hides the leader row; otherwise only the first entry is used.
     */
    void setLeader(List<DBUserInfo> temp) {
        if (temp == null || temp.size() == 0) {
            findViewById(R.id.leader_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.leader_layout).setVisibility(View.VISIBLE);
            // The first leader's id is turned into a string and back into a long, then used to
            // look up the display name.
            leader.setText(MoreUtils.getMemberName(Long.valueOf(Long.parseLong(temp.get(0).getId() + ""))));
        }
    }

    /**
     * 电话
     */
    private void setPhone() {
        // The tel list is read directly, so the member must already be loaded before this runs.
        List<String> list = dbUserInfo.getTel();
        if (list.size() > 0) {
            findViewById(R.id.phone_layout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.phone_layout).setVisibility(View.GONE);
        }
        phoneListLayout.removeAllViews();
        // One 40dp row per number; only a visitor's view makes the rows tappable.
        for (String phone : list) {
            TextView tv = new TextView(UserInfoActivity.this);
            tv.setTextSize(14);
            tv.setGravity(Gravity.CENTER_VERTICAL);

            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dipToPx(this, 40)));
            tv.setTextColor(ContextCompat.getColor(UserInfoActivity.this,R.color.titlebar_bg_color));
            tv.setText(phone);
            if(!isMyself)tv.setOnClickListener(v -> onCall(v));
            phoneListLayout.addView(tv);
        }

    }

    //拨打电话
    private void onCall(View v) {
        TextView tv = (TextView) v;
        // Opens the text action dialog with the trimmed number instead of dialing at once.
        ChatTextUtils.showTextActionDialog(this,tv.getText().toString().trim());
    }

    /**
     * Opens the dialer with a tel: URI after the phone permission is granted; nothing happens if
     * it is denied.
     */
    private void call(final String phone) {
        checkHasSelfPermissions(new BasicActivity.OnPermissionResult() {
            @Override
            public void permissionAllow() {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }

            @Override
            public void permissionForbid() {

            }
        },PermissionEnum.PHONE.permission());
    }

    /**
     * 邮箱
     */
    private void setEmile() {
        List<String> list = dbUserInfo.getEmail_info();
        emilListLayout.removeAllViews();
        // The email block is hidden when the list is empty; each address gets its own 40dp row.
        if (list.size() == 0) {
            findViewById(R.id.email_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.email_layout).setVisibility(View.VISIBLE);
        }

        for (String email : list) {
            TextView tv = new TextView(UserInfoActivity.this);
            tv.setTextSize(14);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dipToPx(this, 40)));
            tv.setTextColor(ContextCompat.getColor(this,R.color.titlebar_bg_color));
            tv.setText(email);
            if(!isMyself)tv.setOnClickListener(v -> doCheckMailDataAndGotoSendMail(v));
            emilListLayout.addView(tv);
        }

    }

    //发送邮件
    private void doCheckMailDataAndGotoSendMail(View v) {

        TextView tv = (TextView) v;
        String mail = tv.getText().toString().trim();
        // The trimmed address from the tapped row is passed to the mail screen.
        Mail2LoginThirdActivity.startByEmail(this,mail);


    }

    //发送邮件
    private void sendEmail(String mailTo) {
        // The member's username is used as the recipient's display name, or the address itself
        // when the username is empty.
        String nickName = TextUtils.isEmpty(dbUserInfo.getUsername()) ?
                mailTo : dbUserInfo.getUsername();
        Mail2LoginThirdActivity.start(this,new MailAddress(nickName,mailTo));

    }

    /**
     * 性格测试结果
     */
    private void setCharacter() {
        // Requests the member's personality result; each branch below sets the result text and the
        // retest button.
        UserInfoManager.getInstance().getCharacter(String.valueOf(dbUserInfo.getId()), new HttpCallBack<HttpResponse<CharacterResult>>() {
            @Override
            public void onError(Call call, Exception e) {
                // On a request failure a placeholder is shown and the test button and its icon are
                // hidden, for every viewer.
                tv_character_result.setText("性格:-");
                tv_text.setVisibility(View.GONE);
                iv_character.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(HttpResponse<CharacterResult> response) {
                CharacterResult result = response.getData();
                // A result counts only when both the data and its result field are present.
                if (result != null && result.getResult() != null) {//设置过性格
                    tv_character_result.setText("性格测试: " + result.getResultTitle());
                    if (isMyself) {
                        tv_text.setText("重新测试");
                        tv_text.setVisibility(View.VISIBLE);
                        iv_character.setVisibility(View.VISIBLE);
                    } else {
                        tv_text.setVisibility(View.GONE);
                    }
                    // Tapping the result opens the result page with the token, the member id and
                    // the result value as parameters.
                    tv_character_result.setOnClickListener(v -> {
                        User user = CommonUtils.getCurrentUser();
                        Intent intent = new Intent(UserInfoActivity.this, WebViewActivity.class);
                        intent.putExtra("title", "性格测试");
                        intent.putExtra("url", user.getOther_config().getRule_url_character_test_result()
                                + "?token=" + user.getToken() + "&uid=" + dbUserInfo.getId() + "&zimu=" + result.getResult());
                        startActivity(intent);
                    });
                } else {
                    // With no result, only the owner is offered a test, through the button and
                    // also through the result text.
                    tv_character_result.setText("性格: -");
                    if (isMyself) {
                        tv_text.setText("立即测试");
                        tv_text.setVisibility(View.VISIBLE);
                        iv_character.setVisibility(View.VISIBLE);
                        tv_character_result.setOnClickListener(v -> textCharacter(v));
                    } else {
                        tv_text.setVisibility(View.GONE);
                        iv_character.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Switching between week and month shows loading and requests that period again; the callbacks
     * in setBussiness dismiss it.
     */
    private void setRadio() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.rbtn_month:
                        showLoading();
                        setBussiness(dbUserInfo, 3, getLastMonth());
                        break;
                    case R.id.rbtn_week:
                        showLoading();
                        setBussiness(dbUserInfo, 2, getLastWeek());
                        break;
                    default:
                        break;
                }

            }
        });
    }

    private void setPersonnelInfomation() {
        // The education code is parsed from a string and used directly as an index into
        // EDUCATION_DATAS.
        education.setText(dbUserInfo.getEducation() == null ? EDUCATION_DATAS[0] : EDUCATION_DATAS[Integer.parseInt(dbUserInfo.getEducation())] );

        // The hire date is a millisecond string; the row is hidden when the string is empty or
        // when formatting gives an empty text.
        if (TextUtils.isEmpty(dbUserInfo.getHire_date())) {
            findViewById(R.id.entry_layout).setVisibility(View.GONE);
        } else {
            String hire_date = CommonUtils.formatDateOrEmpty(Long.parseLong(dbUserInfo.getHire_date()));
            if (TextUtils.isEmpty(hire_date)){
                findViewById(R.id.entry_layout).setVisibility(View.GONE);
            }else {
                findViewById(R.id.entry_layout).setVisibility(View.VISIBLE);
                entry_time.setText(hire_date);
            }
        }

        // Marriage codes start at 1; null or zero hides the row, and code 2 shows index 1, "已婚".
        if (dbUserInfo.getIs_marry() != null && dbUserInfo.getIs_marry() > 0) {
            findViewById(R.id.marry_layout).setVisibility(View.VISIBLE);
            marry.setText(MARRY_DATAS[dbUserInfo.getIs_marry() - 1]);
        } else {
            findViewById(R.id.marry_layout).setVisibility(View.GONE);
        }
        // A child count of zero is still shown; only null hides the row.
        if (dbUserInfo.getChildren_num() == null) {
           findViewById(R.id.child_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.child_layout).setVisibility(View.VISIBLE);
            child.setText(String.valueOf(dbUserInfo.getChildren_num()));
        }

        // The first-work date follows the same rule as the hire date: an empty string or an empty
        // formatted text hides the row.
        if (TextUtils.isEmpty(dbUserInfo.getWork_date())) {
            findViewById(R.id.work_time_layout).setVisibility(View.GONE);
        } else {
            String work_date = CommonUtils.formatDateOrEmpty(Long.parseLong(dbUserInfo.getWork_date()));
            if (TextUtils.isEmpty(work_date)){
                findViewById(R.id.work_time_layout).setVisibility(View.GONE);
            }else {
                findViewById(R.id.work_time_layout).setVisibility(View.VISIBLE);
                work_time.setText(work_date);
            }
        }

        if (TextUtils.isEmpty(dbUserInfo.getEmergency_contact_person())) {
            findViewById(R.id.emergency_contact_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.emergency_contact_layout).setVisibility(View.VISIBLE);
            emergency_contact.setText(dbUserInfo.getEmergency_contact_person());
        }
        if (TextUtils.isEmpty(dbUserInfo.getEmergency_contact_mobile())) {
            findViewById(R.id.emergency_phone_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.emergency_phone_layout).setVisibility(View.VISIBLE);
            emergency_phone.setText(dbUserInfo.getEmergency_contact_mobile());
        }

    }


    //显示业务数据的view
    public void setBussiness(DBUserInfo dbUserInfo, int type, String time) {
        StatisticsRequestModel requestModel = new StatisticsRequestModel();
        // A single member id with fixed type, sort and module settings and no company or top
        // averages; only the period changes between calls.
        requestModel.setIds(String.valueOf(dbUserInfo.getId()));
        requestModel.setType(1);
        requestModel.setDataSortFormat(1);
        requestModel.setShowCompanyAver(0);
        requestModel.setShowTopAver(0);
        requestModel.setModule("team_biz");
        requestModel.setTimeType(type);//2 周数据 3 月数据
        requestModel.setTimeValue(time);
        WorkspaceManager.getInstance().getDataManager().statistics(requestModel, new HttpInterface<StatisticsResponseModel>() {
            @Override
            public void onFail(String msg) {
                dismissLoading();
            }

            @Override
            public void onSuccess(StatisticsResponseModel list) {
                try {
                    layout_bussiness.removeAllViews();
                    // Title 0 is skipped, so the cells start at the second title; title 0 has no
                    // cell of its own.
                    for (int i = 0; i < list.getTitles().size(); i++) {
                        if (i == 0) continue;
                        StatisticsTitle title = list.getTitles().get(i);
                        LinearLayout child = (LinearLayout) LayoutInflater.from(UserInfoActivity.this).inflate(R.layout.item_user_info_bussiness, null);
                        TextView tv_data = (TextView) child.findViewById(R.id.tv_data);
                        TextView tv_data_name = (TextView) child.findViewById(R.id.tv_data_name);
                        tv_data_name.setText(title.getName());
                        if (list.getValues().size() > 0) {
                            // A value is shown only when the first data row has at least as many
                            // entries as there are titles; otherwise the cell keeps only its name.
                            if (list.getValues().get(0).size() >= list.getTitles().size()) {
                                tv_data.setText(list.getValues().get(0).get(i).getShowVal());
                            }
                        }
                        // Each cell has weight 1, so the cells share the row width equally.
                        child.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,1));
                        layout_bussiness.addView(child);
                    }
                    dismissLoading();
                } catch (Exception e) {
                    dismissLoading();
                }

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case 257://拍照
                // Cropping starts only for an OK result and a camera path already stored by the
                // TouXiang callback.
                if (resultCode != RESULT_OK) {
                    break;
                }
                if (picPath == null) {
                    break;
                }
                corpPic(new File(picPath).getPath());
                break;
            case 258://选择图片
                if (data == null) {
                    break;
                }
                String result = data.getStringExtra("result");
                // The result extra is a JSON array of paths, and only the first path is cropped.
                List<String> photos = new Gson().fromJson(result, new TypeToken<List<String>>() {
                }.getType());
                String path = photos.get(0);
                corpPic(path);
                break;
            case 153://裁切完成，上传头像
                if (data == null) {
                    break;
                }
                // The crop screen returns the cropped file in the "path" extra; it is uploaded as
                // the new avatar.
                final File file = new File(data.getStringExtra("path"));
                showLoading();
                UserInfoManager.getInstance().asyncSetAvatarRequestLocalPath(file.getPath(), new HttpInterface<Object>() {
                    @Override
                    public void onFail(String msg) {
                        dismissLoading();
                        // On failure the server's message is shown as a toast; success only clears
                        // loading.
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        dismissLoading();
                    }
                });
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //开始裁切图片
    private void corpPic(String path) {
        // Uses request code 153, so the crop result comes back to the upload case in
        // onActivityResult.
        Intent intent = new Intent(this, CropImageActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, 153);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData, so the manager stops calling this screen.
        UserManager.getInstance().unregister(this);
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {
        if (titleview != null) {
            // The floating title is hidden during any swipe-back slide and shown again only when
            // the offset returns to exactly 0.
            if(slideOffset ==0){
                titleview.setVisibility(View.VISIBLE);
            }else{
                titleview.setVisibility(View.GONE);
            }
        }
        super.onSwipeBackLayoutSlide(slideOffset);
    }

    @Override
    public void userIncrementSuccess() {
        // On an update notice the whole load runs again and the listeners are installed again.
        initData();
        initListener();
    }

    private String getLastMonth() {
        // Goes back one calendar month; from January this gives December of the previous year, so
        // the result is that year followed by "12".
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        int month = calendar.get(Calendar.MONTH) + 1;
        // The month is one-based and padded to two digits; in March the result is the year
        // followed by "02".
        return calendar.get(Calendar.YEAR) + "" + (month < 10 ? "0" + month : month);
    }

    /**
     * 获取年份加周数，周一时取上一周
     */
    private String getLastWeek() {
        // Returns the year and the two-digit week number; on a Monday it gives the previous week,
        // since the current week has only just begun.
        GregorianCalendar gc01 = new GregorianCalendar();
        //设置周一是每周的开始
        gc01.setFirstDayOfWeek(GregorianCalendar.MONDAY);
        //一年的第一周必须含满7天
        gc01.setMinimalDaysInFirstWeek(7);
        //获取今天是星期几
        int day = gc01.get(Calendar.DAY_OF_WEEK);
        //周一则退回上一周
        if (day == 2) {
            gc01.add(Calendar.WEEK_OF_YEAR, -1);
        }
        // With seven full days required in the first week, days before the first Monday of January
        // fall in week 52 or 53 of the year before.
        int week = gc01.get(Calendar.WEEK_OF_YEAR);
        int year = gc01.get(Calendar.YEAR);
        // Early January days can belong to the last week of the previous year.
        if (gc01.get(Calendar.MONTH) == Calendar.JANUARY && week >= 52) {
            year--;
        }
        // Week numbers under 10 are padded, so week 5 gives the year followed by "05".
        String result = year + "" + (week < 10 ? ("0" + week) : week);
        return result;
    }
}
