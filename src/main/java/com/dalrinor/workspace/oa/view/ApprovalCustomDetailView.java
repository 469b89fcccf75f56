/*
 * Builds the read-only field rows of an approval detail screen. addViews merges the form rules
 * with the submitted field values, drops hidden fields and end-date halves, orders what is left,
 * and adds one row per field to a LinearLayout. Each row comes from a new instance holding the
 * rules and one field; getView inflates a layout for the field type and calls a setter that
 * formats the value into text. addViews stores isCRM and _context in statics that every instance
 * reads, so it must run before any getView call. Several setters look names up through a
 * DMListener and set the text only when onFinish is called.
 */
package com.dalrinor.workspace.oa.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dalrinor.workspace.oa.controller.activity.ApprovalCustomTypeEnum;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.workspace.oa.model.db.bean.DBFormDetail;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;
import com.dalrinor.workspace.task.controller.adapter.TaskListAttacheAdapter;
import com.telnozo.utils.log;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class ApprovalCustomDetailView {
    /**
     * Row root inflated by getView and returned by it; it stays null until inflation succeeds.
     */
    private android.view.View view;
    private ApprovalDetailOrCreateBean.ApprovalDetailRulesInfo rulesInfo;
    private ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo info;
    private TextView tvFormType;
    /**
     * Value text view; it stays null for attachment rows because the attachment layout branch
     * never looks it up.
     */
    private TextView tvFormName;
    /**
     * Static and weakly held, so the last addViews call supplies the context to every instance,
     * and get() can return null once that context is gone.
     */
    private static WeakReference<Context> _context;
    private ListView listview;
    /**
     * Static switch set by addViews: when true, most types show the raw value instead of resolving
     * ids against the rules.
     */
    private static boolean isCRM;

    /**
     * Only stores the two inputs; nothing is inflated until getView.
     */
    public ApprovalCustomDetailView(ApprovalDetailOrCreateBean.ApprovalDetailRulesInfo rulesInfo, ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo info) {
        this.rulesInfo = rulesInfo;
        this.info = info;
    }

    /**
     * Clears the layout first; any exception is caught below, so rows already added before the
     * failure stay on screen.
     */
    public static void addViews(Context context, boolean _isCRM, LinearLayout layout, ApprovalDetailOrCreateBean.ApprovalDetailRulesInfo rulesInfo, List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo> list) {
        isCRM = _isCRM;
        _context = new WeakReference<>(context);
        layout.removeAllViews();
        try {
            /**遍历rules values*/
            HashMap<String, ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo> rulesMap = new HashMap();
            if (list != null && list.size() > 0) {
                for (ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo detail : list) {
                    // Keyed by field_name; if two entries share a name, the later one wins.
                    rulesMap.put(detail.getField_name(), detail);
                }
            }

            /**循环展示data，和rules做对比显示*/
            List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo> items = new ArrayList<>();
            // The CRM path walks the submitted list in its given order and never consults the
            // rules.
            if (isCRM) {
                for (ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo info : list) {
                    if (info.getFieldType().equals(ApprovalCustomTypeEnum.CUSTOM_TYPE_DATE_RANGE.getVaule())) {
                        for (ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo data : list) {
                            // A date range keeps its end in a sibling field named after it, so
                            // "leave" pairs with "leave_end_date"; that value goes into plugin for
                            // setDataRange.
                            if (data.getField_name().equals(info.getField_name() + "_end_date")) {
                                info.setPlugin(data.getValue());
                                break;
                            }
                        }
                        items.add(info);
                        continue;
                    }

                    if (info.getFieldType().equals(ApprovalCustomTypeEnum.CUSTOM_TYPE_DATETIME.getVaule())) {
                        //系统默认有2个时间一个是起始时间一个是结束时间,结束时间不显示
                        if (info.getField_name().indexOf("_end_date") > 0) continue;
                    }
                    items.add(info);
                }
            } else {
                /* 循环所有Rules */
                for (DBFormDetail info : ApprovalUtils.toFormDetails(rulesInfo.getFrom_rules())) {
                    ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo content = rulesMap.get(info.getField_name());

                    // Hidden rules are skipped even when a value was submitted.
                    if (info.getIs_display() == 0) continue;//0为隐藏字段不做显示
                    if (content == null) {
                        // A rule with no submitted value still gets a row, built from the rule's
                        // id, title, type and name with no value or display format.
                        content = new ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo();
                        content.setId(info.getId());
                        content.setTitle(info.getTitle());
                        content.setFieldType(info.getField_type());
                        content.setField_name(info.getField_name());
                        items.add(content);//总表字段没有数据
                        continue;
                    }

                    /**设置日期的显示格式*/
                    if (rulesMap.containsKey(info.getField_name())) {
                        // Copies the rule's display format onto the row so formatDate can pick the
                        // date pattern.
                        content.setDisplayFormat(info.getDisplay_format());
                    }


                    /**如果是日期范围，就要在总表内找到这个对应的字段_end_date*/
                    if (content.getFieldType().equals(ApprovalCustomTypeEnum.CUSTOM_TYPE_DATE_RANGE.getVaule())) {
                        for (ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo data : list) {
                            if (data.getField_name().equals(info.getField_name() + "_end_date")) {
                                content.setPlugin(data.getValue());
                                break;
                            }
                        }
                        items.add(content);
                        continue;
                    }

                    if (content.getFieldType().equals(ApprovalCustomTypeEnum.CUSTOM_TYPE_DATETIME.getVaule())) {
                        //系统默认有2个时间一个是起始时间一个是结束时间,结束时间不显示
                        if (info.getField_name().indexOf("_end_date") > 0) continue;
                    }
                    items.add(content);//总表字段是data_info
                }
            }

            /**按order排序，order有重复时保持原顺序*/
            TreeMap<Integer, ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo> map = new TreeMap<>();
            // TreeMap sorts by order, but an equal order overwrites the earlier entry, so the map
            // ends up smaller than items.
            for (ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo dataInfo : items) {
                map.put(dataInfo.getOrder(), dataInfo);
            }

            // With any duplicate order, every row keeps its build order. Orders 3,1,2 show as
            // 1,2,3; orders 1,1,2 give a map of size 2 against 3 items, so list order is used.
            if (map.size() != items.size()) {
                for (ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo dataInfo : items) {
                    android.view.View itemView = new ApprovalCustomDetailView(rulesInfo, dataInfo).getView();
                    layout.addView(itemView);
                }
            } else {
                for (Integer key : map.keySet()) {
                    android.view.View itemView = new ApprovalCustomDetailView(rulesInfo, map.get(key)).getView();
                    layout.addView(itemView);
                }
            }
        } catch (Exception e) {
            e.getStackTrace();
            Log.e("approval", "error:" + e.getMessage());
        }
    }

    /**
     * Picks a layout by field type, sets the title, then fills the value through a per-type
     * setter. Any exception is logged and the row is returned as far as it got, or null if it
     * failed before inflation.
     */
    public android.view.View getView() {
        try {
            ApprovalCustomTypeEnum type = ApprovalCustomTypeEnum.getType(info.getFieldType());//该字段是什么类型

            if (!type.equals(ApprovalCustomTypeEnum.CUSTOM_TYPE_ATTACHMENTS)) {
                // Inflating with a null parent ignores the root's layout attributes, so the row
                // gets default LinearLayout params when addViews adds it.
                view = LayoutInflater.from(DalrinorApplication.getInstance().getApplicationContext()).inflate(R.layout.add_approval_detail_item, null);
                tvFormType = (TextView) view.findViewById(R.id.tv_name_type);
                tvFormName = (TextView) view.findViewById(R.id.tv_name);
            } else {
                view = LayoutInflater.from(DalrinorApplication.getInstance().getApplicationContext()).inflate(R.layout.add_approval_detail_attachment_item, null);
                tvFormType = (TextView) view.findViewById(R.id.tv_name_type);
                listview = (ListView) view.findViewById(R.id.listview);
            }
            setTitle(info.getTitle());//标题

            switch (type) {
                case CUSTOM_TYPE_DATETIME://时间日期
                case CUSTOM_TYPE_TIME://时间
                case MAKEUP_ATTENDANCE_DATE: //补签时间
                case CUSTOM_TYPE_APPLICATION_DATE: {//申请时间
                    setDate();
                    break;
                }
                case CUSTOM_TYPE_DATE_RANGE://时间区间
                    setDataRange();
                    break;
                case CUSTOM_TYPE_SELECT:
                    if (isCRM) {
                        // CRM select fields show the stored text as is; otherwise setOptions turns
                        // comma-separated option ids into titles.
                        tvFormName.setText(info.getValue());
                    } else {
                        setOptions();
                    }
                    break;
                case CUSTOM_TYPE_SELECT_DEPARTMENT://部门选人
                case CUSTOM_TYPE_DEPARTMENT: {//部门选人
                    setDept();
                    break;
                }
                case CUSTOM_TYPE_EMPLOYEE://员工选人
                case CUSTOM_TYPE_APPLICANTS:// 申请人
                    setUser();
                    break;
                case CUSTOM_TYPE_DROPLIST: //下拉框
                    // This raw text is overwritten by setOptions on the non-CRM path.
                    tvFormName.setText(info.getValue());
                    if (isCRM) {
                        tvFormName.setText(info.getValue());
                    } else {
                        setOptions();
                    }
                    break;
                case CUSTOM_TYPE_RADIO: //单选框
                    setRadio();
                    break;
                case CUSTOM_TYPE_PROVINCE:// 省
                    setProvince();
                    break;
                case CUSTOM_TYPE_CITY:// 市
                    setCity();
                    break;
                case ATTENDANCE_STATUS_TYPE:
                    //假勤类型
                    setContent(TextUtils.isEmpty(info.getPlugin()) ? info.getValue() : info.getPlugin());
                    break;
                case CUSTOM_TYPE_ATTACHMENTS:
                    setAttachment();
                    break;
                default:
                    if (isCRM) {
                        tvFormName.setText(info.getValue());
                    } else {
                        // Non-CRM fields of other types go through the measuring overload, which
                        // may wrap the value under the title and appends the rule's unit.
                        setContent(info);
                    }
                    break;
            }
        } catch (Exception e) {
            log.e("解析出错：" + e.getMessage());
        }
        return view;
    }

    private void setAttachment() {
        try {
            // The value is a JSON array of FilePath objects; a parse or adapter failure is
            // swallowed, so the row keeps an empty list.
            String fileStr = info.getValue();
            List<FilePath> datas = stringToArray(fileStr, FilePath[].class);
            // Uses the static context captured in addViews rather than the application context
            // used for inflation.
            TaskListAttacheAdapter mFootviewAdapter = new TaskListAttacheAdapter(_context.get(), listview);
            listview.setAdapter(mFootviewAdapter);
            mFootviewAdapter.setOperate(4);
            mFootviewAdapter.setAdapterData(datas);
        } catch (Exception e) {

        }

    }

    /**
     * Gson parses into an array, and Arrays.asList returns a fixed-size list backed by that array,
     * so adding or removing elements throws.
     */
    public static <T> List<T> stringToArray(String s, Class<T[]> clazz) {
        T[] arr = new Gson().fromJson(s, clazz); //返回的是T[]
        return Arrays.asList(arr); //转换为List<T>
    }

    /**
     * 下拉框多选（逗号分割）
     */
    private void setOptions() {
        String value = info.getValue();
        String fieldName = info.getField_name();
        // A null value throws here, and getView's catch leaves the value text unset.
        String[] valueArr = value.split(",");//多选有逗号隔开
        DBFormDetail dbFormDetail = getFieldRule(fieldName);//查找该字段
        List<String> content = new ArrayList<>();
        if (dbFormDetail != null) {
            for (String str : valueArr) {
                List<DBFormDetail.ApprovalCustomViewOptions> list = dbFormDetail.getOptionsJsonList();
                for (DBFormDetail.ApprovalCustomViewOptions options : list) {
                    // Ids are compared as strings. With options 3→"A" and 5→"B", the value "3,5"
                    // shows "A,B", and ids with no matching option are dropped.
                    if (str.equals(options.getId() + "")) {
                        content.add(options.getTitle());
                        break;
                    }
                }
            }
            setContent(listToString(content));
        } else {
            // Without a matching rule the raw comma-separated ids are shown.
            setContent(value);
        }
    }

    /**
     * Joins with commas and no leading separator, so ["A","B"] gives "A,B" and an empty list gives
     * "".
     */
    private String listToString(List<String> list) {
        StringBuffer stringBuffer = new StringBuffer();
        for (String str : list) {
            if (stringBuffer.length() == 0) {
                stringBuffer.append(str);
                continue;
            }

            stringBuffer.append("," + str);
        }
        return stringBuffer.toString();
    }

    /**
     * 单选
     */
    private void setRadio() {
        String value = info.getValue();
        String fieldName = info.getField_name();
        if (isCRM) {
            setContent(value);
        } else {
            DBFormDetail dbFormDetail = getFieldRule(fieldName);//查找该字段
            if (dbFormDetail != null) {
                List<DBFormDetail.ApprovalCustomViewOptions> list = dbFormDetail.getOptionsJsonList();
                for (DBFormDetail.ApprovalCustomViewOptions options : list) {
                    // When no option id matches, setContent is never called and the value text
                    // stays as the layout left it.
                    if (value.equals(options.getId() + "")) {
                        setContent(options.getTitle());
                        break;
                    }
                }
            } else {
                setContent(value);
            }
        }

    }

    private void setUser() {
        String uid = info.getValue();
        // The value must parse as a long, or NumberFormatException reaches getView's catch; the
        // callback shows the username, or the raw id when no user is found.
        ApprovalUtils.getUserInfoById(Long.parseLong(uid), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo dbMember) {
                if (dbMember != null) {
                    setContent(dbMember.getUsername());
                } else {
                    setContent(info.getValue());
                }
            }
        });
    }


    private void setDate() {
        if (isCRM) {
            setContent(info.getValue());
        } else {
            try {
                // A value that fails to parse or format falls back to the raw stored text.
                setContent(formatDate(info.getValue()));//显示出来
            } catch (Exception e) {
                setContent(info.getValue());
            }
        }
    }

    /**
     * 时间的区间
     */
    private void setDataRange() {
        // Only start fields are rendered here; end-date fields, which contain the suffix after at
        // least one character, leave the value empty.
        if (info.getField_name().indexOf("_end_date") <= 0) {
            String value = info.getValue();
            if (isCRM) {
                setContent(info.getValue());
            } else {
                if (info.getPlugin() != null) {
                    // plugin holds the end value that addViews copied from the matching
                    // "_end_date" field, giving "start-end" in the same pattern.
                    setContent(formatDate(value) + "-" + formatDate(info.getPlugin()));
                } else {
                    setContent(formatDate(value));
                }
            }
        }
    }

    /**
     * 时间的格式化
     */
    private String formatDate(String value) {
        // Parsed as a double and rounded to whole milliseconds, so both "1500" and "1.5E3" become
        // 1500 ms; SimpleDateFormat uses the device's default locale and time zone.
        double time = Double.valueOf(value);
        SimpleDateFormat middle = new SimpleDateFormat(getFormat(info.getDisplayFormat()));
        String str = middle.format(new Date(Math.round(time)));
        return str;
    }

    /**
     * Normalises dash and uppercase-YYYY variants to dot-separated yyyy patterns, so "YYYY-MM-dd"
     * becomes "yyyy.MM.dd". Null or empty gives "yyyy.MM.dd HH:mm", and any other text is returned
     * unchanged for SimpleDateFormat, which throws on an invalid pattern.
     */
    public static String getFormat(String format) {
        String dateFormat = "yyyy.MM.dd HH:mm";
        if (!TextUtils.isEmpty(format)) {
            switch (format) {
                case "YYYY-MM-dd HH:mm":
                case "yyyy-MM-dd HH:mm":
                case "YYYY.MM.dd HH:mm":
                case "yyyy.MM.dd HH:mm":
                    dateFormat = "yyyy.MM.dd HH:mm";
                    break;
                case "YYYY-MM-dd":
                case "yyyy-MM-dd":
                case "yyyy.MM.dd":
                case "YYYY.MM.dd":
                    dateFormat = "yyyy.MM.dd";
                    break;
                case "YYYY-MM":
                case "yyyy-MM":
                case "yyyy.MM":
                case "YYYY.MM":
                    dateFormat = "yyyy.MM";
                    break;
                case "HH:mm":
                    dateFormat = "HH:mm";
                    break;
                default:
                    dateFormat = format;
                    break;
            }
        }
        return dateFormat;
    }

    /**
     * 部门选择
     */
    private void setDept() {
        String deptId = info.getValue();
        if (isCRM) {
            // In CRM mode a null id or the id "2" is shown as the unassigned label; any other id
            // is shown as given.
            if (deptId == null || deptId.equals("2")) {
                deptId = "未分配";
            }
            setContent(deptId);
        } else {
            // Shows the department name when the lookup finds one with a name, otherwise the same
            // unassigned label.
            ApprovalUtils.getDepartmentByStringId(deptId, new DMListener<DBDepartment>() {
                @Override
                public void onFinish(DBDepartment dbOrgInfo) {
                    if (dbOrgInfo != null && dbOrgInfo.getDept_name() != null) {
                        setContent(dbOrgInfo.getDept_name());
                    } else {
                        setContent("未分配");
                    }
                }
            });
        }

    }

    /**
     * 省
     */
    private void setProvince() {
        // The value must parse as a long area id; the callback shows that area's full name.
        AreaManager.getInstance().getName(Long.parseLong(info.getValue()), new DMListener<Area>() {
            @Override
            public void onFinish(Area data) {
                setContent(data.getFullName());
            }
        });
    }

    /**
     * 市
     */
    private void setCity() {
        // Same id parsing as setProvince, but the lookup returns the city name string directly.
        AreaManager.getInstance().getCityName(Long.parseLong(info.getValue()), new DMListener<String>() {
            @Override
            public void onFinish(String data) {
                setContent(data);
            }
        });
    }

    private DBFormDetail getFieldRule(String fieldName) {
        // Converts the rules again on every call and returns the first rule whose field_name
        // matches, or null if none does.
        List<DBFormDetail> list = ApprovalUtils.toFormDetails(rulesInfo.getFrom_rules());
        for (DBFormDetail detail : list) {
            if (fieldName.equals(detail.getField_name())) {
                return detail;
            }
        }
        return null;
    }

    private void setTitle(String title) {
        // A null title leaves whatever text the layout already had.
        if (title != null) {
            tvFormType.setText(title);
        }
    }

    private void setContent(String content) {
        // Called both directly and from DMListener callbacks; for attachment rows tvFormName is
        // null, so this must not run for them.
        tvFormName.setText(content);
    }

    private void setContent(ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo info) {
        // Title and value are joined only to measure width; nulls count as empty strings.
        String tempStr = (info.getTitle() == null ? "" : info.getTitle()) + (info.getValue() == null ? "" : info.getValue());
        Rect bounds = new Rect();
        // A fresh TextView's default paint does the measuring, not the row's own text view.
        TextView tv = new TextView(DalrinorApplication.getInstance().getApplicationContext());
        TextPaint paint = tv.getPaint();
        paint.getTextBounds(tempStr, 0, tempStr.length(), bounds);
        int strWidth = bounds.width();

        // If 45dp plus the measured width is wider than the screen, the value moves below the
        // title with a 10dp top margin, replacing its layout params.
        if (SizeUtils.dp2px(DalrinorApplication.getInstance().getApplicationContext(), 45) + strWidth > ScreenUtils.getScreenWidth(DalrinorApplication.getInstance().getApplicationContext())) {//一行显示不下，就换行
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, SizeUtils.dp2px(DalrinorApplication.getInstance().getApplicationContext(), 10), 0, 0);
            lp.addRule(RelativeLayout.BELOW, R.id.tv_name_type);
            view.findViewById(R.id.tv_name).setLayoutParams(lp);
        }

        /**是否有计数单位*/
        String value = "";
        if (!TextUtils.isEmpty(info.getValue())) {
            value = String.valueOf(info.getValue());
        }

        List<DBFormDetail> rules = ApprovalUtils.toFormDetails(rulesInfo.getFrom_rules());
        if (rules != null && rules.size() > 0) {
            for (DBFormDetail detail : rules) {
                if (detail.getField_name().equals(info.getField_name())) {
                    // Each rule with this field name appends its unit, so value "12" with unit
                    // "kg" shows "12kg", and an empty value shows the unit alone.
                    if (!TextUtils.isEmpty(detail.getUnit())) {
                        value += detail.getUnit();
                    }
                }
            }
        }

        tvFormName.setText(value);
    }


}
