/*
 * Form field that lets a user attach files from the camera, the gallery or a local file picker.
 * Each attached file is kept as a FilePath entry in a list stored as the form value, and an upload
 * is started for it through the FormUploadField base. setupHolderViewForFieldModel binds a
 * FormAttachmentFieldView and wires its add, retry and delete actions. The add button opens
 * selectFileWithFieldModel, whose result callbacks all lead into uploadValues; that method
 * validates each path with createFileEmptyModel, appends it to the stored list and reloads the
 * form. Upload outcomes come back through uploadFileFail and uploadFileFinish, which reach every
 * bound view through viewMap and write the returned md5 into matching entries.
 */
package com.dalrinor.form.view.field;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.file.controller.activity.ExFilePickerActivity;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.form.controller.activity.FormResultCallActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.ActivityResultListener;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.itemView.FormAttachmentFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.pic.MultiImageSelectorActivity;
import com.dalrinor.im2.pic.media.ImageFiles;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.picker.CameraResultParser;

import app.widget.adapter.UpdateAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public class FormAttachmentField  extends FormUploadField {

    public FormAttachmentField(FormFragment fragment) {
        super(fragment);
    }
    /**
     * Bound views keyed by field name; rebinding the same field name replaces the previous view,
     * and weak keys let an entry vanish once its key string is no longer strongly referenced. The
     * upload callbacks below iterate its values to update whichever views are still present.
     */
    private WeakHashMap<String, FormAttachmentFieldView> viewMap = new WeakHashMap<>();


    /**
     * Builds the FilePath entry for a picked file, or returns null after posting a toast when the
     * file is larger than mFileMaxSize or does not exist. The size test runs first; File.length()
     * is 0 for a missing file, so a missing path normally passes that test and is caught by the
     * existence test. runOnUiThread shows the toasts on the UI thread whatever thread calls this,
     * and they are skipped when the fragment has no activity.
     */
    private FilePath createFileEmptyModel(String url , long mFileMaxSize){
        File file = new File(url);
        if (file.length() > mFileMaxSize){
            if (mFormFragment.getActivity() != null) {
                mFormFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The cast is applied before the division, so 5767168 bytes (5.5
                        // MiB) shows as "5.5M".
                        ToastUtils.showToast("最大上传"+((double)mFileMaxSize/1024/1024)+"M");
                    }
                });
            }
            return null;
        }
        if (!file.exists()){
            if (mFormFragment.getActivity() !=null) {
                mFormFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("无法识别" + FileUtils.getFileName(url) + "文件");
                    }
                });
            }
            return null;
        }
        // The type comes from the core FileUtils, while the name comes from the file-module
        // FileUtils imported above.
        String fileTyle = com.dalrinor.core.utils.FileUtils.getFileType(url);
        FilePath filePath = new FilePath();
        filePath.setFile_name(getFileName(url));
        filePath.setFile_size(file.length());
        filePath.setUrl(url);
        filePath.setFile_type(fileTyle);
        return filePath;
    }

    public static Class fieldViewClass() {
        return FormAttachmentFieldView.class;
    }

    private String getFileName(String loadFilePath) {
        String fileName = FileUtils.getFileName(loadFilePath);
        return fileName;
    }

    /**
     * Summarises a stored value as a count; for example, a stored string that formEffectiveValue
     * turns into three entries gives "3个附件". Only String values are converted, so any other type,
     * null or an empty list gives an empty string.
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
            return String.valueOf(filePaths.size())+"个附件";
        }
    }

    /**
     * Shows an action sheet whose positions 0, 1 and 2 select camera, gallery and local file
     * picker; requireNumber is forwarded to the gallery selector only.
     */
    private void selectFileWithFieldModel(int requireNumber, FormFieldModel fieldModel) {

        String[] mItems = {"相机", "从相册中选择", "附件"};

        ActionSheetDialog dialog = new ActionSheetDialog(mFormFragment.getActivity(), mItems,null);
        dialog.title("请选择")
                .titleTextSize_SP(16f)
                .titleTextColor(Color.BLACK)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    // The target image file is created before the camera is launched with request
                    // code 10001, and the listener below uploads that file only if it exists by
                    // then, reading the file rather than the returned intent.
                    case 0:
                        // 相机
                        final File file = ImageFiles.createImageFile(mFormFragment.getActivity());
                        CommonUtils.takePhotoWithPermission(10001, mFormFragment.getActivity(), file);

                        // Result listeners can only be registered when the fragment's content is a
                        // FormResultCallActivity; otherwise the camera still opens but its result
                        // is not fed into this field.
                        if (mFormFragment.mContent instanceof FormResultCallActivity){

                            FormResultCallActivity activity = (FormResultCallActivity) mFormFragment.mContent;
                            activity.addResultForCode(10001, Activity.RESULT_OK, new ActivityResultListener() {
                                @Override
                                public void activityResult(Intent data) {
                                    if (file.exists()){
                                        ArrayList<String> paths = new ArrayList<>();
                                        paths.add(file.getAbsolutePath());
                                        uploadValues(paths,fieldModel);
                                    }
                                }
                            });
                        }
                        break;
                    // Gallery picking needs external-storage permission and does nothing on
                    // denial; the selector hands the chosen paths straight to its callback, so no
                    // request code is registered.
                    case 1:
                        // 图库
                        ((BasicActivity) mFormFragment.getActivity())
                                .checkHasSelfPermissions(new BasicActivity.OnPermissionResult() {
                                    @Override
                                    public void permissionAllow() {
                                        MultiImageSelectorActivity.startWithCallback(mFormFragment.getActivity(), requireNumber, 1, false, "确认", (List<String> paths) -> {
                                            uploadValues(paths,fieldModel);
                                        });

                                    }

                                    @Override
                                    public void permissionForbid() {

                                    }

                                }, PermissionEnum.EXTERNAL_STORAGE.permission());
                        break;
                    // The picker is started from the activity with request code 10000, so its
                    // result reaches the activity, which hands it to the listener registered under
                    // the same code; the paths are extracted with CameraResultParser.
                    case 2:
                        // 本地文件
                        ((BasicActivity) mFormFragment.getActivity())
                                .checkHasSelfPermissions(new BasicActivity.OnPermissionResult() {
                                    @Override
                                    public void permissionAllow() {
                                        Intent intent = new Intent(mFormFragment.getContext(), ExFilePickerActivity.class);
                                        intent.putExtra("needScrollKey", true);
                                        mFormFragment.getActivity().startActivityForResult(intent, 10000);
                                        mFormFragment.getActivity().overridePendingTransition(0, 0);
                                        if (mFormFragment.mContent instanceof FormResultCallActivity){

                                            FormResultCallActivity activity = (FormResultCallActivity) mFormFragment.mContent;
                                            activity.addResultForCode(10000, Activity.RESULT_OK, new ActivityResultListener() {
                                                @Override
                                                public void activityResult(Intent data) {
                                                    List<String> paths = CameraResultParser.parseResultPaths(data);
                                                    uploadValues(paths,fieldModel);
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void permissionForbid() {

                                    }

                                }, PermissionEnum.EXTERNAL_STORAGE.permission());
                        break;
                }
                // Dismissed after any choice; permission prompts and launched screens carry on
                // independently of the dialog.
                dialog.dismiss();
            }
        });
    }

    //加文件给 model 刷新
    final void uploadValues(List<String> paths,FormFieldModel fieldModel){
        // Turns picked paths into entries: every path is passed to uploadFilePath, only those
        // accepted by createFileEmptyModel become entries, the result is saved under the field
        // name and the form is reloaded so the view shows the new list.
        List<FilePath> uploadFilePahts = new ArrayList<>();
        for (String path:paths){
            uploadFilePath(path);
            FilePath filePath =createFileEmptyModel(path,fieldModel.mFileSize);
            if (filePath!= null){
                uploadFilePahts.add(filePath);
            }
        }
        // When a list is already stored the new entries go after the existing ones; otherwise the
        // new list becomes the value.
        List<FilePath> currentValues = fetchCurrentValue(fieldModel.mFieldName);
        if (currentValues != null) {
            currentValues.addAll(uploadFilePahts);
        }else {
            currentValues = uploadFilePahts;
        }
        mFormFragment.saveValueForIdentifier(currentValues, fieldModel.mFieldName);
        mFormFragment.reloadFormView();
    }

    /**
     * Wires the add button, footer resize, retry and delete callbacks on a freshly bound view; it
     * runs at the end of setupHolderViewForFieldModel.
     */
    private void setupViewAction(final FormAttachmentFieldView formFieldView, FormFieldModel fieldModel) {
        formFieldView.mAddButton.setOnClickListener(view -> {

            List<FilePath> data = fetchCurrentValue(formFieldView.mIdentifier);
            // A positive mFileNum caps the number of entries, and once the cap is reached the add
            // button only shows a toast; with mFileNum 0 or below no count check is made.
            if (fieldModel.mFileNum > 0 && data != null && data.size() >= fieldModel.mFileNum) {
                ToastUtils.showLongToast("最多上传" + fieldModel.mFileNum + "个附件");
                return;
            }
            // requireNumber is the remaining room: mFileNum 5 with 2 stored entries gives 3, and
            // with no entries gives 5. It stays -1 when mFileNum is not positive.
            int requireNumber = -1;
            if (fieldModel.mFileNum > 0) {
                if (data != null&&data.size()>0) {
                    requireNumber = fieldModel.mFileNum - data.size();
                } else {
                    requireNumber = fieldModel.mFileNum;
                }
            }

            selectFileWithFieldModel(requireNumber,fieldModel);
        });
        // Posting to the main looper keeps the height recalculation on the UI thread whatever
        // thread reports the adapter update.
        formFieldView.mFootViewAdapter.setUpdateListener(new UpdateAdapter.OnUpdateListener() {
            @Override
            public void onUpdate() {
                if (mFormFragment.getActivity() != null) {
                    new Handler(mFormFragment.getActivity().getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            mFormFragment.reloadContentHeight();
                        }
                    });
                }
            }
        });
        // Retry for the entry at the given index restarts its upload and refreshes the footer
        // list; an index at or past the end of the stored list is ignored.
        formFieldView.mRefreshListener = new DMListener<Integer>() {
            @Override
            public void onFinish(Integer integer) {
                List<FilePath> filePathList = fetchCurrentValue(formFieldView.mIdentifier);
                if (filePathList != null && filePathList.size() > integer) {
                    FilePath filePath = filePathList.get(integer);
                    uploadFilePath(filePath.getUrl());
                    formFieldView.mFootViewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
                DatabaseCallbackUtils.notifyError(this, msg);
            }
        };

        // Delete for the entry at the given index removes it from the view's list, pushes the list
        // back to both the view and the form value, then cancels any upload for its url. The (int)
        // cast selects List.remove(int) by index; passing the Integer would call remove(Object)
        // and search for an equal element instead.
        formFieldView.mDelListener = new DMListener<Integer>() {
            @Override
            public void onFinish(Integer integer) {
                ArrayList<FilePath> data = formFieldView.getFilePaths();
                FilePath delPath =data.get(integer);
                data.remove((int)integer);
                formFieldView.setFilePaths(data);
                mFormFragment.saveValueForIdentifier(data,formFieldView.mIdentifier);
                cancelUploadFilePath(delPath.getUrl());
            }

            @Override
            public void onError(String msg) {
                DatabaseCallbackUtils.notifyError(this, msg);
            }
        };

    }


    /**
     * Tells the upload base class to upload these entries as generic files.
     */
    @Override
    protected FileUtils.FileType uploadType() {
        return FileUtils.FileType.FILE_TYPE_FILE;
    }

    /**
     * Binds a holder: records it in viewMap, converts the stored value with formEffectiveValue for
     * the view, and sets editability from mActionEditable before attaching the actions.
     */
    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView holderView, FormFieldModel model) {
        super.setupHolderViewForFieldModel(holderView, model);
        //隐藏尖尖
        holderView.setupDisclosureIndicatorHidden(true);
        FormAttachmentFieldView fieldView = (FormAttachmentFieldView) holderView;
        viewMap.put(model.mFieldName, fieldView);
        List<FilePath> filePaths = (List<FilePath>) formEffectiveValue(mFormFragment.valueForIdentifier(model.mFieldName));
        fieldView.setupEnable(holderView.mActionEditable);
        fieldView.setFilePaths((ArrayList<FilePath>) filePaths);
        fieldView.mFootViewAdapter.setUpdateListener(new UpdateAdapter.OnUpdateListener() {
            @Override
            public void onUpdate() {
                if (mFormFragment.getActivity() != null) {
                    new Handler(mFormFragment.getActivity().getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            mFormFragment.reloadContentHeight();
                        }
                    });

                }
            }
        });
        setupViewAction(fieldView, model);
    }

    /**
     * After the base class records the failure, every bound view receives the whole failUrls
     * collection, so it can mark every failed entry, not only the one for url.
     */
    @Override
    protected void uploadFileFail(final String url) {
        super.uploadFileFail(url);
        Collection<FormAttachmentFieldView> values = viewMap.values();
        for (FormAttachmentFieldView listView :values) {
            if (listView != null) {
                    listView.setAudioFailUrl(failUrls);
            }
        }
    }

    /**
     * Matches the finished url against every entry of every bound field, stores the md5 on each
     * match, then saves that field's list again and refreshes its footer. Fields with no stored
     * list, or no matching entry, are left untouched.
     */
    @Override
    protected void uploadFileFinish(String url, String md5) {
        super.uploadFileFinish(url, md5);
        for (FormAttachmentFieldView view : viewMap.values()) {
            if (view != null) {
                List<FilePath> data = fetchCurrentValue(view.mIdentifier);
                if ((data==null)){
                    continue;
                }
                boolean finash =false;
                for (FilePath filePath : data){
                    if (filePath.getUrl() != null&&filePath.getUrl().equals(url)) {
                        filePath.setMd5(md5);
                        finash = true;
                    }
                }
                if (finash) {
                    List<FilePath> setData = fetchCurrentValue(view.mIdentifier);
                    mFormFragment.saveValueForIdentifier(setData,view.mIdentifier);
                    view.mFootViewAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    protected void uploadFileProgressChange(String url, long upProgress) {
        super.uploadFileProgressChange(url, upProgress);
    }
}
