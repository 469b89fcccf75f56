/*
 * Customer-creation form that also collects contacts and can show a header card from a WCBean. The
 * footer handed over by the form is stored and bound: renderContacts fills its contact container
 * from the contacts list, and a listener on its add layout starts contact creation.
 * contactCreateComplete appends each returned contact and re-renders, while getContacts exposes
 * that same list. setupHeaderLayout inflates a hidden header that bindWechatInfo fills and shows.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.core.views.CircleImageView;
import com.dalrinor.crm2.sale.controller.ui.activity.ContactCreateActivity;
import com.dalrinor.crm2.sale.form.itemview.FormCustomerCreateFootView;
import com.dalrinor.crm2.sale.model.request.dto.ContactDataModel;
import com.dalrinor.form.view.itemView.itemHeaderFooterView.FormFooterView;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.EmojiconTextView;
import com.dalrinor.workspace.card.model.bean.WCBean;

import java.util.ArrayList;
import java.util.List;

public class CustomerCreateFragment extends CRMDistinctFormTypeFragment implements ContactCreateActivity.ContactCreateListener {

    FormCustomerCreateFootView footView;
    private View headView;
    private CircleImageView avatarView;
    private EmojiconTextView nameView;
    private TextView mobileView;
    private WCBean wechatBean;

    /**
     * The same list is returned by getContacts and grown by contactCreateComplete; footer rows are
     * rebuilt from it on each render.
     */
    List<ContactDataModel> contacts = new ArrayList<>();

    @Override
    public void contactCreateComplete(ContactDataModel model) {
        contacts.add(model);
        // Rebuilds every row rather than appending one, so the new contact appears after the
        // existing ones.
        renderContacts(footView);
    }

    @Override
    public Class fetchFormFooterClass() {
        return FormCustomerCreateFootView.class;
    }

    public List<ContactDataModel> getContacts() {
        return contacts;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setupFormViewFooterFieldType(FormFooterView formFooterView) {
        // The cast needs the footer to be of the class returned by fetchFormFooterClass.
        footView = (FormCustomerCreateFootView) formFooterView;
        bindFooter(footView);
    }

    @Override
    public void setupHeaderLayout(LinearLayout headLayout) {
        super.setupHeaderLayout(headLayout);
        if (getActivity() != null) {
            // Inflated with attach set to true, so the header joins headLayout; with no activity,
            // no header exists and bindWechatInfo changes no views.
            headView = getActivity().getLayoutInflater().inflate(R.layout.form_customer_wechat_head, headLayout, true);
            avatarView = (CircleImageView) headView.findViewById(R.id.civ_head);
            nameView = (EmojiconTextView) headView.findViewById(R.id.tv_name);
            mobileView = (TextView) headView.findViewById(R.id.tv_mobile);
            // Stays hidden until bindWechatInfo receives a non-null bean.
            headView.setVisibility(View.GONE);
        }
    }


    private void bindFooter(FormCustomerCreateFootView footerView) {
        if (footerView == null) {
            return;
        }
        renderContacts(footerView);
        footerView.layoutAddContactFromCreate.setOnClickListener(new ContactCreateClickListener(this));
    }

    public void bindWechatInfo(WCBean wechatBean) {
        // The bean is stored even when it is null or the header is missing; only the view updates
        // need both.
        this.wechatBean = wechatBean;
        if (wechatBean != null && headView != null) {
            headView.setVisibility(View.VISIBLE);
            ImageUtils.display(context, avatarView, wechatBean.getAvatar());
            // With a remark name the text reads name(remark); for example, name A with remark B
            // shows A(B). Otherwise only the name is shown.
            if (!TextUtils.isEmpty(wechatBean.getRemark_name())) {
                nameView.setText(wechatBean.getWechat_name() + "(" + wechatBean.getRemark_name() + ")");
            } else {
                nameView.setText(wechatBean.getWechat_name());
            }
            mobileView.setText(wechatBean.getTel());
        }
    }

    public void renderContacts(FormCustomerCreateFootView footerView) {
        // Returns when there are no contacts, leaving any rows already in the container as they
        // are.
        if (ListUtils.isEmpty(contacts))
            return;
        // All rows are cleared first, so each render shows each contact exactly once.
        footerView.layoutMultiContact.removeAllViews();
        for (int i = 0; i < contacts.size(); i++) {
            View contactView = LayoutInflater.from(context).inflate(R.layout.item_crm2_contact_simple, null);
            ButterKnife.bind((Activity) context);
            ViewHolder viewHolder = new ViewHolder(contactView);
            // Appending at the current child count keeps rows in the same order as contacts.
            footerView.layoutMultiContact.addView(contactView, footerView.layoutMultiContact.getChildCount());
            viewHolder.textContactName.setText(contacts.get(i).name);
            viewHolder.textContactMobile.setText(CommonUtils.normalizeListString(contacts.get(i).mobile));
            // Both row listeners are given this fragment, the footer and this row's view.
            viewHolder.imgDelete.setOnClickListener(new RemoveContactClickListener(this, footerView, contactView));
            contactView.setOnClickListener(new EditContactClickListener(this, footerView, contactView));
        }
    }

    @Override
    public boolean alertIfEditingForBack() {
        return true;
    }

    /**
     * Holds one contact row's views; the generated ViewBinding fills its fields when
     * ButterKnife.bind runs.
     */
    static class ViewHolder {
        ImageView imgDelete;
        TextView textContactName;
        TextView textContactMobile;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
