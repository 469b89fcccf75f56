package com.dalrinor.core.utils.dialog.update;

public class AnimDownloadProgressButton {
}
