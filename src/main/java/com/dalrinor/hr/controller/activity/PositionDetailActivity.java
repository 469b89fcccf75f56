/*
 * Shows one position read-only in a form fragment and offers actions on it: edit, delete, take
 * offline, publish online and share. The position id comes from the intent, and initData fetches
 * the position over HTTP through HRDataManager. The displayed form combines the field definitions
 * delivered to onFinish with the position's own form rule, and onFinish refreshes the form only
 * once the position is loaded. The activity registers with HRDataManager, and onPositionChange
 * reloads the data.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.hr.controller.fragment.PositionDetailFragment;
import com.dalrinor.hr.interfaces.PositionChangeListener;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.database.entity.DBPosition;
import com.dalrinor.hr.model.request.ShareInfoGetRequest;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PositionDetailActivity extends BaseHRFormTypeActivity implements PositionChangeListener {

  /**
   * This is the intent extra key, shared by start and initIntent.
   */
  public static String positionIdKey = "POSITION_ID";
  /**
   * Stays at -1 when the extra is missing.
   */
  long positionId;
  /**
   * Stays null until the position is loaded. onFinish checks for null before using its form rule,
   * while loadShareInfo reads it directly, so loadShareInfo must only run after loading.
   */
  DBPosition position;
  /**
   * Handed to the fragment as default values on each refreshForm.
   */
  HashMap<String, Object> formValues;
  private PositionDetailFragment detailFragment;
  CRMListDialog actionDialog;
  protected List<DBFormField> formFields = new ArrayList<>();
  /**
   * Both listeners are built during field initialisation and hold this activity.
   */
  CRMListDialog.DialogOnItemCLickListener itemClickListener = new PositionDetailOptionListener(this);
  List<ListDialogModel> dialogModels;
  protected View.OnClickListener clickListener = new PositionDetailMoreMenuListener(this);

  final void loadShareInfo() {
    // Share info is requested for the loaded position's id.
    ShareInfoGetRequest request = new ShareInfoGetRequest(position.getId(), 1);
    HRDataManager.getInstance().getShareInfo(request, new PositionShareListener(this));
  }

  @Override
  protected void initData() {
    // onPositionChange runs this again, so each change reloads the position from the server.
    HRDataManager.getInstance().getPositionFromHttp(positionId, new PositionDetailLoadCallback(this));
  }

  @Override
  protected FormFragment createFormFragment() {
    return new PositionDetailFragment();
  }

  @Override
  protected void initFragment() {
    detailFragment = (PositionDetailFragment) getFormFragment();
    // The form is display-only here, and editing goes through openEditor instead.
    detailFragment.mEditable = false;
  }

  @Override
  protected void initIntent() {
    positionId = getIntent().getLongExtra(positionIdKey, -1);
  }

  @Override
  protected void initTitle() {
    setTitle("职位详情");
  }

  @Override
  public void onPositionChange() {
    initData();
  }

  @Override
  protected void register() {
    // The activity registers itself with HRDataManager in addition to the base class's
    // registrations, and unregister removes both.
    super.register();
    HRDataManager.getInstance().register(this);
  }

  @Override
  protected void unregister() {
    super.unregister();
    HRDataManager.getInstance().unregister(this);
  }

  final void showDeleteDialog() {
    com.flyco.dialog.widget.NormalDialog dialog = CommonUtils.showMessageDialog(this, "是否删除职位?");
    dialog.isTitleShow(false);
    dialog.contentGravity(Gravity.CENTER);
    // The two buttons get PositionDialogDismissListener and PositionDeleteDialogListener.
    dialog.setOnBtnClickL(
        new PositionDialogDismissListener(this, dialog),
        new PositionDeleteDialogListener(this, dialog)
    );
  }

  final void openEditor() {
    PositionEditActivity.start(this, positionId);
  }

  final void takeOffline() {
    HRDataManager.getInstance().offlinePosition(positionId, new PositionOfflineCallback(this));
  }

  final void publishOnline() {
    HRDataManager.getInstance().onlinePosition(positionId, new PositionOnlineListener(this));
  }

  @Override
  public void onFinish(List<DBFormField> formFields) {
    // A null or empty list leaves the previously stored fields in place.
    if (ListUtils.isEmpty(formFields)) return;
    this.formFields = formFields;
    // If the position has not arrived yet, the fields are only stored.
    if(this.position != null){
      refreshForm(this.formFields, position.getForm_rule());
    }
  }

  public static void start(Context context, long positionId) {
    Intent intent = new Intent(context, PositionDetailActivity.class);
    intent.putExtra(positionIdKey, positionId);
    context.startActivity(intent);
  }


  /**
   * Builds the display list in this order: every field of the full form, then the history fields
   * derived from the full list and the position's rule, then the fixed extra rows. The fragment is
   * then cleared, given formValues as defaults, and finally given the models.
   */
  protected void refreshForm(List<DBFormField> allFormFields, List<DBFormField> fieldList) {
    List<FormFieldModel> fields = new ArrayList<>();
    for (DBFormField formField : allFormFields) {
      fields.add(FormUtils.dbFormFieldToFormFieldModel(formField));
    }
    List<DBFormField> history = FormUtils.getHistoryFormFields(allFormFields, fieldList);
    if (!ListUtils.isEmpty(history)) {
      for (DBFormField formField : history) {
        fields.add(FormUtils.dbFormFieldToFormFieldModel(formField));
      }
    }
    addExtraFields(fields);
    // Values are cleared and reseeded before the models are set, so values from an earlier load do
    // not carry over.
    detailFragment.removeAllValues();
    detailFragment.setupDefaultValues(formValues);
    detailFragment.setFieldModels(fields);
  }

  /**
   * Appends two separator rows and two rows keyed template_id and interview_process. These are the
   * same names that PositionAddRequest is filled with when a position is published.
   */
  protected void addExtraFields(List<FormFieldModel> result) {
    result.add(new FormFieldModel("", "separator_1", "separator"));
    result.add(new FormFieldModel("应聘模板", "template_id", "position_template"));
    result.add(new FormFieldModel("", "separator_2", "separator"));
    result.add(new FormFieldModel("面试流程", "interview_process", "position_process"));
  }

  @Override
  protected long getFormId() {
    return 14;
  }
}
