/*
 * Receives the position-increment response for HRNotifyManager and broadcasts
 * OnPositionIncrementListener to its observers when at least one position was inserted or updated.
 * For example, 0 inserts and 2 updates notify, while 0 and 0 do not; failures are ignored.
 */
package com.dalrinor.hr.increment;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.hr.model.database.entity.DBPosition;

class PositionIncrementCallback implements HttpInterface<HttpResponse<IncrementResponse<DBPosition>>> {

    final HRNotifyManager owner;

    PositionIncrementCallback(HRNotifyManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(HttpResponse<IncrementResponse<DBPosition>> response) {
        IncrementResponse<DBPosition> data = response.getData();
        if (data.getInsert().size() > 0 || data.getUpdate().size() > 0) {
            owner.notifyAllObservers(("OnPositionIncrementListener"));
        }
    }

    @Override
    public void onFail(String errorMsg) {

    }
}
