// Stand-in for the Face++ v2 SDK (com.facepp), which no registry serves.
package com.facepp.http;

import java.io.File;

public class PostParameters {
    private File img;
    private String faceId1, faceId2;

    public PostParameters setImg(File img) { this.img = img; return this; }
    public PostParameters setFaceId1(String faceId1) { this.faceId1 = faceId1; return this; }
    public PostParameters setFaceId2(String faceId2) { this.faceId2 = faceId2; return this; }
}
