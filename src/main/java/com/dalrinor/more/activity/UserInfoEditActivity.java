/*
 * Builds an edit form for a user's profile from a DBUserInfo passed in the intent, fills it with
 * that record's current values, and on the confirm item copies the form's values back into the
 * same record and sends it through UserInfoManager. onCreate reads the intent, then
 * initFormFieldModel builds one field model per entry of three parallel arrays, collects defaults
 * in mHashMap and hands the models to the fragment before the defaults are applied. Changing the
 * avatar runs outside the form: selectUserImage stores the field's listener and opens a picker
 * dialog. Its results arrive in onActivityResult, which sends them through corpPic, and the
 * cropped file is passed back to that listener. When a cropped file exists, the avatar upload and
 * the profile edit are started together.
 */
package com.dalrinor.more.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.form.controller.activity.FormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.model.FormRadioFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.activity.CropImageActivity;
import com.dalrinor.more.Bean.UserImageBean;
import com.dalrinor.more.UserInfoManager;
import com.dalrinor.more.fragment.UserInfoEditFragment;
import com.dalrinor.more.util.TouXiang;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserInfoEditActivity extends FormTypeActivity{

    /**
     * The values of PAST_DATE, MOBILE and EMAIL equal the "pastDate", "mobile" and "email"
     * literals used in itemType, and IDENTIFIER_head_image is the type of the first item.
     */
    public static final String IDENTIFIER_head_image = "headImage";
    public static final String PAST_DATE = "pastDate";
    public static final String MOBILE = "mobile";
    public static final String EMAIL = "email";

    /**
     * Set by selectUserImage; case 153 of onActivityResult calls it with the cropped image, so a
     * crop result is only handled after a selection started there.
     */
    private FormBaseField.FormOnClickCompleteInterface formOnClickCompleteInterface;

    /**
     * Read from the intent, edited in place by the confirm listener and sent whole to
     * editUserInfo.
     */
    private DBUserInfo dbMember;

    /**
     * itemTitles, itemNames and itemType are parallel by index, 13 entries each; the loop runs
     * over itemNames, so the other two need at least as many entries. For example, index 1 gives
     * title "性别", name "sex", type "radio".
     */
    private String[] itemTitles = {"头像","性别","手机","邮箱","出生日期","血型","学历","入职时间","婚姻状况","子女情况","参加工作时间","紧急联系人姓名","紧急联系人电话"};
    private String[] itemNames = {"id","sex", "tel", "email_info", "birthday", "blood_type", "education", "hire_date", "is_marry", "children_num", "work_date", "emergency_contact_person", "emergency_contact_mobile"};
    private String[] itemType = {IDENTIFIER_head_image,"radio","mobile","email", "pastDate", "radio", "radio", "pastDate", "radio", "radio", "pastDate", "text", "mobile"};

    /**
     * mHashMap holds the defaults keyed by field name for setupDefaultValues; values receives the
     * map read back from the fragment on confirm.
     */
    private HashMap<String,Object> mHashMap = new HashMap<>();
    private HashMap<String,Object> values = new HashMap<>();
    private ArrayList<FormFieldModel> mFieldModels = new ArrayList<>();

    private String uid;

    /**
     * Written by the picker dialog's callback and read by case 257 in onActivityResult.
     */
    private String imgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initIntent must run before initFormFieldModel, which reads dbMember, and
        // setupDefaultValues comes last so mHashMap is already filled.
        setSwipeBackEnable(false);
        setTitle("编辑资料");
        addRightItemText("确定",clickListener);
        initIntent();
        initFormFieldModel();
        getFormFragment().setupDefaultValues(mHashMap);
    }

    private UserInfoEditFragment userInfoEditFragment;

    @Override
    protected FormFragment createFormFragment() {
        // Kept in a field because setFieldModels, getValuesMap and reloadFormView are called on it
        // later.
        userInfoEditFragment = new UserInfoEditFragment();
        return userInfoEditFragment;
    }

    private void initIntent(){
        // The intent must carry an extras bundle with a serializable DBUserInfo under "dbMember";
        // every default below is read from it.
        dbMember = (DBUserInfo) getIntent().getExtras().getSerializable("dbMember");
        uid = getIntent().getStringExtra("uid");
    }
    /**
     * Relies on userInfoEditFragment having already been set by createFormFragment.
     */
    private void initFormFieldModel(){
        for (int i = 0; i < itemNames.length; i++) {
            FormFieldModel fieldModel = new FormFieldModel();
            fieldModel.mFieldName = itemNames[i];
            fieldModel.mFieldType = itemType[i];
            fieldModel.mTitle = itemTitles[i];
            switch (fieldModel.mFieldName) {
                case "id":
                    // The avatar default carries only the member id and a null file, so nothing is
                    // uploaded unless a crop replaces it.
                    UserImageBean imageBean = new UserImageBean(dbMember.getId(),null);

                    mHashMap.put(fieldModel.mFieldName,imageBean);
                    break;
                case "sex":
                    // Titles map to keys by position, so "男" has key "2" and "女" key "1"; a stored
                    // sex of 1 becomes "1" and preselects the second option.
                    setRadios(fieldModel, new String[]{"男", "女"},new String[]{"2","1"});
                    mHashMap.put(fieldModel.mFieldName,String.valueOf(dbMember.getSex()));
                    break;
                case "tel":
                    mHashMap.put(fieldModel.mFieldName, dbMember.getTel());
                    //文本框中显示的提示文字
                    fieldModel.mPlaceholder = "添加手机号";
                    // The text-like contact fields get a placeholder and a maximum length of 99.
                    fieldModel.mMaxCount = 99;
                    break;
                case "email_info":
                    mHashMap.put(fieldModel.mFieldName, dbMember.getEmail_info());
                    //文本框中显示的提示文字
                    fieldModel.mPlaceholder = "添加邮箱";
                    fieldModel.mMaxCount = 99;
                    break;
                case "birthday":
                    fieldModel.mDateFormat = "yyyy.MM.dd";
                    // An unset date (empty) stays out of the values, as hire_date and work_date.
                    // The date is read as a long, and is written back later as object.toString().
                    mHashMap.put(fieldModel.mFieldName, TextUtils.isEmpty(dbMember.getBirthday()) ? null : Long.valueOf(dbMember.getBirthday()));
                    break;
                case "zodiac":
                    setRadios(fieldModel, new String[]{"摩羯座", "水瓶座","双鱼座","白羊座","金牛座","双子座","巨蟹座","狮子座","处女座","天秤座","天蝎座","射手座"}, new String[]{"1","2","3","4","5","6","7","8","9","10","11","12"});
                    mHashMap.put(fieldModel.mFieldName, String.valueOf(1));
                    break;
                case "blood_type":
                    // Key "0" belongs to the placeholder entry, so a blood_type of 0 preselects
                    // it.
                    setRadios(fieldModel, new String[]{"--请选择--", "A","B","AB","O","其他"}, new String[]{"0","1","2","3","4","5"});
                    mHashMap.put(fieldModel.mFieldName, String.valueOf(dbMember.getBlood_type()));
                    break;
                case "education":
                    // Keys are not in title order: "其他" is last but has key "1". The education
                    // value is stored as returned, not through String.valueOf.
                    setRadios(fieldModel, new String[]{"小学", "初中","高中","中专","大专","本科","硕士研究生","博士研究生","其他"},new String[]{"2","3","4","5","6","7","8","9","1"});
                    mHashMap.put(fieldModel.mFieldName, dbMember.getEducation());
                    break;
                case "hire_date":
                    fieldModel.mDateFormat = "yyyy.MM.dd";
                    mHashMap.put(fieldModel.mFieldName, TextUtils.isEmpty(dbMember.getHire_date()) ? null : Long.valueOf(dbMember.getHire_date()));
                    break;
                case "is_marry":
                    setRadios(fieldModel, new String[]{"未婚", "已婚","离异","丧偶"},new String[]{"1","2","3","4"});
                    mHashMap.put(fieldModel.mFieldName, String.valueOf(dbMember.getIs_marry()));
                    break;
                case "children_num":
                    // Titles and keys are the same digits, so only counts 0 to 9 are offered.
                    setRadios(fieldModel, new String[]{"0", "1","2","3","4","5","6","7","8","9"},new String[]{"0","1","2","3","4","5","6","7","8","9"});
                    mHashMap.put(fieldModel.mFieldName, String.valueOf(dbMember.getChildren_num()));
                    break;
                case "work_date":
                    fieldModel.mDateFormat = "yyyy.MM.dd";
                    mHashMap.put(fieldModel.mFieldName, TextUtils.isEmpty(dbMember.getWork_date()) ? null : Long.valueOf(dbMember.getWork_date()));
                    break;
                case "emergency_contact_person":
                    mHashMap.put(fieldModel.mFieldName, dbMember.getEmergency_contact_person());
                    break;
                case "emergency_contact_mobile":
                    mHashMap.put(fieldModel.mFieldName, dbMember.getEmergency_contact_mobile());
                    break;
                default:
                    break;
            }
            mFieldModels.add(fieldModel);
        }

        /**删除Map中value=null的键值对**/
        Iterator<Map.Entry<String,Object>> it = mHashMap.entrySet().iterator();
        // Iterator.remove is used because removing from the map directly while looping over its
        // entry set would throw ConcurrentModificationException; empty dates and null contact
        // values are dropped here.
        while(it.hasNext()){
            Map.Entry<String,Object> entry=it.next();
            if(entry.getValue()==null)
            {
                it.remove();
            }
        }

        // Models go in itemNames order, which is the order the form receives them.
        userInfoEditFragment.setFieldModels(mFieldModels);
    }
    /**
     * 自己添加选择器选项:单选（radio类型）。
     *
     * @param fieldModel fieldModel
     * @param desList    单选标题数组
     * @param keyList    单选key数组
     */
    private void setRadios(FormFieldModel fieldModel, String[] desList, String[] keyList) {
        // Each call replaces any earlier options. keyList must be at least as long as desList,
        // since both are indexed by the same i.
        fieldModel.mRadios = new ArrayList<>();
        for (int i = 0; i < desList.length; i++) {
            FormRadioFieldModel model = new FormRadioFieldModel();
            model.mItemId = keyList[i];
            model.mTitle = desList[i];
            fieldModel.mRadios.add(model);
        }
    }


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // A null map means nothing is saved and no request is sent.
            values = userInfoEditFragment.getValuesMap();
            if(values == null){
                return;
            }
            // Stays an empty bean unless the form returns a non-null "id" value.
            UserImageBean userImage = new UserImageBean();
            // Keys missing from the map or mapped to null leave the matching dbMember field
            // unchanged.
            for (String key : values.keySet()) {
                Object object = values.get(key);
                if(object!=null) {
                    switch (key) {
                        case "id":
                            userImage = (UserImageBean) object;
                            break;
                        case "sex":
                            // Radio values come back as their key strings, e.g. "2" becomes 2; a
                            // non-numeric value would throw NumberFormatException.
                            dbMember.setSex(Integer.parseInt(object.toString()));
                            break;
                        case "tel":
                            // Phone and email text are split by different CommonUtils helpers and
                            // each result is copied into a new ArrayList.
                            dbMember.setTel(new ArrayList<>(CommonUtils.parseStringList(object.toString())));
                            break;
                        case "email_info":
                            dbMember.setEmail_info(new ArrayList<>(CommonUtils.splitToList(object.toString())));
                            break;
                        case "birthday":
                            dbMember.setBirthday(object.toString());
                            break;
                        case "zodiac":
                            break;
                        case "blood_type":
                            dbMember.setBlood_type(Integer.parseInt(object.toString()));
                            break;
                        case "education":
                            dbMember.setEducation(object.toString());
                            break;
                        case "hire_date":
                            dbMember.setHire_date(object.toString());
                            break;
                        case "is_marry":
                            dbMember.setIs_marry(Integer.parseInt(object.toString()));
                            break;
                        case "children_num":
                            dbMember.setChildren_num(Integer.parseInt(object.toString()));
                            break;
                        case "work_date":
                            dbMember.setWork_date(object.toString());
                            break;
                        case "emergency_contact_person":
                            dbMember.setEmergency_contact_person(object.toString());
                            break;
                        case "emergency_contact_mobile":
                            dbMember.setEmergency_contact_mobile(object.toString());
                            break;
                    }

                }
            }
            // One loading indicator covers both requests below, which start without waiting for
            // each other; each callback dismisses it.
            showLoading();
            // The avatar is uploaded only after a crop supplied a file that exists on disk; the
            // default bean from initFormFieldModel has no file.
            if(userImage!=null&&userImage.getFile()!=null&&userImage.getFile().exists()) {
                UserInfoManager.getInstance().asyncSetAvatarRequestLocalPath(userImage.getFile().getPath(),new HttpInterface<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        dismissLoading();
                    }

                    @Override
                    public void onFail(String message) {
                        dismissLoading();
                        ToastUtils.showToast(message);

                    }
                });
            }

            // Sent whatever the avatar upload's outcome; success shows a toast and closes the
            // screen.
            UserInfoManager.getInstance().editUserInfo(dbMember, new HttpInterface<Object>() {
                @Override
                public void onSuccess(Object object) {
                    dismissLoading();
                    ToastUtils.showToast("修改成功");
                    finish();
                    dismissLoading();
                }

                @Override
                public void onFail(String message) {
                    dismissLoading();
                    ToastUtils.showToast(message);

                }});

        }
    };


    /**
     * 裁剪图片
     * @param settingType
     */
    private void corpPic(String settingType) {
        // The path goes out under "path" with request code 153, which onActivityResult handles by
        // reading "path" back.
        Intent intent = new Intent(this, CropImageActivity.class);
        intent.putExtra("path",settingType);
        startActivityForResult(intent,153);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is checked only for case 257. The other cases run on request code alone.
        switch(requestCode) {
            case 153:
                if(data!=null) {
                    String portraitPath = data.getStringExtra("path");
                    File file = new File(portraitPath);
                    // Ties the cropped file to the member id; the stored listener updates the
                    // avatar field, then reloadFormView redraws the form.
                    UserImageBean userImage= new UserImageBean(dbMember.getId(),file);
                    formOnClickCompleteInterface.formOnClickComplete(userImage);
                    userInfoEditFragment.reloadFormView();
                }
                break;
            case 257:
                if (resultCode != RESULT_OK) {
                    break;
                }
                // imgPath is the path set by the dialog callback in selectUserImage; it is passed
                // on to cropping unchanged.
                File file = new File(imgPath);

                String mPath = file.getPath();
                corpPic(mPath);
                break;
            case 258:

                if(data!=null){
                    String result = data.getStringExtra("result");

                    Gson gson = new Gson();
                    // The "result" extra is parsed as a JSON list of strings and only the first
                    // entry is cropped; an empty list would throw IndexOutOfBoundsException.
                    List<String> response = gson.fromJson(result, new TypeToken<List<String>>() {}.getType());
                    String img = response.get(0);

                    corpPic(img);
                }
                break;

        }
        // The superclass still receives every result, after the cases above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*调用照相选择图片*/
    public void selectUserImage(FormBaseField.FormOnClickCompleteInterface listener) {
        // Stored before the permission check so it is in place when the crop result returns.
        formOnClickCompleteInterface = listener;

        // The picker dialog opens only once both the camera and external storage permissions are
        // granted.
        checkHasSelfPermissions(
                new BasicActivity.OnPermissionResult() {
                    @Override
                    public void permissionAllow() {
                        TouXiang touXiang = new TouXiang(UserInfoEditActivity.this);
                        touXiang.aitonSheetDialog(uid);
                        // The callback records the chosen path for case 257 in onActivityResult.
                        touXiang.setCallBack(path -> imgPath = path);
                    }

                    @Override
                    public void permissionForbid() {

                    }
                }, PermissionEnum.CAMERA.permission(), PermissionEnum.EXTERNAL_STORAGE.permission());
    }
}
