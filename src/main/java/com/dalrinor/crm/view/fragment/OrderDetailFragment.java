/*
 * Inflates the order detail layout and implements every order view callback with an empty body,
 * including the progress and finish hooks. Any data handed to it is dropped, and the screen shows
 * only the static layout. The fragment creates no presenter, so nothing in this class triggers
 * those callbacks itself.
 */
package com.dalrinor.crm.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;
import com.dalrinor.common.bean.Field;
import com.dalrinor.crm.bean.Invoice;
import com.dalrinor.crm.bean.Order;
import com.dalrinor.crm.bean.OrderReturn;
import com.dalrinor.crm.bean.ReceiveMoney;
import com.dalrinor.crm.bean.Refund;
import com.dalrinor.crm.db.bean.DBCRMOrder;
import com.dalrinor.crm.view.viewimpl.OrderViewInterFace;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;

import java.util.List;

public class OrderDetailFragment extends Fragment implements OrderViewInterFace {

    public OrderDetailFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout root's XML layout parameters are not applied during
        // inflation. The view takes its size from whichever container later adds it.
        View view = inflater.inflate(R.layout.fragment_order_detail,null);


        return view;
    }

    @Override
    public void getOrderList(List<Order> result, boolean isCoverData) {

    }

    @Override
    public void getOrderFields(List<Field> result) {

    }

    @Override
    public void initInvoiceData(Invoice data) {

    }

    @Override
    public void initReceiveMoneyData(ReceiveMoney data) {

    }

    @Override
    public void initRefundData(Refund data) {

    }

    @Override
    public void initApproveStatus(DBApprovalList.ApprovalDetailApprovalInfo info) {

    }

    @Override
    public void loadOrderBySift(List<DBCRMOrder> result) {

    }

    @Override
    public void getOrderListFail() {

    }

    @Override
    public void getOrderReturn(OrderReturn result) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void viewFinish() {

    }
}
