// Stand-in for the Face++ v2 SDK (com.facepp), which no registry serves.
package com.facepp.error;

public class FaceppParseException extends Exception {
    public FaceppParseException(String message) {
        super(message);
    }
}
