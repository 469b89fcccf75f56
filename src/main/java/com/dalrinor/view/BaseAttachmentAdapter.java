package com.dalrinor.view;

public class BaseAttachmentAdapter {
}
