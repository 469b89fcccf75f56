/*
 * Multi-type recycler adapter for the track header that passes context and data straight to
 * MultiItemTypeAdapter. It also declares the callback shared by the profile strip.
 */
package com.dalrinor.workspace.track.controller.adapter;

import android.content.Context;

import com.dalrinor.workspace.track.model.vo.TrackOutWorkModel;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class TrackHeadAdapter extends MultiItemTypeAdapter<Object> {

    public TrackHeadAdapter(Context context, List<Object> datas) {
        super(context, datas);
    }
    /**
     * Receives profile-strip taps: clickProfile for a user cell and clickAddSubordinateAction for
     * the add cell.
     */
    public interface ChangeSeleted {
        //改变选中
        void clickProfile(TrackOutWorkModel model);

        //添加下属
        void clickAddSubordinateAction();
    }


}
