package com.dalrinor.facedetect.model.bean;

import java.util.List;

/**
 * detection/detect 的结果：检测到的脸
 */
public class FaceDetectBean {
    private List<FaceBean> face;

    public List<FaceBean> getFace() {
        return face;
    }

    public void setFace(List<FaceBean> face) {
        this.face = face;
    }
}
