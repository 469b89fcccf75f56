/*
 * Renders the content items of a report into a LinearLayout, one row per item in list order. show
 * builds a map of rules keyed by field name and picks a renderer from the matching rule's field
 * type. Items without a rule get plain text, except names containing "_end_date" after the first
 * character, which go to the date branch. Each show helper inflates a detail row from the current
 * activity, sets the title, and fills the value directly or from a lookup callback that writes
 * into the row after it was added. Date patterns come from ApprovalCustomDetailView.getFormat.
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
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.bean.Area;
import com.dalrinor.common.db.model.DBAreaModel;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.Approval.controller.activity.ApprovalCustomTypeEnum;
import com.dalrinor.oa.Approval.utils.ApprovalUtils;
import com.dalrinor.oa.db.bean.DBCustomDetail;
import com.dalrinor.oa.db.bean.DBMyReport;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.oa.task.controller.adapter.TaskListAttacheAdapter;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.WActivityManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CustomerFormForReportDetail {

    /**
     * Does nothing when itemList is null or empty. Otherwise rules must be non-null, since it is
     * iterated to build the map.
     */
    public static void show(LinearLayout layout, List<DBCustomDetail> rules, List<DBMyReport.Content> itemList) {
        if (itemList != null && itemList.size() > 0) {
            HashMap<String, DBCustomDetail> rulesMap = new HashMap<>();
            for (DBCustomDetail detail : rules) {
                rulesMap.put(detail.getField_name(), detail);
            }
            for (DBMyReport.Content content : itemList) {
                DBCustomDetail detail = rulesMap.get(content.getField_name());
                ApprovalCustomTypeEnum type;
                // An end-date item with no rule of its own is sent to the date branch with a null
                // rule.
                if (detail == null && content.getField_name().indexOf("_end_date") > 0)
                    type = ApprovalCustomTypeEnum.CUSTOM_TYPE_DATE_RANGE;
                else if (detail == null) {
                    layout.addView(showText(null, content));
                    continue;
                } else
                    type = ApprovalCustomTypeEnum.getType(detail.getField_type());
                View view;
                switch (type) {
                    case CUSTOM_TYPE_PROVINCE://省
                        view = showProvince(detail, content);
                        break;
                    case CUSTOM_TYPE_RADIO://单选
                        view = shwoRadio(detail, content);
                        break;
                    case CUSTOM_TYPE_APPLICANTS://申请人
                    case CUSTOM_TYPE_EMPLOYEE://员工
                        view = showUser(detail, content);
                        break;
                    case CUSTOM_TYPE_CITY://市
                        view = showCity(detail, content);
                        break;
                    case CUSTOM_TYPE_SELECT://多选
                    case CUSTOM_TYPE_DROPLIST://下拉
                        view = showOptions(detail, content);
                        break;
                    case CUSTOM_TYPE_APPLICATION_DATE://日期
                    case CUSTOM_TYPE_DATE_RANGE://日期时间区域
                    case CUSTOM_TYPE_TIME://时间
                    case CUSTOM_TYPE_DATETIME://日期时间
                        view = showDate(detail, content);
                        break;
                    case CUSTOM_TYPE_DEPARTMENT://部门单选
                    case CUSTOM_TYPE_SELECT_DEPARTMENT://部门多选
                        view = showDept(detail, content);
                        break;
                    case CUSTOM_TYPE_ATTACHMENTS://文件上传
                        view = showAttachment(detail, content);
                        break;
                    default:
                        view = showText(detail, content);
                        break;
                }
                // Rows are appended in item order; there is no sorting by field order here.
                layout.addView(view);
            }
        }
    }


    /**
     * The adapter gets the current activity as its context. On failure the exception is printed
     * and the view, possibly null if inflation failed, is returned with whatever was filled.
     */
    private static View showAttachment(DBCustomDetail detail, DBMyReport.Content content) {
        View view = null;
        try {

            view = LayoutInflater.from(DalrinorApplication.getInstance().getApplicationContext()).inflate(R.layout.add_approval_detail_attachment_item, null);
            TextView tvFormType = (TextView) view.findViewById(R.id.tv_name_type);
            tvFormType.setText(content.getTitle());
            ListView listview = (ListView) view.findViewById(R.id.listview);
            String attachment = content.getValue();
            List<FilePath> datas = stringToArray(attachment, FilePath[].class);
            final TaskListAttacheAdapter mFootviewAdapter = new TaskListAttacheAdapter(WActivityManager.getInstance().currentActivity(), listview);
            listview.setAdapter(mFootviewAdapter);
            mFootviewAdapter.setOperate(1);
            mFootviewAdapter.setAdapterData(datas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Gson fills an array of the given element type, and Arrays.asList wraps it as a fixed-size
     * list.
     */
    public static <T> List<T> stringToArray(String s, Class<T[]> clazz) {
        T[] arr = new Gson().fromJson(s, clazz); //returns the array
        return Arrays.asList(arr);
    }

    /**
     * Each call inflates a fresh name/value row with no parent, using the activity currently
     * tracked by WActivityManager.
     */
    private static View getView() {
        View view = LayoutInflater.from(WActivityManager.getInstance().currentActivity()).inflate(R.layout.add_approval_detail_item, null);
        return view;
    }

    private static void setTitle(View view, String title) {
        TextView tvFormType = (TextView) view.findViewById(R.id.tv_name_type);
        tvFormType.setText(title);
    }

    private static void setValue(View view, String value) {
        TextView tvFormType = (TextView) view.findViewById(R.id.tv_name);
        tvFormType.setText(value);
    }

    /**
     * detail may be null for items without a rule. The unit is appended only when a rule exists
     * and its unit is non-empty.
     */
    private static View showText(DBCustomDetail detail, DBMyReport.Content content) {
        View view = getView();
        String value = content.getValue();
        if (detail != null && !TextUtils.isEmpty(detail.getUnit())) {
            value += detail.getUnit();
        }
        setTitle(view, content.getTitle());
        setValue(view, value);
        return view;
    }


    /**
     * Takes a single numeric member id, unlike the comma-separated form in
     * ApprovalCustomDetailView. An empty value skips the lookup; a member that is not found leaves
     * the value blank. The callback writes into the view that is already returned.
     */
    private static View showUser(DBCustomDetail detail, DBMyReport.Content content) {
        View view = getView();
        setTitle(view, content.getTitle());
        if (!content.getValue().isEmpty()) {
            ApprovalUtils.getMember(Long.parseLong(content.getValue()), new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo dbMember) {
                    if (dbMember != null) {
                        setValue(view, dbMember.getUsername());
                    }
                }
            });
        }
        return view;
    }

    /**
     * The value is passed to the department lookup as is. The callback fills the name later, or
     * leaves it blank when nothing is found.
     */
    private static View showDept(DBCustomDetail detail, DBMyReport.Content content) {
        View view = getView();
        setTitle(view, content.getTitle());
        ApprovalUtils.getInfo(content.getValue(), new DMListener<DBDepartment>() {
            @Override
            public void onFinish(DBDepartment dbOrgInfo) {
                if (dbOrgInfo != null)
                    setValue(view, dbOrgInfo.getDept_name());
            }
        });
        return view;
    }

    /**
     * The value must be integer epoch milliseconds. Any parsing or formatting failure is swallowed
     * and leaves only the title.
     */
    private static View showDate(DBCustomDetail detail, DBMyReport.Content content) {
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
     * A non-numeric id is caught and leaves only the title; otherwise the callback fills in the
     * area's full name.
     */
    private static View showProvince(DBCustomDetail detail, DBMyReport.Content content) {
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
     * As with provinces, the callback writes the city name into the row after it was added.
     */
    private static View showCity(DBCustomDetail detail, DBMyReport.Content content) {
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
     * Maps comma-separated option ids to titles, dropping unmatched ids; for example "3,5" with
     * options 3→A and 5→B gives "A,B". The split runs outside the try, so only the mapping's
     * failures are swallowed.
     */
    private static View showOptions(DBCustomDetail detail, DBMyReport.Content content) {
        View view = getView();
        setTitle(view, content.getTitle());
        String[] valueArr = content.getValue().split(",");
        List<String> result = new ArrayList<>();
        try {
            if (detail != null) {
                for (String str : valueArr) {
                    List<DBCustomDetail.ApprovalCustomViewOptions> list = detail.getOptionsJsonList();
                    for (DBCustomDetail.ApprovalCustomViewOptions options : list) {
                        if (str.equals(String.valueOf(options.getId()))) {
                            result.add(options.getTitle());
                            break;
                        }
                    }
                }
                setValue(view, listToString(result));
            } else {
                setValue(view, content.getValue());
            }
        } catch (Exception e) {
        }
        return view;
    }


    /**
     * Joins with bare commas; the separator is skipped while the buffer is still empty, and an
     * empty list gives "".
     */
    private static String listToString(List<String> list) {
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

    /**
     * Shows the title of the option whose id equals the value. When nothing matches, the value
     * stays blank, unlike the rule-less path, which shows the raw value.
     */
    private static View shwoRadio(DBCustomDetail detail, DBMyReport.Content content) {
        View view = getView();
        setTitle(view, content.getTitle());
        String value = content.getValue();
        try {
            if (detail != null) {
                List<DBCustomDetail.ApprovalCustomViewOptions> list = detail.getOptionsJsonList();
                for (DBCustomDetail.ApprovalCustomViewOptions options : list) {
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
