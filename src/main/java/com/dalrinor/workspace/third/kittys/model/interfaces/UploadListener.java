/*
 * Callbacks that an upload reports through: a cancel query and progress updates that each receive
 * a KittyUploadBean, an error message, and a final bean when the upload finishes.
 */
package com.dalrinor.workspace.third.kittys.model.interfaces;

import com.dalrinor.workspace.third.kittys.model.bean.KittyUploadBean;

public interface UploadListener {

   public boolean uploadIsCancel(KittyUploadBean bean);

   public void uploadProgress(int progress,KittyUploadBean bean);

   public void uploadError(String errorMessage);

   public void uploadFinish(KittyUploadBean bean);

}
