/*
 * An image attachment field built on the upload field. Each row shows a grid built from the
 * field's list of FilePath entries. Images taken with the camera or picked from the gallery are
 * appended, saved and start uploading at once. Upload progress, finish and failure events are
 * applied to every registered row whose value holds the same local path. progressMap keeps the
 * last percent for each path, so a rebuilt grid can show it again. Deleting an image cancels its
 * upload only when no other registered field still lists that path.
 */
package com.dalrinor.form.view.field;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.form.controller.activity.FormResultCallActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.ActivityResultListener;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.itemView.FormImageFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.im2.pic.MultiImageSelectorActivity;
import com.dalrinor.im2.pic.media.ImageFiles;
import com.dalrinor.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FormImageField extends FormUploadField {


    /**
     * The same fragment as mFormFragment; used to reach the activity for the gallery picker.
     */
    private FormFragment context;
    /**
     * Maps a local path to its last upload percent: the reported value while uploading, 100 on
     * finish, -1 on failure.
     */
    private HashMap<String, Integer> progressMap = new HashMap<>();
    /**
     * Maps a field name to the row last set up for it. Every entry is visited when an upload event
     * arrives or an image is deleted.
     */
    private WeakHashMap<String, FormImageFieldView> viewMap = new WeakHashMap<>();


    public FormImageField(FormFragment formFragment) {
        super(formFragment);
        this.context = formFragment;
    }

    public static Class fieldViewClass() {
        return FormImageFieldView.class;
    }


    @Override
    public void setupHolderViewForFieldModel(final BaseFormFieldView viewHolder, final FormFieldModel model) {
        super.setupHolderViewForFieldModel(viewHolder, model);
        viewHolder.setupDisclosureIndicatorHidden(true);
        FormImageFieldView imageViewHolder = (FormImageFieldView) viewHolder;
        imageViewHolder.setEditAble(viewHolder.mActionEditable);
        List<FilePath> list = fetchCurrentValue(model.mFieldName);
        // A file count of 0 means no limit was given and is treated as 1000.
        imageViewHolder.setMaxCount(model.mFileNum == 0 ? 1000 : model.mFileNum);
        ArrayList<FormImageFieldView.PicGridData> datas = typeConversion(list);
        imageViewHolder.setList(datas);
        viewMap.put(model.mFieldName, imageViewHolder);
        imageViewHolder.setOnChangeLisetener(new FormImageFieldView.OnChangeLisetener() {
            @Override
            public void onAddClick() {
                showSelectImagePicker(imageViewHolder, model);
            }

            @Override
            public void onDeleteClick(int position) {
                delImageForIdentityAtPosition(model.mFieldName, position, viewHolder);
            }

            @Override
            public void onRetryClick(int position) {
                // Retry uploads the local path at that grid position again; entries without a path
                // are skipped.
                List<FilePath> list = fetchCurrentValue(model.mFieldName);
                String path = list.get(position).getUrl();
                if (path != null) {
                    uploadFilePath(path);
                }
            }
        });
    }

    @Override
    protected FileUtils.FileType uploadType() {
        return FileUtils.FileType.FILE_TYPE_IMAGE;
    }

    @Override
    protected void uploadFileProgressChange(String path, long progress) {
        super.uploadFileProgressChange(path, progress);
        // Progress is passed on as reported, after the base class has handled it.
        setupUploadFileData(path, progress, null);
    }

    @Override
    protected void uploadFileFinish(String path, String key) {
        super.uploadFileFinish(path, key);
        // Finish is shown as 100, and the server key is stored on the matching entries.
        setupUploadFileData(path, 100, key);
    }

    @Override
    protected void uploadFileFail(String path) {
        super.uploadFileFail(path);
        // Failure is recorded as -1, which typeConversion later shows for that path.
        setupUploadFileData(path, -1, null);
    }

    /**
     * Scans each registered field's value for entries whose url equals the uploaded path. For each
     * match it sets that grid cell's progress and records the percent. When a key is given, the
     * key is stored as the entry's md5, which typeConversion reads as finished. The error for
     * every visited field is cleared, whether or not it matched.
     */
    private void setupUploadFileData(String path, long progress, String key) {
        for (Map.Entry<String, FormImageFieldView> entry : viewMap.entrySet()) {
            List<FilePath> itemList = fetchCurrentValue(entry.getKey());
            if (itemList != null) {
                for (int i = 0; i < itemList.size(); i++) {
                    FilePath itemData = itemList.get(i);
                    if (itemData.getUrl() != null) {
                        if (itemData.getUrl().equals(path)) {
                            entry.getValue().setProgress(i, (int) progress);
                            progressMap.put(itemList.get(i).getUrl(), (int) progress);
                            if (!TextUtils.isEmpty(key)) {
                                itemData.setMd5(key);
                            }
                        }
                    }
                }
            }
            mFormFragment.removeErrorForIdentifier(entry.getKey());
        }
    }

    protected void showSelectImagePicker(final FormImageFieldView viewHolder, final FormFieldModel model) {
        final String items[] = {"相机", "从相册中选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(mFormFragment.getActivity(), items, null);
        dialog.title("请选择")
                .titleTextSize_SP(16f)
                .titleTextColor(Color.BLACK)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens the camera and 1 the gallery; the sheet is dismissed after
                // either choice.
                switch (position) {
                    case 0:
                        selectImageInCamera(viewHolder, model);
                        break;
                    case 1:
                        selectImageInLibrary(viewHolder, model);
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    private ArrayList<FormImageFieldView.PicGridData> typeConversion(List<FilePath> list) {
        ArrayList<FormImageFieldView.PicGridData> mList = new ArrayList<>();
        if (list != null) {
            for (FilePath path : list) {
                int progress;
                // An entry with an md5 is shown at 100. Otherwise the recorded percent is used, or
                // 0 if none exists. Example: a path last at 40 shows 40, and a failed one shows
                // -1.
                if (path.getMd5() != null) {
                    progress = 100;
                } else {
                    progress = progressMap.get(path.getUrl()) == null ? 0 : progressMap.get(path.getUrl());
                }
                mList.add(new FormImageFieldView.PicGridData(path.getUrl(), path.getMd5(), progress));
            }
        }
        return mList;
    }

    /**
     * 在相册中选择图片
     */
    private void selectImageInLibrary(final FormImageFieldView viewHolder, final FormFieldModel model) {
        ((BasicActivity) (mFormFragment.getActivity())).checkHasSelfPermissions(new BasicActivity.OnPermissionResult() {
            @Override
            public void permissionAllow() {
                // The gallery limit is the remaining room: with a max of 9 and 3 images, up to 6
                // can be picked. A null value counts as 0. This runs only after the storage
                // permission is granted; a refusal does nothing.
                List<FilePath> list = fetchCurrentValue(model.mFieldName);
                int count = list == null ? 0 : list.size();
                int canSelect = viewHolder.getMaxCount() - count;
                MultiImageSelectorActivity.startWithCallback(context.getActivity(),
                        canSelect,
                        1, false, "确认", list1 -> {
                            onSelectPicCallback(list1, viewHolder);
                        }
                );
            }

            @Override
            public void permissionForbid() {
            }
        }, PermissionEnum.EXTERNAL_STORAGE.permission());


    }

    /**
     * 在相机中拍摄图片
     */
    protected void selectImageInCamera(final FormImageFieldView viewHolder, final FormFieldModel model) {
        // A temp file is created and passed to the camera under request code 9. A result listener
        // for that code is registered only when the host is a FormResultCallActivity. The photo is
        // added only if the file then exists.
        final File tmpFile = ImageFiles.createImageFile(mFormFragment.getActivity());
        CommonUtils.takePhotoWithPermission(9, mFormFragment.getActivity(), tmpFile);
        if (mFormFragment.mContent instanceof FormResultCallActivity) {
            ((FormResultCallActivity) mFormFragment.mContent).addResultForCode(9, Activity.RESULT_OK, new ActivityResultListener() {
                @Override
                public void activityResult(Intent data) {
                    if (tmpFile.exists()) {
                        ArrayList<String> list = new ArrayList<>();
                        list.add(tmpFile.getAbsolutePath());
                        onSelectPicCallback(list, viewHolder);
                    }
                }
            });
        }

    }

    /**
     * Builds a new list from the existing entries plus a placeholder for each picked path,
     * starting each upload before saving. The grid is then redrawn from the saved list. A path
     * whose file is missing is still uploaded but gets no entry.
     */
    private void onSelectPicCallback(List<String> list, FormImageFieldView viewHolder) {
        ArrayList<FilePath> modelList = new ArrayList<>();
        List<FilePath> currentValue = fetchCurrentValue(viewHolder.mIdentifier);
        if (currentValue != null) {
            modelList.addAll(currentValue);
        }
        for (String path : list) {
            uploadFilePath(path);
            FilePath emptyModel = createFileEmptyModel(path);
            if (emptyModel != null) {
                modelList.add(emptyModel);
            }
        }
        saveValueForView(modelList, viewHolder);
        viewHolder.setList(typeConversion(modelList));
    }

    /**
     * The placeholder is keyed by its local path, with name, size and a ".jpg" type. It has no md5
     * until an upload finish sets one. Returns null when the file does not exist.
     */
    private FilePath createFileEmptyModel(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            String fileName = FileUtils.getFileName(filePath);
            FilePath modelData = new FilePath();
            modelData.setFile_name(fileName);
            modelData.setFile_size(file.length());
            modelData.setFile_type(".jpg");
            modelData.setUrl(filePath);
            return modelData;
        }
        return null;
    }

    private void delImageForIdentityAtPosition(String identity, int position, BaseFormFieldView viewHolder) {
        List<FilePath> modelList = fetchCurrentValue(identity);
        // A missing value or an out-of-range position does nothing.
        if (modelList == null || position >= modelList.size())
            return;
        String currentFille = modelList.get(position).getUrl();
        if (currentFille != null) {
            // Other fields are checked for the same path, skipping the field being edited. Only
            // when none lists it is its progress dropped and its upload cancelled.
            boolean needCancelUpload = true;
            for (Map.Entry<String, FormImageFieldView> entry : viewMap.entrySet()) {
                if (!entry.getKey().equals(identity)) {
                    List<FilePath> list = fetchCurrentValue(entry.getKey());
                    if (list != null) {
                        for (FilePath md : list) {
                            if (md.getUrl() != null) {
                                if (md.getUrl().equals(currentFille)) {
                                    needCancelUpload = false;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (!needCancelUpload)
                    break;
            }
            if (needCancelUpload) {
                progressMap.remove(currentFille);
                cancelUploadFilePath(currentFille);
            }
        }
        // The entry is removed from the fetched list, which is then saved back for the row.
        modelList.remove(position);
        saveValueForView(modelList, viewHolder);
    }

    /**
     * A string value is parsed into a list by formEffectiveValue, and the preview is its size
     * followed by an image-count suffix, e.g. 3 entries give "3" plus the suffix. Non-string
     * values and empty lists give an empty string.
     */
    public static String previewValueForModelAndValues(FormFieldModel model, HashMap values) {
        Object object = values.get(model.mFieldName);
        List<FilePath> list = null;
        if (object instanceof String) {
            list = (List<FilePath>) formEffectiveValue(object);
        }
        if (list != null && list.size() != 0) {
            int size = list.size();
            return String.valueOf(size) + "张图片";
        }
        return "";
    }


}
