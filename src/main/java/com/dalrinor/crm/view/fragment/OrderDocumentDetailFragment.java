/*
 * Loads one order document (a receive-money, invoice or refund record) and shows it as a form of
 * field rows. onCreateView reads the document from the host activity's intent and an optional
 * Order from the arguments, and selectDiffField asks OrderPresenter for that document's data by
 * type. The matching init*Data callback merges the record into mapParams and then requests the
 * field list, so getOrderFields and addView build rows that already see those values. The EventBus
 * registration made in onCreateView, and undone in onDestroyView, delivers the edit and delete
 * tags, and delete calls the presenter method matching the document type.
 */
package com.dalrinor.crm.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.common.bean.Field;
import com.dalrinor.crm.bean.Invoice;
import com.dalrinor.crm.bean.Order;
import com.dalrinor.crm.bean.OrderDocument;
import com.dalrinor.crm.bean.ReceiveMoney;
import com.dalrinor.crm.bean.Refund;
import com.dalrinor.crm.presenter.OrderPresenter;
import com.dalrinor.crm.presenter.OrderPresenterImpl;
import com.dalrinor.crm.tools.CRMInputLayout;
import com.dalrinor.crm.tools.CRMSelectLayout;
import com.dalrinor.crm.tools.CRMTimeRangeLayout;
import com.dalrinor.crm.view.viewimpl.OrderDetailViewInterFace;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 *  订单回款 订单开票 订单退款 的详情页
 */
public class OrderDocumentDetailFragment extends Fragment implements OrderDetailViewInterFace {

    private OrderPresenter orderPresenter;
    /**
     * Shared value map: each init*Data callback fills it, and every row layout built in addView
     * receives it.
     */
    private HashMap<String, Object> mapParams = new HashMap<>();
    /**
     * Rows for fields whose isNotNull is true go into llyMust; all other rows go into llyNotMust.
     */
    private LinearLayout llyMust, llyNotMust;

    /**
     * Only input and select rows are collected here; time-range rows are added to the layout but
     * not kept.
     */
    private List<CRMInputLayout> inputLayouts = new ArrayList<>();
    private List<CRMSelectLayout> selectLayouts = new ArrayList<>();
    private NativePlugin plugin;
    private Order order = null;
    private OrderDocument document = null;

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so the subscriber methods only receive
        // events while the view exists.
        EventBus.getDefault().register(this);
        // The document comes from the activity's intent, not the fragment arguments; when it is
        // absent, no data is requested and the view stays empty.
        document = this.getActivity().getIntent().getParcelableExtra("DOCUMENT");
        if (this.getArguments() != null){
            // The order is optional and is used only to prefill the "order_id" field.
            order =(Order) this.getArguments().getSerializable("ORDER");
        }
        log.w(" OrderDocument ==> " + document);
        log.w(" Order         ==> " + order);
        plugin = new NativePlugin(getActivity());
        View view = inflater.inflate(R.layout.fragment_order_operate, null);
        llyMust    = (LinearLayout) view.findViewById(R.id.lly_add_order_must);
        llyNotMust = (LinearLayout) view.findViewById(R.id.lly_add_order_not_must);
        if (document != null){
            selectDiffField(document);
        }
        return view;
    }

    private void selectDiffField(OrderDocument document) {
        int type = document.getType();
        int id = document.getId();
        // The presenter is created only here, so it exists only when a document was found in
        // onCreateView.
        orderPresenter = new OrderPresenterImpl(CRMConstant.isCRMModule(), this);
        // Type 1 is receive money, 2 is invoice and 3 is refund; any other type sends no request
        // and no rows are built.
        switch (type){

            //回款
            case 1:
                orderPresenter.getReceiveMoneyData(id);

                break;

            //开票
            case 2:
                orderPresenter.getInvoiceData(id);

                break;

            //退款
            case 3:
                orderPresenter.getRefundData(id);

                break;
        }
    }

    @Override
    public void getOrderFields(List<Field> result) {
        log.w(" result ==> " + result);
        // An empty field list leaves both containers empty.
        if (result.isEmpty()) return;
        for(Field field : result){
            if (field.isNotNull()){
                addView(field,llyMust);
            }else {
                addView(field, llyNotMust);
            }
        }
    }

    @Override
    public void initInvoiceData(Invoice data) {
        log.w(" result ==> " + data);
        // The record is merged before the field list is requested, so the rows built from that
        // list can read these values; the invoice fields use code -6.
        mapParams.putAll(data.toMap());
        orderPresenter.getOrderDetailFields(-6);
        // The "is.show.edit.button" event is posted only when the record reports it is editable.
        if (data.isEdit()) {
            Utils.postEvent("","is.show.edit.button");
        }
    }

    @Override
    public void initReceiveMoneyData(ReceiveMoney data) {
        log.w(" result ==> " + data);
        mapParams.putAll(data.toMap());

        // Receive-money fields are requested with code -5.
        orderPresenter.getOrderDetailFields(-5);
        if (data.isEdit()) {
            Utils.postEvent("","is.show.edit.button");
        }
    }

    @Override
    public void initRefundData(Refund data) {
        log.w(" result ==> " + data);
        mapParams.putAll(data.toMap());

        // Refund fields are requested with code -4.
        orderPresenter.getOrderDetailFields(-4);
        if (data.isEdit()) {
            Utils.postEvent("","is.show.edit.button");
        }
    }

    /**
     * 根据字段 的 类型来显示UI
     */
    private void addView(Field field,LinearLayout linearLayout){
        String fieldType = field.getField_type();
        log.w(" mapParams size ==> " + mapParams.size());
        log.w(" mapParams ==> " + mapParams);
        // Field types not listed in these cases produce no row.
        switch (fieldType){
            case "money":
            case "number":
            case "mobile":
            case "text":
                CRMInputLayout inputLayout = new CRMInputLayout(getActivity(), field, mapParams, 546);
                linearLayout.addView(inputLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // For the "order_id" field, the order's title replaces whatever text the layout
                // set, but only when an Order was passed in the arguments.
                if (field.getField_name().equals("order_id") && order != null) {
                   inputLayout.getInputEdit().setText(order.getOrderTitle());
                }
                inputLayouts.add(inputLayout);
                break;
            case "datetime":
            case "employees":
            case "employee":
            case "droplist":
                CRMSelectLayout selectLayout = new CRMSelectLayout(getActivity(),field,mapParams,546);
                linearLayout.addView(selectLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                selectLayouts.add(selectLayout);
                break;
            case "daterange":
                CRMTimeRangeLayout timeRangeLayout = new CRMTimeRangeLayout(getActivity(), field , mapParams, 546);
                linearLayout.addView(timeRangeLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                break;
        }
    }

    /**
     * edit_for_order_document 是文档详情 点击编辑 之后 的tag
     */
    @Subscriber(tag = "edit_for_order_document")
    public void editOrderDocument(String tag) {
        // The edit tag is only logged; nothing else changes.
        log.w(" 编辑 document==> ");
    }

    /**
     * delete_for_order_document 是文档详情 点击删除 之后 的tag
     */
    @Subscriber(tag = "delete_for_order_document")
    public void deleteOrderDocument(String tag) {
        log.w(" 删除 document==> ");
        // Without a document nothing is deleted; otherwise the type picks the same record kind
        // that selectDiffField loaded.
        if (document != null) {
            switch (document.getType()) {
                case 1:
                    log.e(" 删除 回款 ");
                    orderPresenter.delReceiveMoney(document.getId());
                    break;
                case 2:
                    log.e(" 删除 开票 ");
                    orderPresenter.delInvoice(document.getId());
                    break;
                case 3:
                    log.e(" 删除 退款 ");
                    orderPresenter.delRefund(document.getId());
                    break;
            }
        }
    }


    @Override
    public void showProgress() {
        // The plugin is null until onCreateView runs, so progress calls made before then do
        // nothing.
        if (plugin != null){
            plugin.showDialog(getActivity(), "");
        }
    }

    @Override
    public void hideProgress() {
        if (plugin != null && plugin.isShowing()){
            plugin.dimissDialog();
        }
    }

    @Override
    public void viewFinish() {
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
