/*
 * Builds a row that picks either a province or a city; which one depends on info's field type. A
 * click opens ChangeAddressDialog with a preset province and city. In province mode the province
 * name is shown and the province id stored. In city mode the province and city names are shown
 * joined together and the city id stored. Both modes pass the shown text to
 * customView.setProvincestr. On build, a stored value that is not empty fills formInfo and is
 * turned into a name through DBAreaModel.
 */
package com.dalrinor.oa.Approval.view.form;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.bean.Area;
import com.dalrinor.common.db.model.DBAreaModel;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.Approval.controller.activity.ApprovalCustomTypeEnum;
import com.dalrinor.oa.Approval.view.ApprovalCustomCreateView;
import com.dalrinor.view.wheelview.ChangeAddressDialog;

/**
 * 传入CreateView控件个包装类 利于放置创建表单所需要的各种属性进行创建表单
 * 单独个“省/市”选择
 */
public class ProvinceCityField extends AbstractField {
    private TextView content;

    public ProvinceCityField(ApprovalCustomCreateView customView){
        super(customView);
    }

    @Override
    public void build() {
        view = LayoutInflater.from(context).inflate(R.layout.view_approval_textview,customView);
        title = (TextView) view.findViewById(R.id.tv_title);
        content = (TextView) view.findViewById(R.id.tv_content);
        more = view.findViewById(R.id.more_view);
        setTitle();
        setMoreView();
        setContent();
    }

    private void setContent(){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field type is compared with each enum's getVaule(); province mode builds the
                // dialog with false and city mode with true. A type that matches neither opens
                // nothing.
                if (info.getField_type().equals(ApprovalCustomTypeEnum.CUSTOM_TYPE_PROVINCE.getVaule())){
                    ChangeAddressDialog mChangeAddressDialog = new ChangeAddressDialog(context,false);
                    // Sets the address the dialog starts on before it is shown.
                    mChangeAddressDialog.setAddress("福建省","厦门市");
                    mChangeAddressDialog.show();
                    // The listener is added after show(); it is only called when the user confirms
                    // a choice.
                    mChangeAddressDialog.setAddresskListener(new ChangeAddressDialog.OnAddressCListener() {
                        @Override
                        public void onClick(String province, String city, int provinceid, int cityid) {
                            // Only the province name is shown here; the city and its id are
                            // ignored.
                            content.setText(province);
                            customView.setProvincestr(content.getText().toString());
                            // Stores the province's numeric id as a string, for example provinceid
                            // 35 becomes "35".
                            formInfo.setValue(String.valueOf(provinceid));
                            setEdit();
                        }
                    });
                }else if (info.getField_type().equals(ApprovalCustomTypeEnum.CUSTOM_TYPE_CITY.getVaule())) {
                    ChangeAddressDialog mChangeAddressDialog = new ChangeAddressDialog(context,true);
                    mChangeAddressDialog.setAddress("福建省","厦门市");
                    mChangeAddressDialog.show();
                    mChangeAddressDialog.setAddresskListener(new ChangeAddressDialog.OnAddressCListener() {
                        @Override
                        public void onClick(String province, String city, int provinceid, int cityid) {
                            // The two names are joined with no separator between them.
                            content.setText(province+city);
                            customView.setProvincestr(content.getText().toString());
                            // In city mode only the city id is stored; the province id is dropped.
                            formInfo.setValue(String.valueOf(cityid));
                            setEdit();
                        }
                    });
                }
            }
        });

        // Identifies the field in formInfo whether or not a value exists.
        formInfo.setField_name(info.getField_name());
        formInfo.setId(info.getId());
        formInfo.setTitle(info.getTitle());
        String value = getValue();
        // Any exception thrown while parsing the value or starting a lookup is caught here, and
        // the row is left without a name.
        try {
            // A null or empty value skips both the setValue call and the name lookup.
            if (value != null) {
                if (!value.equals("")) {
                    formInfo.setValue(value);
                    if (info.getField_type().equals(ApprovalCustomTypeEnum.CUSTOM_TYPE_CITY.getVaule())){
                        // The value is known to be non-empty here, so the 0 branch is never taken;
                        // a value that is not numeric makes parseLong throw.
                        DBAreaModel.getInstance().getCityName(!value.equals("") ? Long.parseLong(value) : 0, new DMListener<String>() {
                            @Override
                            public void onFinish(String data) {
                                content.setText(data);
                            }
                        });
                    }else {
                        // Every type other than city, province included, is looked up with getName
                        // and shown by its full name.
                        DBAreaModel.getInstance().getName(!value.equals("") ? Long.parseLong(value) : 0, new DMListener<Area>() {
                            @Override
                            public void onFinish(Area data) {
                                content.setText(data.getFullName());
                            }
                        });
                    }

                }
            }
        } catch (Exception e) {
        }
    }
}
