package com.dalrinor.common.relation;

import java.io.File;

import rx.functions.Action1;

class FileAddAction implements Action1<File> {
    final AddRelationActivity activity;

    /**
     * 将文件加入待上传列表，并在其后补上添加按钮
     */
    FileAddAction(AddRelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(File file) {
        this.activity.imagePaths.add("file://" + file.getAbsolutePath());
        // This entry is later recognised by its add_5_normal name and is never uploaded.
        this.activity.imagePaths.add("file:///android_asset/add_5_normal.png");
        this.activity.photoAdapter.notifyDataSetChanged();
    }
}
