/*
 * Read-only customer information form: a header shows the customer's name, owner and cooperators,
 * and a footer lists the contacts without add or delete controls. The views come from the form
 * callbacks setupHeaderLayout and setupFormViewFooterFieldType, while data arrives through
 * setCustomer and setContacts. fillHeader and setupFooter return early while their view is null,
 * so each setup callback and setCustomer fills whatever is ready. fetchFormFooterClass offers a
 * footer class only while contacts is non-empty.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.ui.activity.CustomerInfoDetailActivity;
import com.dalrinor.crm2.sale.form.itemview.FormCustomerCreateFootView;
import com.dalrinor.crm2.sale.model.bean.CooperatorBean;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.model.vo.ContactModel;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.form.view.itemView.itemHeaderFooterView.FormFooterView;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表单 > 客户基本信息 >
 */
public class CustomerInfoDetailFragment extends CRMFormTypeFragment {

    private View headerView;
    private FormCustomerCreateFootView footView;
    private TextView nameView;
    private TextView ownerView;
    private TextView cooperatorView;
    private ImageView arrowView;
    private LinearLayout ownerLayout;
    private LinearLayout cooperatorLayout;
    private List<ContactModel> contacts = new ArrayList<>();

    private DBCustomer customer;
    /**
     * Requires the hosting activity to be a CustomerInfoDetailActivity. With fromDrp set, only the
     * name is filled; otherwise owner and cooperator ids become member names. An empty cooperator
     * list shows the placeholder text, while a null list leaves the cooperator view as it was.
     */
    private void fillHeader(View view) {
        if (view == null) return;

        if (this.customer != null) {
            nameView.setText(customer.getName());
            if (!((CustomerInfoDetailActivity) getActivity()).fromDrp) {
                ownerView.setText(CrmSaleUtils.getUserDataManager2().getMemberName(customer.getOwner_uid()));

                if (customer.getCooperator() != null) {
                    List<String> cooperatoryNames = new ArrayList<>();

                    for (CooperatorBean cooperatorBean : customer.getCooperator())
                        cooperatoryNames.add(CrmSaleUtils.getUserDataManager2().getMemberName(cooperatorBean.cooperator_id));

                    if (!ListUtils.isEmpty(cooperatoryNames))
                        cooperatorView.setText(CommonUtils.joinList(cooperatoryNames));
                    else
                        cooperatorView.setText("暂无");
                }
            }
        }
    }

    /**
     * Only stores the reference; nothing is redrawn until showContactList or setCustomer runs.
     */
    public void setContacts(List<ContactModel> contacts) {
        this.contacts = contacts;
    }

    /**
     * Fills the footer with the contacts set so far; does nothing before the footer exists.
     */
    public void showContactList() {
        setupFooter(footView);
    }

    /**
     * Checked against the contacts present at the time of the call, so setContacts has to come
     * earlier for a footer class to be returned.
     */
    @Override
    public Class fetchFormFooterClass() {
        if (!ListUtils.isEmpty(contacts))
            return FormCustomerCreateFootView.class;
        else
            return null;
    }

    /**
     * The layouts are only assigned in setupHeaderLayout, so this must run after the header has
     * been built.
     */
    public void hideMemberRows() {
        ownerLayout.setVisibility(View.GONE);
        cooperatorLayout.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void setupFormViewFooterFieldType(FormFooterView footerView) {
        footView = (FormCustomerCreateFootView) footerView;
        setupFooter(footView);
    }

    @Override
    public void setupHeaderLayout(LinearLayout layout) {
        // Inflated and attached into the given layout; the arrow is hidden and any customer
        // already set is filled in at once.
        headerView = getActivity().getLayoutInflater().inflate(R.layout.view_crm2_customer_info_head, layout, true);
        nameView = headerView.findViewById(R.id.tv_customer_name);
        ownerView = headerView.findViewById(R.id.tv_owner_name);
        cooperatorView = headerView.findViewById(R.id.tv_cooperator_name);
        arrowView = headerView.findViewById(R.id.iv_crm2_head_arrow);
        ownerLayout = headerView.findViewById(R.id.ll_fuzeren);
        cooperatorLayout = headerView.findViewById(R.id.ll_canyuren);
        arrowView.setVisibility(View.GONE);
        fillHeader(headerView);

    }

    /**
     * Refreshes both header and footer; each one is skipped if its view does not exist yet.
     */
    public void setCustomer(DBCustomer customer) {
        this.customer = customer;
        fillHeader(headerView);
        setupFooter(footView);
    }

    /**
     * Clears the container first so repeated calls do not duplicate rows, then appends one row per
     * contact with its delete icon hidden. A null or empty list leaves existing rows untouched.
     */
    public void fillContactViews(FormCustomerCreateFootView footView) {
        if (!ListUtils.isEmpty(contacts)) {
            footView.layoutMultiContact.removeAllViews();
            for (int i = 0; i < contacts.size(); i++) {
                View createdView = LayoutInflater.from(context).inflate(R.layout.item_crm2_contact_simple, null);
                ButterKnife.bind((Activity) context);
                footView.layoutMultiContact.addView(createdView, footView.layoutMultiContact.getChildCount());
                ViewHolder createdViewHolder = new ViewHolder(createdView);
                createdViewHolder.imgDelete.setVisibility(View.GONE);
                createdViewHolder.textContactName.setText(contacts.get(i).name);
                createdViewHolder.textContactMobile.setText(contacts.get(i).mobile);
            }
        }
    }

    static class ViewHolder {
        ImageView imgDelete;
        TextView textContactName;
        TextView textContactMobile;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    private void setupFooter(FormCustomerCreateFootView footView) {
        if (footView == null) return;
        // The add-contact section is hidden, so the footer only displays contacts.
        footView.layoutAddContact.setVisibility(View.GONE);
        fillContactViews(footView);
    }
}
