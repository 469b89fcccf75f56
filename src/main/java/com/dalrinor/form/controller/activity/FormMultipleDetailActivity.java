/*
 * Read-only variant of the details screen with one section per subtitle, built from preview
 * fragments that know whether their section has data. When every value map is empty, one section
 * is shown with its section view hidden.
 */
package com.dalrinor.form.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.form.controller.fragment.DetailsFormFragment;
import com.dalrinor.form.controller.fragment.FormMultipleDetailPreviewFragment;
import com.dalrinor.form.model.FormFieldModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FormMultipleDetailActivity extends DetailsFormActivity {

    private Boolean mAllNotData = false;
    public static void intentForMultipleItemDetail(Context context, String title, ArrayList<String> subTitles, ArrayList<List<FormFieldModel>> fields, String values) {
        Intent intent = new Intent(context, FormMultipleDetailActivity.class);
        intent.putExtra(DETAIL_KEY, fields);
        intent.putExtra(DETAIL_TITLE, title);
        intent.putExtra(DETAIL_VALUES, values);
        intent.putExtra(DETAIL_ENABLE, false);
        intent.putExtra(DETAIL_SECTION_HEAD, true);
        intent.putExtra(DETAIL_SUB_TITLE, subTitles);
        context.startActivity(intent);
    }

    /**
     * Ignores the head and delete flags; a section has data when its value map exists and is
     * non-empty.
     */
    @Override
    protected DetailsFormFragment fetchDetailFragment(boolean showHead, boolean canDelete, int section) {
        Boolean hasData = false;
        if(fValues.size()>section){
            Map<String,Object> map = fValues.get(section);
            if(map!=null && map.size()>0){
                hasData = true;
            }
        }
        FormMultipleDetailPreviewFragment fragment = new FormMultipleDetailPreviewFragment(hasData);
        if(mAllNotData){
            fragment.mShowSection = false;
        }
        return fragment;
    }

    @Override
    protected int fetchFormCount() {
        // With no data anywhere, one placeholder form is shown; otherwise there is one form per
        // subtitle, e.g. three subtitles give three forms even if fValues has fewer maps.
        if(mAllNotData){
            return 1;
        }
        return mSubTitles.size();
    }

    @Override
    public List<FormFieldModel> getModelsForPosition(int position) {
        // Only sections whose fragment has values get field models; empty or not yet built
        // positions return null.
        if(fragments.size()>position){
            FormMultipleDetailPreviewFragment fragment = (FormMultipleDetailPreviewFragment) fragments.get(position);
            if(fragment.mHasValue){
                return super.getModelsForPosition(position);
            }
        }
        return null;
    }

    @Override
    protected void initData() {
        // Called from the base onCreate; mAllNotData stays true for a null, empty or all-empty
        // value list, e.g. [{}, null] counts as no data.
        super.initData();
        mAllNotData = true;
        if(fValues != null && fValues.size()!= 0){
            for(Map<String,Object> map : fValues){
                if(map!= null&&map.size()>0){
                    mAllNotData = false;
                    break;
                }
            }
        }
    }
}
