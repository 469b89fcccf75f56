/*
 * Merges a page of server position summaries with the positions stored locally and appends the
 * result to the fragment's positions. It then hands the UI update to PositionListUpdateRunnable on
 * the activity's UI thread. Rows whose id has no stored position are skipped, so positions can
 * grow by fewer rows than the server sent.
 */
package com.dalrinor.hr.controller.fragment;

import android.app.Activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.hr.model.bean.PositionData;
import com.dalrinor.hr.model.bean.PositionListResponse;
import com.dalrinor.hr.model.database.entity.DBPosition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PositionMergeListener implements DMListener<List<DBPosition>> {

    final PositionListCallback outer;
    final HttpResponse response;
    final List list;

    PositionMergeListener(PositionListCallback outer, List list, HttpResponse response) {
        this.outer = outer;
        this.list = list;
        this.response = response;
    }

    @Override
    public void onFinish(List<DBPosition> entities) {
        // Indexing stored positions by id turns each summary's lookup into one map access instead
        // of a scan of entities.
        Map<Long, DBPosition> positionMap = new HashMap<>();
        for (int i = 0; i < entities.size(); ++i) {
            positionMap.put(entities.get(i).getId(), entities.get(i));
        }
        for (int i = 0; i < list.size(); i++) {
            if (positionMap.get(((PositionListResponse.ListBean) list.get(i)).getId()) != null) {
                // Each kept row carries the server's application and interview counts alongside
                // the stored position and its id.
                PositionData positionData = new PositionData();
                positionData.setApplication_num(((PositionListResponse.ListBean) list.get(i)).getApplication_num());
                positionData.setInterview_num(((PositionListResponse.ListBean) list.get(i)).getInterview_num());
                positionData.setDbPosition(positionMap.get(((PositionListResponse.ListBean) list.get(i)).getId()));
                positionData.setId(((PositionListResponse.ListBean) list.get(i)).getId());
                // A row is marked checked when its id matches any non-null entry in checkData; a
                // null checkData leaves every row unchecked.
                if (outer.outer.fragment.checkData != null) {
                    for (int i1 = 0; i1 < outer.outer.fragment.checkData.size(); i1++) {
                        if (outer.outer.fragment.checkData.get(i1) != null && outer.outer.fragment.checkData.get(i1) == ((PositionListResponse.ListBean) list.get(i)).getId()) {
                            positionData.setCheck(true);
                        }
                    }

                }
                outer.outer.fragment.positions.add(positionData);
            }
        }
        ((Activity) outer.outer.fragment.context).runOnUiThread(new PositionListUpdateRunnable(this));
    }
}
