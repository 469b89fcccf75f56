/*
 * Form field for voice recordings. The add button opens an AudioDialog, and each finished
 * recording becomes a FilePath entry of type .amr that is appended to the field's list, saved, and
 * uploaded through the FormUploadField base. Views are registered in viewMap by identifier when
 * bound, and the upload callbacks walk that map to mark failures and to store the value returned
 * for a finished url. Retry and delete act on list indices supplied by the view.
 */
package com.dalrinor.form.view.field;

import android.os.Handler;

import com.dalrinor.common.bean.FilePath;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.dialog.AudioDialog;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.itemView.FormAudioFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.ToastUtils;

import app.widget.adapter.UpdateAdapter;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public class FormAudioField extends FormUploadField {

    public FormAudioField(FormFragment fragment) {
        super(fragment);
    }

    /**
     * Bound views keyed by holder identifier; weak keys let an entry vanish once the identifier
     * string is no longer strongly referenced.
     */
    private WeakHashMap<String ,FormAudioFieldView> viewMap = new WeakHashMap<>();


    /**
     * Builds the entry for a recorded file without any size or existence check; duration is the
     * dialog's float length truncated by the long cast (3.7 becomes 3), and the type is always
     * .amr.
     */
    final FilePath createFileEmptyModel(String url , long duration){

        String fileName = FileUtils.getFileName(url);
        File file = new File(url);
        FilePath filePath = new FilePath();
        filePath.setFile_name(fileName);
        filePath.setFile_size(file.length());
        filePath.setDuration(duration);
        filePath.setFile_type(".amr");
        filePath.setUrl(url);
        return filePath;
    }

    @Override
    protected FileUtils.FileType uploadType() {
        return FileUtils.FileType.FILE_TYPE_RADIO;
    }

    public static Class fieldViewClass(){
        return FormAudioFieldView.class;
    }
    /**
     * Same summary rule as for attachments but counting recordings; for example, two entries give
     * "2条语音".
     */
    public static String previewValueForModelAndValues(FormFieldModel fieldModel, HashMap values) {
        Object v = values.get(fieldModel.mFieldName);
        List<FilePath> filePaths = null;
        if (v instanceof String) {
            filePaths = (List<FilePath>) formEffectiveValue(v);
        }
        if (filePaths ==null||filePaths.size() == 0){
            return "";
        }else {
            return String.valueOf(filePaths.size())+"条语音";
        }
    }

    /**
     * fileNum is the model's mFileNum; a positive value caps the number of recordings, and 0 or
     * below disables the check.
     */
    private void setupViewAction(final FormAudioFieldView formAudioFieldView, final int fileNum){
        formAudioFieldView.mAddButton.setOnClickListener(view -> {
            List<FilePath> data = fetchCurrentValue(formAudioFieldView.mIdentifier);
            if (fileNum > 0 && data != null && data.size() >= fileNum) {
                ToastUtils.showLongToast("最多上传" + fileNum + "条语音");
                return;
            }
            // The cast requires the fragment's activity to be a BasicActivity.
            AudioDialog ad = new AudioDialog((BasicActivity) mFormFragment.getActivity(), new AudioDialog.AudioListener() {
                @Override
                public void onAudioFinish(AudioDialog dialog, float length, String filePath) {

                    // The recording is appended to the view's list, saved as the field value and
                    // pushed back to the view before its upload starts, so uploadFileFinish can
                    // find the url when it reads the stored value.
                    dialog.dismiss();
                    FilePath filePath1 = createFileEmptyModel(filePath,(long)length);

                    List<FilePath> filePaths = formAudioFieldView.getAudioList();

                    filePaths.add(filePath1);
                    saveValueForView(filePaths,formAudioFieldView);
                    formAudioFieldView.setAudioList(filePaths);

                    uploadFilePath(filePath);
                }

                @Override
                public void onHandOn() {
                }

                @Override
                public void onHandUp() {
                }
            });
            ad.show();
        });
        // Recomputes the content height on the UI thread whenever the list adapter reports an
        // update.
        formAudioFieldView.adapter.setUpdateListener(new UpdateAdapter.OnUpdateListener() {
            @Override
            public void onUpdate() {
                new Handler(mFormFragment.getActivity().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mFormFragment.reloadContentHeight();
                    }
                });
            }
        });
        // Retry for the entry at the given index restarts its upload and refreshes the list; an
        // out-of-range index is ignored.
        formAudioFieldView.mRefreshListener = new DMListener<Integer>() {
            @Override
            public void onFinish(Integer integer) {
                List<FilePath> filePathList = fetchCurrentValue(formAudioFieldView.mIdentifier);
                if (filePathList != null && filePathList.size() > integer) {
                    FilePath filePath = filePathList.get(integer);
                    uploadFilePath(filePath.getUrl());
                    formAudioFieldView.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
                DatabaseCallbackUtils.notifyError(this, msg);
            }
        };

        // Delete removes the entry at the given index from the view's list, saves the list, then
        // cancels its upload. The (int) cast selects removal by index rather than removal of an
        // equal Integer element.
        formAudioFieldView.mDelListener = new DMListener<Integer>() {
            @Override
            public void onFinish(Integer integer) {
                List<FilePath> data = formAudioFieldView.getAudioList();
                FilePath delPath = data.get(integer);
                data.remove((int)integer);
                formAudioFieldView.setAudioList(data);
                mFormFragment.saveValueForIdentifier(data,formAudioFieldView.mIdentifier);
                cancelUploadFilePath(delPath.getUrl());
            }

            @Override
            public void onError(String msg) {
                DatabaseCallbackUtils.notifyError(this, msg);
            }
        };

    }

    /**
     * Binds the holder and registers it under its identifier; stored recordings and current
     * failure marks are set only when a list is stored for the field.
     */
    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView holderView, FormFieldModel model) {
        super.setupHolderViewForFieldModel(holderView, model);
        holderView.setupDisclosureIndicatorHidden(true); //隐藏尖尖
        FormAudioFieldView formAudioFieldView = (FormAudioFieldView) holderView;
        viewMap.put(holderView.mIdentifier,formAudioFieldView);
        formAudioFieldView.setupEnable(holderView.mActionEditable);
        List<FilePath> filePaths = fetchCurrentValue(model.mFieldName);
        if (filePaths != null) {
            formAudioFieldView.setAudioList(filePaths);
            formAudioFieldView.setAudioFailUrl(failUrls);
        }

        setupViewAction(formAudioFieldView,model.mFileNum);
    }

    /**
     * Every bound view receives the full failUrls collection after the base class records the
     * failure.
     */
    @Override
    protected void uploadFileFail(String url) {
        super.uploadFileFail(url);
        Collection<FormAudioFieldView> views = viewMap.values();
        for (FormAudioFieldView listView : views) {
            if (listView != null) {
                listView.setAudioFailUrl(failUrls);
            }
        }
    }

    /**
     * The second argument is stored as the md5 of each entry whose url matches. For each field
     * with a match, the list is refreshed and any validation error on that field is cleared.
     */
    @Override
    protected void uploadFileFinish(String fileUrl, String requestUrl) {
        super.uploadFileFinish(fileUrl, requestUrl);

        Collection<FormAudioFieldView> views = viewMap.values();
        for (FormAudioFieldView listView : views) {
            if (listView != null) {
                List<FilePath> filePaths = fetchCurrentValue(listView.mIdentifier);
                if (filePaths == null) {
                    continue;
                }
                boolean finash = false;
                for (FilePath filePath : filePaths) {
                    if (filePath.getUrl() != null && filePath.getUrl().equals(fileUrl)) {
                        filePath.setMd5(requestUrl);
                        finash = true;
                    }
                }
                if (finash) {
                    listView.adapter.notifyDataSetChanged();
                    mFormFragment.removeErrorForIdentifier(listView.mIdentifier);
                }
            }
        }
    }

    @Override
    protected void uploadFileProgressChange(String url, long upProgress) {
        super.uploadFileProgressChange(url, upProgress);
    }
}
