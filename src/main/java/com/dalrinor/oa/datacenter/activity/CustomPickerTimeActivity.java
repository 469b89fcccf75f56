/*
 * Lets the user pick a start and an end period at day, week, month or year granularity and returns
 * them to the caller. The type dialog sets both the picker mode and a type code from "1" to "4",
 * and it clears both labels. Each picker callback turns the picked text into a numeric key and a
 * display text, and stores them in itemBean for the start or itemBean2 for the end. The confirm
 * button requires both labels to be filled and the start key to be no greater than the end key. It
 * then returns result code 200 with the joined keys, the joined display texts and the type code.
 */
package com.dalrinor.oa.datacenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.view.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

public class CustomPickerTimeActivity extends BaseActionBarActivity implements View.OnClickListener {
    private RelativeLayout rl_custon_picker_time_type;
    private TextView tv_begin_time;
    private TextView tv_end_time;
    private TextView tv_content;
    /**
     * Dialog positions 0 to 3 map to type codes "1" to "4" in dialog(), so reordering these labels
     * changes which picker mode each label selects.
     */
    String[] type = {"按日查看", "按周查看", "按月查看", "按年查看"};
    /**
     * The defaults match the second label, week view; typeTime and typeDate are only ever changed
     * together in dialog(), which keeps them in step.
     */
    TimePickerView.Type typeTime = TimePickerView.Type.YEAR_MONTH_WEEK;
    private String typeDate = "2";

    /**
     * Holds the start selection: the key is the numeric form compared on confirm and the value is
     * the label text. itemBean2 holds the end selection the same way, and both keys start empty.
     */
    private ItemBean itemBean = new ItemBean("", "", false);
    private ItemBean itemBean2 = new ItemBean("", "", false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_picker_time);
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager
                .setText("自定义时间")
                .setBackText("返回")
                .setRightText("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checking the labels also covers a type change, because dialog() clears
                        // both labels and a label is filled again only right after its key has
                        // been set under the current type.
                        if (tv_begin_time.getText().toString().equals("")) {
                            ToastView.toast(CustomPickerTimeActivity.this, "请选择开始时间", "");
                        } else if (tv_end_time.getText().toString().equals("")) {
                            ToastView.toast(CustomPickerTimeActivity.this, "请选择结束时间", "");
                        } else if (Long.parseLong(itemBean.getKey()) > Long.parseLong(itemBean2.getKey())) {
                            ToastView.toast(CustomPickerTimeActivity.this, "开始时间不能大于结束时间", "");
                        } else {
                            Intent intent = new Intent();
                            // Start and end are joined with "-", so the caller receives
                            // "startKey-endKey" and "startLabel-endLabel".
                            intent.putExtra("date", itemBean.getKey() + "-" + itemBean2.getKey());
                            intent.putExtra("value", itemBean.getValue() + "-" + itemBean2.getValue());
                            intent.putExtra("type", typeDate);
                            // The caller sees result code 200 in onActivityResult, not RESULT_OK,
                            // which is -1.
                            CustomPickerTimeActivity.this.setResult(200, intent);
                            CustomPickerTimeActivity.this.finish();
                        }

                    }
                });
        initView();
    }

    private void initView() {
        rl_custon_picker_time_type = (RelativeLayout) findViewById(R.id.rl_custon_picker_time_type);
        rl_custon_picker_time_type.setOnClickListener(this);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_begin_time = (TextView) findViewById(R.id.tv_begin_time);
        tv_begin_time.setOnClickListener(this);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_end_time.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_custon_picker_time_type://类型选择
                dialog(tv_content, type);
                break;
            case R.id.tv_begin_time://开始选择时间
                pickDate(new TimePickerView.OnTimeSelectListenerWithStringDate() {
                    @Override
                    public void onTimeSelect(String date) {
                        // Builds the key by dropping every "-" and any " 0:0" time suffix from the
                        // picker text.
                        String newstr = date.replace("-", "").replace(" 0:0", "");
                        if (typeDate.equals("1")) {
                            itemBean.setKey(newstr);
                            // For the day display, the first two dashes become 年 and 月, the time
                            // suffix is removed and 日 is appended.
                            itemBean.setValue(date.replaceFirst("-", "年").replaceFirst("-", "月").replace(" 0:0", "") + "日");
                        } else if (typeDate.equals("2")) {
                            // In week mode the picker text is expected as "key,label": the part
                            // before the comma becomes the key and the part after it becomes the
                            // display.
                            String[] sub = date.split(",");
                            itemBean.setKey(sub[0]);
                            itemBean.setValue(sub[1]);
                        } else if (typeDate.equals("3")) {
                            // Month mode assumes the text starts with a four-digit year, a dash
                            // and a two-digit month. The key is the first six stripped characters,
                            // and the display turns the first seven characters into year 年 month
                            // 月.
                            itemBean.setKey(newstr.substring(0, 6));
                            itemBean.setValue(date.substring(0, 7).replaceFirst("-", "年") + "月");
                        } else if (typeDate.equals("4")) {
                            // Year mode uses the whole stripped text as the key and appends 年 for
                            // the display.
                            itemBean.setKey(newstr);
                            itemBean.setValue(newstr + "年");
                        }

                        tv_begin_time.setText(itemBean.getValue());
                    }
                });
                break;
            case R.id.tv_end_time://结束选择时间
                pickDate(new TimePickerView.OnTimeSelectListenerWithStringDate() {
                    @Override
                    public void onTimeSelect(String date) {
                        // This mirrors the start-time callback but writes to itemBean2, so any
                        // change to the parsing must be made in both callbacks.
                        String newstr = date.replace("-", "").replace(" 0:0", "");
                        if (typeDate.equals("1")) {
                            itemBean2.setKey(newstr);
                            itemBean2.setValue(date.replaceFirst("-", "年").replaceFirst("-", "月").replace(" 0:0", "") + "日");
                        } else if (typeDate.equals("2")) {
                            String[] sub = date.split(",");
                            itemBean2.setKey(sub[0]);
                            itemBean2.setValue(sub[1]);
                        } else if (typeDate.equals("3")) {
                            itemBean2.setKey(newstr.substring(0, 6));
                            itemBean2.setValue(date.substring(0, 7).replaceFirst("-", "年") + "月");
                        } else if (typeDate.equals("4")) {
                            itemBean2.setKey(newstr);
                            itemBean2.setValue(newstr + "年");
                        }
                        tv_end_time.setText(itemBean2.getValue());
                    }
                });
                break;
        }
    }

    private void dialog(final TextView textView, final String[] strs) {
        final ActionSheetDialog dialog = new ActionSheetDialog(this, strs, null);
        dialog.title("请选择").titleTextSize_SP(16).titleTextColor(0xFF000000).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both labels are reset so that confirm demands fresh picks under the new mode;
                // the beans keep their old keys until they are overwritten.
                textView.setText(strs[position]);
                if (position == 0) {
                    typeTime = TimePickerView.Type.YEAR_MONTH_DAY;
                    typeDate = "1";
                } else if (position == 1) {
                    typeTime = TimePickerView.Type.YEAR_MONTH_WEEK;
                    typeDate = "2";
                } else if (position == 2) {
                    typeTime = TimePickerView.Type.YEAR_MONTH;
                    typeDate = "3";
                } else if (position == 3) {
                    typeTime = TimePickerView.Type.YEAR;
                    typeDate = "4";
                }
                tv_begin_time.setText("");
                tv_end_time.setText("");
                dialog.dismiss();
            }
        });
    }

    /**
     * A new picker is built on every tap from the current typeTime, so a type change takes effect
     * on the next pick.
     */
    public void pickDate(TimePickerView.OnTimeSelectListenerWithStringDate listener) {
        TimePickerView pickerView = new TimePickerView(this, typeTime);
        Calendar cal = Calendar.getInstance();
        // The selectable years run from 40 years before the current year up to the current year,
        // and the picker opens at the present moment.
        pickerView.setRange(cal.get(Calendar.YEAR) - 40, cal.get(Calendar.YEAR));
        pickerView.setTime(new Date());
        pickerView.setCyclic(false);
        pickerView.setCancelable(true);
        pickerView.setOnTimeSelectListenerWithStringDate(listener);
        pickerView.show();
    }
}
