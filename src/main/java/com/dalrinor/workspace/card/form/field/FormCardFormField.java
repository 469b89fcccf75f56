/*
 * Radio picker whose choices are forms fetched by form class id 47, keeping only those with
 * is_using equal to 1. The choices are loaded through FormDataManager on the first click, cached
 * in mRadioItems and handed to the radio view before the base click handling runs. Separately,
 * setRadioTextView looks up the form whose id is stored in the field and shows its title, with a
 * suffix or blank text depending on the form's state. The cached list and the stored id meet
 * through itemId, which uses the same string form of the id.
 */
package com.dalrinor.workspace.card.form.field;

import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.form.model.FormRadioFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.FormRadioField;
import com.dalrinor.form.view.itemView.FormRadioFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

import java.util.ArrayList;
import java.util.List;

public class FormCardFormField extends FormRadioField {


    /**
     * Null means not loaded yet. An empty list counts as loaded.
     */
    private List<FormRadioFieldModel> mRadioItems;

    public FormCardFormField(FormFragment formFragment) {
        super(formFragment);
    }


    /**
     * Maps each form with is_using 1 to an item whose id is the form id as a string and whose
     * title is the form title, in input order. If no form qualifies, the result is an empty list,
     * not null, so the field will not load again.
     */
    private List<FormRadioFieldModel> crateRadioItems(List<DBForm> forms) {
        List<FormRadioFieldModel> items = new ArrayList<>();
        for (DBForm form1 : forms) {
            int state = form1.getIs_using();
            if (state == 1) {
                FormRadioFieldModel item = new FormRadioFieldModel();
                item.mItemId = form1.getId().toString();
                item.mTitle = form1.getTitle();
                items.add(item);
            }
        }
        return items;
    }


    @Override
    public void holderViewOnClickDidComplete(final BaseFormFieldView holderView, final FormOnClickCompleteInterface failHandler) {

        // The first click loads the choices and opens the picker once onFinish has set mRadioItems.
        // A later click opens it directly. The list is loaded once per field instance.
        if(mRadioItems == null){
            FormDataManager.getInstance().getFormByFormClassId(47, new DMListener<List<DBForm>>() {
                @Override
                public void onFinish(List<DBForm> dbForms) {
                    mRadioItems = crateRadioItems(dbForms);
                    // mRadioItems is now set, so this second call skips the load and reaches the
                    // picker setup below.
                    holderViewOnClickDidComplete(holderView, failHandler);
                }
                @Override
                public void onError(String error) {
                    // After an error mRadioItems stays null, so the next click tries the load
                    // again.
                    DatabaseCallbackUtils.notifyError(this,error);
                }
            });
            return;
        }
        // The holder must be a FormRadioFieldView for this cast to succeed.
        FormRadioFieldView radioFieldView = (FormRadioFieldView) holderView;

        radioFieldView.radioItems = mRadioItems;
        super.holderViewOnClickDidComplete(holderView, failHandler);
    }


    /**
     * Label for a stored form. is_using 3 gives an empty string and 1 gives the plain title. Every
     * other state gives the title followed by "(未启用)".
     */
    private String fetchFormName(DBForm form) {
        int state = form.getIs_using();
        if (state == 3) {
            return "";
        } else if (state == 1) {
            return form.getTitle();
        }
        return form.getTitle() + "(未启用)";
    }


    @Override
    protected void setRadioTextView(final FormRadioFieldView radioFieldView, FormRadioFieldModel radioFmodel) {

        // The text is cleared first so a row never keeps an older name while the lookup runs. It
        // also stays blank when no value is stored.
        radioFieldView.mText.setText("");


        Object objV = mFormFragment.valueForIdentifier(radioFieldView.mIdentifier);
        if (objV != null) {
            // The stored value is turned into a Long form id before the lookup.
            Long value = FormUtils.typeObjectToLong(objV);
            FormDataManager.getInstance().getFormByFormId(value, new DMListener<DBForm>() {
                @Override
                public void onFinish(DBForm dbForm) {
                     // This runs when the asynchronous lookup returns, so the row may show empty
                     // text until then.
                     radioFieldView.mText.setText(fetchFormName(dbForm));
                }

                @Override
                public void onError(String error) {
                    DatabaseCallbackUtils.notifyError(this, error);
                }
            });

            // itemId is set at once, before the lookup returns. It uses the same toString form of
            // the id as crateRadioItems, so the selected radio item can match it.
            radioFieldView.itemId = value.toString();

        }

    }


}
