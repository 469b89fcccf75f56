/*
 * Shows the change log of one card order. onCreateView binds rvLog through ButterKnife, registers
 * with CardManager for change notices, attaches an adapter over logList and requests the log.
 * onCardOrderLogChange sends the request again. onDestroyView unbinds and unregisters. Requests
 * are answered through a CardOrderLogCallback that is given this fragment.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.fragment.BasicFragment;
import com.dalrinor.workspace.card.controller.adapter.CardOrderLogAdapter;
import com.dalrinor.workspace.card.model.CardManager;
import com.dalrinor.workspace.card.model.http.request.CardOrderLogRequestModel;
import com.dalrinor.workspace.card.model.http.response.CardOrderLogResponse;
import com.dalrinor.workspace.card.model.interfaces.OnCardOrderLogChangeListener;

import java.util.ArrayList;
import java.util.List;

public class CardOrderLogFragment extends BasicFragment implements OnCardOrderLogChangeListener {

    Unbinder unbinder;
    CardOrderLogAdapter adapter;
    RecyclerView rvLog;
    /**
     * The adapter shares this list by reference, so entries written here appear once the adapter
     * is notified.
     */
    List<CardOrderLogResponse.ListBean> logList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_order_log, container, false);
        // Must run before rvLog is used, because binding is what assigns rvLog.
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister call in onDestroyView, so change notices stop once the view
        // is gone.
        CardManager.getInstance().register(this);
        rvLog.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CardOrderLogAdapter(context, logList);
        rvLog.setAdapter(adapter);
        requestOrderLog();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        CardManager.getInstance().unregister(this);
    }


    private void requestOrderLog() {
        // Needs an arguments Bundle. A missing "id" key gives 0, the default of Bundle.getLong.
        CardOrderLogRequestModel requestModel = new CardOrderLogRequestModel(getArguments().getLong("id"));
        CardManager.getInstance().getDataManager().getOrderLog(requestModel, new CardOrderLogCallback(this));
    }

    @Override
    public void onCardOrderLogChange() {
        requestOrderLog();
    }
}
