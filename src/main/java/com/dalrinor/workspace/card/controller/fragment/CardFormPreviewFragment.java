/*
 * Shows a read-only preview of a form. The static factory fills the inherited models and values
 * with editing turned off. onCreateView reuses the parent's layout but returns only the inner form
 * view.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormPreviewFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

import java.util.HashMap;
import java.util.List;

public class CardFormPreviewFragment extends FormPreviewFragment {



    /**
     * The models and record map are stored in fields on this instance, not in the argument Bundle.
     */
    public static FormPreviewFragment instancePreviewFragment(List<FormFieldModel> models, HashMap<String, Object> records) {
        CardFormPreviewFragment fragment = new CardFormPreviewFragment();
        fragment.mEditable = false;
        fragment.mModels = models;
        fragment.mValues = records;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast assumes the parent's root is an OverScrollLayout. A null root falls through and
        // returns null.
        OverScrollLayout rootView = (OverScrollLayout) super.onCreateView(inflater, container, savedInstanceState);

        if (rootView != null) {
            View customView = rootView.findViewById(R.id.root_fragment_form);
            customView.setPadding(0, 10, 0, 0);
            // The inner form view is detached from its wrapper so it can be returned as this
            // fragment's own root. A view that still has a parent cannot be added to another
            // container.
            rootView.removeView(customView);
            // Editing is turned off again after the parent has built the view.
            mEditable = false;

            return customView;
        }

        return null;
    }
}
