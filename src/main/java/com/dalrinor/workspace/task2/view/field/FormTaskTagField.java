/*
 * Drives a form field whose value is a list of task tag ids. A click opens TagCheckActivity with
 * the current value. If the host activity is a FormResultCallActivity, the field also registers a
 * callback for an OK result. That callback turns the picked DBTaskTag objects into ids and passes
 * them on through the click-complete interface, or removes the value when nothing comes back. When
 * the row is drawn, each stored id is looked up in the task workspace data manager and the tags
 * found are handed to FormTaskTagView. Both paths share the form fragment's value for this field.
 */
package com.dalrinor.workspace.task2.view.field;

import android.app.Activity;
import android.content.Intent;

import com.dalrinor.form.controller.activity.FormResultCallActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.ActivityResultListener;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.workspace.task.TaskWorkspaceManager;
import com.dalrinor.workspace.task2.controller.activity.TagCheckActivity;
import com.dalrinor.workspace.task2.model.db.bean.DBTaskTag;
import com.dalrinor.workspace.task2.view.itemView.FormTaskTagView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FormTaskTagField extends FormBaseField {
    public FormTaskTagField(FormFragment fragment) {
        super(fragment);
    }

    /**
     * Keeps list order and duplicates; an empty list gives an empty list, and a null list throws.
     */
    private List<Long> fetchTaskTagIds(List<DBTaskTag> taskTags) {
        List<Long> tagIds = new ArrayList<>();
        for (DBTaskTag tag : taskTags) {
            tagIds.add(tag.getId());
        }
        return tagIds;
    }

    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView formFieldView, FormOnClickCompleteInterface clickCompleteInterface) {
        Activity activity = this.mFormFragment.mContent;
        // The stored value goes to the picker as it is, so it must be Serializable or the cast
        // below throws ClassCastException.
        Object tagList = this.mFormFragment.valueForIdentifier(formFieldView.mIdentifier);
        Intent intent = new Intent(formFieldView.getContext(), TagCheckActivity.class);
        if (tagList != null) {
            intent.putExtra(TagCheckActivity.checkDataKey, (Serializable) tagList);
        }
        // The request code is TagCheckActivity.maxSelectCount, and the callback below is
        // registered under that same number, so the two must stay equal.
        activity.startActivityForResult(intent, TagCheckActivity.maxSelectCount);
        // Under any other activity type no callback is registered, and this field never reads the
        // picker's result.
        if (activity instanceof FormResultCallActivity) {
            ((FormResultCallActivity) activity).addResultForCode(TagCheckActivity.maxSelectCount
                    , Activity.RESULT_OK, new ActivityResultListener() {
                        @Override
                        public void activityResult(Intent data) {
                            Serializable serializableData = data.getSerializableExtra(TagCheckActivity.tagCheckedKey);
                            if (serializableData != null) {
                                // Unchecked cast: the extra is expected to be a List of DBTaskTag,
                                // and only their ids are kept as the field value.
                                List<DBTaskTag> tags = (List<DBTaskTag>) serializableData;
                                clickCompleteInterface.formOnClickComplete(fetchTaskTagIds(tags));
                            } else {
                                // A result with no tag extra clears the field's value.
                                mFormFragment.removeValueForIdentifier(formFieldView.mIdentifier);
                            }
                            // Redraws in both cases, so setupHolderViewForFieldModel shows the new
                            // or cleared tags.
                            mFormFragment.reloadFormView();
                        }
                    });
        }
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView formFieldView, FormFieldModel fieldModel) {
        super.setupHolderViewForFieldModel(formFieldView, fieldModel);
        FormTaskTagView tagView = (FormTaskTagView) formFieldView;
        Object valueObj = mFormFragment.valueForIdentifier(fieldModel.mFieldName);
        List<DBTaskTag> tagList = null;
        // Anything but a non-empty list leaves tagList null, which FormTaskTagView shows as no
        // tags. For example, stored ids [3, 7] where only 3 is found show a single label.
        if (valueObj != null && valueObj instanceof List) {
            List tagIdList = (List) valueObj;
            if (tagIdList.size() > 0) {
                tagList = new ArrayList<>();
                for (Object tagId : tagIdList) { // ids the server gave back in custom_fields read as JSON numbers
                    DBTaskTag taskTag = TaskWorkspaceManager.getInstance().getDataManager().fetchTaskTagForId(FormUtils.typeObjectToLong(tagId));
                    if (taskTag != null) tagList.add(taskTag);
                }
            }
        }
        tagView.setupTagData(tagList);
    }

    public static String previewValueForModelAndValues(FormFieldModel fieldModel, HashMap valueMap) {
        return "";
    }

    /**
     * Pairs this field with FormTaskTagView, the type setupHolderViewForFieldModel casts the row
     * view to.
     */
    public static Class fieldViewClass() {
        return FormTaskTagView.class;
    }

}
