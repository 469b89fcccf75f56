/*
 * Callback that receives the file path of a photo the camera has taken.
 */
package com.dalrinor.facedetect.model.interfaces;

public interface CameraPhotoListener {
    void takePhotoSuccess(String photoPath);
}
