// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);

    /** The SDK reports why a fix failed here; by default nothing listens. */
    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
