/*
 * Implements every attachment callback with an empty body, so a subclass can override just the
 * events it handles.
 */
package com.dalrinor.mail.listener;

public class AttachmentListenerAdapter implements MailAttachmentInterface {
    @Override
    public void onFailure(String failure) {
    }

    @Override
    public void onImageLoader(String fileName, String imagePath) {
    }

    @Override
    public void onProcess(float process) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSucess(String path) {
    }
}
