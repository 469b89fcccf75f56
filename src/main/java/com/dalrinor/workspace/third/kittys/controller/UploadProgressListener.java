/*
 * Relays upload callbacks to the activity, using activity.uploadListener as a live flag. While it
 * is non-null, progress and finish update the progress UI; once it is null, uploadIsCancel returns
 * true and later updates are ignored. Errors show a message dialog whatever the flag is.
 */
package com.dalrinor.workspace.third.kittys.controller;

import com.dalrinor.workspace.third.kittys.model.bean.KittyUploadBean;
import com.dalrinor.workspace.third.kittys.model.interfaces.UploadListener;

class UploadProgressListener implements UploadListener {


    final ImportStatusListener owner;


    UploadProgressListener(ImportStatusListener owner) {

        this.owner = owner;
    }

    @Override
    public void uploadError(String errorMsg) {


        owner.activity.showMessageDialog(errorMsg);
    }

    @Override
    public void uploadFinish(KittyUploadBean object) {

        if (owner.activity.uploadListener != null) {
            // Finish is shown as 100 with the final bean, then the bottom checkbox is unchecked
            // and selectAll(false) is called.
            owner.activity.showUploadProgress(object, 100);
            owner.activity.bottomCheckBox.setChecked(false);
            owner.activity.selectAll(false);
        }
    }

    @Override
    public boolean uploadIsCancel(KittyUploadBean object) {

        return owner.activity.uploadListener == null;
    }

    @Override
    public void uploadProgress(int count, KittyUploadBean bean) {
        if (owner.activity.uploadListener != null) {
            owner.activity.showUploadProgress(bean, count);
        }

    }
}
