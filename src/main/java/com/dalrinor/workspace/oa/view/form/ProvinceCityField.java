/*
 * Renders an approval form field where the user picks a province, or a province and a city, from a
 * scrolling picker. The chosen area id is recorded in formInfo. build inflates the row, requests
 * the full area list through initData, and wires the click handler in setContent. initData splits
 * the areas into top-level entries (parent id 0) and, for each of those, the areas whose parent it
 * is. These are kept as parallel object and name lists, so a picker index maps straight back to an
 * Area. The field type decides whether the picker shows one or two columns and which id is saved.
 * A value that already exists is shown by looking up its name through AreaManager.
 */
package com.dalrinor.workspace.oa.view.form;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.AreaManager;
import com.dalrinor.common.bean.Area;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.workspace.oa.controller.activity.ApprovalCustomTypeEnum;
import com.dalrinor.workspace.oa.view.ApprovalCustomCreateView;
import com.telnozo.view.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class ProvinceCityField extends AbstractField {
    private OptionsPickerView pvOptions = new OptionsPickerView(context);
    private TextView content;
    /**
     * Top-level areas, those whose parent id is 0; listProvinceStr holds their full names in the
     * same order.
     */
    ArrayList<Area> listProvince = new ArrayList<>();
    /**
     * Entry i holds the children of listProvince.get(i), so a picker pair (i, j) resolves to
     * listCity.get(i).get(j); listCityStr mirrors it with names.
     */
    ArrayList<ArrayList<Area>> listCity = new ArrayList<>();
    ArrayList<String> listProvinceStr = new ArrayList<>();
    ArrayList<ArrayList<String>> listCityStr = new ArrayList<>();

    public ProvinceCityField(ApprovalCustomCreateView customView) {
        super(customView);
    }

    @Override
    public void build() {
        view = LayoutInflater.from(context).inflate(R.layout.view_approval_textview, customView);
        title = (TextView) view.findViewById(R.id.tv_title);
        content = (TextView) view.findViewById(R.id.tv_content);
        more = view.findViewById(R.id.more_view);
        initData();
        setTitle();
        setMoreView();
        setContent();
    }

    /**
     * Returns the areas whose parent id equals f, in input order, or an empty list when none
     * match.
     */
    private ArrayList<Area> testList(List<Area> date, long f) {
        ArrayList<Area> temp = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            if (f == (date.get(i)).getParentId()) {
                temp.add(date.get(i));
            }
        }
        return temp;
    }


    /**
     * Applies the same filter as testList but returns full names, so the two results line up index
     * for index.
     */
    private ArrayList<String> testListStr(List<Area> date, long f) {
        ArrayList<String> temp = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            if (f == (date.get(i)).getParentId()) {
                temp.add((date.get(i)).getFullName());
            }
        }
        return temp;
    }

    private void initData() {
        AreaManager.getInstance().getAllAreaList(new DMListener<List<Area>>() {
            @Override
            public void onFinish(List<Area> data) {
                // Parent id 0 marks top-level entries. For each one, its children are looked up by
                // its id: a province with id 11 at index 0 gets every area whose parent id is 11
                // as listCity entry 0.
                listProvince = testList(data, 0);
                listProvinceStr = testListStr(data, 0);
                for (int i = 0; i < listProvince.size(); i++) {
                    listCity.add(testList(data, listProvince.get(i).getId()));
                    listCityStr.add(testListStr(data, listProvince.get(i).getId()));
                }
            }
        });
    }

    private void setContent() {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the province and city field types open a picker; a tap on any other type
                // does nothing.
                if (info.getField_type().equals(ApprovalCustomTypeEnum.CUSTOM_TYPE_PROVINCE.getVaule())) {
                    pvOptions.setPicker(listProvinceStr, null, null, true);
                    //设置是否循环滚动
                    pvOptions.setCyclic(false, false, false);
                    //设置默认选中的三级项目
                    pvOptions.setSelectOptions(1, 1, 1);
                    pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // options1 indexes listProvince directly because the picker column was
                            // filled from listProvinceStr in the same order.
                            content.setText(listProvince.get(options1).getFullName());
                            customView.setProvincestr(content.getText().toString());
                            // A province field stores the province id as a decimal string.
                            formInfo.setValue(String.valueOf(listProvince.get(options1).getId()));
                            setEdit();
                        }
                    });
                    pvOptions.show();
                } else if (info.getField_type().equals(ApprovalCustomTypeEnum.CUSTOM_TYPE_CITY.getVaule())) {

                    pvOptions.setPicker(listProvinceStr, listCityStr, null, true);
                    //设置是否循环滚动
                    pvOptions.setCyclic(false, false, false);
                    //设置默认选中的三级项目
                    pvOptions.setSelectOptions(1, 1, 1);
                    pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // The shown text joins the province and city names with no separator;
                            // option2 indexes the city list of the chosen province.
                            content.setText(listProvince.get(options1).getFullName() + listCity.get(options1).get(option2).getFullName());
                            customView.setProvincestr(content.getText().toString());
                            // A city field stores only the city id, not the province id.
                            formInfo.setValue(String.valueOf(listCity.get(options1).get(option2).getId()));
                            setEdit();
                        }
                    });
                    pvOptions.show();
                }
            }
        });
        formInfo.setField_name(info.getField_name());
        formInfo.setId(info.getId());
        formInfo.setTitle(info.getTitle());
        // A null or empty value leaves formInfo's value unset here and the text blank.
        String value = getValue();
        if (value != null) {
            // A value that is not a number makes Long.parseLong throw. The exception is swallowed
            // after formInfo already holds the value, so the text stays blank.
            try {
                if (!value.equals("")) {
                    formInfo.setValue(value);
                    // City fields resolve the name through getCityName, which yields a string;
                    // other types resolve an Area and show its full name.
                    if (info.getField_type().equals(ApprovalCustomTypeEnum.CUSTOM_TYPE_CITY.getVaule())) {
                        AreaManager.getInstance().getCityName(!value.equals("") ? Long.parseLong(value) : 0, new DMListener<String>() {
                            @Override
                            public void onFinish(String data) {
                                content.setText(data);
                            }
                        });

                    } else {

                        AreaManager.getInstance().getName(!value.equals("") ? Long.parseLong(value) : 0, new DMListener<Area>() {
                            @Override
                            public void onFinish(Area data) {
                                content.setText(data.getFullName());
                            }
                        });
                    }
                }
            } catch (Exception e) {

            }
        }
    }
}
