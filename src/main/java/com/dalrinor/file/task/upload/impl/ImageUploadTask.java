/*
 * Configured upload for the image type that may compress the image first, depending on its size
 * and the network.
 */
package com.dalrinor.file.task.upload.impl;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.utils.NetworkUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.utils.PictureUtil;

import java.io.File;

public class ImageUploadTask extends ConfiguredUploadTask {

    private boolean compressEnabled = true;

    public void setCompressEnabled(boolean compressEnabled) {
        this.compressEnabled = compressEnabled;
    }

    // Compresses large images; the size threshold is lower when not on Wi-Fi.
    @Override
    protected String preprocess(String path) {
        if (compressEnabled) {
            File file = new File(path);
            // The original length drives every check below, even after an earlier compression
            // step.
            long fileLength = file.length();
            // Over 20971520 bytes, the image is first compressed toward that size; the network
            // rule below can still apply.
            if (fileLength > 20971520) {
                path = PictureUtil.compressToSize(path, 20971520.0);
            }
            // Example: a 3145728-byte file is compressed on Wi-Fi, while a 307200-byte file is
            // compressed only when off Wi-Fi.
            if (NetworkUtils.isWifiConnected(DalrinorApplication.getInstance())) {
                if (fileLength > 2097152) {
                    path = PictureUtil.compress(path);
                }
            } else {
                if (fileLength > 262144) {
                    path = PictureUtil.compress(path);
                }
            }
        }
        return path;
    }

    @Override
    protected FileUtils.FileType getFileType() {
        return FileUtils.FileType.FILE_TYPE_IMAGE;
    }
}
