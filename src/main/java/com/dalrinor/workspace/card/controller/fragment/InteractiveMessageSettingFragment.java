/*
 * Edits the interactive message settings: a welcome text and three check-box options. On view
 * creation it binds the views, shows loading and fetches the current config, which
 * MessageConfigGetCallback copies into putRequest and the widgets. Clicks from the view-binding
 * listeners reach onViewClicked. A check-box click updates the matching want_json entry in
 * putRequest, and Save sends putRequest to the server through MessageConfigPutCallback.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.fragment.BasicFragment;
import com.dalrinor.workspace.card.model.CardManager;
import com.dalrinor.workspace.card.model.http.request.MessageConfigGetRequestModel;
import com.dalrinor.workspace.card.model.http.request.MessageConfigPutRequestModel;
import com.dalrinor.workspace.card.model.http.response.MessageConfigResponse;

public class InteractiveMessageSettingFragment extends BasicFragment {

    Unbinder unbinder;
    EditText etContent;
    CheckBox cbWechat;
    CheckBox cbCall;
    CheckBox cbSaveCard;
    TextView tvSave;

    /**
     * Shared draft of the settings: the get callback fills its id, welcoming and want_json, the
     * check boxes edit want_json in place, and Save sends it.
     */
    MessageConfigPutRequestModel putRequest = new MessageConfigPutRequestModel();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_interactive_message_setting, container, false);
        unbinder = ButterKnife.bind(this, view);

        showLoading();
        CardManager.getInstance().getDataManager().getMessageConfig(new MessageConfigGetRequestModel(), new MessageConfigGetCallback(this));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and removes the click listeners that the view binding set.
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_wechat:
                // Types 1, 2 and 3 are the same codes MessageConfigGetCallback uses to fill
                // cb_wechat, cb_call and cb_save_card.
                updateWantSelect(1, cbWechat.isChecked());
                break;
            case R.id.cb_call:
                updateWantSelect(2, cbCall.isChecked());
                break;
            case R.id.cb_save_card:
                updateWantSelect(3, cbSaveCard.isChecked());
                break;
            case R.id.tv_save:
                showLoading();
                putRequest.setWelcoming(etContent.getText().toString());
                CardManager.getInstance().getDataManager().putMessageConfig(putRequest, new MessageConfigPutCallback(this));
                break;
        }
    }

    private void updateWantSelect(int type, boolean isSelect) {
        // Until a get response has supplied want_json, toggling a check box changes only the
        // widget, not putRequest.
        if (putRequest.getWant_json() == null) {
            return;
        }

        for (MessageConfigResponse.WantJsonBean bean : putRequest.getWant_json()) {
            if (bean.getType() == type) {
                bean.setIs_select(isSelect);
            }
        }
    }

}
