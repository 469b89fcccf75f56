/*
 * Customer-editing form that limits which fields can be edited and decides whether a delete footer
 * appears. formFieldModelAtPosition reads the caller type from the activity intent and, for
 * FROM_CRM, marks a field read-only when CustomerDataManager denies permission for it.
 * needCreateFooterLayout combines the type set by setFromType with subType and permission ids to
 * report whether a footer is wanted. setupFooterLayout wires the footer's delete layout to a
 * CustomerEditDeleteClickListener bound to this fragment.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.controller.ui.activity.CustomerInfoEditActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.CustomerInfoEditActivity.FromType;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.utils.SalePermissionChecker;
import com.dalrinor.form.model.FormFieldModel;

public class CustomerEditFragment extends CRMDistinctFormTypeFragment {

    /**
     * Set only through setFromType and read by needCreateFooterLayout; formFieldModelAtPosition
     * reads its own type from the intent instead.
     */
    private FromType fromType;
    protected int subType;
    protected boolean fieldEditable;
    protected CustomerDeleteListener deleteListener;
    protected View footerView;
    protected LinearLayout deleteLayout;

    /**
     * For CRM callers, subType picks the delete permission: 1 checks id 7030 and 2 checks id 7087.
     * The no-argument constructor leaves it at 0, which gives CRM callers no footer.
     */
    public CustomerEditFragment(int subType) {
        this.subType = subType;
    }

    public CustomerEditFragment() {
    }

    public void setDeleteListener(CustomerDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    protected FormFieldModel formFieldModelAtPosition(int position) {
        FormFieldModel field = fieldModels.get(position);
        // Read from the intent's "form_type" extra on every call, so the hosting activity must
        // supply it.
        FromType fromType = (FromType) getActivity().getIntent().getSerializableExtra("form_type");

        if (fromType.equals(FromType.FROM_CRM)) {
            // Checked with 1 and the field name; a denied field is forced read-only, while an
            // allowed field keeps its existing flag.
            fieldEditable = CustomerDataManager.getInstance().checkFieldPermission(1, field.mFieldName);
            if (!fieldEditable)
                field.mIsReadOnly = true;
        }

        return field;
    }

    @Override
    public boolean needCreateFooterLayout() {
        if (fromType == CustomerInfoEditActivity.FromType.FROM_CRM) {//CRM来的
            if (subType == 1 && SalePermissionChecker.hasPermissionForId(7030L)) {
                return true;
            } else if (subType == 2 && SalePermissionChecker.hasPermissionForId(7087L)) {
                return true;
            }
        } else if (fromType == CustomerInfoEditActivity.FromType.FROM_DRP) {
            // DRP callers need permission 7153 whatever the subType.
            if (SalePermissionChecker.hasPermissionForId(7153L)) {
                return true;
            }
        }
        // A null fromType, any other type, or a missing permission means no footer.
        return false;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setupFooterLayout(LinearLayout footerLayout) {
        footerView = (getActivity().getLayoutInflater().inflate(R.layout.view_crm2_customer_info_edit_footer, footerLayout, true));
        deleteLayout = (LinearLayout) footerView.findViewById(R.id.lly_delete_customer);
        deleteLayout.setOnClickListener(deleteClickListener);
    }

    public void setFromType(FromType fromType) {
        this.fromType = fromType;
    }

    /**
     * Created along with the fragment and given this fragment, so every footer built by
     * setupFooterLayout shares this one listener.
     */
    View.OnClickListener deleteClickListener = new CustomerEditDeleteClickListener(this);

    @Override
    public boolean alertIfEditingForBack() {
        return true;
    }

    public interface CustomerDeleteListener {
        void doCustomerDelete();
    }

}
