/*
 * Holds behavior track data: total is a list of summary key/value pairs, and each detail entry
 * holds a time, an id, location points and per-module key/value items. The fields start as empty
 * lists, but parsing or assignment can replace them. initModelData and its two helpers build fixed
 * sample data with the same structure.
 */
package com.dalrinor.workspace.track.model.http.response;

import java.util.ArrayList;
import java.util.List;

/**
 * 行为轨迹数据项model
 */
public class TrackBehaviorModel {

    public List<TrackKeyValueModel> total = new ArrayList<>();
    public List<TotalDetail> detail = new ArrayList<>();

    public static class TotalDetail {
        public String time;
        public String id;
        public List<TrackLocationModel> locations = new ArrayList<>();
        public List<TotalDetailItem> values = new ArrayList<>();
    }

    public static class TotalDetailItem {
        public String module;
        public List<TrackKeyValueModel> values = new ArrayList<>();

    }


    /**
     * module is overwritten on every pass, so each item ends with module "module4" and five values
     * whose values run from "0" to "4".
     */
    private static TotalDetailItem initDetailItem(){
        TotalDetailItem item = new TotalDetailItem();
        for (int j = 0; j<5; j++){
            item.module="module"+j;

            TrackKeyValueModel m= new TrackKeyValueModel();
            m.key="项目明细"+j;
            m.value=j+"";
            item.values.add(m);
        }
        return item;
    }
    private static TrackLocationModel initLocation(int i){
        TrackLocationModel l = new TrackLocationModel();
        // Coordinates are stored as strings, and point i is shifted by 0.01 degrees per index; for
        // example, i=1 gives a latitude of roughly 39.94923.
        l.lat = 39.93923+0.01*i+"";
        l.lon = 116.357428+ 0.01*i+"";
        l.address = "具体位置"+i;
        return l;
    }

    //测试数据
    public static TrackBehaviorModel initModelData(){
        TrackBehaviorModel model = new TrackBehaviorModel();

        List<TrackKeyValueModel> totalDetailList = new ArrayList<>();
        for (int i = 0; i<7; i++){
            TrackKeyValueModel t= new TrackKeyValueModel();
            t.key="概况"+i;
            t.value=i+"";
            totalDetailList.add(t);
        }
        model.total = totalDetailList;

        List<TotalDetail> detailList = new ArrayList<>();
        // Twelve entries with times "1:00" through "12:00", each holding the same two location
        // points and two identical module items.
        for (int i = 1; i<13; i++){
            TotalDetail d = new TotalDetail();
            d.id=i+"";
            d.time=i+":00";
            List<TrackLocationModel> locations = new ArrayList<>();
            for (int j = 0; j<2; j++){
                locations .add(initLocation(j));
            }
            d.locations=locations;
            List<TotalDetailItem> items = new ArrayList<>();
            for (int k =0; k<2; k++){
                items.add(initDetailItem());
            }
            d.values = items;
            detailList.add(d);
        }
        model.detail = detailList;

        return model;
    }
}
