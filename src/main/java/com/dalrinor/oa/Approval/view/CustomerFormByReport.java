/*
 * Renders a report's filled-in values as rows inside a LinearLayout. show indexes the form's field
 * definitions by field name, decides a display type for each content item and hands the item to
 * one show helper. That helper inflates a row, puts the item title in one TextView and a readable
 * value in the other, and the row is appended in item order. Helpers turn stored ids into names
 * through the member, organisation and area models, and option ids into titles. Province and city
 * names arrive through a callback, so those rows may be filled in after being added; most helpers
 * swallow parse errors and leave the value empty.
 */
package com.dalrinor.oa.Approval.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.bean.Area;
import com.dalrinor.common.db.model.DBAreaModel;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.DBOrgInfoModel;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBOrgInfo;
import com.dalrinor.oa.Approval.activity.ApprovalCustomTypeEnum;
import com.dalrinor.oa.db.bean.DBCustomDetail;
import com.dalrinor.oa.db.bean.DBMyReport;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.oa.task.adapter.FootviewAdapter;
import com.dalrinor.oa.task.adapter.TaskListAttacheAdapter;
import com.dalrinor.utils.WActivityManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CustomerFormByReport {

    /**
     * 报告详情根据表单内容显示
     */
    public static void show(LinearLayout layout, List<DBCustomDetail> rules, List<DBMyReport.Content> itemList) {
        // No items means nothing is added; otherwise rules must be non-null, because it is
        // iterated below.
        if (itemList == null || itemList.size() <= 0) {
            return;
        }

        if (itemList == null || itemList.size() <= 0) {
            return;
        }
        // Keyed by field name, so a later definition with the same name replaces an earlier one.
        HashMap<String, DBCustomDetail> rulesMap = new HashMap<>();
        for (DBCustomDetail detail : rules) {
            rulesMap.put(detail.getField_name(), detail);
        }
        ApprovalCustomTypeEnum type;
        for (DBMyReport.Content content : itemList
                ) {
            DBCustomDetail detail = rulesMap.get(content.getField_name());
            View itemView = null;
            // Items with no definition whose name holds "_end_date" after position 0 are shown as
            // dates, e.g. "leave_end_date" gives index 5 > 0; a name that is exactly "_end_date"
            // gives 0 and falls through to text.
            if (detail == null && content.getField_name().indexOf("_end_date") > 0) {
                type = ApprovalCustomTypeEnum.CUSTOM_TYPE_DATE_RANGE;
            } else if (detail == null) {
                type = ApprovalCustomTypeEnum.CUSTOM_TYPE_TEXT;
            } else {
                type = ApprovalCustomTypeEnum.getType(detail.getField_type());
            }
            // Types that share a display, such as applicant and employee, resolve stored ids the
            // same way; radio is handled apart from droplist and select because it matches one id,
            // not a comma list.
            switch (type) {
                case CUSTOM_TYPE_APPLICANTS:   //申请人
                case CUSTOM_TYPE_EMPLOYEE://员工
                    itemView = showUser(detail, content);
                    break;
                case CUSTOM_TYPE_DEPARTMENT:  //申请人所在部门
                case CUSTOM_TYPE_SELECT_DEPARTMENT://部门
                    itemView = showDept(detail, content);
                    break;
                case CUSTOM_TYPE_APPLICATION_DATE: //申请日期
                case CUSTOM_TYPE_DATETIME://时间到分
                case CUSTOM_TYPE_TIME://时间到天
                case CUSTOM_TYPE_DATE_RANGE://日期区间
                    itemView = showDate(detail, content);
                    break;
                case CUSTOM_TYPE_PROVINCE://省份
                    itemView = showProvince(detail, content);
                    break;
                case CUSTOM_TYPE_CITY://城市
                    itemView = showCity(detail, content);
                    break;
                case CUSTOM_TYPE_DROPLIST://下拉
                case CUSTOM_TYPE_SELECT://复选字段
                    itemView = showOptions(detail, content);
                    break;
                case CUSTOM_TYPE_RADIO://单选字段
                    itemView = shwoRadio(detail, content);
                    break;
                case CUSTOM_TYPE_ATTACHMENTS://附件
                    itemView = showAttachment(detail, content);
                    break;
                case CUSTOM_TYPE_TEXT:  //单行输入
                case CUSTOM_TYPE_MONEY: //金额 小写
                case CUSTOM_TYPE_MOBLIE: //电话
                case CUSTOM_TYPE_NUMBER: //数字
                case CUSTOM_TYPE_FLOATNUMBER: //浮点数
                    itemView = showText(detail, content);
                    break;
                case CUSTOM_TYPE_TEXT_AREA://多行
                // These types, and any not listed, fall back to the raw value plus unit.
                case CUSTOM_TYPE_UPPERCASE_MONEY://大写金额
                case CUSTOM_TYPE_SPLIT_LINE://分割线
                case MAKEUP_ATTENDANCE_TYPE://补打卡类型
                case MAKEUP_ATTENDANCE_STEP://正常班次
                case MAKEUP_ATTENDANCE_DATE://补打卡日期
                case ATTENDANCE_STATUS_TYPE://考勤状态
                default:
                    itemView = showText(detail, content);
                    break;
            }
            // Rows are appended in item order, not in the order of the definitions.
            layout.addView(itemView);
        }
    }

    /**
     * Inflates from the application context but gives the adapter the current activity; the item
     * value is read as a JSON array of FilePath entries and listed in download mode. Any failure
     * is printed and the row, or null if inflation failed, is returned.
     */
    private static View showAttachment(DBCustomDetail detail, DBMyReport.Content content) {
        View view = null;
        try {
            view = LayoutInflater.from(WApplication.getInstance().getApplicationContext())
                    .inflate(R.layout.add_approval_detail_attachment_item, null);
            TextView tvFormType = (TextView) view.findViewById(R.id.tv_name_type);
            tvFormType.setText(content.getTitle());
            ListView listview = (ListView) view.findViewById(R.id.listview);
            List<FilePath> datas = stringToArray(content.getValue(), FilePath[].class);
            TaskListAttacheAdapter mFootviewAdapter = new TaskListAttacheAdapter(WActivityManager.getInstance().currentActivity(), listview);
            listview.setAdapter(mFootviewAdapter);
            mFootviewAdapter.setOperate(FootviewAdapter.OPTERATE_TYPE_DOWNLOAD);
            mFootviewAdapter.setAdapterData(datas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


    /**
     * Gson parses the JSON into an array of the given type; Arrays.asList wraps that array in a
     * fixed-size list, so adding or removing throws UnsupportedOperationException.
     */
    public static <T> List<T> stringToArray(String json, Class<T[]> clazz) {
        final Gson gson = new Gson();
        final T[] arr = gson.fromJson(json, clazz);
        return Arrays.asList(arr);
    }

    /**
     * Each call inflates a fresh row from the current activity with no parent, leaving the caller
     * to attach it.
     */
    private static View getView() {
        View view = LayoutInflater.from(WActivityManager.getInstance().currentActivity())
                .inflate(R.layout.add_approval_detail_item, null);
        return view;
    }

    /**
     * The title goes into tv_name_type and setValue writes tv_name, matching the shared row
     * layout.
     */
    private static void setTitle(View view, String title) {
        TextView textView = (TextView) view.findViewById(R.id.tv_name_type);
        textView.setText(title);
    }

    private static void setValue(View view, String value) {
        TextView tvFormType = (TextView) view.findViewById(R.id.tv_name);
        tvFormType.setText(value);
    }

    /**
     * The unit is appended with no separator, e.g. value "12" and unit "kg" show "12kg"; a null
     * value with a unit becomes "nullkg" by string concatenation.
     */
    private static View showText(DBCustomDetail detail, DBMyReport.Content content) {
        View view = getView();
        String value = content.getValue();
        if (detail != null && !TextUtils.isEmpty(detail.getUnit())) {
            value = value + detail.getUnit();
        }
        setTitle(view, content.getTitle());
        setValue(view, value);
        return view;
    }

    /**
     * 显示用户名 员工 员工选择
     */
    private static View showUser(DBCustomDetail detail, DBMyReport.Content content) {
        // The item value is taken as a member id; if no member is found the value text stays as
        // the layout left it.
        View view = getView();
        setTitle(view, content.getTitle());
        DBMember dbMember = DBMemberModel.getInstance().getInfo(content.getValue());
        if (dbMember != null) {
            setValue(view, dbMember.getUsername());
        }
        return view;
    }

    /**
     * 显示部门名称 部门 部门选择
     */
    private static View showDept(DBCustomDetail detail, DBMyReport.Content content) {
        // Same as showUser, but the value is an organisation id resolved to its name.
        View view = getView();
        setTitle(view, content.getTitle());
        DBOrgInfo dbOrgInfo = DBOrgInfoModel.getInstance().getInfo(content.getValue());
        if (dbOrgInfo != null) {
            setValue(view, dbOrgInfo.getOrgName());
        }
        return view;
    }


    /**
     * 显示时间 时间到天(到分) 普通时间 申请时间
     */
    private static View showDate(DBCustomDetail detail, DBMyReport.Content content) {
        // The value must be epoch milliseconds as a decimal string, formatted with the pattern
        // ApprovalCustomDetailView derives from the display format. A bad number, or a null detail
        // as in the "_end_date" case, throws inside the try and leaves only the title.
        View view = getView();
        setTitle(view, content.getTitle());
        try {
            SimpleDateFormat middle = new SimpleDateFormat(ApprovalCustomDetailView.getFormat(detail.getDisplay_format()));
            String str = middle.format(new Date(Long.parseLong(content.getValue())));
            setValue(view, str);
        } catch (Exception e) {

        }
        return view;
    }

    /**
     * 显示省
     */
    private static View showProvince(DBCustomDetail detail, DBMyReport.Content content) {
        // The name is set inside the callback, which may run after this method has returned the
        // row; a value that is not a number is caught and leaves the value empty.
        View view = getView();
        setTitle(view, content.getTitle());
        try {
            DBAreaModel.getInstance().getName(Long.parseLong(content.getValue()), new DMListener<Area>() {
                @Override
                public void onFinish(Area data) {
                    setValue(view, data.getFullName());
                }
            });
        } catch (Exception e) {

        }
        return view;
    }

    /**
     * 显示市
     */
    private static View showCity(DBCustomDetail detail, DBMyReport.Content content) {
        // Like showProvince, but the area model's city lookup yields the text directly.
        View view = getView();
        setTitle(view, content.getTitle());
        try {
            DBAreaModel.getInstance().getCityName(Long.parseLong(content.getValue()), new DMListener<String>() {
                @Override
                public void onFinish(String data) {
                    setValue(view, data);
                }
            });
        } catch (Exception e) {

        }
        return view;
    }

    /**
     * 复选框和下拉框
     */
    private static View showOptions(DBCustomDetail detail, DBMyReport.Content content) {
        // The value is a comma-separated list of option ids; each id takes the title of the first
        // option whose id matches as a string, ids with no match are dropped, and titles are
        // joined by commas. E.g. value "3,7" with options 3:"A" and 5:"B" shows "A". Without a
        // definition the raw value is shown. The split runs before the try, so a null value is not
        // caught here.
        View view = getView();
        setTitle(view, content.getTitle());
        //多选
        String[] valueArr = content.getValue().split(",");
        List<String> s = new ArrayList<>();
        try {//防止异常
            if (detail != null) {
                for (String str : valueArr
                        ) {
                    //获取到option列表
                    List<DBCustomDetail.ApprovalCustomViewOptions> list = detail.getOptionsJsonList();
                    for (DBCustomDetail.ApprovalCustomViewOptions options : list
                            ) {
                        if (str.equals(String.valueOf(options.getId()))) {
                            s.add(options.getTitle());
                            break;
                        }
                    }
                }
                setValue(view, listToString(s));
            } else {
                setValue(view, content.getValue());
            }
        } catch (Exception e) {

        }
        return view;
    }

    /**
     * 将List 转为String
     */
    private static String listToString(List<String> stringList) {
        // Joins with commas and no spaces, e.g. ["A","B"] gives "A,B"; an empty list gives "". An
        // empty first title keeps the buffer empty, so the next title is added without a leading
        // comma.
        StringBuffer stringBuffer = new StringBuffer();
        for (String str : stringList
                ) {
            if (stringBuffer.length() == 0) {
                stringBuffer.append(str);
            } else {
                stringBuffer.append("," + str);
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 单选框
     */
    private static View shwoRadio(DBCustomDetail detail, DBMyReport.Content content) {
        // Matches the single stored id against the options' ids as strings and shows the first
        // matching title; with no match the value is left unset, and without a definition the raw
        // value is shown.
        View view = getView();
        setTitle(view, content.getTitle());
        String value = content.getValue();
        try {//防止异常
            if (detail != null) {
                //获取到option列表
                List<DBCustomDetail.ApprovalCustomViewOptions> list = detail.getOptionsJsonList();
                for (DBCustomDetail.ApprovalCustomViewOptions options : list
                        ) {
                    if (value.equals(String.valueOf(options.getId()))) {
                        setValue(view, options.getTitle());
                        break;
                    }
                }
            } else {
                setValue(view, value);
            }
        } catch (Exception e) {

        }
        return view;
    }


}
