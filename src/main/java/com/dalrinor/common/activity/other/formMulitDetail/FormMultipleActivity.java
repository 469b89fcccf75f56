/*
 * Activity that hosts a FormMultipleFragment as its container fragment.
 */
package com.dalrinor.common.activity.other.formMulitDetail;

import android.os.Bundle;

import com.dalrinor.crm2.sale.controller.ui.fragment.ActiveDetail2Fragment;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;

public class FormMultipleActivity extends BasicBarActivity {
    FormMultipleFragment formFragment;
    /**
     * Subclasses override this to pick the fragment; the default builds an ActiveDetail2Fragment
     * and keeps it in formFragment.
     */
    protected FormMultipleFragment createFormFragment() {
        formFragment = new ActiveDetail2Fragment();
        return formFragment;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContainerFragment(this.createFormFragment());
    }
}
