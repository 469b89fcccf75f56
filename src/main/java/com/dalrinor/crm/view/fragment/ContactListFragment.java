/*
 * Lists the contacts of one customer, chosen by the "CUSTOMER_ID", "PIPELINE_ID" and
 * "Public_Customer" arguments, and opens ContactDetailActivity to view a contact or add one. Each
 * onResume refreshes the customer record into the adapter, starts the contact increment for the
 * pipeline and asks the presenter for the list, which comes back through initData. The contacts
 * list is shared with the adapter, so it is refilled in place and never replaced. Public customers
 * get no add button.
 */
package com.dalrinor.crm.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalrinor.R;
import com.dalrinor.crm.adapter.ContactsListAdapter;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMContact;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.model.ContactDataModel;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.crm.presenter.ContactPresenter;
import com.dalrinor.crm.presenter.ContactPresenterImpl;
import com.dalrinor.crm.view.activity.ContactDetailActivity;
import com.dalrinor.crm.view.viewimpl.ViewDataInterface;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class ContactListFragment extends Fragment implements View.OnClickListener,
        ViewDataInterface<List<DBCRMContact>>, AdapterView.OnItemClickListener {

    /**
     * The same instance is handed to ContactsListAdapter, so initData refills it and
     * notifyDataSetChanged shows the new rows.
     */
    private List<DBCRMContact> contacts = new ArrayList<>();

    private ContactsListAdapter adapter;

    private ContactPresenter presenter;

    private int customerId;

    private long pipelineId;

    private LinearLayout empty;

    /**
     * Read from the arguments before initView, which unboxes it to decide whether to hide the add
     * button.
     */
    private Boolean isPubCM;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs arguments set by whoever creates the fragment; missing customer or pipeline keys
        // fall back to 0 through Bundle's defaults.
        isPubCM = getArguments().getBoolean("Public_Customer", false);
        customerId = getArguments().getInt("CUSTOMER_ID");
        pipelineId = getArguments().getLong("PIPELINE_ID");
        log.e("客户 id ==> " + customerId);
        View contentView = inflater.inflate(R.layout.fragment_crm_contact_list, null);
        initView(contentView);
        presenter = new ContactPresenterImpl(this);
        return contentView;
    }

    private void initView(View contentView) {
        ListView lvContacts = (ListView) contentView.findViewById(R.id.lv_contacts);
        empty = (LinearLayout) contentView.findViewById(R.id.empty_view_contact);
        lvContacts.setAdapter(adapter = new ContactsListAdapter(getActivity(), contacts));
        lvContacts.setOnItemClickListener(this);

        LinearLayout addLly = (LinearLayout) contentView.findViewById(R.id.lly_detail_add);
        addLly.setOnClickListener(this);
        if (isPubCM){
            addLly.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_detail_add:
                log.e("添加 ＝>  联系人");
                Intent intent = new Intent(getActivity(), ContactDetailActivity.class);
                // Sent with TYPE 1 and the customer and pipeline ids but no CONTACT extra.
                intent.putExtra("TYPE", 1);
                intent.putExtra("CUSTOMER_ID", customerId);
                intent.putExtra("PIPELINE_ID", pipelineId);
                startActivity(intent);
                break;

            default:
                break;

        }
    }


    @Override
    public void initData(List<DBCRMContact> data) {
        log.e("data ==> " + data);
        contacts.clear();
        // The list is cleared either way, so stale rows never remain; an empty result shows the
        // empty view instead.
        if (!data.isEmpty()) {
            empty.setVisibility(View.GONE);
            contacts.addAll(data);
            log.e("contacts##-->"+contacts);
        }else{
            empty.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        log.e("contact ==> " + contacts.get(position));
        Intent intent = new Intent(getActivity(), ContactDetailActivity.class);
        // The DBCRMContact goes in as the serializable "CONTACT" extra, which
        // ContactDetailFragment reads back.
        intent.putExtra("CONTACT",  contacts.get(position));
        intent.putExtra("Public_Customer",isPubCM);
        intent.putExtra("PIPELINE_ID", pipelineId);
        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from ContactDetailActivity, so changes made
        // there show up here.
        refreshCustomer();
        initContactIncrement();
        presenter.loadContactList(customerId);
    }

    /**
     * Picks the sales or service increment by CRMConstant.isCRMModule(), keyed by pipelineId.
     */
    public void initContactIncrement() {
        if (CRMConstant.isCRMModule()) {
            ContactDataModel.getInstance().initSalesContactIncrement(pipelineId);
        } else {
            ContactDataModel.getInstance().initServiceContactIncrement(pipelineId);
        }
    }

    /**
     * Loads the customer that matches the module and hands it to the adapter; a failure is
     * ignored, and the adapter keeps whatever customer it had.
     */
    public void refreshCustomer(){
        if (CRMConstant.isCRMModule()) {
            presenter.loadCustomerRefresh(customerId, new OnLoadDataResultListener<DBCRMCustomer>() {
                @Override
                public void onLoadSuccess(DBCRMCustomer result) {
                    log.w(" result "+ result);
                    adapter.setCustomer(result);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onLoadFailure() {

                }
            });

        }else {
            presenter.loadServiceCustomerRefresh(customerId, new OnLoadDataResultListener<DBCRMServiceCustomer>() {
                @Override
                public void onLoadSuccess(DBCRMServiceCustomer result) {
                    adapter.setServiceCustomer(result);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onLoadFailure() {

                }
            });
        }
    }
}
