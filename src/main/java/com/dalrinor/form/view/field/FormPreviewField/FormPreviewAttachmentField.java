/*
 * Preview-mode attachment field. It reuses the text preview rendering and then checks the row's
 * stored value. When that value holds at least one file path, the row becomes tappable again and
 * shows a disclosure arrow, and tapping it opens the file list screen with those paths. Setup and
 * click each read the list from the fragment by the row's identifier.
 */
package com.dalrinor.form.view.field.FormPreviewField;

import android.content.Intent;

import com.dalrinor.common.bean.FilePath;
import com.dalrinor.file.controller.activity.FileListActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.form.view.itemView.itemPreviewView.FormPreviewAttachmentFieldView;

import java.util.ArrayList;

public class FormPreviewAttachmentField extends FormPreviewTxtField {

    public FormPreviewAttachmentField(FormFragment fragment) {
        super(fragment);
    }

    public static Class fieldViewClass(){

        return FormPreviewAttachmentFieldView.class;

    }

    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView holderView,FormOnClickCompleteInterface clickCompleteInterface){

        super.holderViewOnClickDidComplete(holderView, clickCompleteInterface);

        // The list is read again at click time, so it reflects what the fragment holds now rather
        // than what it held during setup.
        ArrayList<FilePath> filePaths = (ArrayList<FilePath>)mFormFragment.valueForIdentifier(holderView.mIdentifier);
        Intent intent = new Intent(mFormFragment.getActivity(), FileListActivity.class);
        intent.putExtra("files", filePaths);
        // The file list screen is told the files cannot be edited, which keeps preview rows
        // read-only.
        intent.putExtra("fileCanEdit",false);
        mFormFragment.getActivity().startActivity(intent);
        // The static selection listener is cleared right after launching, so the list screen has
        // no selection callback in preview mode.
        FileListActivity.selectListener = null;
    }

    public void setupHolderViewForFieldModel(BaseFormFieldView holderView,FormFieldModel fieldModel){

        super.setupHolderViewForFieldModel(holderView, fieldModel);

        ArrayList<FilePath> filePaths = (ArrayList<FilePath>)mFormFragment.valueForIdentifier(holderView.mIdentifier);
        // Only a non-empty list re-enables the row; a null or empty value leaves the state that
        // the parent setup applied.
        if(filePaths != null && filePaths.size() > 0){
            holderView.setupDisclosureIndicatorHidden(false);
            holderView.mEditable = true;
            holderView.setEnabled(true);
        }
    }

}
