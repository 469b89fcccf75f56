/*
 * Shows a full-width search dialog over CRM data. Each text change asks the presenter for matches
 * within the pipe given in the arguments, and the presenter replies through the
 * CRMSearchViewInterface callbacks. The mode, fixed once from CRMConstant.isCRMModule, picks
 * either the sales-customer or the service-customer lists and adapters; both modes share the
 * contact list. Each result callback shows at most five rows and keeps the full set for the "more"
 * screen, which gets it as Gson JSON. onResume repeats the last search.
 */
package com.dalrinor.crm.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.crm.adapter.CRMSearchViewAdapter;
import com.dalrinor.crm.adapter.CRMServiceSearchViewAdapter;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMContact;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.presenter.SearchDataPresenter;
import com.dalrinor.crm.presenter.SearchDataPresenterImpl;
import com.dalrinor.crm.view.activity.CRMCustomerInformationActivity;
import com.dalrinor.crm.view.activity.ContactDetailActivity;
import com.dalrinor.crm.view.viewimpl.CRMSearchViewInterface;
import com.dalrinor.im.view.view.activity.WatchMoreActivity;
import com.dalrinor.view.SearchEditText;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;
import com.telnozo.view.MessageListview;

import java.util.ArrayList;
import java.util.List;

public class CRMSearchFragment extends DialogFragment implements View.OnClickListener, TextWatcher, CRMSearchViewInterface, AdapterView.OnItemClickListener {

    /**
     * Each pair holds the rows shown (at most five) and the full result, which is kept only when
     * it has more than five rows and is sent to the "more" screen.
     */
    private List<DBCRMCustomer> customers = new ArrayList<>();
    private List<DBCRMCustomer> customersMoreList = new ArrayList<>();

    private List<DBCRMServiceCustomer> serviceCustomers = new ArrayList<>();
    private List<DBCRMServiceCustomer> serviceCustomersMoreList = new ArrayList<>();

    private List<DBCRMContact> contacts = new ArrayList<>();
    private List<DBCRMContact> contactsMoreList = new ArrayList<>();

    private FrameLayout frameLayout;
    private LinearLayout llySearch;
    private LinearLayout lyCustomer;
    private LinearLayout lyContacts;
    private LinearLayout empty;
    private RelativeLayout rlNone;
    private LinearLayout lyContent;

    private TextView tvCustomerCount;
    private TextView tvCustomerMore;
    private TextView tvContactMore;

    private CRMSearchViewAdapter contactAdapter;
    private CRMSearchViewAdapter customerAdapter;

    private CRMServiceSearchViewAdapter mServiceContactAdapter;
    private CRMServiceSearchViewAdapter mServiceCustomerAdapter;
    private SearchDataPresenter presenter;
    private MessageListview lvContacts, lvCustomers;
    /**
     * The last non-empty query, used in the count label and by onResume to run the search again.
     */
    private String searchText = "";
    /**
     * Set in onCreateView from the arguments; Bundle.getLong gives 0 when the key is missing, so
     * it is non-null after the view is created.
     */
    private Long pipeId = null;

    /**
     * Fixed when the fragment is built; it picks the lists, adapters, intent extras and presenter
     * calls used throughout.
     */
    private boolean isCRM = CRMConstant.isCRMModule();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The dialog's window exists by now; clearing the decor padding and setting MATCH_PARENT
        // width makes the dialog span the screen, with height fitted to its content.
        Window win = getDialog().getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp =win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height =  WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        win.setAttributes(lp);
        super.onActivityCreated(savedInstanceState);
    }

    public static CRMSearchFragment newInstance() {
        return new CRMSearchFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs an arguments bundle; without one this line throws.
        pipeId = getArguments().getLong("PIPE_ID");
        View view = inflater.inflate(R.layout.fragment_crm_dialog_search, container);
        initView(view);
        presenter = new SearchDataPresenterImpl(this);
        return view;
    }

    private void initView(View view) {
        SearchEditText crmEdit = (SearchEditText) view.findViewById(R.id.crm_search);
        TextView tvCancel = (TextView) view.findViewById(R.id.crm_search_cancel);
        tvCustomerMore = (TextView) view.findViewById(R.id.tv_crm_customer_more);
        tvContactMore = (TextView) view.findViewById(R.id.tv_crm_contact_more);
        tvCustomerCount = (TextView) view.findViewById(R.id.tv_customer_count);
        frameLayout = (FrameLayout) view.findViewById(R.id.crm_tranfer);
        lyCustomer = (LinearLayout) view.findViewById(R.id.ll_search_crm_customer);
        lyContacts = (LinearLayout) view.findViewById(R.id.ll_search_crm_contacts);
        lyContent = (LinearLayout) view.findViewById(R.id.content);
        empty = (LinearLayout) view.findViewById(R.id.empty_view_search);
        llySearch = (LinearLayout) view.findViewById(R.id.lly_search);
        lvCustomers = (MessageListview) view.findViewById(R.id.lv_search_customer);
        lvContacts = (MessageListview) view.findViewById(R.id.lv_search_contacts);
        rlNone = (RelativeLayout)view.findViewById(R.id.rl_crm_search);


        // Focus goes to the search field as soon as the dialog opens.
        crmEdit.setFocusable(true);
        crmEdit.requestFocus();
        Utils.onFocusChange(crmEdit, true);

        // Only the current mode's adapters are created, so the other mode's adapter fields stay
        // null, and both modes bind the same contacts list.
        if (isCRM) {
            contactAdapter = new CRMSearchViewAdapter(getActivity(), contacts, 1);
            customerAdapter = new CRMSearchViewAdapter(getActivity(), customers);
            lvCustomers.setAdapter(customerAdapter);
            lvContacts.setAdapter(contactAdapter);
        } else {
            mServiceContactAdapter = new CRMServiceSearchViewAdapter(getActivity(), contacts, 1);
            mServiceCustomerAdapter = new CRMServiceSearchViewAdapter(getActivity(), serviceCustomers);
            lvCustomers.setAdapter(mServiceCustomerAdapter);
            lvContacts.setAdapter(mServiceContactAdapter);
        }

        lvCustomers.setOnItemClickListener(this);
        lvContacts.setOnItemClickListener(this);
        crmEdit.addTextChangedListener(this);
        tvCancel.setOnClickListener(this);
        tvCustomerMore.setOnClickListener(this);
        tvContactMore.setOnClickListener(this);
        frameLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the cancel button and the overlay frame shown while the query is empty close
            // the dialog.
            case R.id.crm_search_cancel:
                this.dismiss();
                break;
            case R.id.crm_tranfer:
                this.dismiss();
                break;
            // comefrom tells WatchMoreActivity what it receives: 5 for sales customers, 7 for
            // service customers and 6 for contacts. The full list is sent when one was kept, and
            // the shown rows otherwise.
            case R.id.tv_crm_customer_more:
                Intent intent = new Intent(getActivity(), WatchMoreActivity.class);
                if (isCRM) {
                    intent.putExtra("comefrom", "5");
                    if (!customersMoreList.isEmpty()) {
                        intent.putExtra("CUSTOMERS", new Gson().toJson(customersMoreList));
                    } else {
                        intent.putExtra("CUSTOMERS", new Gson().toJson(customers));
                    }
                } else {
                    intent.putExtra("comefrom", "7");
                    if (!serviceCustomersMoreList.isEmpty()) {
                        intent.putExtra("SERVICE_CUSTOMERS", new Gson().toJson(serviceCustomersMoreList));
                    } else {
                        intent.putExtra("SERVICE_CUSTOMERS", new Gson().toJson(serviceCustomers));
                    }
                }
                startActivity(intent);
                break;
            case R.id.tv_crm_contact_more:
                Intent contact = new Intent(getActivity(), WatchMoreActivity.class);
                contact.putExtra("comefrom", "6");
                // The contacts screen also gets the mode, because contacts exist in both modes.
                if (isCRM)
                    contact.putExtra("IS_CRM", true);
                else
                    contact.putExtra("IS_CRM", false);

                if (!contactsMoreList.isEmpty()) {
                    contact.putExtra("CONTACTS", new Gson().toJson(contactsMoreList));
                } else {
                    contact.putExtra("CONTACTS", new Gson().toJson(contacts));
                }
                startActivity(contact);
                break;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        log.e("onTextChanged ==> " + charSequence.toString());

        // Non-empty text hides the overlay, shows the results area and starts a customer search
        // for the pipe. Empty text brings the overlay back but leaves searchText as it was, so
        // onResume still repeats the last query.
        if (!charSequence.toString().equals("") && charSequence.length() > 0) {
            frameLayout.setVisibility(View.GONE);
            lyContent.setVisibility(View.VISIBLE);



            // Only the customer search starts here, and both branches need a pipe id.
            if (pipeId != null && isCRM) {
                presenter.loadCustomer(pipeId, charSequence.toString());
            } else if (pipeId != null && !isCRM) {
                presenter.loadServiceCustomer(pipeId, charSequence.toString());
            }
            searchText = charSequence.toString();
        } else {
            frameLayout.setVisibility(View.VISIBLE);
            lyContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        log.e("onTextChanged ==> " + editable.toString());
        log.e("onTextChanged length==> " + editable.length());


    }

    /**
     * Shows the dialog without a fragment tag.
     */
    public void show(FragmentManager manager) {
        super.show(manager, null);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void loadLocalCustomerData(List<DBCRMCustomer> data) {
        log.e("搜索出的销售客户数据 ===> " + data);
        if (data.isEmpty()) {
            empty.setVisibility(View.VISIBLE);
            lyCustomer.setVisibility(View.GONE);
            tvCustomerCount.setVisibility(View.GONE);
            customers.clear();
            customers.addAll(data);
        } else {
            empty.setVisibility(View.GONE);
            lyCustomer.setVisibility(View.VISIBLE);
            // The no-result layout set by loadLocalContactData is hidden again once any customer
            // row is found.
            if (rlNone.isShown())
                rlNone.setVisibility(View.GONE);

            tvCustomerCount.setVisibility(View.VISIBLE);
            tvCustomerCount.setText(String.format("我们共为您找到%d个包含  “%s” 的客户", data.size(), searchText));
            customers.clear();
            customersMoreList.clear();
            if (data.size() > 5) {
                log.e("大于5条");
                customersMoreList.addAll(data);
                tvCustomerMore.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.size(); i++) {
                    if (i >= 5)
                        break;
                    customers.add(data.get(i));
                }
                log.e("customers ==> " + customers);
            } else {
                log.e("小于等于5条");
                tvCustomerMore.setVisibility(View.GONE);
                customers.addAll(data);
            }
        }
        customerAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadLocalServiceCustomerData(List<DBCRMServiceCustomer> data) {
        log.e("搜索出的客服客户数据 ===> " + data);
        if (data.isEmpty()) {
            empty.setVisibility(View.VISIBLE);
            lyCustomer.setVisibility(View.GONE);
            tvCustomerCount.setVisibility(View.GONE);
            serviceCustomers.clear();
            serviceCustomers.addAll(data);
        } else {
            empty.setVisibility(View.GONE);
            lyCustomer.setVisibility(View.VISIBLE);
            if (rlNone.isShown())
                rlNone.setVisibility(View.GONE);
            tvCustomerCount.setVisibility(View.VISIBLE);
            tvCustomerCount.setText(String.format("我们共为您找到%d个包含  “%s” 的客户", data.size(), searchText));
            serviceCustomers.clear();
            serviceCustomersMoreList.clear();
            if (data.size() > 5) {
                log.e("大于5条");
                serviceCustomersMoreList.addAll(data);
                tvCustomerMore.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.size(); i++) {
                    if (i >= 5)
                        break;
                    serviceCustomers.add(data.get(i));
                }
                log.e("serviceCustomers ==> " + serviceCustomers);
            } else {
                log.e("小于等于5条");
                tvCustomerMore.setVisibility(View.GONE);
                serviceCustomers.addAll(data);
            }
        }
        mServiceCustomerAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadLocalContactData(List<DBCRMContact> data) {
        log.e("搜索出的联系人数据 ===> " + data);
        if (data.isEmpty()) {
            lyContacts.setVisibility(View.GONE);
            contacts.clear();
            contacts.addAll(data);
        } else {
            lyContacts.setVisibility(View.VISIBLE);
            if (rlNone.isShown())
                rlNone.setVisibility(View.GONE);
            contacts.clear();
            contactsMoreList.clear();
            if (data.size() > 5) {
                contactsMoreList.addAll(data);
                tvContactMore.setVisibility(View.VISIBLE);
                // The row is added before the check, so indices 0 to 4 are kept, which is five
                // rows.
                for (int i = 0; i < data.size(); i++) {
                    contacts.add(data.get(i));
                    if (i >= 4)
                        break;
                }
            } else {
                tvContactMore.setVisibility(View.GONE);
                contacts.addAll(data);
            }
        }
        // When both this mode's customer rows and the contact rows are empty, both sections are
        // hidden and the no-result layout is shown; the customer rows are whatever the last
        // customer callback left.
        if (isCRM) {
            contactAdapter.notifyDataSetChanged();
            if (customers.isEmpty() && contacts.isEmpty()) {
                lyContacts.setVisibility(View.GONE);
                lyCustomer.setVisibility(View.GONE);
                rlNone.setVisibility(View.VISIBLE);
            }
        } else {
            mServiceContactAdapter.notifyDataSetChanged();
            if (serviceCustomers.isEmpty() && contacts.isEmpty()) {
                lyContacts.setVisibility(View.GONE);
                lyCustomer.setVisibility(View.GONE);
                rlNone.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes the shown list the adapter displays, so only the first five rows of a
        // larger result can be tapped here.
        if (adapterView == lvCustomers) {
            log.e("客户列表的点击 ＝＝》 ");
            Intent intent = new Intent(getActivity(), CRMCustomerInformationActivity.class);
            if (isCRM) {
                // The row object travels as an intent extra, so its type must be Serializable or
                // Parcelable for this putExtra call.
                intent.putExtra("CUSTOMER_INFO", customers.get(position));
            } else {
                intent.putExtra("SERVICE_CUSTOMER_INFO", serviceCustomers.get(position));
            }
            startActivity(intent);

        } else if (adapterView == lvContacts) {
            log.e("联系人列表的点击 ＝＝》 ");
            log.e("客户列表的点击 ＝＝》 ");
            Intent intent = new Intent(getActivity(), ContactDetailActivity.class);
            intent.putExtra("CONTACT", contacts.get(position));
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the dialog returns, for example from a detail or "more" screen, the last query runs
        // again so the lists are reloaded.
        if (!searchText.isEmpty()) {
            if (isCRM) {
                presenter.loadCustomer(pipeId, searchText);
            } else {
                presenter.loadServiceCustomer(pipeId, searchText);
            }
        }

    }
}
