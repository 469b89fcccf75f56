package com.dalrinor.facedetect.model.bean;

/**
 * detection/detect 结果中的一张脸
 */
public class FaceBean {
    private String face_id;

    public String getFace_id() {
        return face_id;
    }

    public void setFace_id(String face_id) {
        this.face_id = face_id;
    }
}
