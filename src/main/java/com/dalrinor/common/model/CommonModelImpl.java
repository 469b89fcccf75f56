/*
 * Incremental sync for three local tables. Each method reads that table's stored increment time
 * and sends it as the identity query parameter to an increment endpoint. When the response
 * arrives, it applies the inserts, updates and deletes and then stores the response's max identity
 * as the new increment time. Areas are written on the callback thread, while industries and fields
 * are written in a task handed to IMTools.submitSingle. A request error is only logged, so the
 * stored time stays put and the next call asks again from the same point.
 */
package com.dalrinor.common.model;

import com.dalrinor.common.bean.Area;
import com.dalrinor.common.bean.Field;
import com.dalrinor.common.bean.Industry;
import com.dalrinor.common.db.bean.DBArea;
import com.dalrinor.common.db.bean.DBField;
import com.dalrinor.common.db.model.DBAreaModel;
import com.dalrinor.common.db.model.DBFieldModel;
import com.dalrinor.common.db.model.DBIndustryModel;
import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm.bean.Identity;
import com.dalrinor.im2.utils.tools.IMTools;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class CommonModelImpl implements CommonModel {
    /**
     * Singletons for the three tables. Each one is read for its increment time before a request
     * and written with the new time after the data is applied.
     */
    private DBAreaModel areaModel = DBAreaModel.getInstance();
    private DBIndustryModel industryModel = DBIndustryModel.getInstance();
    private DBFieldModel fieldModel = DBFieldModel.getInstance();;

    /**
     * 增量更新区域
     */
    @Override
    public void areaIdentity() {
        String url = DeprecatedHttpManager.getAPI() + "General/AreasIncrement";
        // Sends the last stored increment time; see mapParams.
        HashMap<String, String> map = mapParams(areaModel.getIncrementTime());
        DeprecatedHttpManager.get(url, map, new HttpCallBack<HttpResponse<Identity<Area>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception   : " + e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Identity<Area>> identityHttpResponse) {
                log.e("地区增量 ===> ");
                Identity<Area> identity = identityHttpResponse.getData();
                // A response without data returns before setIncrementTime, so the stored time is
                // not advanced.
                if (identity == null) return;
                List<Area> insert = identity.getInsert();
                // Inserted and updated areas are both converted with createToDBArea and written
                // through addAreas.
                if (!insert.isEmpty()) {
                    List<DBArea> areas = new ArrayList<>();
                    for (Area area : insert) {
                        areas.add(area.createToDBArea());
                    }
                    areaModel.addAreas(areas);
                }
                List<Area> update = identity.getUpdate();
                if (update != null && !update.isEmpty()) {
                    List<DBArea> areas = new ArrayList<>();
                    for (Area area : update) {
                        areas.add(area.createToDBArea());
                    }
                    areaModel.addAreas(areas);
                }

                // Deleted area ids are passed on as Long keys without conversion.
                List<Long> delete = identity.getDelete();
                if (!delete.isEmpty()) {
                    areaModel.delete(delete);
                }
                // This runs only after the writes above have been issued, so an exception before
                // this line leaves the previous time in place.
                areaModel.setIncrementTime(identity.getMaxIdentity());
            }
        });
    }


    /**
     * 增量更新行业
     */
    @Override
    public void industryIdentity() {
        String url = DeprecatedHttpManager.getAPI() + "/Crm/IndustryCategoryIncrement";
        HashMap<String, String> map = mapParams(industryModel.getIncrementTime());
        DeprecatedHttpManager.get(url, map, new HttpCallBack<HttpResponse<Identity<Industry>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception   : " + e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Identity<Industry>> identityHttpResponse) {
                log.e("行业增量 ===> ");
                // Unlike the area sync, an unsuccessful response is dropped here before its data
                // is read.
                if (identityHttpResponse.isSuccess()) {
                    final Identity<Industry> identity = identityHttpResponse.getData();
                    if (identity != null) {
                        // The writes run as a task on IMTools.submitSingle instead of on the
                        // callback thread. identity is final so the anonymous Runnable can capture
                        // it.
                        IMTools.submitSingle(new Runnable() {
                            @Override
                            public void run() {
                                List<Industry> insert = identity.getInsert();
                                List<Industry> update = identity.getUpdate();
                                List<Long> delete = identity.getDelete();

                                // insertOrUpdateSync takes the Industry objects directly, with no
                                // conversion to a database bean.
                                if (insert != null && !insert.isEmpty())
                                    industryModel.insertOrUpdateSync(insert);
                                if (update != null && !update.isEmpty())
                                    industryModel.insertOrUpdateSync(update);
                                if (delete != null && !delete.isEmpty()) {
                                    // Industry keys are strings, so the Long ids are converted.
                                    List<String> ids = new ArrayList<>();
                                    for (Long id : delete) ids.add(String.valueOf(id));
                                    industryModel.delete(ids);
                                }

                                // Set after the writes, so the stored time matches data that has
                                // already been written (the deletes are queued on the database thread).
                                industryModel.setIncrementTime(identity.getMaxIdentity());
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 增量更新字段
     */
    @Override
    public void fieldIdentity() {
        String url = DeprecatedHttpManager.getAPI() + "/Crm/FieldIncrement";
        log.w("  字段增量时间 ===>  " + fieldModel.getIncrementTime());
        HashMap<String, String> map = mapParams(fieldModel.getIncrementTime());
        DeprecatedHttpManager.get(url, map, new HttpCallBack<HttpResponse<Identity<Field>>>() {
             @Override
             public void onError(Call call, Exception e) {
                 log.e("Exception   : " + e.getMessage());
             }

             @Override
             public void onResponse(HttpResponse<Identity<Field>> identityHttpResponse) {
                 log.e("字段增量 ===> " + identityHttpResponse.getData());
                 final Identity<Field> identity = identityHttpResponse.getData();
                 if (identity != null) {

                     IMTools.submitSingle(new Runnable() {
                         @Override
                         public void run() {
                             List<Field> insert = identity.getInsert();
                             List<Field> update = identity.getUpdate();
                             List<Long> delete = identity.getDelete();
                             // An empty batch returns before setIncrementTime, so the stored time
                             // stays as it was even if the server's max identity moved.
                             if (insert.isEmpty() && update.isEmpty() && delete.isEmpty()) return;
                             if (!insert.isEmpty()) {
                                 List<DBField> fields = new ArrayList<>();
                                 for (Field field : insert) {
                                     // Each Field is unwrapped to its DBField with getField.
                                     // Inserts and updates both go through insertOrReplaceSync.
                                     fields.add(field.getField());
                                 }
                                 fieldModel.insertOrReplaceSync(fields);
                             }
                             if (!update.isEmpty()) {
                                 List<DBField> fields = new ArrayList<>();
                                 for (Field field : update) {
                                     fields.add(field.getField());
                                 }
                                 fieldModel.insertOrReplaceSync(fields);
                             }
                             if (!delete.isEmpty()) {
                                 // Deletes use the Long keys as given, unlike the industry sync,
                                 // which turns them into strings first.
                                 fieldModel.deleteByKeysSync(delete);
                             }

                             fieldModel.setIncrementTime(identity.getMaxIdentity());
                         }
                     });


                 }
             }
         });
    }

    /**
     * Builds the single query parameter. For example, a time of 1500 becomes identity=1500.
     */
    private HashMap<String, String> mapParams(long time) {
        HashMap<String, String> map = new HashMap<>();
        map.put("identity", String.valueOf(time));
        return map;
    }
}
