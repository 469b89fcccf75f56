/*
 * Opens InformationDetailActivity for a tapped collected message, passing the item from the
 * fragment's current adapter as the COLLECT_DETAIL extra. The click position is used directly as
 * the adapter index, which matches only while the list has no header views.
 */
package com.dalrinor.im2.controller.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalrinor.im2.controller.activity.InformationDetailActivity;
import com.dalrinor.im2.model.bean.CollectMessage;

class InformationItemClickListener implements AdapterView.OnItemClickListener {
    final InformationFragment fragment;

    InformationItemClickListener(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CollectMessage collectMessage = (CollectMessage) fragment.adapter.getItem(position);
        Intent intent = new Intent(fragment.getActivity(), InformationDetailActivity.class);
        intent.putExtra("COLLECT_DETAIL", collectMessage);
        fragment.getActivity().startActivity(intent);
    }
}
