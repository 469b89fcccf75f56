/*
 * Turns a customer's loaded contacts into a pick list of mobile numbers. Each number becomes a row
 * of name and number, a cancel row is appended, and ContactMobileDialogListener maps the tapped
 * row back to a number for the wrapped callback. With no contacts, or no contact with a number, a
 * toast is shown and no dialog opens.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.vo.ContactModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class ContactMobileLoadCallback extends ResultCallBack<List<ContactModel>> {
    final NormalCustomerDetailActivity activity;
    final ResultCallBack callback;

    ContactMobileLoadCallback(NormalCustomerDetailActivity activity, ResultCallBack callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<ContactModel> contacts) {
        if (ListUtils.isEmpty(contacts)) {
            ToastUtils.showToast(activity.getText(R.string.text_error_customer_no_mobile));
            return;
        }

        List<ListDialogModel> models = new ArrayList<>();
        // allMobiles and models grow in step, one entry per number, so dialog row i is
        // allMobiles.get(i). For example, contact A with numbers x and y and contact B with z give
        // rows "A x", "A y" and "B z", with cancel at index 3.
        List<String> allMobiles = new ArrayList<>();
        for (ContactModel model : contacts) {
            List<String> mobiles = CommonUtils.splitToList(model.mobile);
            if (!ListUtils.isEmpty(mobiles)) {
                allMobiles.addAll(mobiles);
                for (String mobile : mobiles) models.add(new ListDialogModel(model.name + " " + mobile));
            }
        }
        if (ListUtils.isEmpty(models)) {
            ToastUtils.showToast(activity.getText(R.string.text_error_customer_no_mobile));
        } else {
            models.add(new ListDialogModel("取消", true));
            CRMListDialog dialog = new CRMListDialog(activity);
            dialog.setItems(models);
            dialog.setItemClickListener(new ContactMobileDialogListener(this, allMobiles, dialog));
            dialog.show();
        }
    }
}
