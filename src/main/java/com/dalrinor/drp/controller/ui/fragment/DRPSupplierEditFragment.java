/*
 * Supplier edit form that adds a footer with a delete action, shown only when the operation
 * permission check returns the allow value. A click on that action is forwarded to a listener set
 * through setFooterClickListener.
 */
package com.dalrinor.drp.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.permission.data.PermissionDataManager;

/**
 * 描述：供应商编辑表单
 */
public class DRPSupplierEditFragment extends DRPFormTypeBaseFragment {

    //region FooterLayout's Override
    @Override
    public boolean needCreateFooterLayout() {
        return true;
    }

    private View.OnClickListener footerClickListener;

    public void setFooterClickListener(View.OnClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    @Override
    public void setupFooterLayout(LinearLayout llyFooter) {
        // The footer is inflated only when the check equals sPermissionAllow; otherwise llyFooter
        // stays empty.
        int permission = PermissionDataManager.getInstance().hasOperationPermissionForId(7160L);
        if (permission == PermissionDataManager.sPermissionAllow.intValue()) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.view_crm2_customer_info_edit_footer, llyFooter, true);
            View lly_delete_customer = view.findViewById(R.id.lly_delete_customer);
            TextView textView = (TextView) view.findViewById(R.id.text);
            textView.setText("删除供应商");
            // The field is read at click time, so setFooterClickListener works whether it is
            // called before or after the footer is built; while it is null, clicks do nothing.
            lly_delete_customer.setOnClickListener(v -> {
                if (footerClickListener != null) {
                    footerClickListener.onClick(v);
                }
            });
        }
    }
    //endregion
}
