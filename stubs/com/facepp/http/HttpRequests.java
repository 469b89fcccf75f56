// Stand-in for the Face++ v2 SDK (com.facepp), which no registry serves.
package com.facepp.http;

import com.facepp.error.FaceppParseException;

import org.json.JSONObject;

/** No face service: every request fails. */
public class HttpRequests {
    public HttpRequests(String apiKey, String apiSecret, boolean isCN, boolean isDebug) {
    }

    public JSONObject detectionDetect(PostParameters params) throws FaceppParseException {
        throw new FaceppParseException("face service not available");
    }

    public JSONObject recognitionCompare(PostParameters params) throws FaceppParseException {
        throw new FaceppParseException("face service not available");
    }
}
