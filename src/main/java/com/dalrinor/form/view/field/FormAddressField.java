/*
 * Handles address fields on a form. It converts stored values between JSON strings and
 * FormAddressFieldModel, and shows them in a FormAddressFieldView as text plus a static map image.
 * A stored value goes through formEffectiveValue into setupAddressView. With no value and an
 * editable view, a one-shot GPS fix fills both the view and the saved value. A tap opens
 * LocationActivity, and the picked place is shown and reported through the click-complete
 * callback. netEffectiveValue turns the model back into JSON for sending.
 */
package com.dalrinor.form.view.field;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.dalrinor.R;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.FormAddressDisAutoListener;
import com.dalrinor.form.model.FormAddressFieldModel;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormAddressFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.im2.controller.activity.LocationActivity;
import com.dalrinor.im2.model.bean.PioResult;
import com.dalrinor.utils.GpsUtils;

import java.util.HashMap;

public class FormAddressField extends FormBaseField {
    public FormAddressField(FormFragment context) {
        super(context);
    }

    public static Class fieldViewClass() {
        return FormAddressFieldView.class;
    }

    /**
     * A String is parsed as JSON into the model. A model, null or any other type is returned
     * unchanged.
     */
    public static Object formEffectiveValue(Object originValue) {
        if (originValue instanceof String) {
            return JSONUtils.fromJson((String) originValue, FormAddressFieldModel.class);
        } else if (originValue instanceof FormAddressFieldModel){
                return originValue;
        } else {
            return originValue;
        }
    }

    public static Object netEffectiveValue(Object originValue) {
        if (originValue instanceof FormAddressFieldModel) {
            return JSONUtils.toJson((FormAddressFieldModel) originValue);
        } else {
            return originValue;
        }
    }

    private FormAddressFieldModel fieldModelForBDLocation(BDLocation location) {
        FormAddressFieldModel addressFieldModel = new FormAddressFieldModel();
        // A coordinate equal to Double.MIN_VALUE is not copied, so the model keeps its default for
        // it.
        if (location.getLatitude() != Double.MIN_VALUE) {
            addressFieldModel.latitude = location.getLatitude();
        }
        if (location.getLongitude() != Double.MIN_VALUE) {
            addressFieldModel.longitude = location.getLongitude();
        }
        // Address parts are copied only when the location carries an address object; otherwise
        // they stay at the model defaults.
        if (location.getAddress() != null) {
            addressFieldModel.province = location.getAddress().province;
            addressFieldModel.city = location.getAddress().city;
            addressFieldModel.district = location.getAddress().district;
            addressFieldModel.street_name = location.getAddress().street;
            addressFieldModel.street_number = location.getAddress().streetNumber;
        }
        return addressFieldModel;
    }

    private void setupAddressView(FormAddressFieldView addressView, FormAddressFieldModel addressModel) {
        // Longitude comes first: longitude 116.4 and latitude 39.9 give "116.4,39.9".
        String centerLoc = addressModel.longitude + "," +addressModel.latitude;
        // The map image is 70% of the screen width and one fifth of its height; a 1080x1920 screen
        // asks for 756x384.
        String imagePath =   ImageUtils.getMapStaticPicUrl(centerLoc,(int) (FormUtils.getScreenWidth() * 0.7), FormUtils.getScreenHeight() / 5);
        String address = addressModel.getAddress();
        if (!TextUtils.isEmpty(addressModel.building)) {
            // A place name, when present, is put in front: "Tower A," followed by the address.
            address = addressModel.building + "," + address;
        }
        // Switches the view from the empty state that setupHolderViewForFieldModel may have shown
        // back to the address layout.
        addressView.setAddress(address, imagePath);
        addressView.mAddressLayout.setVisibility(View.VISIBLE);
        addressView.mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addressView.mTvNoAddressTip.setVisibility(View.GONE);
    }

    public static String  previewValueForModelAndValues(FormFieldModel model, HashMap valueMap) {
        Object originValue = valueMap.get(model.mFieldName);
        if (originValue != null) {
            // Expects the stored value to be either a JSON string or a FormAddressFieldModel.
            FormAddressFieldModel addressFieldModel = (FormAddressFieldModel) formEffectiveValue(originValue);
            return addressFieldModel.getAddress();
        } else {
            return "";
        }
    }

    protected void fetchDefaultData(final FormAddressFieldView formAddressFieldView, String filedKey) {
        // Shows a placeholder text and no image until the first fix arrives.
        formAddressFieldView.setAddress("正在定位中......",null);
        final GpsUtils gpsUtils = new GpsUtils(mFormFragment.getContext());
        gpsUtils.setOnReceiveGpsDataListener(new GpsUtils.OnReceiveGpsData() {
            @Override
            public void onReceiveGpsData(BDLocation location) {
                // Stops after the first fix, so only one location is ever used and saved.
                gpsUtils.stop();
                FormAddressFieldModel addressFieldModel = fieldModelForBDLocation(location);
                setupAddressView(formAddressFieldView, addressFieldModel);
                // Stores the located address as the field's value, so it behaves as a default the
                // user can change by tapping.
                saveValueForView(addressFieldModel,formAddressFieldView);
            }
        });
    }

    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView holderView, final FormOnClickCompleteInterface completeInterface) {
        // The base handler runs first, before the picker opens.
        super.holderViewOnClickDidComplete(holderView, completeInterface);
        final FormAddressFieldView formAddressFieldView = (FormAddressFieldView) holderView;
        // The second argument is the inverse of the view's mIsTrim flag, which
        // setupHolderViewForFieldModel copies from the field model.
        LocationActivity.startWithListener(mFormFragment.getContext(), !formAddressFieldView.mIsTrim, new LocationActivity.OnGetMapLocationResultListener() {
            @Override
            public void onGetResult(PioResult pioOverlay) {
                // A null result leaves both the view and the value unchanged, and
                // completeInterface is not called.
                if (pioOverlay != null) {
                    FormAddressFieldModel addressModel = fieldModelForPioResult(pioOverlay);
                    setupAddressView(formAddressFieldView, addressModel);
                    // Unlike the GPS path, saving the value is left to whoever handles
                    // completeInterface.
                    completeInterface.formOnClickComplete(addressModel);
                }
            }
        });
    }

    private FormAddressFieldModel fieldModelForPioResult(PioResult result) {
        FormAddressFieldModel addressFieldModel = new FormAddressFieldModel();
        addressFieldModel.latitude = result.getLocation().getLat();
        addressFieldModel.longitude = result.getLocation().getLng();
        // The picked place's name becomes the building, which setupAddressView puts in front of
        // the address.
        addressFieldModel.building = result.getName();
        if (result.getDetail() != null) {
            addressFieldModel.province = result.getDetail().province;
            addressFieldModel.city = result.getDetail().city;
            addressFieldModel.district = result.getDetail().district;
            addressFieldModel.street_name = result.getDetail().street;
            addressFieldModel.street_number = result.getDetail().streetNumber;
        }
        return addressFieldModel;
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView itemView, FormFieldModel fieldModel) {
        super.setupHolderViewForFieldModel(itemView, fieldModel);
        Object value = itemView.fetchFormFragment().valueForIdentifier(fieldModel.mFieldName);
        Object effectiveValue = formEffectiveValue(value);
        FormAddressFieldView addressView = (FormAddressFieldView)itemView;
        // Copied before any branch, because the tap handler reads it from the view later.
        addressView.mIsTrim = fieldModel.mIsTrim;
        if (effectiveValue != null) {
            setupAddressView(addressView, (FormAddressFieldModel)effectiveValue);
        }else {

            // A host context that implements FormAddressDisAutoListener turns off automatic
            // locating for empty fields.
            boolean assignableFrom = FormAddressDisAutoListener.class.isAssignableFrom(itemView.getContext().getClass());
            if (itemView.mActionEditable && !assignableFrom) {
                fetchDefaultData(addressView, fieldModel.mFieldName);
            } else {
                // Empty state for a read-only field, or when automatic locating is off: a hint
                // text, a centred no_check icon, and the address layout hidden.
                addressView.mTvNoAddressTip.setText("暂无地址");
                addressView.mTvNoAddressTip.setVisibility(View.VISIBLE);
                addressView.mImageView.setImageResource(R.drawable.no_check);
                addressView.mAddressLayout.setVisibility(View.GONE);
                addressView.mImageView.setScaleType(ImageView.ScaleType.CENTER);
            }
        }
    }
}
