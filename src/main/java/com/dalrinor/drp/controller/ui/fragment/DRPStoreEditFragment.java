/*
 * Form screen that returns true from alertIfEditingForBack regardless of form state. Any click it
 * receives as an OnClickListener is forwarded to a StoreDeleteListener when one is held.
 */
package com.dalrinor.drp.controller.ui.fragment;

import android.view.View;

import com.dalrinor.form.controller.fragment.CommonFormTypeFragment;

public class DRPStoreEditFragment extends CommonFormTypeFragment implements View.OnClickListener {

    private StoreDeleteListener deleteListener;

    public interface StoreDeleteListener {
        public void doStoreDelete();
    }

    @Override
    public boolean alertIfEditingForBack() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // A null listener makes the click do nothing.
        if (deleteListener != null) {
            deleteListener.doStoreDelete();
        }
    }
}
