/*
 * Callback that receives the result of comparing faces as a FaceCompareBean.
 */
package com.dalrinor.facedetect.model.interfaces;

import com.dalrinor.facedetect.model.bean.FaceCompareBean;

public interface FaceCompareListener {
    void faceCompareResult(FaceCompareBean result);
}
