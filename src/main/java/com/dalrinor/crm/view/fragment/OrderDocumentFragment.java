/*
 * Lists the received-money, invoice and refund documents of one order taken from the fragment
 * arguments, and shows that order's three totals. The presenter is built with the isCRM flag and
 * is asked for the order's documents on every onResume, so the list reloads when returning from
 * the detail or create screens. Its reply arrives in initData, which refills the list shared with
 * the adapter. Tapping a row opens the detail screen with TYPE 7, 8 or 9. The bottom buttons open
 * the create screen with TYPE 1, 2 or 3, and they are shown only for approve status 4 and a
 * non-public customer.
 */
package com.dalrinor.crm.view.fragment;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.crm.adapter.OrderDocumentListAdapter;
import com.dalrinor.crm.bean.Order;
import com.dalrinor.crm.bean.OrderDocument;
import com.dalrinor.crm.presenter.OrderPresenter;
import com.dalrinor.crm.presenter.OrderPresenterImpl;
import com.dalrinor.crm.view.activity.CRMAddOrdersActivity;
import com.dalrinor.crm.view.activity.CRMOrderDocumentDetailActivity;
import com.dalrinor.crm.view.viewimpl.ViewDataInterface;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class OrderDocumentFragment extends Fragment implements ViewDataInterface<List<OrderDocument>>, AdapterView.OnItemClickListener, View.OnClickListener {

    private boolean isPubCm;
    private boolean isCRM;
    private Order order = null;
    private String customerName;
    private OrderDocumentListAdapter adapter;
    private List<OrderDocument> documents = new ArrayList<>();
    private OrderPresenter presenter;

    public OrderDocumentFragment() {
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments must carry ORDER, because initView and onResume read order without a null
        // check.
        if (getArguments() != null) {
            order = ((Order) getArguments().getSerializable("ORDER"));
            isPubCm = getArguments().getBoolean("Public_Customer");
            isCRM = getArguments().getBoolean("isCRM");
            customerName = getArguments().getString("CUSTOMER_NAME");
            assert order != null;
            log.w("订单ID ==> " + order.getId());
        }

        View view = inflater.inflate(R.layout.fragment_crm_order_document, null);
        initView(view);
        // The presenter is created after initView, but it is first used in onResume, which runs
        // after onCreateView returns.
        presenter = new OrderPresenterImpl(isCRM,this);

        return view;
    }

    private void initView(View view) {
        TextView tvReceiveMoney = (TextView) view.findViewById(R.id.tv_order_total_receive_value);
        TextView tvInvoice = (TextView) view.findViewById(R.id.tv_order_total_invoice_value);
        TextView tvRefund = (TextView) view.findViewById(R.id.tv_order_total_refund_value);
        ListView lvOrderDucuments = (ListView) view.findViewById(R.id.lv_crm_order_document);
        TextView tvCreateRefused = (TextView) view.findViewById(R.id.tv_order_create_refund);
        TextView tvCreateInvoice = (TextView) view.findViewById(R.id.tv_order_create_invoice);
        TextView tvCreateReceive = (TextView) view.findViewById(R.id.tv_order_create_receive);
        LinearLayout llyButtom = (LinearLayout) view.findViewById(R.id.lly_order_document_add_bottom);
        lvOrderDucuments.setOnItemClickListener(this);
        // Besides the shared list, the adapter receives the order and customer name for building
        // its rows.
        adapter = new OrderDocumentListAdapter(getActivity(), documents,order,customerName);
        lvOrderDucuments.setAdapter(adapter);
        // The "%s" format turns whatever each total returns into text, so a null total shows as
        // "null".
        tvReceiveMoney.setText(String.format("%s",order.getReciveTotal()));
        tvInvoice.setText(String.format("%s",order.getInvoiceTotal()));
        tvRefund.setText(String.format("%s",order.getRefundTotal()));
        tvCreateRefused.setOnClickListener(this);
        tvCreateInvoice.setOnClickListener(this);
        tvCreateReceive.setOnClickListener(this);

        // The two checks are independent, and either one hides the bar. Nothing in this class
        // shows it again.
        if(isPubCm){
            llyButtom.setVisibility(View.GONE);
        }
        // creating documents is only offered for approved orders
        if(order.getApproveStatus() != 4){
            llyButtom.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData(List<OrderDocument> data) {
        log.w(" data ==> " + data);

        documents.clear();
        documents.addAll(data);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Orders with approve status 5 or 6 ignore taps, so no detail screen opens for them.
        if (order != null && (order.getApproveStatus() == 6 || order.getApproveStatus() == 5)) {
            return;
        }

        OrderDocument document = documents.get(position);

        if(document == null){
            return;
        }

        Intent intent = new Intent(getActivity(), CRMOrderDocumentDetailActivity.class);
        // The same extras are passed to the detail screen as this fragment received, so it sees
        // the same order, customer name and public flag.
        intent.putExtra("DOCUMENT", documents.get(position));
        intent.putExtra("ORDER", order);
        intent.putExtra("Public_Customer", isPubCm);
        intent.putExtra("CUSTOMER_NAME",customerName);

        // The three checks are independent. If several flags are true, the last one wins: refund 9
        // over invoice 8 over received money 7. With none true, no TYPE extra is sent.
        if(document.isReceiveMoney()){
            intent.putExtra("TYPE", 7);
        }
        if(document.isInvoice()){
            intent.putExtra("TYPE", 8);
        }
        if(document.isRefund()){
            intent.putExtra("TYPE", 9);
        }
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here instead of once at creation picks up documents added or changed on
        // screens opened from this fragment.
        presenter.getOrderDocument(order.getId());
    }

    @Override
    public void onClick(View v) {
        // The create codes (1 received money, 2 invoice, 3 refund) differ from the detail codes 7,
        // 8 and 9 used in onItemClick.
        switch (v.getId())
        {
            case R.id.tv_order_create_receive:
                createOrderDocument(1);
                break;
            case R.id.tv_order_create_invoice:
                createOrderDocument(2);
                break;
            case R.id.tv_order_create_refund:
                createOrderDocument(3);
                break;
        }
    }

    /**
     * 创建订单单据
     */
    public void createOrderDocument(int type)
    {
        // Only the type, order and isCRM flag are passed. Unlike the detail screen, the create
        // screen gets no customer name or public flag.
        Intent orderDocumentIntent = new Intent(getActivity(),CRMAddOrdersActivity.class);
        orderDocumentIntent.putExtra("TYPE",type);
        orderDocumentIntent.putExtra("ORDER",order);
        orderDocumentIntent.putExtra("isCRM",isCRM);
        startActivity(orderDocumentIntent);
    }
}
