/*
 * Fills the fragment's layout_bussiness container from a statistics response, with one inflated
 * item per title showing its name and, when present, the matching first-row value. The container
 * is emptied first, so each response replaces the earlier items, and onFail changes nothing.
 */
package com.dalrinor.im2.controller.fragment;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.workspace.datacenter.model.response.StatisticsResponseModel;
import com.dalrinor.workspace.datacenter.model.response.StatisticsTitle;

class UserInfoStatisticsCallback implements HttpInterface<StatisticsResponseModel> {
    final UserInfoFragment fragment;

    UserInfoStatisticsCallback(UserInfoFragment userInfoFragment) {
        this.fragment = userInfoFragment;
    }

    @Override // com.dalrinor.common.interfaces.HttpInterface
    public void onSuccess(StatisticsResponseModel statisticsResponseModel) {
        try {
            LinearLayout linearLayout = (LinearLayout) this.fragment.rootView.findViewById(R.id.layout_bussiness);
            linearLayout.removeAllViews();
            for (int i = 0; i < statisticsResponseModel.getTitles().size(); i++) {
                // Title 0 gets no item, so items start from index 1.
                if (i != 0) {
                    StatisticsTitle statisticsTitle = statisticsResponseModel.getTitles().get(i);
                    LinearLayout linearLayout2 = (LinearLayout) LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.item_user_info_bussiness, null);
                    TextView textView = (TextView) linearLayout2.findViewById(R.id.tv_data);
                    ((TextView) linearLayout2.findViewById(R.id.tv_data_name)).setText(statisticsTitle.getName());
                    // Values are read only when a first row holds at least as many entries as
                    // there are titles, so index i is in range; otherwise tv_data keeps its
                    // inflated text. Example: 4 titles and a 4-value row give three items showing
                    // values 1 to 3.
                    if (statisticsResponseModel.getValues().size() > 0 && statisticsResponseModel.getValues().get(0).size() >= statisticsResponseModel.getTitles().size()) {
                        textView.setText(statisticsResponseModel.getValues().get(0).get(i).getShowVal());
                    }
                    // -1 is MATCH_PARENT for both sides, and weight 1 gives every item an equal
                    // share of the container.
                    linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1.0f));
                    linearLayout.addView(linearLayout2);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override // com.dalrinor.common.interfaces.HttpInterface
    public void onFail(String str) {
    }
}
