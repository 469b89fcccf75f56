/*
 * Singleton that opens the option screen in pipeline mode, passing the ids already chosen, and
 * stores one listener that callers fetch with getSelectPipeLineListener.
 */
package com.dalrinor.crm.tools;

import android.content.Intent;

import com.dalrinor.common.bean.Field;
import com.dalrinor.crm.view.activity.CRMSelectOptionsActivity;
import com.dalrinor.utils.WActivityManager;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class SelectPipeLineManager {

    public interface SelectPipeLineListener {

        void selectPipeLineResult(List<Long> ids, List<String> names);
    }

    private static SelectPipeLineManager instance;
    private SelectPipeLineListener mSelectPipeLineListner;
    /**
     * Ids handed to the screen on each selectPipeLine call; filled by initSelectedPipeLine and not
     * cleared by reset.
     */
    private ArrayList<Long> pipeLineIdsSelectedList = new ArrayList<>();
    private SelectPipeLineManager() {
    }

    public static SelectPipeLineManager getInstance() {
        if (instance == null)
            synchronized (com.dalrinor.crm.tools.SelectPipeLineManager.class) {
                if (instance == null)
                    instance = new com.dalrinor.crm.tools.SelectPipeLineManager();
            }
        return instance;
    }

    public void setSelectPipeLineListner(SelectPipeLineListener selectPipeLineListner) {
        this.mSelectPipeLineListner = selectPipeLineListner;
    }

    public SelectPipeLineListener getSelectPipeLineListener() {
        return mSelectPipeLineListner;
    }

    private Field field;

    public SelectPipeLineManager setField(Field field) {
        this.field = field;
        return this;
    }

    /**
     * Uses a fixed title and the type "pipeline" rather than the field set by setField.
     */
    public SelectPipeLineManager selectPipeLine() {
        log.e("选择产品线");
        Intent intent = new Intent(WActivityManager.getInstance().currentActivity(), CRMSelectOptionsActivity.class);
        intent.putExtra("TITLE", "选择产品线");
        intent.putExtra("TYPE", "pipeline");
        intent.putExtra("PIPE_LINE_ID_SELECTED",pipeLineIdsSelectedList);
        WActivityManager.getInstance().currentActivity().startActivity(intent);
        return this;
    }

    /**
     * Replaces the stored ids with the given ones; a null list makes addAll throw
     * NullPointerException.
     */
    public void initSelectedPipeLine(List<Long> pipeLineIdsList) {
        if (pipeLineIdsSelectedList != null) {
            pipeLineIdsSelectedList.clear();
            pipeLineIdsSelectedList.addAll(pipeLineIdsList);
        }
    }
    /**
     * Only the listener is cleared; the selected ids and the field remain.
     */
    public void reset() {
        if (mSelectPipeLineListner != null) {
            mSelectPipeLineListner = null;
        }
    }
}
