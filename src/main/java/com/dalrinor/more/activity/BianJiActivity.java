/*
 * Implements an activity for editing one user's profile. initData reads the user id and a
 * serialized DBUserInfo from the launching intent and copies selected fields into oldDBMenber as a
 * snapshot. initView then fills the form from dbMember, so initData has to run first. The form
 * uses action sheets, date pickers, removable extra phone and email rows, and an avatar picker
 * that goes through a crop activity. setData reads the whole form back into dbMember, validates
 * phones and emails, and sets isChange against the snapshot. The back button uses isChange to ask
 * before discarding. The confirm button uses setData's flags to decide whether to upload the
 * cropped avatar and send the edited record through UserInfoManager.
 */
package com.dalrinor.more.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.im2.controller.activity.CropImageActivity;
import com.dalrinor.im2.controller.fragment.UserInfoFragment;
import com.dalrinor.im2.utils.BloodTypeEnum;
import com.dalrinor.more.UserInfoManager;
import com.dalrinor.more.util.MoreUtils;
import com.dalrinor.more.util.TouXiang;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.FormValidate;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;
import com.telnozo.view.pickerview.TimePickerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BianJiActivity extends BaseActionBarActivity implements OnClickListener {


    /**
     * The record being edited. Pickers and setData write straight into it, and the confirm button
     * sends this same object to editUserInfo.
     */
    DBUserInfo dbMember;
    String uid;
    TextView bianji_sex, bianji_boondata, bianji_xueli, bianji_ruzhidata, bianji_hunyin, bianji_zinv, bianji_gongzuodata, bianji_astro, bianji_blood_type;
    EditText bianji_phonenum, bianji_emial, bianji_lianxiren, bianji_jinjiphone;
    String[] sex = new String[]{"男", "女"};
    /**
     * Shown in the education action sheet. setData maps the text back to codes that do not follow
     * this order: "其他" is "1", "小学" is "2" through "博士研究生" at "9", and empty text is "0".
     */
    String[] xueli = new String[]{"小学", "初中", "高中", "中专", "大专", "本科", "硕士研究生", "博士研究生", "其他"};
    /**
     * Index i is shown for an is_marry value of i + 1 (initView), and setData maps the four texts
     * back to 1 through 4.
     */
    String[]hunyin = new String[]{"未婚", "已婚", "离异", "丧偶"};
    /**
     * The chosen text is turned into a stored code with BloodTypeEnum.statusOf(text).code() in
     * setData.
     */
    String[]bloodType = new String[]{"A", "B", "AB", "0", "其他"};
    /**
     * setData runs Integer.parseInt on the selected text, so every entry must stay a plain number.
     */
    String[] chirldren = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    /**
     * Static, so the listener stored by setInner is shared by every instance of this activity.
     */
    static Inner inner;
    //创建一个UI对象
    UserIconImageView view;
    //图片的存储路径
    String imgPath = "";
    String picPath;
    //裁剪后的头像图片文件
    private File file;

    public interface Inner {
        void finish(String uid);
    }


    /**
     * Replaces any listener stored earlier in the shared static field.
     */
    public static void setInner(Inner inner){
        BianJiActivity.inner = inner;
    }

    /**
     * ll_add_phone and ll_add_emial hold the inflated extra rows, and setData walks their children
     * to collect the values.
     */
    LinearLayout ll_bianji_phone, ll_add_emial, ll_add_phone;
    /**
     * These fields are overwritten each time a row is inflated, so they refer only to the newest
     * row. Each remove listener captures its own row view instead.
     */
    EditText add_phone_et;
    ImageView add_phone;
    ImageView remove_phone;
    ImageView add_emial;
    private EditText add_email_et;
    ImageView remove_emial;


    /**
     * setData appends to both lists, so each button handler clears them first. Otherwise a second
     * press would repeat the earlier entries.
     */
    ArrayList<String> phoneList = new ArrayList<String>();
    ArrayList<String> emailList = new ArrayList<String>();
    /**
     * Holds one entry per non-empty extra phone or email row, true when that row is valid. The
     * confirm button saves only when no false is present.
     */
    List<Boolean> flagList = new ArrayList<Boolean>();

    Calendar calendar = Calendar.getInstance();
    /**
     * Snapshot taken in initData. setData compares the form against it to decide isChange.
     */
    DBUserInfo oldDBMenber;
    /**
     * setData only ever sets this to true. The one reset is the first button of the
     * unsaved-changes dialog, so the next back press recomputes it from scratch.
     */
    private boolean isChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bianji);
        // initView reads dbMember, so the intent data must be loaded before the views are bound.
        initData();
        initView();
    }

    /**
     * Configures the action bar, binds the views, builds one extra row for each phone or email
     * after the first, and fills every field from dbMember.
     */
    @SuppressWarnings("deprecation")
    public void initView() {
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setBack(new OnClickListener() {

            @Override
            public void onClick(View v) {
                phoneList.clear();
                emailList.clear();

                // On back, setData runs only to compute isChange. As a side effect it also writes
                // the form values into dbMember.
                boolean emailFlag = FormValidate.isEmail(bianji_emial.getText().toString().trim());
                boolean phoneFlag = FormValidate.isMobile(bianji_phonenum.getText().toString().trim());
                setData(emailFlag, phoneFlag);
                Log.e("eee", "isChange = " + isChange);
                if (isChange) {
                    // The first listener closes the dialog, keeps the user on the form and clears
                    // isChange. The second listener closes the activity without saving.
                    final NormalDialog dialog =  Utils.dialog(BianJiActivity.this, "修改尚未保存，是否退出？");
                    dialog.setOnBtnClickL(new OnBtnClickL() {
                                              @Override
                                              public void onBtnClick() {
                                                  dialog.dismiss();
                                                  isChange = false;
                                              }
                                          }, new OnBtnClickL() {
                                              @Override
                                              public void onBtnClick() {
                                                  dialog.dismiss();
                                                  finish();
                                              }
                                          }
                    );

                    dialog.show();
                } else {
                    finish();
                }
            }

        });
        actionMenuManager.setText("编辑资料").setRightText("确定", new OnClickListener() {

            @Override
            public void onClick(View v) {
                showProgressDialog();

                phoneList.clear();
                emailList.clear();
                // flagList is cleared here as well, so the validity flags reflect only the rows
                // present on this press.
                flagList.clear();

                boolean emailFlag = FormValidate.isEmail(bianji_emial.getText().toString().trim());
                boolean phoneFlag = FormValidate.isMobile(bianji_phonenum.getText().toString().trim());
                // A null result means no valid email was collected and a toast was already shown.
                // Otherwise the array holds [emailFlag, phoneFlag], which may have been forced
                // false by an invalid emergency mobile.
                boolean flags[] = setData(emailFlag, phoneFlag);
                if (flags != null) {
                    emailFlag = flags[0];
                    phoneFlag = flags[1];
                    // Saves only when the main email and phone pass (an empty one counts as
                    // passing) and no extra row failed validation.
                    if (emailFlag && phoneFlag && !flagList.contains(false)) {
                        if (file != null) {
                            showProgressDialog();
                            // The avatar upload and the profile edit are both started here without
                            // waiting on each other. Only the edit's success closes the activity.
                            UserInfoManager.getInstance().asyncSetAvatarRequestLocalPath(file.getPath(), new HttpInterface<Object>() {
                                @Override
                                public void onSuccess(Object data) {
                                    dismissDialog();
                                }

                                @Override
                                public void onFail(String error) {
                                    dismissDialog();
                                    ToastView.toast(BianJiActivity.this, error);
                                }
                            });
                        }

                        UserInfoManager.getInstance().editUserInfo(dbMember, new HttpInterface<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                ToastView.toast(BianJiActivity.this, "修改成功", "");
                                dismissDialog();
                                finish();
                            }

                            @Override
                            public void onFail(String error) {
                                dismissDialog();
                                ToastView.toast(BianJiActivity.this, error, "");
                            }
                        });

                    } else {
                        dismissDialog();
                    }
                } else {
                    dismissDialog();
                }
            }
        });


        bianji_sex = (TextView) findViewById(R.id.bianji_sax);
        bianji_phonenum = (EditText) findViewById(R.id.bianji_phonenum);
        bianji_phonenum.setInputType(3);
        bianji_emial = (EditText) findViewById(R.id.bianji_emial);
        bianji_emial.setSelection(bianji_emial.getText().length());
        bianji_boondata = (TextView) findViewById(R.id.bianji_boondata);
        bianji_xueli = (TextView) findViewById(R.id.bianji_xueli);
        bianji_ruzhidata = (TextView) findViewById(R.id.bianji_ruzhidata);
        bianji_hunyin = (TextView) findViewById(R.id.bianji_hunyin);
        bianji_zinv = (TextView) findViewById(R.id.bianji_zinv);
        bianji_gongzuodata = (TextView) findViewById(R.id.bianji_gongzuodata);
        bianji_lianxiren = (EditText) findViewById(R.id.bianji_lianxiren);
        bianji_jinjiphone = (EditText) findViewById(R.id.bianji_jinjiphone);

        bianji_astro = (TextView) findViewById(R.id.bianji_astro);
        bianji_blood_type = (TextView) findViewById(R.id.bianji_blood_type);
        //UI对象
        view = (UserIconImageView) findViewById(R.id.circle_image_head_commen);


        // These eight fields are dispatched through the switch in onClick(View).
        bianji_sex.setOnClickListener(this);
        bianji_boondata.setOnClickListener(this);
        bianji_xueli.setOnClickListener(this);
        bianji_blood_type.setOnClickListener(this);
        bianji_hunyin.setOnClickListener(this);
        bianji_ruzhidata.setOnClickListener(this);
        bianji_zinv.setOnClickListener(this);
        bianji_gongzuodata.setOnClickListener(this);

        ll_bianji_phone = (LinearLayout) findViewById(R.id.ll_bianji_phone);
        ll_add_phone = (LinearLayout) findViewById(R.id.ll_add_phone);
        // Tel entry 0 goes into bianji_phonenum further down, so rows are built from index 1 on.
        // For example, tel ["a","b","c"] gives the main field "a" and two extra rows holding "b"
        // and "c".
        if (dbMember.getTel().size() > 1){
            for (int i = 1; i < dbMember.getTel().size(); i++){
                final View phoneview = getLayoutInflater().inflate(R.layout.add_phone, null);
                ll_add_phone.addView(phoneview);
                add_phone_et = phoneview.findViewById(R.id.add_phone_et);
                add_phone_et.setText(dbMember.getTel().get(i));
                remove_phone = (ImageView) phoneview.findViewById(R.id.remove_phone_image);
                // The listener captures phoneview, so each button removes exactly its own row,
                // whichever row is newest.
                remove_phone.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ll_add_phone.removeView(phoneview);
                    }
                });
            }
        }
        add_phone = (ImageView) findViewById(R.id.add_phone_image);
        // Adds an empty, focused row. It is only collected into tel when setData runs.
        add_phone.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                final View phoneview = getLayoutInflater().inflate(R.layout.add_phone, null);
                ll_add_phone.addView(phoneview);
                add_phone_et = phoneview.findViewById(R.id.add_phone_et);
                add_phone_et.requestFocus();


                remove_phone = (ImageView) phoneview.findViewById(R.id.remove_phone_image);
                remove_phone.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ll_add_phone.removeView(phoneview);
                    }
                });
            }
        });


        ll_add_emial = (LinearLayout) findViewById(R.id.ll_bianji_emial);
        // Same scheme for emails: entry 0 goes to the main field and the rest become rows. setData
        // reads each row's EditText as child 1 of the row's first RelativeLayout, so the add_emial
        // layout must keep that structure.
        if (dbMember.getEmail_info().size() > 1){
            for (int i = 1; i < dbMember.getEmail_info().size(); i++){
                final View emialview = getLayoutInflater().inflate(R.layout.add_emial, null);
                add_email_et = (EditText) emialview.findViewById(R.id.add_phone_et);
                add_email_et.setText(dbMember.getEmail_info().get(i));
                ll_add_emial.addView(emialview);
                remove_emial = (ImageView) emialview.findViewById(R.id.remove_emial_image);
                remove_emial.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ll_add_emial.removeView(emialview);
                    }
                });
            }
        }
        add_emial = (ImageView) findViewById(R.id.add_emial_image);
        add_emial.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                final View emialview = getLayoutInflater().inflate(R.layout.add_emial, null);
                ll_add_emial.addView(emialview);
                add_email_et = (EditText) emialview.findViewById(R.id.add_phone_et);
                add_email_et.requestFocus();
                remove_emial = (ImageView) emialview.findViewById(R.id.remove_emial_image);
                remove_emial.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ll_add_emial.removeView(emialview);
                    }
                });
            }
        });


        // TouXiang shows the photo source sheet. Its callback stores the camera output path in
        // imgPath, which onActivityResult reads for request 257.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TouXiang touXiang = new TouXiang(BianJiActivity.this);
                touXiang.aitonSheetDialog(uid);
                touXiang.setCallBack(new TouXiang.PhotoFilePathCallBack() {
                    @Override
                    public void photoPath(String photoPath) {
                        imgPath = photoPath;
                    }
                });
            }
        });
        // A sex value of 1 shows "女" and anything else shows "男". setData writes 1 for "女" and 2
        // otherwise.
        if (dbMember.getSex().equals(1)) {
            bianji_sex.setText("女");
        } else {
            bianji_sex.setText("男");
        }
        MoreUtils.displayHeadImage(view, dbMember.getId());

        // Only the first tel entry goes into the main field. An empty list leaves the field blank.
        bianji_phonenum.setText(dbMember.getTel().size() > 0 ? dbMember.getTel().get(0) : "");
        bianji_phonenum.setSelection(bianji_phonenum.getText().length());
        // Seeds phoneList, but both button handlers clear it before setData rebuilds it.
        phoneList.addAll(dbMember.getTel());
        bianji_emial.setText(dbMember.getEmail_info().size() > 0 ? dbMember.getEmail_info().get(0) : "");
        // Dates are stored as strings of epoch milliseconds. Long.parseLong throws if the stored
        // value is null or not numeric.
        bianji_boondata.setText(Utils.getFullDate(Long.parseLong(dbMember.getBirthday())));
        Date date = new Date(Long.parseLong(dbMember.getBirthday()));
        // The sign is computed from the month and day of the birthday as formatted in the default
        // time zone.
        bianji_astro.setText(BianJiActivity.getAstro(Integer.parseInt(new SimpleDateFormat("MM").format(date)), Integer.parseInt(new SimpleDateFormat("dd").format(date))));
        bianji_xueli.setText(UserInfoFragment.EducationStatus.statusOf(Integer.parseInt(dbMember.getEducation())).statusName());
        bianji_blood_type.setText((BloodTypeEnum.statusOf(dbMember.getBlood_type()).statusName()));
        bianji_ruzhidata.setText(Utils.getFullDate(Long.parseLong(dbMember.getHire_date())));
        // For example, is_marry 2 shows hunyin[1], "已婚". A value of 0 or less shows an empty
        // field.
        bianji_hunyin.setText(dbMember.getIs_marry() > 0 ? hunyin[dbMember.getIs_marry() - 1] : "");
        bianji_zinv.setText(dbMember.getChildren_num() + "");
        bianji_gongzuodata.setText(Utils.getFullDate(Long.parseLong(dbMember.getWork_date())));
        bianji_lianxiren.setText(dbMember.getEmergency_contact_person());
        bianji_jinjiphone.setText(dbMember.getEmergency_contact_mobile());
    }

    /**
     * Shows strs as an action sheet and copies the tapped item's text into textView. setData later
     * reads that text back to derive the stored value.
     */
    private void dialog(final TextView textView, final String[] strs) {
        final ActionSheetDialog dialog = new ActionSheetDialog(BianJiActivity.this, strs, null);
        dialog.title("请选择").titleTextSize_SP(16).titleTextColor(Color.BLACK).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {

            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                textView.setText(strs[position]);
                dialog.dismiss();
            }


        });
    }


    /**
     * Only children_num, the emergency contact and mobile, sex, tel, email_info, is_marry,
     * blood_type and education are copied into the snapshot. The dates are neither copied nor
     * compared in setData, so changing only a date leaves isChange false.
     */
    private void initData() {
        uid = getIntent().getStringExtra("uid");
        // Requires the intent to carry extras with a Serializable "dbMember". Otherwise getExtras
        // or the later dbMember calls throw.
        dbMember = (DBUserInfo) getIntent().getExtras().getSerializable("dbMember");
        oldDBMenber = new DBUserInfo();
        oldDBMenber.setChildren_num(dbMember.getChildren_num());
        oldDBMenber.setEmergency_contact_person(dbMember.getEmergency_contact_person());
        oldDBMenber.setEmergency_contact_mobile(dbMember.getEmergency_contact_mobile());
        oldDBMenber.setSex(dbMember.getSex());
        oldDBMenber.setTel(dbMember.getTel());
        oldDBMenber.setEmail_info(dbMember.getEmail_info());
        oldDBMenber.setIs_marry(dbMember.getIs_marry());
        oldDBMenber.setBlood_type(dbMember.getBlood_type());
        oldDBMenber.setEducation(dbMember.getEducation());
    }

    /**
     * Choice fields open an action sheet. Date fields open pickDate, with the stored millisecond
     * value as the starting date.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.bianji_sax:
                dialog(bianji_sex, sex);
                break;
            case R.id.bianji_boondata:
                pickDate(Long.parseLong(dbMember.getBirthday()), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {

                        // Zeroing hours, minutes and seconds stores the chosen day at local
                        // midnight rather than at the picker's time of day.
                        date.setHours(0);
                        date.setMinutes(0);
                        date.setSeconds(0);
                        // Only dates before the current moment are accepted. Today passes, because
                        // its midnight is earlier than now, while a later day shows the toast and
                        // changes nothing.
                        if (date.getTime() < new Date().getTime()) {
                            SimpleDateFormat middle = new SimpleDateFormat("yyyy.MM.dd");//引号里面个格式也可以是 HH:mm:ss等等，格式不一样，显示的结果也不同
                            String dateString = middle.format(date);//指定格式，也可以说是设定输出日期的格式
                            bianji_boondata.setText(dateString);
                            // Kept as a millisecond string so initView and pickDate can parse it
                            // back with Long.parseLong.
                            dbMember.setBirthday(date.getTime() + "");
                            //获取当前星座
                            bianji_astro.setText(BianJiActivity.getAstro(Integer.parseInt(new SimpleDateFormat("MM").format(date)), Integer.parseInt(new SimpleDateFormat("dd").format(date))));
                        } else {
                            ToastView.toast(BianJiActivity.this, "选择的时间不能大于当前时间");
                        }
                    }
                });
                break;
            case R.id.bianji_blood_type:
                dialog(bianji_blood_type, bloodType);
                break;

            case R.id.bianji_xueli:
                dialog(bianji_xueli, xueli);
                break;
            case R.id.bianji_ruzhidata:
                pickDate(Long.parseLong(dbMember.getHire_date()), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {

                        date.setHours(0);
                        date.setMinutes(0);
                        date.setSeconds(0);
                        if (date.getTime() < new Date().getTime()) {
                            SimpleDateFormat middle = new SimpleDateFormat("yyyy.MM.dd");//引号里面个格式也可以是 HH:mm:ss等等，格式不一样，显示的结果也不同
                            String dateString = middle.format(date);//指定格式，也可以说是设定输出日期的格式
                            bianji_ruzhidata.setText(dateString);
                            // Same handling as the birthday, except no star sign is updated.
                            dbMember.setHire_date(date.getTime() + "");
                        } else {
                            ToastView.toast(BianJiActivity.this, "选择的时间不能大于当前时间");
                        }
                    }
                });
                break;
            case R.id.bianji_hunyin:
                dialog(bianji_hunyin, hunyin);
                break;
            case R.id.bianji_zinv:
                dialog(bianji_zinv, chirldren);
                break;
            case R.id.bianji_gongzuodata:
                pickDate(Long.parseLong(dbMember.getWork_date()), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {

                        date.setHours(0);
                        date.setMinutes(0);
                        date.setSeconds(0);
                        if (date.getTime() < new Date().getTime()) {
                            SimpleDateFormat middle = new SimpleDateFormat("yyyy.MM.dd");//引号里面个格式也可以是 HH:mm:ss等等，格式不一样，显示的结果也不同
                            String dateString = middle.format(date);//指定格式，也可以说是设定输出日期的格式
                            bianji_gongzuodata.setText(dateString);
                            // Same handling for the work date, which is also written straight into
                            // dbMember.
                            dbMember.setWork_date(date.getTime() + "");
                        } else {
                            ToastView.toast(BianJiActivity.this, "选择的时间不能大于当前时间");
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    //时间控件弹出
    public void pickDate(final Long defaultTime, final TimePickerView.OnTimeSelectListener listener) {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard from whichever field has focus so it does not cover the picker.
        View focusView = this.getCurrentFocus();
        if (focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }


        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        // If the current year is Y, the picker offers years Y - 100 through Y. The listener still
        // rejects days after today.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
        // A default of 0 means no stored date, so the picker opens on today. The Long is unboxed
        // here, so it must not be null.
        pvTime.setTime((defaultTime != 0) ? new Date(defaultTime) : new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(listener);
        pvTime.show();

    }


    /**
     * 处理头像选择和裁剪的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera (257) or album (258) results go to corpPic, which starts the crop activity with
        // request 153. That result then sets file and the preview.
        switch (requestCode) {
            case 153: //图片剪切
                if (data != null) {
                    // The crop activity returns the cropped image path in the "path" extra. file
                    // stays set for the confirm button to upload.
                    file = new File(data.getStringExtra("path"));
                    view.setImageResource("file://" + file.getPath());
                }
                break;

            case 257://来自系统相机
                log.w(" 执行到这里    :");
                // imgPath was filled earlier by the TouXiang callback. If the callback never ran,
                // it is still "".
                File picfile = new File(imgPath);
                log.d("length   :" + picfile.length());
                // Crops only on RESULT_OK, so a cancelled camera shot leaves file unchanged.
                if (resultCode == RESULT_OK) {
                    corpPic(picfile.getPath());
                }
                break;
            case 258://来自系统相册
                if (data != null) {
                    // "result" is parsed as a JSON list of paths and only the first path is
                    // cropped, so an empty list throws.
                    String result = data.getStringExtra("result");
                    Gson gson = new Gson();
                    List<String> listPic = gson.fromJson(result, new TypeToken<List<String>>() {
                    }.getType());
                    corpPic(listPic.get(0));
                }

                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Request code 153 routes the crop result back to the first case of onActivityResult.
     */
    private void corpPic(String picfile) {

        Intent it = new Intent(BianJiActivity.this, CropImageActivity.class);
        it.putExtra("path", picfile);
        startActivityForResult(it, 153);
    }

    /**
     * arr[m-1] is the day in month m on which the next sign starts. A day before it gives
     * astro[m-1], otherwise astro[m]. For example, March 25: arr[2] is 21 and 25 ≥ 21, so astro[3]
     * "白羊座". December 25: 25 ≥ 22 gives astro[12], which is why "摩羯座" appears at both ends. month
     * must be 1 to 12.
     */
    public static String getAstro(int month, int day) {

        String[] astro = new String[]{"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

        //两个数组中，每个月对应的日子。
        int[] arr = new int[]{20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};
        // 返回 month-1 原因,数组从0开始。
        return day < arr[month - 1] ? astro[month - 1] : astro[month];

    }

    /**
     * Copies the form into dbMember, marks errors on invalid fields, and sets isChange by
     * comparing with the snapshot. Returns null when no valid email was gathered, otherwise
     * [emailFlag, phoneFlag].
     */
    private boolean[] setData(boolean emailFlag, boolean phoneFlag) {
        if (!bianji_zinv.getText().toString().trim().isEmpty()) {
            dbMember.setChildren_num(Integer.parseInt(bianji_zinv.getText().toString().trim()));
            // A null snapshot value counts as changed as soon as the new value is non-null.
            if (oldDBMenber.getChildren_num() != null){
                if (oldDBMenber.getChildren_num() != dbMember.getChildren_num()){
                    isChange = true;
                }
            }else {
                if (dbMember.getChildren_num() != null){
                    isChange = true;
                }
            }
        }

        // The contact name is always written. An empty old value only counts as a change when the
        // new one is non-empty.
        dbMember.setEmergency_contact_person(bianji_lianxiren.getText().toString().trim());
        if (!TextUtils.isEmpty(oldDBMenber.getEmergency_contact_person())){
            if (!oldDBMenber.getEmergency_contact_person().equals(dbMember.getEmergency_contact_person())){
                isChange = true;
            }
        }else if (!TextUtils.isEmpty(dbMember.getEmergency_contact_person())){
            isChange = true;
        }

        // This compares the raw field text. dbMember's emergency mobile is written only further
        // down, and only when an email was collected.
        if (!TextUtils.isEmpty(oldDBMenber.getEmergency_contact_mobile())){
            if (!oldDBMenber.getEmergency_contact_mobile().equals(bianji_jinjiphone.getText().toString().trim())){
                isChange = true;
            }
        }else if (!TextUtils.isEmpty(bianji_jinjiphone.getText().toString().trim())){
            isChange = true;
        }

        // Any text other than "女" is saved as 2, matching the display rule in initView.
        if ("女".equals(bianji_sex.getText().toString().trim())) {
            dbMember.setSex(1);
        } else {
            dbMember.setSex(2);
        }
        if (oldDBMenber.getSex() != null){
            if (oldDBMenber.getSex() != dbMember.getSex()){
                isChange = true;
            }
        }else if (dbMember.getSex() != null){
            isChange = true;
        }

        // An empty main phone is accepted and nothing is added for it. A non-empty invalid one
        // gets an error and leaves phoneFlag false.
        if (!bianji_phonenum.getText().toString().equals("")) {
            if (!phoneFlag) {
                bianji_phonenum.setError("输入的手机号有误");
            } else {
                phoneList.add(bianji_phonenum.getText().toString().trim());
            }
        } else {
            phoneFlag = true;
        }


        if (!bianji_emial.getText().toString().equals("")) {
            if (!emailFlag) {
                bianji_emial.setError("输入的邮箱有误");
            } else {
                emailList.add(bianji_emial.getText().toString().trim());
            }
        } else {
            emailFlag = true;
        }

        // Each row is read as: row LinearLayout, its first child RelativeLayout, then the EditText
        // at child index 1. Empty rows are skipped and add nothing to flagList.
        for (int i = 0; i < ll_add_phone.getChildCount(); i++) {
            LinearLayout ll_addphone = (LinearLayout) ll_add_phone.getChildAt(i);
            RelativeLayout rl_addphone = (RelativeLayout) ll_addphone.getChildAt(0);
            EditText edittext = (EditText) rl_addphone.getChildAt(1);
            edittext.setInputType(3);
            boolean addPhoneFlag = FormValidate.isMobile(edittext.getText().toString().trim());
            if (!edittext.getText().toString().equals("")) {
                if (addPhoneFlag) {
                    flagList.add(true);
                    phoneList.add(edittext.getText().toString().trim());
                } else {
                    flagList.add(false);
                    edittext.setError("输入的手机号有误");
                }
            }
        }
        // The new tel list has the main phone first, followed by the valid rows in on-screen
        // order. Invalid rows are left out.
        dbMember.setTel(phoneList);

        // Comparison is by position, so reordering counts as a change. For example, old [a,b]
        // against new [b,a] sets isChange.
        if (oldDBMenber.getTel() != null && oldDBMenber.getTel().size() > 0){
            if (dbMember.getTel() != null && dbMember.getTel().size() > 0){
                if (oldDBMenber.getTel().size() == dbMember.getTel().size()){
                    for (int i = 0; i < oldDBMenber.getTel().size(); i++){
                        if (!oldDBMenber.getTel().get(i).equals(dbMember.getTel().get(i))){
                            isChange = true;
                            break;
                        }
                    }
                }else {
                    isChange = true;
                }
            }else {
                isChange = true;
            }

        }else if (dbMember.getTel() != null && dbMember.getTel().size() > 0){
            isChange = true;
        }



        // Starts at child index 1, so child 0 of ll_add_emial is never read as an extra address.
        for (int i = 1; i < ll_add_emial.getChildCount(); i++) {
            LinearLayout ll_addemail = (LinearLayout) ll_add_emial.getChildAt(i);
            RelativeLayout rl_addemail = (RelativeLayout) ll_addemail.getChildAt(0);
            EditText edittext = (EditText) rl_addemail.getChildAt(1);
            boolean addEmailFlag = FormValidate.isEmail(edittext.getText().toString().trim());
            if (!edittext.getText().toString().equals("")) {
                if (addEmailFlag) {
                    flagList.add(true);
                    emailList.add(edittext.getText().toString().trim());
                } else {
                    flagList.add(false);
                    edittext.setError("输入的邮箱有误");
                }
            }
        }

        // Education, marriage, blood type and the emergency mobile are processed only when at
        // least one valid email exists. For example, an empty main email with no rows skips them,
        // shows the toast and returns null.
        if (emailList.size() > 0) {
            dbMember.setEmail_info(emailList);
            if (oldDBMenber.getEmail_info() != null && oldDBMenber.getEmail_info().size() > 0){
                if (dbMember.getEmail_info() != null && dbMember.getEmail_info().size() > 0){
                    if (oldDBMenber.getEmail_info().size() == dbMember.getEmail_info().size()){
                        for (int i = 0; i < oldDBMenber.getEmail_info().size(); i++){
                            if (!oldDBMenber.getEmail_info().get(i).equals(dbMember.getEmail_info().get(i))){
                                isChange = true;
                                break;
                            }
                        }
                    }else {
                        isChange = true;
                    }
                }else {
                    isChange = true;
                }
            }else if (dbMember.getEmail_info() != null && dbMember.getEmail_info().size() > 0){
                isChange = true;
            }

            // Text matching none of these labels leaves the stored education code as it was. For
            // example, "本科" becomes "7".
            if ("".equals(bianji_xueli.getText().toString().trim())) {
                dbMember.setEducation("0");
            } else if ("其他".equals(bianji_xueli.getText().toString().trim())) {
                dbMember.setEducation("1");
            } else if ("小学".equals(bianji_xueli.getText().toString().trim())) {
                dbMember.setEducation("2");
            } else if ("初中".equals(bianji_xueli.getText().toString().trim())) {
                dbMember.setEducation("3");
            } else if ("高中".equals(bianji_xueli.getText().toString().trim())) {
                dbMember.setEducation("4");
            } else if ("中专".equals(bianji_xueli.getText().toString().trim())) {
                dbMember.setEducation("5");
            } else if ("大专".equals(bianji_xueli.getText().toString().trim())) {
                dbMember.setEducation("6");
            } else if ("本科".equals(bianji_xueli.getText().toString().trim())) {
                dbMember.setEducation("7");
            } else if ("硕士研究生".equals(bianji_xueli.getText().toString().trim())) {
                dbMember.setEducation("8");
            } else if ("博士研究生".equals(bianji_xueli.getText().toString().trim())) {
                dbMember.setEducation("9");
            }
            if (!TextUtils.isEmpty(oldDBMenber.getEducation())){
                if (!oldDBMenber.getEducation().equals(dbMember.getEducation())){
                    isChange = true;
                }
            }else if (!TextUtils.isEmpty(dbMember.getEducation())){
                isChange = true;
            }

            // Text matching none of the four labels, such as an empty field, keeps the current
            // is_marry.
            if ("未婚".equals(bianji_hunyin.getText().toString().trim())) {
                dbMember.setIs_marry(1);
            } else if ("已婚".equals(bianji_hunyin.getText().toString().trim())) {
                dbMember.setIs_marry(2);
            } else if ("离异".equals(bianji_hunyin.getText().toString().trim())) {
                dbMember.setIs_marry(3);
            } else if ("丧偶".equals(bianji_hunyin.getText().toString().trim())) {
                dbMember.setIs_marry(4);
            }
            if (oldDBMenber.getIs_marry() != null){
                if (oldDBMenber.getIs_marry() != dbMember.getIs_marry()){
                    isChange = true;
                }
            }else if (dbMember.getIs_marry() != null){
                isChange = true;
            }

            // An empty field keeps the existing blood_type code.
            if (!bianji_blood_type.getText().toString().isEmpty()) {
                dbMember.setBlood_type(BloodTypeEnum.statusOf(bianji_blood_type.getText().toString()).code());
            }
            if (oldDBMenber.getBlood_type() !=  null){
                if (oldDBMenber.getBlood_type() != dbMember.getBlood_type()){
                    isChange = true;
                }
            }else if (dbMember.getBlood_type() !=  null){
                isChange = true;
            }

            // An invalid emergency mobile forces both flags false, so the confirm button will not
            // save. An empty field is stored as "".
            if (!bianji_jinjiphone.getText().toString().equals("")){
                if (FormValidate.isMobile(bianji_jinjiphone.getText().toString())){
                    dbMember.setEmergency_contact_mobile(bianji_jinjiphone.getText().toString().trim());
                } else {
                    bianji_jinjiphone.setError("输入的手机号有误");
                    emailFlag = false;
                    phoneFlag = false;
                    return new boolean[]{emailFlag, phoneFlag};
                }
            } else {
                dbMember.setEmergency_contact_mobile("");
            }

            return new boolean[]{emailFlag, phoneFlag};
        } else {
            ToastView.toast(BianJiActivity.this, "邮箱不能为空", "");
        }

        return null;
    }


}
