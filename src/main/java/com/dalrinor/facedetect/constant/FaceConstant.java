/*
 * Shared face constants: the Face++ key and secret, the user face config endpoint path, and the
 * default similarity of 85 passed to verification screens.
 */
package com.dalrinor.facedetect.constant;

public class FaceConstant {

    public static final String FACE_PP_API_KEY = "YOUR_FACE_PP_API_KEY";
    public static final String FACE_PP_API_SECRET = "YOUR_FACE_PP_API_SECRET";

    public static final String PUT_USER_FACE_CONFIG = "/Department/UserFaceConfig";

    public static final int DEFAULT_FACE_SIMILARITY = 85;
}
