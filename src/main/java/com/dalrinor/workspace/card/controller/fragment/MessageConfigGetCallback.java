/*
 * Applies the fetched message config to InteractiveMessageSettingFragment. It stops the loading
 * indicator, copies id, welcome text and want_json into the fragment's putRequest, and sets the
 * welcome field and the three check boxes. Failure only stops loading and shows the message.
 */
package com.dalrinor.workspace.card.controller.fragment;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.http.response.MessageConfigResponse;

class MessageConfigGetCallback implements HttpInterface<MessageConfigResponse>{

    final InteractiveMessageSettingFragment fragment;

    MessageConfigGetCallback(InteractiveMessageSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(MessageConfigResponse messageConfigResponse) {
        fragment.dismissLoading();
        fragment.putRequest.setId(messageConfigResponse.getId());
        // A null welcome text leaves putRequest's previous welcoming in place.
        if (messageConfigResponse.getWelcoming() != null) {
            fragment.putRequest.setWelcoming(messageConfigResponse.getWelcoming());
        }
        // etContent is null once the views are unbound, so a response that arrives after
        // onDestroyView updates only putRequest's id and welcoming, and want_json is not copied.
        if (fragment.etContent == null) {
            return;
        }
        fragment.etContent.setText(messageConfigResponse.getWelcoming());
        if (messageConfigResponse.getWant_json() == null) {
            return;
        }
        fragment.putRequest.setWant_json(messageConfigResponse.getWant_json());
        // Entries with a type other than 1, 2 or 3 stay in putRequest but change no widget.
        for (MessageConfigResponse.WantJsonBean bean : messageConfigResponse.getWant_json()) {
            if (bean.getType() == 1) {
                fragment.cbWechat.setText(bean.getShortcut_key());
                fragment.cbWechat.setChecked(bean.isIs_select());
            } else if (bean.getType() == 2) {
                fragment.cbCall.setText(bean.getShortcut_key());
                fragment.cbCall.setChecked(bean.isIs_select());
            } else if (bean.getType() == 3) {
                fragment.cbSaveCard.setText(bean.getShortcut_key());
                fragment.cbSaveCard.setChecked(bean.isIs_select());
            }
        }
    }

    @Override
    public void onFail(String s) {
        fragment.dismissLoading();
        ToastUtils.showToast(s);
    }
}
