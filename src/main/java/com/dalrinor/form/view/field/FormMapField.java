/*
 * Shows a location form field as an address with a static map picture, and opens a location detail
 * screen when the picture is tapped. The field's default value, a JSON string, is parsed into a
 * FormMapFieldModel by formEffectiveValue, registered with the fragment as a default, and passed
 * to setupMapView. toPio converts the model into the PioResult handed to LocationDetailActivity.
 */
package com.dalrinor.form.view.field;

import android.app.Activity;
import android.view.View;

import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.file.utils.FileOpenUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.model.FormMapFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormMapFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.im2.controller.activity.LocationDetailActivity;
import com.dalrinor.im2.model.bean.PioLocation;
import com.dalrinor.im2.model.bean.PioResult;

import java.util.ArrayList;

public class FormMapField extends FormBaseField {

  public FormMapField(FormFragment fragment) {
    super(fragment);
  }

  static public Class fieldViewClass() {
    return FormMapFieldView.class;
  }

  /**
   * Strings are parsed as JSON into FormMapFieldModel; any other value, including null, is
   * returned unchanged.
   */
  static public Object formEffectiveValue(Object value) {
    if (value instanceof String) {
      return JSONUtils.fromJson(((String) value), FormMapFieldModel.class);
    } else {
      return value;
    }
  }

  private void setupMapView(final FormMapFieldView formMapFieldView,
      final FormMapFieldModel fieldModel) {
    if (fieldModel != null) {
      // The location string puts longitude before latitude, whereas toPio gives latitude first to
      // PioLocation.
      String location = fieldModel.longitude + "," + fieldModel.latitude;
      // The picture is requested at 70% of screen width and a fifth of screen height; a 1080x1920
      // screen gives 756 by 384.
      String mapImagePath =
          ImageUtils.getMapStaticPicUrl(location, (int) (FormUtils.getScreenWidth() * 0.70),
              FormUtils.getScreenHeight() / 5);
      formMapFieldView.setAddress(fieldModel.address, mapImagePath);
    } else {
      // Without a model, the placeholder address "未知" is shown with no map image.
      formMapFieldView.setAddress("未知", null);
    }
    formMapFieldView.mImageView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // With no model there is nothing to open, so the tap is ignored.
        if (fieldModel == null) return;
        LocationDetailActivity.start(formMapFieldView.mFormFragment.getContext(),
            toPio(fieldModel), true);
      }
    });
  }

  /**
   * Wraps the single image path in a list for FileOpenUtils.showBigPictures; a null path shows
   * nothing.
   */
  private void showBigMap(Activity introducedActivty, String bigMapImage) {
    if (bigMapImage != null) {
      ArrayList<String> pictures = new ArrayList<>();
      pictures.add(bigMapImage);
      FileOpenUtils.showBigPictures(pictures, introducedActivty);
    }
  }

  @Override
  public void setupHolderViewForFieldModel(BaseFormFieldView viewHolder, FormFieldModel model) {
    super.setupHolderViewForFieldModel(viewHolder, model);
    FormMapFieldView formMapFieldView = (FormMapFieldView) viewHolder;
    FormMapFieldModel defaultValue = null;
    String tempDefaultValue = model.mDefaultValue;
    if (tempDefaultValue != null) {
      defaultValue = (FormMapFieldModel) formEffectiveValue(tempDefaultValue);
      // The fragment records the raw JSON string as the default, not the parsed model.
      mFormFragment.addDefaultValue(model.mFieldName, model.mDefaultValue);
    }
    setupMapView(formMapFieldView, defaultValue);
  }

  @Override
  public void setupHolderViewForIdentifier(BaseFormFieldView viewHolder, String identifier) {
    super.setupHolderViewForIdentifier(viewHolder, identifier);
    // A location row has no disclosure arrow.
    viewHolder.setupDisclosureIndicatorHidden(true);
  }

  private PioResult toPio(FormMapFieldModel model) {
    PioResult result = new PioResult();
    result.setAddress(model.address);
    result.setLocation(new PioLocation(model.latitude,model.longitude));
    return result;
  }
}
