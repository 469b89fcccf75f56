package com.dalrinor.facedetect.model.bean;

/**
 * recognition/compare 的结果：两张脸的相似度（0-100）
 */
public class FaceCompareBean {
    private double similarity;

    public double getSimilarity() {
        return similarity;
    }

    public void setSimilarity(double similarity) {
        this.similarity = similarity;
    }
}
