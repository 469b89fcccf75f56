/*
 * No-op implementation of every MailAttachmentInterface callback, so callers can subclass it and
 * override only the events they need.
 */
package com.dalrinor.mail.listener;

public class BaseMailAttachment implements MailAttachmentInterface{
    @Override
    public void onFailure(String failure) {

    }

    @Override
    public void onSucess(String localPath) {

    }

    @Override
    public void onProcess(float processing) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onImageLoader(String contentId, String path) {

    }
}
