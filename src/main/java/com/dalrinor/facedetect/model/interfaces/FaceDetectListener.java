/*
 * Callback that receives the result of detecting a face as a FaceDetectBean.
 */
package com.dalrinor.facedetect.model.interfaces;

import com.dalrinor.facedetect.model.bean.FaceDetectBean;

public interface FaceDetectListener {
    void faceDetectResult(FaceDetectBean result);
}
