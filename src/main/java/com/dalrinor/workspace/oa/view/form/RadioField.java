/*
 * Renders a single-choice approval field. Tapping the row opens a one-column picker of the options
 * from info; the chosen option's id is stored in formInfo and its title is shown. When detailbean
 * carries saved form data, setContent finds the entry with this field's name, reads its value as
 * an integer id, and shows the matching option. The options list is read once in setContent and
 * reused by both the picker and this prefill.
 */
package com.dalrinor.workspace.oa.view.form;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.workspace.oa.model.db.bean.DBFormDetail;
import com.dalrinor.workspace.oa.view.ApprovalCustomCreateView;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;
import com.telnozo.view.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class RadioField extends AbstractField {
    private TextView spContent;
    private OptionsPickerView pvOptions = new OptionsPickerView(context);
    private List<DBFormDetail.ApprovalCustomViewOptions> options = new ArrayList<>();

    public RadioField(ApprovalCustomCreateView customView) {
        super(customView);
    }

    @Override
    public void build() {
        view = LayoutInflater.from(context).inflate(R.layout.view_approval_custom_spinner, customView);
        title = (TextView) view.findViewById(R.id.tv_title);
        spContent = (TextView) view.findViewById(R.id.approval_custom_spinner);
        setTitle();
        setMoreView();
        setContent();
    }

    private void setContent() {
        // Read once when the field is built; every later tap rebuilds the title list from this
        // same list.
        options = info.getOptionsJsonList();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Titles are gathered in option order, so a picker index is also an index into
                // options; a null or empty list gives an empty picker.
                ArrayList<String> optionStr = new ArrayList<>();
                if (options != null && options.size() > 0) {
                    for (int i = 0; i < options.size(); i++) {
                        optionStr.add(options.get(i).getTitle());
                    }
                }
                pvOptions.setPicker(optionStr, null, null, true);
                //设置是否循环滚动
                pvOptions.setCyclic(false, false, false);
                //设置默认选中的三级项目
                pvOptions.setSelectOptions(1, 1, 1);
                //监听确定选择按钮
                final List<DBFormDetail.ApprovalCustomViewOptions> finalOptions = options;
                pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // The id, not the title, is what the form holds. For example, picking the
                        // third title stores the id of finalOptions.get(2).
                        formInfo.setValue(String.valueOf(finalOptions.get(options1).getId()));
                        spContent.setText(String.valueOf(finalOptions.get(options1).getTitle()));
                        setEdit();
                    }
                });
                pvOptions.show();
            }
        });

        if (detailbean != null) {
            if (detailbean.getFormdata() != null && detailbean.getFormdata().size() > 0 && detailbean.getFormdata() != null && detailbean.getFormdata().size() > 0) {
                for (int i = 0; i < detailbean.getFormdata().size(); i++) {
                    // Entries for other fields, and entries with a null value, are skipped.
                    if (info.getField_name().equals(detailbean.getFormdata().get(i).field_name) && detailbean.getFormdata().get(i).value != null) {
                        // A null result from Gson becomes 0, and ids of 0 or less select nothing,
                        // so the row stays blank.
                        Integer parsedId = new Gson().fromJson(ApprovalUtils.valueText(detailbean.getFormdata().get(i)), Integer.class);
                        int selectid = parsedId != null ? parsedId : 0;

                        if (selectid > 0) {
                            // Every option whose id matches is applied in turn, so with duplicate
                            // ids the last match wins.
                            for (int j = 0; j < options.size(); j++) {
                                if (selectid == options.get(j).getId()) {
                                    spContent.setText(String.valueOf(options.get(j).getTitle()));
                                    formInfo.setValue("" + options.get(j).getId());
                                }
                            }
                        }

                    }
                }
            }
        }

        formInfo.setField_name(info.getField_name());
        formInfo.setId(info.getId());
        formInfo.setTitle(info.getTitle());
    }
}
