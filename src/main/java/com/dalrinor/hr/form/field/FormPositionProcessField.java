/*
 * Form text field holding an ordered list of user ids, shown as usernames joined by ">".
 * setupTxtView loads the list from the form value for the field name and renders it. A click opens
 * PositionSetProcessActivity with the current list. The result replaces the list, re-renders the
 * text and passes the new list to the completion callback.
 */
package com.dalrinor.hr.form.field;

import android.app.Activity;
import android.content.Intent;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.controller.activity.FormResultCallActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.ActivityResultListener;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.FormTxtField;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormTxtFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.hr.controller.activity.PositionSetProcessActivity;
import com.dalrinor.user.model.UserDataManager;

import java.util.ArrayList;

public class FormPositionProcessField extends FormTxtField {
    /**
     * Current selection, replaced by setupTxtView and by each activity result; the next click
     * passes it to the picker.
     */
    ArrayList<Long> processList = new ArrayList<>();

    public FormPositionProcessField(FormFragment FormFragment) {
        super(FormFragment);

    }

    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView holderView, FormBaseField.FormOnClickCompleteInterface completeInterface) {
        super.holderViewOnClickDidComplete(holderView, completeInterface);
        final FormTxtFieldView view =(FormTxtFieldView)holderView;
        Activity mContent = mFormFragment.mContent;
        if(mContent instanceof FormResultCallActivity){
            // The same code goes to start and addResultForCode so the host activity routes the
            // result to the listener below; hosts that are not FormResultCallActivity make the
            // click do nothing.
            final int requestCode = 10001;
            PositionSetProcessActivity.start(mContent, requestCode,processList);

            ((FormResultCallActivity)mContent).addResultForCode(requestCode, PositionSetProcessActivity.REQUEST_CODE, new ActivityResultListener() {
                @Override
                public void activityResult(Intent data) {
                    processList= (ArrayList<Long>) data.getSerializableExtra(PositionSetProcessActivity.EXTRA_PROCESS_LIST);
                    String strProcess = "";
                    // Names join in list order with ">": ids 7 and 9 with usernames "a" and "b"
                    // give "a>b", and an empty list sets "". The separator is added only once the
                    // string is non-empty.
                    if(!ListUtils.isEmpty(processList)){
                        for(int i=0;i<processList.size();i++){
                            if(strProcess.equals("")){
                                strProcess = UserDataManager.getInstance().getUserInfo(processList.get(i)).getUsername();
                            }else{
                                strProcess=strProcess+">"+UserDataManager.getInstance().getUserInfo(processList.get(i)).getUsername();
                            }
                        }
                    }
                    view.mText.setText(strProcess);
                    completeInterface.formOnClickComplete(processList);
                }

            });
        }
    }

    @Override
    protected void setupTxtView(BaseFormFieldView holderView, FormFieldModel fieldModel) {
        super.setupTxtView(holderView, fieldModel);
        FormFragment qfm = holderView.fetchFormFragment();
        FormTxtFieldView view =(FormTxtFieldView)holderView;
        // The stored form value must be an ArrayList of Long or null for this cast; rendering then
        // matches the click result.
        processList = (ArrayList<Long>) qfm.valueForIdentifier(fieldModel.mFieldName);
        String processNames = "";
        if(!ListUtils.isEmpty(processList)){
            for(int i=0;i<processList.size();i++){
                if(processNames.equals("")){
                    processNames = UserDataManager.getInstance().getUserInfo(processList.get(i)).getUsername();
                }else{
                    processNames=processNames+">"+UserDataManager.getInstance().getUserInfo(processList.get(i)).getUsername();
                }
            }
        }
        view.mText.setText(processNames);
    }

}
