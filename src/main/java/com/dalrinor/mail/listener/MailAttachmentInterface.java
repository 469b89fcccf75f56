/*
 * Callbacks for an attachment operation: start, float progress, success path, failure message and
 * image loading.
 */
package com.dalrinor.mail.listener;

public interface MailAttachmentInterface {
    public void onFailure(String failure);

    public void onImageLoader(String fileName, String imagePath);

    public void onProcess(float progress);

    public void onStart();

    public void onSucess(String path);
}
