/*
 * Builds the read-only rows of an approval form and appends them to a LinearLayout. addViews
 * filters the field list against the form's rules, copies each rule's display format onto its
 * field, pairs date-range fields with their end dates and sorts by order. It then creates one
 * instance per field and calls getView, which inflates a row and fills it by field type. Some rows
 * are filled later by member, department or area lookup callbacks. The static context and CRM flag
 * set by addViews are shared by every instance and are replaced on the next call.
 */
package com.dalrinor.oa.Approval.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.bean.Area;
import com.dalrinor.common.db.model.DBAreaModel;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.Approval.controller.activity.ApprovalCustomTypeEnum;
import com.dalrinor.oa.Approval.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.oa.Approval.utils.ApprovalUtils;
import com.dalrinor.oa.db.bean.DBCustomDetail;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.oa.task.controller.adapter.TaskListAttacheAdapter;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.telnozo.utils.log;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * 类描述： 根据自定义类型获取view
 */
public class ApprovalCustomDetailView {

    /**
     * Holds the context from the latest addViews call without keeping it alive. Only the
     * attachment adapter reads it, and because it is static a later call replaces it for all
     * instances.
     */
    private static WeakReference<Context> _context;
    /**
     * Set on every addViews call. In CRM mode fields without a rule are kept, and most types show
     * their raw value instead of looked-up or formatted text.
     */
    private static boolean isCRM = false;
    /**
     * Row widgets filled by getView: tvFormName exists only in the plain item layout, listview
     * only in the attachment layout.
     */
    private View view;
    private TextView tvFormType, tvFormName;
    private ApprovalDetailOrCreateBean detailInfo;
    private ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo info;
    private ListView listview;

    /**
     * Each instance renders one field; detailInfo is kept for its rules, which supply option
     * titles and units.
     */
    public ApprovalCustomDetailView(ApprovalDetailOrCreateBean detailInfo, ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo info) {
        this.detailInfo = detailInfo;
        this.info = info;
    }

    /**
     * Clears the layout first, so a repeated call replaces the rows rather than adding to them.
     */
    public static void addViews(Context context, boolean _isCRM, LinearLayout layout, ApprovalDetailOrCreateBean detailInfo, List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo> list) {
        isCRM = _isCRM;
        _context = new WeakReference<>(context);
        layout.removeAllViews();
        try {
            HashMap<String, DBCustomDetail> rules = new HashMap<>();
            // Rules are keyed by field name; if two rules share a name, the later one wins in this
            // map.
            if (detailInfo.getRules() != null && detailInfo.getRules().getFrom_rules().size() > 0) {
                for (DBCustomDetail detail : detailInfo.getRules().getFrom_rules()) {
                    rules.put(detail.getField_name(), detail);
                }
            }
            List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo> items = new ArrayList<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo>();
            for (ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo info : list) {
                // Outside CRM mode a field with no rule gets no row at all.
                if (!isCRM && !rules.containsKey(info.getField_name())) {
                    continue;
                }
                if (rules.containsKey(info.getField_name())) {
                    DBCustomDetail detail = rules.get(info.getField_name());
                    info.setDisplayFormat(detail.getDisplay_format());
                }
                // A date-range field looks through the whole list for its partner named
                // "<name>_end_date" and stores that value in plugin, so setDataRange can show both
                // ends. For example, "leave" pairs with "leave_end_date".
                if (info.getFieldType().equals(ApprovalCustomTypeEnum.CUSTOM_TYPE_DATE_RANGE.getVaule())) {
                    for (ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo data : list) {
                        if (data.getField_name().equals(info.getField_name() + "_end_date")) {
                            info.setPlugin(data.getValue());
                            break;
                        }
                    }
                    items.add(info);
                } else if (info.getFieldType().equals(ApprovalCustomTypeEnum.CUSTOM_TYPE_DATETIME.getVaule())) {
                    // 区域的结束日期随开始日期一起显示
                    if (info.getField_name().indexOf("_end_date") <= 0) {
                        // Only datetime fields whose names do not contain "_end_date" after the
                        // first character get a row. An end-date field is shown together with its
                        // start field.
                        items.add(info);
                    }
                } else {
                    items.add(info);
                }
            }
            // The TreeMap sorts rows by order. Equal orders collapse to one key, so a size
            // mismatch (orders 1, 2, 2 give 2 keys for 3 items) makes the code keep the original
            // list order instead.
            TreeMap<Integer, ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo> map = new TreeMap<>();
            for (ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo dataInfo : items) {
                map.put(dataInfo.getOrder(), dataInfo);
            }
            if (map.size() != items.size()) {
                for (ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo dataInfo : items) {
                    View itemView = new ApprovalCustomDetailView(detailInfo, dataInfo).getView();
                    layout.addView(itemView);
                }
            } else {
                // Keys come out ascending, so rows are added from the lowest order up.
                Set<Integer> keys = map.keySet();
                Iterator<Integer> iks = keys.iterator();
                while (iks.hasNext()) {
                    int k = iks.next();
                    View itemView = new ApprovalCustomDetailView(detailInfo, map.get(k)).getView();
                    layout.addView(itemView);
                }
            }
        } catch (Exception e) {
            // Any exception stops the loop; rows already added stay in the layout and the message
            // is logged.
            e.getStackTrace();
            Log.e("approval", "error:" + e.getMessage());
        }
    }

    /**
     * Picks the layout by type. Attachments get the list layout, all others the name/value layout.
     * On any exception the error is logged and whatever view was inflated, possibly null, is
     * returned.
     */
    public View getView() {
        try {
            ApprovalCustomTypeEnum type = ApprovalCustomTypeEnum.getType(info.getFieldType());
            if (!type.equals(ApprovalCustomTypeEnum.CUSTOM_TYPE_ATTACHMENTS)) {
                // Inflated with the application context and no parent; the caller adds the row to
                // the layout.
                view = LayoutInflater.from(DalrinorApplication.getInstance().getApplicationContext()).inflate(R.layout.add_approval_detail_item, null);
                tvFormType = (TextView) view.findViewById(R.id.tv_name_type);
                tvFormName = (TextView) view.findViewById(R.id.tv_name);
            } else {
                view = LayoutInflater.from(DalrinorApplication.getInstance().getApplicationContext()).inflate(R.layout.add_approval_detail_attachment_item, null);
                tvFormType = (TextView) view.findViewById(R.id.tv_name_type);
                listview = (ListView) view.findViewById(R.id.listview);
            }
            setTitle(info.getTitle());
            switch (type) {
                case CUSTOM_TYPE_PROVINCE://省
                    setProvince();
                    break;
                case CUSTOM_TYPE_RADIO://单选
                    setRadio();
                    break;
                case CUSTOM_TYPE_APPLICANTS://申请人
                case CUSTOM_TYPE_EMPLOYEE://员工多选
                    setUser();
                    break;
                case CUSTOM_TYPE_DEPARTMENT://部门单选
                case CUSTOM_TYPE_SELECT_DEPARTMENT://部门多选
                    setDept();
                    break;
                case CUSTOM_TYPE_CITY://市
                    setCity();
                    break;
                case CUSTOM_TYPE_DROPLIST://下拉，先显示原值再继续按多选处理
                    // Falls through into the multi-select case. The raw value is shown first, then
                    // replaced by the CRM value or by setOptions' option titles.
                    tvFormName.setText(info.getValue());
                case CUSTOM_TYPE_SELECT://多选
                    if (isCRM) {
                        tvFormName.setText(info.getValue());
                    } else {
                        setOptions();
                    }
                    break;
                case CUSTOM_TYPE_APPLICATION_DATE://日期
                case CUSTOM_TYPE_TIME://时间
                case CUSTOM_TYPE_DATETIME://日期时间
                case MAKEUP_ATTENDANCE_DATE://补签日期
                    setDate();
                    break;
                case CUSTOM_TYPE_DATE_RANGE://日期时间区域
                    setDataRange();
                    break;
                case CUSTOM_TYPE_ATTACHMENTS://文件上传
                    setAttachment();
                    break;
                case ATTENDANCE_STATUS_TYPE://补卡状态
                    // Prefers plugin when it is non-empty, otherwise shows the raw value.
                    setContent(TextUtils.isEmpty(info.getPlugin()) ? info.getValue() : info.getPlugin());
                    break;
                default:
                    if (isCRM) {
                        tvFormName.setText(info.getValue());
                    } else {
                        // Outside CRM the default row shows the value plus any unit from the
                        // field's rules.
                        setContent(info);
                    }
                    break;
            }
        } catch (Exception e) {
            log.e("解析出错：" + e.getMessage());
        }
        return view;
    }

    /**
     * The value is a JSON array parsed by Gson into FilePath entries and shown through the task
     * attachment adapter with operate set to 1. Any failure is swallowed, leaving the list empty.
     */
    private void setAttachment() {
        try {
            String attachment = info.getValue();
            List<FilePath> datas = stringToArray(attachment, FilePath[].class);
            final TaskListAttacheAdapter mFootviewAdapter = new TaskListAttacheAdapter(_context.get(), listview);
            listview.setAdapter(mFootviewAdapter);
            mFootviewAdapter.setOperate(1);
            mFootviewAdapter.setAdapterData(datas);
        } catch (Exception e) {

        }

    }

    /**
     * Gson fills an array of the given element type, and Arrays.asList wraps it as a fixed-size
     * list backed by that array.
     */
    public static <T> List<T> stringToArray(String s, Class<T[]> clazz) {
        T[] arr = new Gson().fromJson(s, clazz); //returns the array
        return Arrays.asList(arr);
    }


    //设置下拉、多选值
    private void setOptions() {
        // The value is a comma-separated list of option ids, each replaced by the matching
        // option's title; ids with no match are dropped. For example "3,5" with options 3→A and
        // 5→B shows "A,B". Without a rule the raw value is shown.
        String value = info.getValue();
        String fieldName = info.getField_name();
        String[] valueArr = value.split(",");
        DBCustomDetail dbCustomDetail = getFieldRule(fieldName);
        List<String> content = new ArrayList<>();
        if (dbCustomDetail != null) {
            for (String str : valueArr) {
                List<DBCustomDetail.ApprovalCustomViewOptions> list = dbCustomDetail.getOptionsJsonList();
                for (DBCustomDetail.ApprovalCustomViewOptions options : list) {
                    if (str.equals(String.valueOf(options.getId()))) {
                        content.add(options.getTitle());
                        break;
                    }
                }
            }
            setContent(listToString(content));
        } else {
            setContent(value);
        }
    }

    /**
     * Joins with bare commas. Because the separator depends on the buffer being non-empty, a
     * leading empty string adds no comma: ["", "x"] gives "x". An empty list gives "".
     */
    private String listToString(List<String> list) {
        StringBuffer stringBuffer = new StringBuffer();
        for (String str : list) {
            if (stringBuffer.length() == 0) {
                stringBuffer.append(str);
            } else {
                stringBuffer.append("," + str);
            }
        }
        return stringBuffer.toString();
    }

    //填充单选值
    private void setRadio() {

        // Shows the title of the option whose id equals the value. If no option matches,
        // setContent is never called and the row text stays as inflated.
        String value = info.getValue();
        String fieldName = info.getField_name();
        if (isCRM) {
            setContent(value);
        } else {
            DBCustomDetail dbCustomDetail = getFieldRule(fieldName);
            if (dbCustomDetail != null) {
                List<DBCustomDetail.ApprovalCustomViewOptions> list = dbCustomDetail.getOptionsJsonList();
                for (DBCustomDetail.ApprovalCustomViewOptions options : list) {
                    if (value.equals(String.valueOf(options.getId()))) {
                        setContent(options.getTitle());
                        break;
                    }
                }
            } else {
                setContent(value);
            }
        }
    }

    //设置员工属性
    private void setUser() {
        String uid = info.getValue();
        // The value is one or more comma-separated numeric user ids. A non-numeric id makes
        // parseLong throw and getView catches it. If a member is not found, its raw id is shown.
        final String[] uids = uid.split(",");
        final String[] names = new String[uids.length];
        // The single-element array lets the callbacks increment a shared count. Names are stored
        // by index, so the joined text keeps the input order whatever order the lookups finish in.
        // The text is set once, when the last of the uids.length callbacks arrives.
        final int[] done = {0};
        for (int i = 0; i < uids.length; i++) {
            final int index = i;
            ApprovalUtils.getMember(Long.parseLong(uids[i].trim()), new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo dbMember) {
                    names[index] = dbMember != null ? dbMember.getUsername() : uids[index];
                    if (++done[0] == uids.length) {
                        setContent(listToString(Arrays.asList(names)));
                    }
                }
            });
        }
    }

    /**
     * Outside CRM the value is formatted as epoch milliseconds; if parsing or formatting throws,
     * the raw value is shown instead.
     */
    private void setDate() {
        if (isCRM) {
            setContent(info.getValue());
        } else {
            try {
                setContent(formatDate(info.getValue()));
            } catch (Exception e) {
                setContent(info.getValue());
            }
        }
    }


    /**
     * Start and end are joined with "-" when a partner end date was found in addViews, otherwise
     * only the start is shown. A parse error here is not caught locally and ends getView.
     */
    private void setDataRange() {
        if (info.getField_name().indexOf("_end_date") <= 0) {
            String value = info.getValue();
            if (isCRM) {
                setContent(info.getValue());
            } else {
                if (info.getPlugin() != null) {
                    setContent(formatDate(value) + "-" + formatDate(info.getPlugin()));
                } else {
                    setContent(formatDate(value));
                }
            }
        }
    }

    /**
     * The value is parsed as a double, so decimal or exponent forms are accepted, and rounded to
     * milliseconds. It is formatted with the pattern getFormat derives from the display format
     * copied in addViews, using the default time zone and locale.
     */
    private String formatDate(String value) {
        double time = Double.valueOf(value);
        SimpleDateFormat middle = new SimpleDateFormat(getFormat(info.getDisplayFormat()));
        String str = middle.format(new Date(Math.round(time)));
        return str;
    }

    /**
     * Maps the known display formats, dash or dot and YYYY or yyyy, onto dot-separated patterns
     * with lowercase yyyy; in SimpleDateFormat uppercase Y is the week year. An empty or null
     * format gives "yyyy.MM.dd HH:mm", and any unknown format is used unchanged as the pattern.
     * For example "YYYY-MM-dd" becomes "yyyy.MM.dd".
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

    //设置部门属性
    private void setDept() {
        // The department id is passed to the lookup as is. A null result leaves the row blank.
        String deptId = info.getValue();
        if (isCRM) {
            setContent(deptId);
        } else {
            ApprovalUtils.getInfo(deptId, new DMListener<DBDepartment>() {
                @Override
                public void onFinish(DBDepartment dbOrgInfo) {
                    if (dbOrgInfo != null)
                        setContent(dbOrgInfo.getDept_name());
                }
            });
        }
    }

    //设置省的值
    private void setProvince() {
        // The value must be a numeric area id; the callback shows the area's full name. There is
        // no CRM branch here.
        DBAreaModel.getInstance().getName(Long.parseLong(info.getValue()), new DMListener<Area>() {
            @Override
            public void onFinish(Area data) {
                setContent(data.getFullName());
            }
        });
    }

    //设置市的值
    private void setCity() {
        DBAreaModel.getInstance().getCityName(Long.parseLong(info.getValue()), new DMListener<String>() {
            @Override
            public void onFinish(String data) {
                setContent(data);
            }
        });
    }

    //根据name找rule
    private DBCustomDetail getFieldRule(String fieldName) {
        // Linear search returning the first rule with that field name, or null when none matches.
        List<DBCustomDetail> list = detailInfo.getRules().getFrom_rules();
        for (DBCustomDetail detail : list) {
            if (fieldName.equals(detail.getField_name()))
                return detail;
        }
        return null;
    }

    /**
     * Null is skipped, so text already in the view is kept.
     */
    private void setTitle(String title) {
        if (title != null) tvFormType.setText(title);
    }

    /**
     * Null is skipped, so callers whose lookups find nothing leave the row as it was.
     */
    private void setContent(String content) {
        if (content != null) tvFormName.setText(content);
    }

    /**
     * An empty value starts as "", then the unit of every rule with this field name is appended.
     * For example value "5" with unit "天" shows "5天".
     */
    private void setContent(ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo info) {
        String value = "";
        if(!TextUtils.isEmpty(info.getValue())) {
            value = String.valueOf(info.getValue());
        }
        List<DBCustomDetail> rules = detailInfo.getRules().getFrom_rules();
        if (rules != null && rules.size() > 0) {
            for (DBCustomDetail detail : rules) {
                if (detail.getField_name().equals(info.getField_name())) {
                    if (!TextUtils.isEmpty(detail.getUnit())) {
                        value += detail.getUnit();
                    }
                }
            }
        }
        tvFormName.setText(value);
    }

}
