/*
 * Renders a report's saved field values as read-only rows appended to a LinearLayout, one row per
 * form rule. show indexes the report contents by field name, then picks a renderer for each rule
 * from its field type. Each renderer inflates a row through getView, writes the rule's title and
 * fills in the value. User, department, province and city rows resolve ids through DMListener
 * callbacks, so their value text may be set after the row is already in the layout. Several
 * renderers catch exceptions and leave the value blank.
 */
package com.dalrinor.workspace.oa.view;

import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.AreaManager;
import com.dalrinor.common.bean.Area;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ScreenUtils;
import com.dalrinor.core.utils.SizeUtils;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.WActivityManager;
import com.dalrinor.workspace.oa.controller.activity.ApprovalCustomTypeEnum;
import com.dalrinor.workspace.oa.model.db.bean.DBFormDetail;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;
import com.dalrinor.workspace.task.controller.adapter.TaskListAttacheAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CustomerFormForReportDetail {
    /**
     * Returns without adding anything when itemList is null or empty, even if rules is non-empty.
     * Rows follow the order of rules, not of itemList, so a content whose field name matches no
     * rule is never shown.
     */
    public static void show(LinearLayout layout, List<DBFormDetail> rules, List<DBMyReport.Content> itemList) {
        if (itemList == null || itemList.size() <= 0) {
            return;
        }
        if (itemList != null&&itemList.size() > 0) {

            HashMap<String,DBMyReport.Content> itemMap = new HashMap<>();

            // If two contents share a field name, the later one in itemList is kept, because put
            // overwrites the earlier entry.
            for (DBMyReport.Content content : itemList) {
                itemMap.put(content.getField_name(),content);
            }

            for (DBFormDetail customViewInfo : rules) {

                DBMyReport.Content reportcontent = itemMap.get(customViewInfo.getField_name());
                // A rule with no saved content gets an empty Content, so the renderers receive an
                // object rather than null.
                if (reportcontent == null) reportcontent = new DBMyReport.Content();

                ApprovalCustomTypeEnum type;
                //因为日报字段与审批字段不一致所有此处有个处理
                if(customViewInfo == null && (reportcontent.getField_name().indexOf("_end_date") > 0)){
                    type =  ApprovalCustomTypeEnum.CUSTOM_TYPE_DATE_RANGE;
                }else{
                    type =  ApprovalCustomTypeEnum.getType(customViewInfo.getField_type());
                }

                View v;
                // Any type without a case here falls to showText, which shows the raw value
                // followed by the unit.
                switch (type){
                    case CUSTOM_TYPE_APPLICANTS:
                    case CUSTOM_TYPE_EMPLOYEE:
                        v = showUser(customViewInfo,reportcontent);
                        break;
                    case CUSTOM_TYPE_DEPARTMENT:
                    case CUSTOM_TYPE_SELECT_DEPARTMENT:
                        v = showDept(customViewInfo,reportcontent);
                        break;
                    case CUSTOM_TYPE_APPLICATION_DATE:
                    case CUSTOM_TYPE_DATETIME:
                    case CUSTOM_TYPE_TIME:
                    case CUSTOM_TYPE_DATE_RANGE:
                        v = showDate(customViewInfo,reportcontent);
                        break;
                    case CUSTOM_TYPE_PROVINCE:
                        v = showProvince(customViewInfo,reportcontent);
                        break;
                    case CUSTOM_TYPE_CITY:
                        v = showCity(customViewInfo,reportcontent);
                        break;
                    case CUSTOM_TYPE_DROPLIST:
                    case CUSTOM_TYPE_SELECT:
                        v = showOptions(customViewInfo,reportcontent);
                        break;
                    case CUSTOM_TYPE_RADIO:
                        v = shwoRadio(customViewInfo,reportcontent);
                        break;
                    case CUSTOM_TYPE_ATTACHMENTS:
                        v = showAttachment(customViewInfo,reportcontent);
                        break;
                    default:
                        v = showText(customViewInfo, reportcontent);
                        break;
                }
                layout.addView(v);
            }
        }
    }

    /**
     * Inflates from the application context and fills a ListView from the value, which is parsed
     * as a JSON array of FilePath. Any exception, such as malformed JSON, is printed, and whatever
     * view exists at that point is returned.
     */
    private static View showAttachment(DBFormDetail customViewInfo, DBMyReport.Content reportcontent) {
        View v = null;
        try {
            v = LayoutInflater.from(DalrinorApplication.getInstance().getApplicationContext()).inflate(R.layout.add_approval_detail_attachment_item, null);

            TextView tvFormType = (TextView) v.findViewById(R.id.tv_name_type);
            tvFormType.setText(customViewInfo.getTitle());
            ListView listview = (ListView) v.findViewById(R.id.listview);
            List<FilePath> datas = stringToArray(reportcontent.getValue(),FilePath[].class);
            TaskListAttacheAdapter mFootviewAdapter = new TaskListAttacheAdapter(WActivityManager.getInstance().currentActivity(), listview);
            listview.setAdapter(mFootviewAdapter);
            mFootviewAdapter.setOperate(4);
            mFootviewAdapter.setAdapterData(datas);
        } catch(Exception e){
            e.printStackTrace();
        }
        return v;
    }

    /**
     * 将json字符串转化成指定类型的List
     *
     */
    public static <T> List<T> stringToArray(String json , Class<T[]> clazz){
        // Gson parses into the array type and Arrays.asList wraps it, so the returned list is
        // fixed-size and backed by that array.
        T[] arr = new Gson().fromJson(json, clazz);
        return  Arrays.asList(arr);
    }

    /**
     * Inflates the generic detail row. When the title plus the value would not fit on one line, it
     * moves the value below the title. Example: on a 1080 px screen at 3x density, 45 dp is 135
     * px, so text measuring 1000 px gives 1135 > 1080 and tv_name is laid out below tv_name_type
     * with a 10 dp top margin. The measurement uses the default paint of a fresh TextView.
     */
    private static View getView(DBFormDetail customViewInfo, DBMyReport.Content reportcontent) {
        View v =  LayoutInflater.from(WActivityManager.getInstance().currentActivity()).inflate(R.layout.add_approval_detail_item, null);
        if (customViewInfo != null && reportcontent != null) {
            String tempStr = (customViewInfo.getTitle() == null ? "" : customViewInfo.getTitle()) + (reportcontent.getValue() == null ? "" : reportcontent.getValue());
            Rect bounds = new Rect();
            TextView tv = new TextView(DalrinorApplication.getInstance().getApplicationContext());
            TextPaint paint = tv.getPaint();
            paint.getTextBounds(tempStr, 0, tempStr.length(), bounds);
            int strWidth = bounds.width();
            if (SizeUtils.dp2px(DalrinorApplication.getInstance().getApplicationContext(), 45) + strWidth > ScreenUtils.getScreenWidth(DalrinorApplication.getInstance().getApplicationContext())) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, SizeUtils.dp2px(DalrinorApplication.getInstance().getApplicationContext(), 10), 0, 0);
                lp.addRule(RelativeLayout.BELOW, R.id.tv_name_type);
                v.findViewById(R.id.tv_name).setLayoutParams(lp);
            }
        }
        return v;
    }

    private static void setTitle(View v, String title) {
        TextView textView = (TextView) v.findViewById(R.id.tv_name_type);
        textView.setText(title);
    }

    private static void setValue(View v, String text) {
        TextView tvFormType = (TextView) v.findViewById(R.id.tv_name);
        tvFormType.setText(text);
    }

    /**
     * 显示自定义模版 显示文本
     */
    private static View showText(DBFormDetail customViewInfo, DBMyReport.Content reportcontent){
        View v = getView(customViewInfo,reportcontent);
        String value = "";
        if (reportcontent != null && reportcontent.getValue() != null) value = reportcontent.getValue();
        // A non-empty unit is appended with no space, so value "12" and unit "kg" give "12kg". A
        // missing value with a unit shows just the unit.
        if (!TextUtils.isEmpty(customViewInfo.getUnit())) value = value + customViewInfo.getUnit();
        setTitle(v, customViewInfo.getTitle());
        setValue(v, value);
        return v;
    }

    /**
     * 显示自定义模版 显示用户
     */
    private static View showUser(DBFormDetail customViewInfo, DBMyReport.Content reportcontent){
        View v = getView(customViewInfo,reportcontent);
        if (customViewInfo != null) setTitle(v, customViewInfo.getTitle());
        String value = "";
        if (reportcontent != null && reportcontent.getValue() != null) value = reportcontent.getValue();
        // The value must be a decimal user id, because Long.parseLong throws on anything else and
        // this method has no catch.
        if (!value.isEmpty()) {
            ApprovalUtils.getUserInfoById(Long.parseLong(reportcontent.getValue()), new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo dbMember) {
                    // If the lookup returns no user, tv_name keeps whatever text the layout gave
                    // it.
                    if (dbMember != null) {
                        setValue(v, dbMember.getUsername());
                    }
                }
            });
        }
        return v;
    }

    /**
     * 显示自定义模版 显示部门
     */
    private static View showDept(DBFormDetail customViewInfo, DBMyReport.Content reportcontent){
        View v = getView(customViewInfo,reportcontent);
        if (customViewInfo != null) setTitle(v, customViewInfo.getTitle());
        // A missing value is looked up as "0". The value text is set only when the lookup yields a
        // department.
        ApprovalUtils.getDepartmentByStringId((reportcontent != null && reportcontent.getValue() != null ? reportcontent.getValue() : "0"), new DMListener<DBDepartment>() {
            @Override
            public void onFinish(DBDepartment dbOrgInfo) {
                if (dbOrgInfo != null) {
                    setValue(v, dbOrgInfo.getDept_name());
                }
            }
        });
        return v;
    }

    /**
     * 显示自定义模版 显示日期
     */
    private static View showDate(DBFormDetail customViewInfo, DBMyReport.Content reportcontent){
        View v = getView(customViewInfo,reportcontent);
        if (customViewInfo != null) setTitle(v, customViewInfo.getTitle());
        try {
            // The pattern comes from ApprovalCustomDetailView.getFormat applied to the rule's
            // display format.
            SimpleDateFormat formatter = new SimpleDateFormat(ApprovalCustomDetailView.getFormat(customViewInfo.getDisplay_format()));
            // The value is epoch milliseconds, and a missing value is shown blank. Any parse or format
            // error is swallowed and leaves the value blank.
            String pickertime = reportcontent != null && reportcontent.getValue() != null ? formatter.format(new Date(Long.parseLong(reportcontent.getValue()))) : "";
            setValue(v, pickertime);
        } catch (Exception e) {
        }
        return v;
    }

    /**
     * 显示自定义模版 显示省份
     */
    private static View showProvince(DBFormDetail customViewInfo, DBMyReport.Content reportcontent){
        View v = getView(customViewInfo,reportcontent);
        if (customViewInfo != null) setTitle(v, customViewInfo.getTitle());
        try {
            // A missing value is looked up as area id 0. A value that is not a number throws
            // inside the try, and the catch leaves the value blank.
            AreaManager.getInstance().getName(Long.parseLong(reportcontent != null && reportcontent.getValue() != null ? reportcontent.getValue() : "0"), new DMListener<Area>() {
                @Override
                public void onFinish(Area data) {
                    setValue(v, data.getFullName());
                }
            });
        } catch (Exception e) {
        }
        return v;
    }

    /**
     * 显示自定义模版 显示城市
     */
    private static View showCity(DBFormDetail customViewInfo, DBMyReport.Content reportcontent){
        View v = getView(customViewInfo,reportcontent);
        if (customViewInfo != null) setTitle(v, customViewInfo.getTitle());
        try {
            // Works like showProvince, except the callback delivers the city name as a plain
            // string.
            AreaManager.getInstance().getCityName(Long.parseLong(reportcontent != null && reportcontent.getValue() != null ? reportcontent.getValue() : "0"), new DMListener<String>() {
                @Override
                public void onFinish(String data) {
                    setValue(v, data);
                }
            });
        } catch (Exception e) {
        }
        return v;
    }

    /**
     * 显示自定义模版 显示下拉框和选择框
     */
    private static View showOptions(DBFormDetail customViewInfo, DBMyReport.Content reportcontent){
        View v = getView(customViewInfo,reportcontent);
        if (customViewInfo != null) setTitle(v, customViewInfo.getTitle());
        String value = "";
        if (reportcontent != null && reportcontent.getValue() != null) value = reportcontent.getValue();
        // The value is a comma-separated list of option ids. Each id is mapped in order to the
        // title of its matching option, and ids with no match are dropped. Example: value "3,7"
        // with options 3→"A" and 5→"B" shows "A".
        String[] valueArr = value.split(",");
        List<String> result = new ArrayList<>();
        try {
            if(customViewInfo!=null){
                //赋值本地可选数据
                for (String str : valueArr) {
                    List<DBFormDetail.ApprovalCustomViewOptions> list = customViewInfo.getOptionsJsonList();
                    for (DBFormDetail.ApprovalCustomViewOptions options : list) {
                        if (str.equals(String.valueOf(options.getId()))) {
                            result.add(options.getTitle());
                            break;
                        }
                    }
                }
                setValue(v, listToString(result));
            }else{
                setValue(v, reportcontent.getValue());
            }

        } catch (Exception e) {
        }
        return v;
    }

    /**
     * Joins with commas and no spaces, so ["A","B"] gives "A,B". An empty list gives an empty
     * string.
     */
    private static String listToString(List<String> list) {
        StringBuffer stringBuffer = new StringBuffer();
        for (String s : list) {
            if (stringBuffer.length() == 0) {
                stringBuffer.append(s);
            } else {
                stringBuffer.append("," + s);
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 显示自定义模版 显示单选框
     */
    private static View shwoRadio(DBFormDetail customViewInfo, DBMyReport.Content reportcontent){
        // Shows the title of the first option whose id equals the whole value. If none matches,
        // the value text is left unset, so a multi-id value like "3,7" shows nothing here.
        View v = getView(customViewInfo,reportcontent);
        if (customViewInfo != null) setTitle(v, customViewInfo.getTitle());
        String value = "";
        if (reportcontent != null && reportcontent.getValue() != null) value = reportcontent.getValue();
        try {
            if(customViewInfo!=null){
                List<DBFormDetail.ApprovalCustomViewOptions> list = customViewInfo.getOptionsJsonList();
                for (DBFormDetail.ApprovalCustomViewOptions options : list) {
                    if (value.equals(String.valueOf(options.getId()))) {
                        setValue(v, options.getTitle());
                        break;
                    }
                }
            }else{
                setValue(v, value);
            }

        } catch (Exception e) {
        }
        return v;
    }
}
