/*
 * Keeps locally stored sales pipelines and service lines in step with the server by incremental
 * sync. Each request sends the last saved identity and gets back insert, update and delete lists.
 * A background task applies these lists to the database and then saves the new maximum identity.
 * Pipelines go through handleIdentityData and then getResult, which re-reads the whole table for
 * the listener. Service lines go through insertOrUpdate and report only success or failure.
 * Because the identity is saved only after the writes, a failed request leaves it unchanged and
 * the next call asks again from the same point.
 */
package com.dalrinor.crm.model;

import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.Identity;
import com.dalrinor.crm.bean.PipeLine;
import com.dalrinor.crm.bean.Stage;
import com.dalrinor.crm.db.bean.DBCRMPipeline;
import com.dalrinor.crm.db.bean.DBCRMServiceLine;
import com.dalrinor.crm.db.bean.DBCRMStage;
import com.dalrinor.crm.db.model.DBCRMModel;
import com.dalrinor.crm.db.model.DBCRMPipeLineModel;
import com.dalrinor.crm.db.model.DBCRMProductModel;
import com.dalrinor.crm.db.model.DBCRMServiceLineModel;
import com.dalrinor.crm.db.model.DBCRMStageModel;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.im2.utils.tools.IMTools;
import com.dalrinor.utils.WActivityManager;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class PipLineModelImpl extends CRMBaseModel<List<PipeLine>> implements PipLineModel {

    /**
     * This is the same object passed to the superclass, cast to the pipeline type; passing any
     * other DBCRMModel makes the constructor throw a ClassCastException.
     */
    private DBCRMPipeLineModel model;

    public PipLineModelImpl(DBCRMModel model) {
        super(model);
        this.model = (DBCRMPipeLineModel) model;
    }

    /**
     * Reads the full pipeline table in both cases and converts each row to a PipeLine. On success
     * that list goes to the listener; on failure the listener gets onLoadFailure with no data.
     */
    private void getResult(boolean isSuccess, OnLoadDataResultListener<List<PipeLine>> loadDataResultListener) {
        model.loadAll(new DMListener<List<DBCRMPipeline>>() {
            @Override
            public void onFinish(List<DBCRMPipeline> data) {
                List<PipeLine> pipList = new ArrayList<>();
                log.e("数据库里的数据   :  "+data);
                if (!data.isEmpty()) {
                    for (DBCRMPipeline pipeline : data) {
                        pipList.add(pipeline.toPipeLine());
                    }
                }
                if (isSuccess)
                    loadDataResultListener.onLoadSuccess(pipList);
                else
                    loadDataResultListener.onLoadFailure();
            }
        });
    }


    private void getPipeListFromHttp(OnLoadDataResultListener<List<PipeLine>> loadDataResultListener) {
        HashMap<String, String> params = new HashMap<>();
        // Sends the identity saved under CRM_PIPE_LINE_INCREMENT by the previous successful sync,
        // so the request asks only from that point on.
        params.put("identity", String.valueOf(CrmUtils.getIncrementTimes("CRM_PIPE_LINE_INCREMENT")));
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Crm/PipelineIncrement", params, new HttpCallBack<HttpResponse<Identity<PipeLine>>>() {

            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception     : " + e.getMessage());
                // A network error still goes through a database read before the failure is
                // reported.
                getResult(false,loadDataResultListener);
            }

            @Override
            public void onResponse(HttpResponse<Identity<PipeLine>> crmIdentityHttpResponse) {
                Identity<PipeLine> crmIdentity = crmIdentityHttpResponse.getData();
                log.w("onResponse销售产品线增量  :  " + crmIdentity);

                // Only a null data payload counts as failure on this path; the response's success
                // flag is not checked.
                if (crmIdentity != null) {
                    handleIdentityData(crmIdentity,loadDataResultListener);
                } else {
                    getResult(false,loadDataResultListener);
                    ToastView.toast(WActivityManager.getInstance().currentActivity(), "服务器返回错误!", "s");
                }
            }
        });
    }

    @Override
    public void onLoadData(OnLoadDataResultListener<List<PipeLine>> loadDataResultListener) {
        // Only starts the HTTP sync; the listener is answered later from getResult, once the
        // database work has finished or the request has failed.
        getPipeListFromHttp(loadDataResultListener);
    }

    @Override
    public void loadServiceLine(OnLoadDataStatusListener statusListener) {
        HashMap<String, String> params = new HashMap<>();
        // Uses its own increment key, so the service-line and pipeline sync points move forward
        // independently.
        params.put("identity", String.valueOf(CrmUtils.getIncrementTimes("CRM_SERVICE_LINE_INCREMENT")));
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Customerservice/ServicelineIncrement", params, new HttpCallBack<HttpResponse<Identity<PipeLine>>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (statusListener != null) {
                    statusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Identity<PipeLine>> identityHttpResponse) {
                final Identity<PipeLine> crmIdentity = identityHttpResponse.getData();
                log.w("onResponse客服产品线增量  :  " + crmIdentity);

                // Needs both a data payload and the success flag; otherwise the listener gets the
                // server message and a toast is shown.
                if (crmIdentity != null && identityHttpResponse.isSuccess()) {
                    final List<PipeLine> pipeLinesInsert = crmIdentity.getInsert();
                    final List<PipeLine> pipeLinesUpdate = crmIdentity.getUpdate();
                    final List<Long> deleteKey = crmIdentity.getDelete();

                    log.w("service_line ==> insert       :  " + pipeLinesInsert);
                    log.w("service_line ==> Update       :  " + pipeLinesUpdate);
                    log.e("service_line ==> deleteKey    :  " + deleteKey);

                    // The writes run off the calling thread through IMTools.submitSingle. The
                    // insert and update lists both go through the same insertOrUpdate helper.
                    IMTools.submitSingle(new Runnable() {
                        @Override
                        public void run() {

                            if (!pipeLinesInsert.isEmpty())
                                insertOrUpdate(pipeLinesInsert);
                            if (!pipeLinesUpdate.isEmpty())
                                insertOrUpdate(pipeLinesUpdate);
                            if (!deleteKey.isEmpty())
                                DBCRMServiceLineModel.getInstance().delete(deleteKey);

                            // Posts back through the inherited handler after the writes, so the
                            // new identity is saved, and the listener called, only once the
                            // database is updated.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    CrmUtils.setIncrementTime("CRM_SERVICE_LINE_INCREMENT", crmIdentity.getMaxIdentity());
                                    if (statusListener != null) {
                                        statusListener.onSuccess();
                                    }
                                }
                            });
                        }
                    });
                } else {
                    if (statusListener != null){
                        statusListener.onFailure(identityHttpResponse.getMsg());
                    }
                    ToastView.toast(WActivityManager.getInstance().currentActivity(), "服务器返回错误!", "s");
                }
            }
        });
    }

    /**
     * Converts each PipeLine to a DBCRMServiceLine and writes them all in one synchronous batch;
     * it is called from the background task in loadServiceLine.
     */
    private void insertOrUpdate(List<PipeLine> pipeLines) {
        List<DBCRMServiceLine> serviceLines = new ArrayList<>();
        for (PipeLine serviceLine : pipeLines) {
            serviceLines.add(serviceLine.toServiceLine());
        }
        DBCRMServiceLineModel.getInstance().insertOrReplaceSync(serviceLines);
    }

    @Override
    public void loadFromDb(final OnLoadLocalResultListener<List<PipeLine>> localResultListener) {
        // Reads only the local pipeline table, with no network request and no change to the
        // increment key.
        model.loadAll(new DMListener<List<DBCRMPipeline>>() {
            @Override
            public void onFinish(List<DBCRMPipeline> data) {
                log.e("DBCRMPipeline  ==> "+data);
                List<PipeLine> pipelines = new ArrayList<>();
                if (!data.isEmpty()) {
                    for (DBCRMPipeline pipeline : data) {
                        pipelines.add(pipeline.toPipeLine());
                    }
                }
                localResultListener.onLocalData(pipelines);
            }
        });
    }

    @Override
    public void loadLocalServiceLine(final OnLoadLocalResultListener<List<PipeLine>> localResultListener) {
        // Converts service-line rows back into PipeLine beans, so callers get the same type for
        // both catalogs.
        DBCRMServiceLineModel.getInstance().loadAll(new DMListener<List<DBCRMServiceLine>>() {
            @Override
            public void onFinish(List<DBCRMServiceLine> data) {
                log.e("DBCRMService  line  ==> "+data);
                List<PipeLine> pipelines = new ArrayList<>();
                if (!data.isEmpty()) {
                    for (DBCRMServiceLine pipeline : data) {
                        pipelines.add(pipeline.toPipeLine());
                    }
                }
                localResultListener.onLocalData(pipelines);
            }
        });
    }

    @Override
    public void loadStageByPipe(int pipeId, OnLoadLocalResultListener<List<Stage>> localResultListener) {
        // Runs a synchronous lookup on the caller's thread, so the listener is answered before
        // this method returns; a null stage list gives an empty result.
        List<DBCRMStage> stageList = model.loadPipeByKey(pipeId).getStages();
        List<Stage> stages = new ArrayList<>();
        if (stageList != null && !stageList.isEmpty()) {
            for (DBCRMStage stage : stageList) {
                stages.add(stage.toStage());
            }
        }
        localResultListener.onLocalData(stages);
    }

    @Override
    protected void insertToDB(List<PipeLine> pipeLines) {
        List<DBCRMPipeline> dbPipeList = new ArrayList<>();
        List<DBCRMStage> dbStages = new ArrayList<>();
        for (PipeLine pipLine : pipeLines) {
            dbPipeList.add(pipLine.toDBCRMPipeline());
            // Stores the product of every pipeline, whether or not it has stages.
            DBCRMProductModel.getInstance().insert(pipLine.getProduct().toDBData()); /*插入产品*/

            /*插入销售阶段*/
            DBCRMStageModel.getInstance().updateStageSyc(pipLine.getId());
            for (Stage stage : pipLine.getStages()) {
                dbStages.add(stage.toDBCRMStage());
            }
        }

        if (!dbPipeList.isEmpty()) {
            DBCRMPipeLineModel.getInstance().insertOrReplaceSync(dbPipeList);
        }

        if (!dbStages.isEmpty()) {
            DBCRMStageModel.getInstance().insertOrReplaceSync(dbStages);
        }

    }


    @Override
    protected void updateToDB(List<PipeLine> pipeLines) {
        List<DBCRMPipeline> dbPipeList = new ArrayList<>();
        List<DBCRMStage> dbStages = new ArrayList<>();
        for (PipeLine pipLine : pipeLines) {
            dbPipeList.add(pipLine.toDBCRMPipeline());
            DBCRMProductModel.getInstance().insert(pipLine.getProduct().toDBData()); /*插入产品*/
            // Unlike insertToDB, this touches stages only when the update sends some, so an update
            // with an empty stage list leaves the stored stages as they are.
            if (!pipLine.getStages().isEmpty()) {
                DBCRMStageModel.getInstance().updateStageSyc(pipLine.getId());
                for (Stage stage : pipLine.getStages()) {
                    dbStages.add(stage.toDBCRMStage());
                }
            }
        }

        if (!dbPipeList.isEmpty()) {
            model.insertOrReplaceSync(dbPipeList);
        }

        if (!dbStages.isEmpty()) {
            DBCRMStageModel.getInstance().insertOrReplaceSync(dbStages);
        }
    }

    @Override
    protected void deleteFromDB(List<Long> ids) {
        // Deletes pipeline rows by id in one synchronous call; the stage and product tables are
        // not touched here.
        model.deleteSync(ids);
    }

    /**
     * Left empty: pipeline results are delivered through the private getResult instead.
     */
    @Override
    protected void getResultFromDB(boolean isSuccess, OnLoadDataResultListener<List<PipeLine>> listener) {

    }

    /**
     * On a background task, applies inserts, then updates, then deletes, saves the new max
     * identity, and finally re-reads the table and reports success through getResult.
     */
    private void handleIdentityData(final Identity<PipeLine> crmIdentity, final OnLoadDataResultListener<List<PipeLine>> loadDataResultListener) {
        IMTools.submitSingle(new Runnable() {
            @Override
            public void run() {
                List<PipeLine> pipeLinesInsert = crmIdentity.getInsert();
                List<PipeLine> pipeLinesUpdate = crmIdentity.getUpdate();
                List<Long> deleteKey = crmIdentity.getDelete();

                log.e("insert       :  " + pipeLinesInsert);
                log.e("pipeLines Update    :  " + pipeLinesUpdate);
                log.e("deleteKey    :        " + deleteKey);


                if (!pipeLinesInsert.isEmpty())
                    insertToDB(pipeLinesInsert);
                if (!pipeLinesUpdate.isEmpty())
                    updateToDB(pipeLinesUpdate);
                if (!deleteKey.isEmpty())
                    deleteFromDB(deleteKey);

                CrmUtils.setIncrementTime("CRM_PIPE_LINE_INCREMENT", crmIdentity.getMaxIdentity());
                getResult(true, loadDataResultListener);
            }
        });

    }
}
