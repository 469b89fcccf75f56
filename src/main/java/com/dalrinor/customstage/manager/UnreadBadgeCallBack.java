/*
 * Relays the batch unread-badge response to a listener: success passes the UnreadBean, and a
 * server failure or a network error passes a message. It never writes to BadgeManager itself;
 * caching happens only if the listener does it, as UnreadBeanListener does.
 */
package com.dalrinor.customstage.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.entity.BasicResponse;
import com.dalrinor.customstage.model.bean.UnreadBean;

import okhttp3.Call;

class UnreadBadgeCallBack extends HttpCallBack<BasicResponse<UnreadBean>> {

    final BadgeManager manager;
    final DMListener listener;

    UnreadBadgeCallBack(BadgeManager manager, DMListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (listener != null) {
            listener.onError(errorMessage(e));
        }
    }

    @Override
    public void onResponse(BasicResponse<UnreadBean> response) {
        // A successful response with null data is still passed to onFinish.
        if (response.isSuccess()) {
            if (listener != null) {
                listener.onFinish(response.getData());
            }
        } else {
            if (listener != null) {
                listener.onError(response.getMsg());
            }
        }
    }
}
