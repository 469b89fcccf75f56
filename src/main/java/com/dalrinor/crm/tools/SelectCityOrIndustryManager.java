/*
 * Keeps one process-wide holder of a Field and three result listeners, and opens the option or
 * file picker screens from the current foreground activity. Callers set the field with setField
 * before selectIndustry or selectArea, since both read its title and type, and the calls chain, as
 * in getInstance().setField(f).selectArea(). The listeners are only stored here and returned by
 * getters; nothing in this class invokes them, and reset clears all three.
 */
package com.dalrinor.crm.tools;

import android.content.Intent;

import com.dalrinor.common.bean.Area;
import com.dalrinor.common.bean.Field;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.common.bean.Industry;
import com.dalrinor.crm.view.activity.CRMSelectOptionsActivity;
import com.dalrinor.file.controller.activity.FileListActivity;
import com.dalrinor.utils.WActivityManager;

import java.util.ArrayList;
import java.util.List;

public class SelectCityOrIndustryManager {

    public interface SelectIndustryListener {
        void industryResult(Industry industry);
    }

    public interface SelectAreaResultListener {
        void areaResult(Area area);
    }

    public interface SelectAttachmentListener {
        void attachmentResult(List<FilePath> filePaths);
    }

    public SelectAreaResultListener getAreaResultListener() {
        return areaResultListener;
    }

    void setAreaResultListener(SelectAreaResultListener areaResultListener) {
        this.areaResultListener = areaResultListener;
    }

    public SelectIndustryListener getIndustryListener() {
        return industryListener;
    }

    void setIndustryListener(SelectIndustryListener industryListener) {
        this.industryListener = industryListener;
    }

    public void setAttachmentListener(SelectAttachmentListener attachmentListener) {
        this.attachmentListener = attachmentListener;
    }

    private static SelectCityOrIndustryManager instance;
    private SelectAreaResultListener areaResultListener;
    private SelectIndustryListener industryListener;
    private SelectAttachmentListener attachmentListener;

    public SelectAttachmentListener getAttachmentListener () {
        return attachmentListener;
    }
    private SelectCityOrIndustryManager() {
    }

    /**
     * Checks for null outside the lock to skip locking once the instance exists, and checks again
     * inside so that two threads racing on first use end up with one instance.
     */
    public static SelectCityOrIndustryManager getInstance() {
        if (instance == null)
            synchronized (SelectCityOrIndustryManager.class) {
                if (instance == null)
                    instance = new SelectCityOrIndustryManager();
            }
        return instance;
    }

    private Field field;

    public SelectCityOrIndustryManager setField(Field field) {
        this.field = field;
        return this;
    }

    /**
     * Starts the option screen with the field's title and type as the TITLE and TYPE extras;
     * throws NullPointerException if setField was never called.
     */
    SelectCityOrIndustryManager selectIndustry() {
        Intent intent = new Intent(WActivityManager.getInstance().currentActivity(), CRMSelectOptionsActivity.class);
        intent.putExtra("TITLE", field.getTitle());
        intent.putExtra("TYPE", field.getField_type());
        WActivityManager.getInstance().currentActivity().startActivity(intent);
        return this;
    }

    /**
     * Builds the same intent as selectIndustry, so the started screen can tell the two apart only
     * by the field type it receives.
     */
    SelectCityOrIndustryManager selectArea() {
        Intent intent = new Intent(WActivityManager.getInstance().currentActivity(), CRMSelectOptionsActivity.class);
        intent.putExtra("TITLE", field.getTitle());
        intent.putExtra("TYPE", field.getField_type());
        WActivityManager.getInstance().currentActivity().startActivity(intent);
        return this;
    }

    /**
     * Opens the file list with the already selected files under "files" and isCrm set to true; the
     * field is not used here.
     */
    SelectCityOrIndustryManager selectAttachment(ArrayList<FilePath> selectedFile) {
        Intent intent = new Intent(WActivityManager.getInstance().currentActivity(), FileListActivity.class);
        intent.putExtra("files",selectedFile);
        intent.putExtra("isCrm",true);
        WActivityManager.getInstance().currentActivity().startActivity(intent);
        return this;
    }

    /**
     * Clears every listener but keeps the field, so the next selection reuses that field until
     * setField is called again.
     */
    public void reset() {
        if (areaResultListener != null) {
            areaResultListener = null;
        }
        if (industryListener != null) {
            industryListener = null;
        }
        if (attachmentListener != null) {
            attachmentListener = null;
        }
    }
}
