/*
 * Callback that receives the face id after a face upload succeeds; it also holds a shared string
 * constant.
 */
package com.dalrinor.facedetect.model.interfaces;

public interface FaceUpLoadSucListener {
    String FACE_UPLOAD_SUCCESS = "faceUploadSuccess";
    void faceUploadSuccess(String faceId);
}
