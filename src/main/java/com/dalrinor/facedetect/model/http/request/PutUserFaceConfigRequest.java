/*
 * Request body for the department user-face-config call, holding a face id and a face recognition
 * address; the target URL is built from the current user's HTTP API base each time it is
 * requested.
 */
package com.dalrinor.facedetect.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

public class PutUserFaceConfigRequest extends BasicRequest {
    public String face_id;
    public String face_rec_addr;

    @Override
    public String toString() {
        return "PutUserFaceConfigRequest{" +
                "face_id='" + face_id + '\'' +
                ", face_rec_addr='" + face_rec_addr + '\'' +
                '}';
    }

    public PutUserFaceConfigRequest(String face_id, String face_rec_addr) {
        this.face_id = face_id;
        this.face_rec_addr = face_rec_addr;
    }

    @Override
    public String getHttpRequestPath() {
        // The base comes from UserManager when this is called, not when the request is built, so a
        // base URL change takes effect on the next call.
        return UserManager.getInstance().getHttpApi() + "/Department/UserFaceConfig";
    }
}
