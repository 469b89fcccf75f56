/*
 * Project detail form that loads the fields of form 31 when its view is created. Each value saved
 * into the form is converted to its network form, kept in formValues, and the result of
 * valuesHasChanged is reported to valuesChangedListener. Height is managed in two steps:
 * expandViewHeight sets a provisional height from the item count and marks content as loaded, and
 * reloadContentHeight then adjusts to the measured content. Once the base reports that all items
 * are loaded and contentLoaded is set, formViewDrawDidFinish notifies formLoadedListener.
 * submitProject maps the collected values into an edit request for projectId and sends it through
 * TaskProjectDataManager.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.form.controller.fragment.CommonFormTypeFragment;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.FormMultiMemberSelectOnlyAddFiled;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.utils.ModelUtils;
import com.dalrinor.workspace.task2.model.manager.TaskProjectDataManager;
import com.dalrinor.workspace.task2.model.request.TaskProjectEditRequestModel;

import java.util.HashMap;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ProjectDetailFragment extends CommonFormTypeFragment
{
    // Called with null from formViewDrawDidFinish, only after all items are loaded and
    // expandViewHeight has run.
    private DMListener<Integer> formLoadedListener;

    boolean readOnly;

    private long projectId;

    // Set only by expandViewHeight; together with the base's mAllItemLoadedFinish it gates the
    // formLoadedListener call.
    private boolean contentLoaded = false;

    // Read by addFieldClass on each run, so the employees field class is registered whenever the
    // base rebuilds its field classes.
    boolean memberSelectEnabled;

    String projectName = "";

    // Holds only values saved since this fragment was created, keyed by field identifier and
    // already converted; submitProject sends exactly these.
    HashMap<String, Object> formValues = new HashMap<String, Object>();

    public List<DBFormField> formFields;

    public DMListener<Boolean> valuesChangedListener;

    final void restoreOriginValues()
    {
        ProjectDetailFragment weakSelf = this;
        // Defaults become a new HashMap built from the origin values, so later edits to the
        // defaults do not write into the origin map.
        this.setDefaultValues(new HashMap<>(weakSelf.fetchOriginCurrentValues()));
    }

    private void loadFieldsForForm()
    {
        // The listener is given this fragment so the loaded fields can be applied to it.
        FormManager.getInstance().getFormDataManager()
                .getFieldByFormId(31L, new ProjectDetailFieldsListener(this));
    }

    @Override
    protected void addFieldClass()
    {
        // Base registrations run first, and the employees mapping is added after them.
        super.addFieldClass();
        if (memberSelectEnabled)
        {
            addFieldClassForIdentifier(FormMultiMemberSelectOnlyAddFiled.class, "employees");
        }
    }

    public void setProjectName(String projectName)
    {
        this.projectName = projectName;
    }

    @Override
    protected void formViewDrawDidFinish()
    {
        // No view means the fragment has no layout to resize, so both the resize and the
        // notification are skipped.
        if (this.getView() != null)
        {
            this.reloadContentHeight();
            // Both flags must be set; the status listener is removed before formLoadedListener is
            // notified.
            if (mAllItemLoadedFinish && contentLoaded)
            {
                removeRecycleViewStatusListener();
                if (formLoadedListener != null)
                {
                    formLoadedListener.onFinish(null);
                }
            }
        }
    }

    public void expandViewHeight()
    {
        // Set even when there is no view yet, so the later draw callback can still notify.
        contentLoaded = true;
        View view = getView();
        if (view != null)
        {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Params can be null before the view has a parent, so a MATCH_PARENT by WRAP_CONTENT
            // pair is created.
            if (params == null)
            {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // Provisional height is 300 dp per item, so 4 items give 1200 dp converted to pixels.
            params.height = SizeUtils.dp2px(getContext(), numberItemCount() * 300);
            view.setLayoutParams(params);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are requested only after the base has created the view.
        loadFieldsForForm();
        return view;
    }

    @Override
    public void reloadContentHeight()
    {
        View view = getView();
        if (view != null)
        {
            int contentHeight = formContentHeight();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // A zero height means nothing has been measured yet, and an equal height needs no new
            // layout pass.
            if (contentHeight != params.height && contentHeight != 0)
            {
                params.height = contentHeight;
                view.setLayoutParams(params);
            }
        }
    }

    @Override
    public void saveValueForIdentifier(Object value, String identifier)
    {
        // The base stores the raw value first; formValues then gets the converted one.
        super.saveValueForIdentifier(value, identifier);
        value = convertFieldValue(value, identifier);
        formValues.put(identifier, value);
        // The listener gets the changed flag on every save, whether it is true or false.
        Boolean changed = valuesHasChanged();
        if (valuesChangedListener != null)
        {
            valuesChangedListener.onFinish(changed);
        }
    }

    public void setProjectId(long projectId)
    {
        this.projectId = projectId;
    }

    public void setFormLoadedListener(DMListener<Integer> formLoadedListener)
    {
        this.formLoadedListener = formLoadedListener;
    }

    public void setReadOnly(boolean readOnly)
    {
        this.readOnly = readOnly;
    }

    public void setMemberSelectEnabled(boolean memberSelectEnabled)
    {
        this.memberSelectEnabled = memberSelectEnabled;
        // Enabling registers the field class, clears the cache and reloads at once; setting false
        // only updates the flag, which addFieldClass reads on its next run.
        if (memberSelectEnabled)
        {
            addFieldClassForIdentifier(FormMultiMemberSelectOnlyAddFiled.class, "employees");
            clearCache();
            reloadFormView();
        }
    }

    private Object convertFieldValue(Object value, String identifier)
    {
        // The field model for the identifier picks the form field class that netEffectiveValue
        // uses for the conversion.
        return FormUtils.netEffectiveValue(formClassWithFieldModel(fetchFieldModelForIdentifier(identifier)), value);
    }

    public void submitProject(DMListener<Boolean> listener)
    {
        // With no saved values, no request is made and the listener is never called.
        if (formValues.size() > 0)
        {
            TaskProjectEditRequestModel requestModel = (TaskProjectEditRequestModel) ModelUtils.mapToObject(formValues,
                    TaskProjectEditRequestModel.class);
            // The id is set after mapping, so it overrides any id entry that came from formValues.
            requestModel.setId(projectId);
            TaskProjectDataManager.getInstance()
                    .editProject(requestModel, new ProjectEditCallback(this, listener, requestModel));
        }
    }
}
