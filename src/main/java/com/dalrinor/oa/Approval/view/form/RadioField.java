/*
 * Builds a dropdown that lets the user pick one option from the list in info. setContent builds an
 * array of labels: index 0 is a placeholder and index i+1 holds the title of option i. It binds
 * this array to the spinner and restores an earlier choice from detailbean's form data by matching
 * the field id and then the option id. It also listens for selection changes and stores the chosen
 * option's id in formInfo. With a null or empty option list, the spinner gets no adapter and
 * formInfo is not filled.
 */
package com.dalrinor.oa.Approval.view.form;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.oa.Approval.view.ApprovalCustomCreateView;
import com.dalrinor.oa.db.bean.DBCustomDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 传入CreateView控件个包装类 利于放置创建表单所需要的各种属性进行创建表单
 * Android下拉框
 */
public class RadioField extends AbstractField {
    private Spinner spContent;

    public RadioField(ApprovalCustomCreateView customView) {
        super(customView);
    }

    @Override
    public void build() {
        view = LayoutInflater.from(context).inflate(R.layout.view_approval_custom_spinner,customView);
        title = (TextView) view.findViewById(R.id.tv_title);
        spContent = (Spinner) view.findViewById(R.id.approval_custom_spinner);
        setTitle();
        setMoreView();
        setContent();
    }

    private void setContent(){
        List<DBCustomDetail.ApprovalCustomViewOptions> options = info.getOptionsJsonList();
        List<DBCustomDetail.ApprovalCustomViewOptions> selectOptionsValues = new ArrayList<>();
        if (options != null) {
            selectOptionsValues.addAll(options);
        }

        if (options != null && options.size() > 0) {
            // The array is one longer than the option list; for example, 3 options make 4 entries,
            // and positions 1 to 3 map to options 0 to 2.
            String[] optionll = new String[options.size() + 1];
            optionll[0] = "请选择";
            for (int i = 0; i < options.size(); i++) {
                optionll[i + 1] = options.get(i).getTitle();
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.approval_simple_spinner_item, optionll);
            //设置下拉列表的风格
            adapter.setDropDownViewResource(R.layout.approval_simple_spinner_dropdown_item);
            //将adapter 添加到spinner中
            spContent.setAdapter(adapter);

            List<DBCustomDetail.ApprovalCustomViewOptions> yixuanselectlist = new ArrayList<>();
            // Each pass checks detailbean and its form data for null; an entry is used only when
            // its id equals this field's id.
            for (int i = 0; detailbean != null && detailbean.getFormdata() != null && i < detailbean.getFormdata().size(); i++) {
                if (info.getId() == detailbean.getFormdata().get(i).getId()) {
                    yixuanselectlist.clear();
                    // The saved value is parsed with Gson as a JSON integer, for example "7"
                    // becomes 7; a null value gives null and is skipped.
                    Integer selectid = new Gson().fromJson(detailbean.getFormdata().get(i).getValue(), Integer.class);
                    if (selectid != null && selectid > 0) {
                        for (int j = 0; j < options.size(); j++) {
                            if (selectid == options.get(j).getId()) {
                                // The adapter position is shifted by one to step over the
                                // placeholder at index 0.
                                spContent.setSelection(j + 1);
                            }
                        }
                    }
                }
            }

            // A final reference so the anonymous listener below can read the options.
            final List<DBCustomDetail.ApprovalCustomViewOptions> spOptions = options;
            /**
             * 读取选中字段id
             */
            spContent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    TextView tv = (TextView) view;
                    // Choosing the placeholder leaves formInfo's value as it was, so going back to
                    // position 0 does not clear an earlier choice.
                    if (position == 0) {

                    } else {
                        // Maps the position back to the option by taking one away, so position 2
                        // stores the id of option 1.
                        formInfo.setValue(String.valueOf(spOptions.get(position - 1).getId()));
                        setEdit();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            formInfo.setField_name(info.getField_name());
            formInfo.setId(info.getId());
            formInfo.setTitle(info.getTitle());
            // Uses the selection restored above: nothing selected stores "0", and otherwise the id
            // of the selected option is stored.
            if (spContent.getSelectedItemPosition() == 0) {
                formInfo.setValue("0");
            } else {
                formInfo.setValue(String.valueOf(spOptions.get(spContent.getSelectedItemPosition() - 1).getId()));
            }
        }
    }
}
