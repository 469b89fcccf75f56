/*
 * Form screen for editing an existing supplier. onCreate reads the supplier id from the launching
 * intent, adds a save action and a delete footer, then starts two asynchronous loads: the supplier
 * record, which becomes the form's default values, and the field definitions of form 13, which
 * build the form rows. Save goes through SaveClickListener into submitSupplier, and delete first
 * asks for confirmation. Both data managers are registered from onCreate to onDestroy, so a
 * field-definition increment reloads the fields.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.common.callback2.DrpUtils;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.drp.controller.ui.fragment.DRPSupplierEditFragment;
import com.dalrinor.drp.manager.dataManager.SupplierDataManager;
import com.dalrinor.drp.model.request.DRPEditSupplierRequest;
import com.dalrinor.form.controller.activity.FormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.FormFieldIncrementListener;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.foundation.controller.interfaces.BasicActivityInterfaces;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DRPSupplierEditActivity extends FormTypeActivity implements FormFieldIncrementListener {

    /**
     * Held in a field so that every field load, including those from onFormFieldIncrementSuccess,
     * reports to the same handler.
     */
    private DMListener<List<DBFormField>>
            fieldsCallback = new FormFieldsEditCallback(this);

    /**
     * Replaced by FormFieldsEditCallback when definitions arrive; SaveClickListener passes it to
     * CommonUtils.fillCustomFields, so until then it is empty.
     */
    List<DBFormField> fieldList = new ArrayList<>();
    HashMap<String,Object> formValues;
    HashMap<String,Object> defaultValues;

    /**
     * Stays -1 if the intent carries no id.
     */
    long supplierId = -1;

    DRPSupplierEditFragment editFragment;

    public static String SUPPLIER_ID_EXTRA_KEY = "key_supplier_id";

    /**************************************** init method ***************************************************/
    private void loadSupplier(){
        // SupplierEditLoadCallback writes into editFragment, so initFragment must have run before
        // this.
        SupplierDataManager.getInstance().findSupplierAsync(supplierId,new SupplierEditLoadCallback(this));
    }

    private void registerListeners() {
        SupplierDataManager.getInstance().register(this);
        FormDataManager.getInstance().register(this);
    }

    private void initData() {
        loadSupplier();
        loadFormFields();
    }


    private void loadFormFields(){
        // DRPSupplierFormDetailActivity asks for the same form id 13.
        FormDataManager.getInstance().getFieldByFormId(13, fieldsCallback);
    }

    private void initFragment(){
        editFragment = (DRPSupplierEditFragment) getFormFragment();
        // The footer opens a one-item action sheet titled as a delete confirmation; only picking
        // that item deletes.
        editFragment.setFooterClickListener((view) -> {
            String[] popItems = {"确定"};
            ActionSheetDialog dialog = new ActionSheetDialog(this, popItems, null);
            dialog.title("确认删除？").titleTextSize_SP(16).titleTextColor(Color.BLACK).show();
            dialog.setOnOperItemClickL((parent, view1, position, id) -> {
                showLoading();
                // Loading is shown before the request so DeleteSupplierEditCallback can hide it on
                // either outcome.
                SupplierDataManager.getInstance().deleteSupplier(supplierId, new DeleteSupplierEditCallback(this));
                dialog.dismiss();
            });
        });
    }

    private void initIntent() {
        supplierId = getIntent().getLongExtra(SUPPLIER_ID_EXTRA_KEY,-1);
    }

    private void initTitle(){
        setTitle("编辑供应商");
        // saveClickListener is already set here because field initializers run before onCreate.
        addRightItemText("保存", saveClickListener);
    }

    /**************************************** init close ***************************************************/

    private View.OnClickListener saveClickListener = new SaveClickListener(this);

    @Override
    protected void activityWillDidFinish(BasicActivityInterfaces.ActivityDidFinish finish) {
        // The two lambdas report false or true to the finish callback depending on which dialog
        // button is chosen.
        DrpUtils.showConfirmDialog(this, "是否放弃编辑？",
                (object) -> finish.onActivityDidFinish(false),
                (object)-> finish.onActivityDidFinish(true));
    }

    @Override
    protected FormFragment createFormFragment(){
        return new DRPSupplierEditFragment();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // Listeners are registered before any load starts, and initFragment runs before initData
        // so the load callbacks find editFragment set.
        registerListeners();
        initIntent();
        initTitle();
        initFragment();
        initData();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        SupplierDataManager.getInstance().unregister(this);
        FormDataManager.getInstance().unregister(this);
    }





    /**
     * Called by SaveClickListener; EditSupplierCallback hides the loading indicator and closes the
     * screen on success.
     */
    public void submitSupplier(DRPEditSupplierRequest request) {
         showLoading();
         SupplierDataManager.getInstance().editSupplier(request,new EditSupplierCallback(this));
    }



    /**
     * The id travels under SUPPLIER_ID_EXTRA_KEY, which initIntent reads back.
     */
    public static void start(Context context, long supplierId) {
        Intent intent = new Intent(context, DRPSupplierEditActivity.class);
        intent.putExtra(SUPPLIER_ID_EXTRA_KEY, supplierId);
        context.startActivity(intent);
    }



    @Override
    public void onFormFieldIncrementSuccess(Long version) {
        // Only field definitions are fetched again; the supplier's values are not reloaded here.
        loadFormFields();
    }
}
