/*
 * Declares how sales pipelines and service lines are refreshed from the network, reported through
 * result or status listeners, and read back locally, including the stages of a given pipe id.
 */
package com.dalrinor.crm.model;

import com.dalrinor.crm.bean.PipeLine;
import com.dalrinor.crm.bean.Stage;

import java.util.List;

public interface PipLineModel {

    void onLoadData(OnLoadDataResultListener<List<PipeLine>> loadDataResultListener);

    void loadFromDb(OnLoadLocalResultListener<List<PipeLine>> localResultListener);

    void loadServiceLine(OnLoadDataStatusListener statusListener);

    void loadLocalServiceLine(OnLoadLocalResultListener<List<PipeLine>> localResultListener);

    void loadStageByPipe(int pipeId, OnLoadLocalResultListener<List<Stage>> localResultListener);
}
