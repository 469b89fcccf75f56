/*
 * Shows one customer's orders in a list, with a radio group that switches between sales orders
 * (isCRM true) and service orders. onCreateView reads the MODULE, Public_Customer and CUSTOMER
 * arguments, builds the presenter and looks up the customer's pipeline in the local database;
 * initView then wires the views and checks the default tab. Each tab change and each onResume
 * calls getOrders, which asks the presenter to read over HTTP for a public customer and from local
 * storage otherwise. The presenter answers through getOrders(List, boolean) or onFailure. Tapping
 * an item opens the detail or document activity with the current tab's flags.
 */
package com.dalrinor.crm.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.dalrinor.R;
import com.dalrinor.crm.adapter.OrderListAdapter;
import com.dalrinor.crm.bean.Order;
import com.dalrinor.crm.bean.PipeLine;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMPipeline;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceLine;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.db.model.DBCRMPipeLineModel;
import com.dalrinor.crm.db.model.DBCRMServiceCustomerModel;
import com.dalrinor.crm.db.model.DBCRMServiceLineModel;
import com.dalrinor.crm.presenter.OrderPresenter;
import com.dalrinor.crm.presenter.OrderPresenterImpl;
import com.dalrinor.crm.view.activity.CRMOrderDetailActivity;
import com.dalrinor.crm.view.activity.CRMOrderDocumentActivity;
import com.dalrinor.crm.view.viewimpl.OnOrderListListener;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:订单列表
 */
public class OrderListFragment extends Fragment implements OnOrderListListener, OrderListAdapter.OrderItemClickListener {

    private ListView lvOrders;
    private RadioButton rbService;
    private RadioButton rbSale;
    private RadioGroup radioGroup;

    private OrderPresenter orderPresenter;

    /**
     * The single list instance handed to the adapter; callbacks refill it in place.
     */
    private List<Order> orderList = new ArrayList<>();
    private OrderListAdapter orderListAdapter;
    /**
     * Starts as the MODULE argument, then follows the checked tab; true means sales.
     */
    private boolean isCRM;
    private long customerId;
    private LinearLayout empty;
    /**
     * Null when the customer or its pipeline is missing, and then no adapter is built.
     */
    private PipeLine pipeLine;
    private DBCRMServiceCustomer serviceCustomer;
    private DBCRMCustomer customer;
    private String customerName;
    private boolean isPubCM;//是否公海

    /**
     * Fragments need a public no-argument constructor so the system can re-create them.
     */
    public OrderListFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must be non-null here; a missing MODULE reads as false, which gives service
        // mode.
        isCRM = getArguments().getBoolean("MODULE");
        isPubCM = getArguments().getBoolean("Public_Customer", false);// 是否是公海
        orderPresenter = new OrderPresenterImpl(isCRM);
        if (isCRM) {
            // The CUSTOMER extra must match the mode's type, or the cast throws
            // ClassCastException; without it customerId stays 0.
            customer = (DBCRMCustomer) getArguments().getSerializable("CUSTOMER");
            if (customer != null) {
                customerId = customer.getId();
                customerName = customer.getName();
                // Looks up the pipeline locally by the customer's pipeline id; a miss leaves
                // pipeLine null.
                DBCRMPipeline dbcrmPipeline = DBCRMPipeLineModel.getInstance().loadPipeByKey(customer.getPipeline_id());
                if (dbcrmPipeline != null) {
                    pipeLine = dbcrmPipeline.toPipeLine();
                }
            }
        } else {
            serviceCustomer = (DBCRMServiceCustomer) getArguments().getSerializable("CUSTOMER");
            if (serviceCustomer != null) {
                customerId = serviceCustomer.getId();
                customerName = serviceCustomer.getName();
                DBCRMServiceLine serviceLine = DBCRMServiceLineModel.getInstance().loadPipeByKey(serviceCustomer.getServiceline_id());
                if (serviceLine != null) {
                    pipeLine = serviceLine.toPipeLine();
                }
            }
        }
        // With a null root, the layout root's layout_ attributes are not applied.
        View view = inflater.inflate(R.layout.fragment_crm_orders, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        radioGroup = (RadioGroup) view.findViewById(R.id.rg_order);
        rbSale = (RadioButton) view.findViewById(R.id.rb_order_sale);
        rbService = (RadioButton) view.findViewById(R.id.rb_order_service);
        lvOrders = (ListView) view.findViewById(R.id.lv_crm_orders);
        empty = (LinearLayout) view.findViewById(R.id.empty_view_order);
        // Registered before the default button is checked, so a check-state change below runs the
        // handler and starts a load.
        radioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);
        // Without a pipeline no adapter is set, so loaded orders still update the tab count but
        // are never listed.
        if (pipeLine != null) {
            orderListAdapter = new OrderListAdapter(getContext(), orderList, pipeLine, customerName);
            lvOrders.setAdapter(orderListAdapter);
        }
        if (orderListAdapter != null) {
            orderListAdapter.setItemClickListener(this);
        }
        if (isCRM) {
            rbSale.setChecked(true);
            showSalesButton();
        } else {
            rbService.setChecked(true);
            showServiceButton();
        }
    }

    /**
     * Picks the source by isPubCM; the presenter takes an int id, so the long id is narrowed.
     */
    private void getOrders(boolean isCRM) {
        if (isPubCM) {
            orderPresenter.getOrdersFromHttp(isCRM, (int) customerId, this);
        } else {
            orderPresenter.getOrdersFromLocal(isCRM, (int) customerId, this);
        }
    }

    private void showSalesButton() {
        rbSale.setTextColor(getResources().getColor(R.color.white));
        rbService.setTextColor(getResources().getColor(R.color.titlebar_bg_color));
    }

    private void showServiceButton() {
        rbService.setTextColor(getResources().getColor(R.color.white));
        rbSale.setTextColor(getResources().getColor(R.color.titlebar_bg_color));
    }

    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any other id matches no case, and the load below still runs with isCRM unchanged.
            switch (checkedId) {
                case R.id.rb_order_sale:
                    log.w(" checkedId ==> 销售 ");
                    showSalesButton();
                    isCRM = true;
                    break;
                case R.id.rb_order_service:
                    log.w(" checkedId ==> 客服 ");
                    showServiceButton();
                    isCRM = false;
                    break;
            }
            getOrders(isCRM);
        }
    };

    @Override
    public void getOrders(List<Order> result, boolean isCRMType) {
        // Drops results for a tab no longer shown: if a sales load finishes after the user
        // switched to service, isCRMType true differs from isCRM false and the list is left as it
        // is.
        if (isCRMType != isCRM) return;
        log.e(" orders ==> " + result);
        // result must be non-null; an empty list shows the empty view.
        if (result.isEmpty()) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }
        orderList.clear();
        orderList.addAll(result);
        if (orderListAdapter != null) {
            orderListAdapter.notifyDataSetChanged();
        }
        lvOrders.setSelection(0);
        // Only the checked tab's label changes; for example, 3 sales orders give 销售(3).
        updateButton(result.size());
    }

    @Override
    public void onFailure(String error) {
        log.e(error);
        // Local reads have shown this side's orders before the increment can fail; only a failed
        // HTTP read leaves the other side's orders on screen.
        if (isPubCM) {
            // Clears the list, shows the empty view and sets the current tab's count to 0.
            orderList.clear();
            if (orderListAdapter != null) {
                orderListAdapter.notifyDataSetChanged();
            }
            empty.setVisibility(View.VISIBLE);
            updateButton(orderList.size());
        }
        // getContext is null once the fragment is detached, so the toast is skipped then.
        if (getContext() != null) {
            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Labels only the current tab with its count; the other tab keeps its last text.
     */
    private void updateButton(int size) {
        if (isCRM) {
            rbSale.setText(String.format("销售(%d)", size));
        } else {
            rbService.setText(String.format("客服(%d)", size));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment returns to the foreground, for whichever tab is checked
        // then.
        getOrders(isCRM);
    }

    @Override
    public void onOrderSummeryClick(Order order) {
        Intent intent = new Intent(getActivity(), CRMOrderDetailActivity.class);
        intent.putExtra("ORDER", order);
        if (isCRM) {
            // The table is picked by the checked tab, not by the MODULE argument, and the customer
            // is re-read from the local database by customerId.
            DBCRMCustomer customer = DBCRMCustomerModel.getInstance().loadByKey(customerId);
            intent.putExtra("CUSTOMER", customer);
        } else {
            DBCRMServiceCustomer serviceCustomer = DBCRMServiceCustomerModel.getInstance().loadByKey(customerId);
            intent.putExtra("CUSTOMER", serviceCustomer);
        }
        // Public_Customer is put only when true, so receivers find it absent otherwise.
        if (isPubCM) {
            intent.putExtra("Public_Customer", isPubCM);
        }
        intent.putExtra("PIPELINE", pipeLine);
        intent.putExtra("TYPE", 6);
        intent.putExtra("isCRM", isCRM);
        startActivity(intent);
    }

    @Override
    public void onOrderTotalClick(Order order) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDER", order);
        bundle.putBoolean("isCRM", isCRM);
        // Unlike the detail click, Public_Customer is always sent here, true or false.
        bundle.putBoolean("Public_Customer", isPubCM);
        bundle.putString("CUSTOMER_NAME", customerName);
        Intent intent = new Intent(getActivity(), CRMOrderDocumentActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
