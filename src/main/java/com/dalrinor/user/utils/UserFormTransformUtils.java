/*
 * Turns a DBUserInfo into form rows. Each wrap method appends FormFieldModel entries to the
 * caller's items list and puts the display value into the caller's values map under the same field
 * name, so the two collections stay paired by mFieldName. The caller owns both collections, and
 * the order of its calls sets the row order. Dates stored as millisecond strings are formatted,
 * numeric codes become labels through lookup arrays, and getAstro derives a zodiac label from a
 * birthday's month and day.
 */
package com.dalrinor.user.utils;

import android.text.TextUtils;

import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.im2.utils.BloodTypeEnum;
import com.dalrinor.user.controller.activity.UserInfoActivity;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

public class UserFormTransformUtils {

    public static final String SECTION_PHONE_TEXT = "手机";
    public static final String SECTION_EMAIL_TEXT = "邮箱";
    public static final String SECTION_EDUCATION_TEXT = "学历";

    /**
     * Month must be 1 to 12 or the array lookups throw; day is not checked. The index is month
     * when day falls on or after that month's cutoff in arr, otherwise month-1, and s has 13
     * entries so the same sign sits at both 0 and 12. For example, 1/10 gives 10<20 and index 0;
     * 12/25 gives 25>=22 and index 12; 3/21 gives 21>=21 and index 3.
     */
    public static String getAstro(int month, int day) {
        String s[] = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
                "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int arr[] = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22,
                22};// 两个星座分割日
        int index = month;
        // 所查询日期在分割日之前，索引-1，否则不变
        if (day < arr[month - 1]) {
            index = index - 1;
        }
        // 返回索引指向的星座string
        return s[index];
    }

    /**
     * Appends the email row with mMaxCount 99 and stores the user's email_info value unchanged
     * under "email_info".
     */
    public static void wrapEmailInfo(List<FormFieldModel> items, DBUserInfo user, HashMap<String, Object> values) {
        FormFieldModel emailInfo = new FormFieldModel();
        emailInfo.mFieldName = "email_info";
        emailInfo.mFieldType = "email";
        emailInfo.mTitle = SECTION_EMAIL_TEXT;
        emailInfo.mMaxCount = 99;
        emailInfo.mPlaceholder = "添加邮箱";
        items.add(emailInfo);

        values.put(emailInfo.mFieldName, user.getEmail_info());
    }


    /**
     * Adds one plain text row. Reusing a field name adds a second row but overwrites the earlier
     * value in the map.
     */
    public static void wrapNormalValues(List<FormFieldModel> items, String key, String field, String value, HashMap<String, Object> values) {
        FormFieldModel model = new FormFieldModel();
        model.mFieldName = field;
        model.mFieldType = "text";
        model.mTitle = key;
        items.add(model);

        values.put(model.mFieldName, value);
    }

    public static void wrapPhoneInfo(List<FormFieldModel> items, DBUserInfo user, HashMap<String, Object> values) {
        FormFieldModel tel = new FormFieldModel();
        tel.mFieldName = "tel";
        tel.mFieldType = "mobile";
        tel.mPlaceholder = "添加手机号";
        tel.mTitle = SECTION_PHONE_TEXT;
        tel.mMaxCount = 99;
        items.add(tel);

        values.put(tel.mFieldName, user.getTel());
    }

    /**
     * Appends four rows in the order birthday, zodiac, blood_type, leader. Birthday is read as an
     * epoch-millisecond string: null or "0" leaves both birthday and zodiac empty, and non-numeric
     * text throws NumberFormatException.
     */
    public static void wrapUserNormalUserValues(List<FormFieldModel> items, DBUserInfo user, String leaderName, HashMap<String, Object> values) {
        // 生日
        String birthday = "";
        if ((user.getBirthday() != null) && (!user.getBirthday().equals("0"))) {
            birthday = CommonUtils.formatDateOrEmpty(Long.parseLong(user.getBirthday()));
        }

        // 星座
        String constellation = "";
        if ((user.getBirthday() != null) && (!user.getBirthday().equals("0"))) {
            // Month and day come from separate two-digit patterns in the default time zone and are
            // parsed back to ints, so "03" and "21" reach getAstro as 3 and 21.
            SimpleDateFormat sdfm = new SimpleDateFormat("MM");
            String month = sdfm.format(Long.parseLong(user.getBirthday()));

            SimpleDateFormat sdfd = new SimpleDateFormat("dd");
            String day = sdfd.format(Long.parseLong(user.getBirthday()));
            constellation = getAstro(Integer.parseInt(month), Integer.parseInt(day));
        }

        // 血型
        String strBloodType = "";
        // Only a non-null code is looked up; null leaves the blood type row empty.
        if (user.getBlood_type() != null) {
            BloodTypeEnum type = BloodTypeEnum.statusOf(user.getBlood_type());
            strBloodType = type.statusName();
        }

        wrapNormalValues(items, "出生日期", "birthday", birthday, values);
        wrapNormalValues(items, "星座", "zodiac", constellation, values);
        wrapNormalValues(items, "血型", "blood_type", strBloodType, values);
        wrapNormalValues(items, "直接上级", "leader", leaderName, values);
    }

    /**
     * 私有字段
     */
    public static void wrapUserPrivateValues(List<FormFieldModel> items, DBUserInfo user, HashMap<String, Object> values) {
        String strEducation = "";
        // A null education code shows the first entry. Any other value is parsed as an index into
        // EDUCATION_DATAS, so a non-numeric or out-of-range code throws.
        strEducation = (user.getEducation() == null) ? UserInfoActivity.EDUCATION_DATAS[0] : UserInfoActivity.EDUCATION_DATAS[Integer.parseInt(user.getEducation())];
        wrapNormalValues(items, "学历", "education", strEducation, values);

        // 入职时间
        String hireDate = "";
        hireDate = (TextUtils.isEmpty(user.getHire_date())) ? "" : CommonUtils.formatDateOrEmpty(Long.parseLong(user.getHire_date()));
        wrapNormalValues(items, "入职时间", "hire_date", hireDate, values);

        // Marriage codes are 1-based: null, 0 or a negative value shows nothing, and code 1 shows
        // MARRY_DATAS[0].
        int marry = (user.getIs_marry() == null) ? 0 : user.getIs_marry();
        String strMarry = marry <= 0 ? "" : UserInfoActivity.MARRY_DATAS[marry - 1];
        wrapNormalValues(items, "婚姻状况", "is_marry", strMarry, values);

        String strChildNum = (user.getChildren_num() == null) ? "" : String.valueOf(user.getChildren_num());
        wrapNormalValues(items, "子女情况", "children_num", strChildNum, values);

        String strWordDate = TextUtils.isEmpty(user.getWork_date()) ? "" : CommonUtils.formatDateOrEmpty(Long.parseLong(user.getWork_date()));
        wrapNormalValues(items, "参加工作时间", "work_date", strWordDate, values);

        // TextUtils.isEmpty also catches null, so absent contacts become empty strings rather than
        // null values in the map.
        String strEPerson = TextUtils.isEmpty(user.getEmergency_contact_person()) ? "" : user.getEmergency_contact_person();
        wrapNormalValues(items, "紧急联系人姓名", "emergency_contact_person", strEPerson, values);

        String strEMobile = TextUtils.isEmpty(user.getEmergency_contact_mobile()) ? "" : user.getEmergency_contact_mobile();
        wrapNormalValues(items, "紧急联系人电话", "emergency_contact_mobile", strEMobile, values);

    }

}
