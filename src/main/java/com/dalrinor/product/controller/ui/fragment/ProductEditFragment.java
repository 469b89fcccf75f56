/*
 * Product edit form that always warns on back. It also adds a delete footer when the intent's
 * "type_from" value and the matching operation permission both allow it. Footer clicks are
 * forwarded to a listener set from outside.
 */
package com.dalrinor.product.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.permission.data.PermissionDataManager;

public class ProductEditFragment extends ProductBaseFormTypeFragment {
    private View.OnClickListener footerClickListener;

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public boolean needCreateFooterLayout() {
        return true;
    }

    public boolean alertIfEditingForBack() {
        return true;
    }

    public void setupFooterLayout(LinearLayout llyFooter) {
        // Types 1, 2 and 4 each check a different operation permission id. Type 3, any other value
        // and a missing extra add no footer.
        switch (getActivity().getIntent().getIntExtra("type_from", -1)) {
            case 1:
                if (PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7058)) == PermissionDataManager.sPermissionAllow.intValue()) {
                    addDeleteFooter(llyFooter);
                    return;
                }
                return;
            case 2:
                if (PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7144)) == PermissionDataManager.sPermissionAllow.intValue()) {
                    addDeleteFooter(llyFooter);
                    return;
                }
                return;
            case 3:
            default:
                return;
            case 4:
                if (PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7325)) == PermissionDataManager.sPermissionAllow.intValue()) {
                    addDeleteFooter(llyFooter);
                    return;
                }
                return;
        }
    }

    private void addDeleteFooter(LinearLayout llyFooter) {
        // With attachToRoot true, inflate returns llyFooter itself, so the lookups below search
        // the whole footer.
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.view_crm2_customer_info_edit_footer, llyFooter, true);
        View llyDeleteCustomer = rootView.findViewById(R.id.lly_delete_customer);
        ((TextView) rootView.findViewById(R.id.text)).setText("删除产品");
        llyDeleteCustomer.setOnClickListener(v -> {
            // The listener is read at click time, so setFooterClickListener may be called after
            // the footer is built; until then clicks do nothing.
            if (footerClickListener != null) {
                footerClickListener.onClick(v);
            }
        });
    }

    public void setFooterClickListener(View.OnClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

}
