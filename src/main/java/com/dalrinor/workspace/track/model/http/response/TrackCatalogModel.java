/*
 * Describes the catalog of track kinds returned by the NAVIGATION request. Each TrackCatalogDetail
 * carries a name and summary key/value pairs, from which its display name, icon and one-line
 * description are derived. updateTrackCatalogData copies server entries into an existing list in
 * place. initDefaultCatalogData and initModelData build local lists with no server data.
 */
package com.dalrinor.workspace.track.model.http.response;

import android.text.TextUtils;

import com.dalrinor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹目录数据的Model
 */
public class TrackCatalogModel {
    /**
     * 表示行为轨迹
     */
    public static final String TRACK_TYPE_BEHAVIOR = "behavior";
    /**
     * 表示外出轨迹
     */
    public static final String TRACK_TYPE_OUTWORK = "outwork";
    public List<TrackCatalogDetail> detail = new ArrayList<>();

    // 初始化默认的目录数据
    public static List<TrackCatalogDetail> initDefaultCatalogData(){
        // The default entries have empty values, so getCatalogDesc shows the no-record message for
        // both until server data replaces them.
        List<TrackCatalogDetail> details = new ArrayList<>();
        TrackCatalogDetail detail = new TrackCatalogDetail();
        detail.name = TRACK_TYPE_BEHAVIOR;
        details.add(detail);

        TrackCatalogDetail oDetail = new TrackCatalogDetail();
        oDetail.name = TRACK_TYPE_OUTWORK;
        details.add(oDetail);
        return details;
    }

    /**
     * 初始化model测试数据
     * @return
     */
    public static TrackCatalogModel initModelData(){
        TrackCatalogModel model = new TrackCatalogModel();

        List<TrackCatalogDetail> detailList = new ArrayList<>();
        TrackCatalogDetail behavior = new TrackCatalogDetail();
        behavior.name = TRACK_TYPE_BEHAVIOR;
        behavior.values = new ArrayList<>();
        for (int i =0; i<7;i++){
            TrackKeyValueModel d = new TrackKeyValueModel();
            d.key = "项目"+i;
            d.value = 10*(i+1)+"";
            behavior.values.add(d);
        }
        detailList.add(behavior);

        TrackCatalogDetail orbit = new TrackCatalogDetail();
        // The name "orbit" is not TRACK_TYPE_OUTWORK, so this entry is shown with the behavior
        // track name and icon.
        orbit.name = "orbit";
        orbit.values = new ArrayList<>();
        for (int j =0; j<7;j++){
            TrackKeyValueModel o = new TrackKeyValueModel();
            o.key = "项目"+j;
            o.value = 10*(j+1)+"";
            orbit.values.add(o);
        }
        detailList.add(orbit);

        model.detail = detailList;
        return model;
    }

    /**
     * 根据网络数据对现有数据进行更新处理
     * @param ori
     * @param newValue
     */
    public static void updateTrackCatalogData(List<TrackCatalogModel.TrackCatalogDetail> ori , List<TrackCatalogModel.TrackCatalogDetail> newValue){
        // A null list on either side leaves ori unchanged.
        if(newValue==null||ori==null)
            return;
        // A server list shorter than the current one is ignored; for example, ori of 2 and
        // newValue of 1 changes nothing. Otherwise the contents are replaced in place, so anyone
        // holding ori sees the new entries.
        if(newValue.size()<ori.size())
            return;
        ori.clear();
        ori.addAll(newValue);
    }

    public static class TrackCatalogDetail {
        public String name;
        public List<TrackKeyValueModel> values = new ArrayList<>();

        public String getCatalogDesc(){
            String desc = "";

            // The description joins each value as "key value" separated by commas; for example,
            // (a,10) and (b,20) give "a 10,b 20" once the substring drops the last comma. A null
            // or empty list gives the fixed no-record text.
            if(values!=null&&values.size()>0)
            {
                String descTmp = "";
                for(TrackKeyValueModel value:values)
                    descTmp+=value.key+" "+value.value+",";
                desc = descTmp.substring(0,descTmp.length()-1);
            }
            else
                desc = "今日无轨迹记录";
            return desc;
        }

        public String getCatalogName(){
            return isOutWorkTrack()?"外出轨迹":"行为轨迹";
        }

        public int getCatalogResId(){
            return isOutWorkTrack()?R.drawable.out:R.drawable.behavior;
        }

        public boolean isOutWorkTrack(){
            // Only an exact "outwork" counts; a null, empty or any other name makes getCatalogName
            // and getCatalogResId fall back to the behavior track.
            return !TextUtils.isEmpty(name)&&name.equals(TRACK_TYPE_OUTWORK);
        }
    }
}
