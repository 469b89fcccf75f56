/*
 * Shows a form read-only, with field models and their values passed in at creation or through
 * reloadData. The constructor and the factory both clear mEditable, so the base class maps "text"
 * fields to the multi-line class, and onCreateView registers that mapping again. The view's height
 * first comes from the field count and is reset to the measured content height after drawing while
 * mLoadAllContent is set. The base class asks numberItemCount, formFieldModelAtPosition and
 * valueForIdentifier for the models and values to show.
 */
package com.dalrinor.form.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.FormMultiLineTextField;
import com.dalrinor.form.view.itemView.FormTxtFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.SizeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormPreviewFragment extends FormTypeFragment {

    private Map<String,String> mPreviewValues = new HashMap<>();
    public List<FormFieldModel> mModels;
    public HashMap<String,Object> mValues;
    public boolean mLoadAllContent;

    public boolean mLoadFinish;

    private FormTxtFieldView mTextFieldView;

    private Long customerId;

    public int module;

    /**
     * Clearing mEditable here covers instances made without the factory, since the base class
     * reads it when building its type map.
     */
    public FormPreviewFragment() {
        mEditable = false;
    }

    private Class fetchPreviewFieldClass(FormFieldModel mModel){
        return formClassWithFieldModel(mModel);

    }

    /**
     * The lists are stored as given, so the caller and this fragment share the same list and map.
     */
    public static FormPreviewFragment instancePreviewFragment(List<FormFieldModel> mModel, HashMap<String,Object> values){
        FormPreviewFragment fragment = new FormPreviewFragment();
        fragment.mEditable = false;
        fragment.mModels = mModel;
        fragment.mValues = values;
        return  fragment;
    }

    @Override
    protected FormFieldModel formFieldModelAtPosition(int position) {
        return mModels.get(position);
    }

    @Override
    public Class fetchFormFieldClassAtPosition(int position) {
        // This resolves the same way as the base class: a null model or an unknown type falls back
        // to FormTxtField.
        return fetchPreviewFieldClass(fetchFieldModelAtPosition(position));
    }

    public int previewHeight(){
        return formContentHeight();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        if (v!=null){
            ViewGroup.LayoutParams params =  v.getLayoutParams();
            if ( params == null){
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The first height allows 150 dp per field, for example 4 fields give 600 dp,
            // converted to pixels. reloadContentHeight later replaces it with the measured height.
            int itemViewHeight = numberItemCount() * 150;
            params.height = SizeUtils.dp2px(getContext(),itemViewHeight);
            v.setLayoutParams(params);
            // This runs after super.onCreateView, which rebuilds the type map, so this "text"
            // entry is not overwritten.
            addFieldClassForIdentifier(FormMultiLineTextField.class,"text");
        }
        return v;
    }

    @Override
    public int numberItemCount() {
        // With no models the form has zero rows and the estimated height is 0.
        if (mModels == null){
            return 0;
        }
        return mModels.size();
    }

    public String previewShowValueForIdentifier(String identifier){
        return mPreviewValues.get(identifier);
    }

    @Override
    public Object valueForIdentifier(String identifier) {
        // Values are read straight from the map supplied by the factory or by reloadData.
        return mValues.get(identifier);
    }


    @Override
    protected void formViewDrawDidFinish() {
        // Resizing happens only when full-content loading is requested and the view still exists.
        if(mLoadAllContent && getView()!=null)
        {
            reloadContentHeight();

            // Once every item has loaded, the RecyclerView status listener is removed and
            // mLoadFinish records that loading is complete.
            if(mAllItemLoadedFinish)
            {
                removeRecycleViewStatusListener();
                mLoadFinish = true;

            }
        }

    }

    @Override
    public void reloadContentHeight() {
        View view = getView();
        if (view != null) {
            int newHeight = previewHeight();
            ViewGroup.LayoutParams mParams = view.getLayoutParams();
            // The layout params are set only when the height changes, which avoids a new layout
            // pass for every identical value.
            if (newHeight != mParams.height) {
                mParams.height = newHeight;
                view.setLayoutParams(mParams);
            }
        }
    }

    @Override
    public int formTitleTextColor() {
        // This returns a colour resource id, not a resolved colour value.
        return R.color.text_gray;
    }

    @Override
    public void setupHolderViewForPosition(BaseFormFieldView holder, int position) {
        super.setupHolderViewForPosition(holder, position);
    }

    /**
     * 重新加载表单 Model 和 数据 并刷新界面
     * @param models 表单模型
     * @param values 这校表单的值
     */
    public void reloadData(List<FormFieldModel> models, HashMap<String,Object> values){

        mModels = models;
        mValues = values;
        // Models are cached by position, so the cache must be emptied before redrawing or rows
        // would still show the old models.
        clearCache();
        reloadFormView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }
}
