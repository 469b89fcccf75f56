// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;

    public void setOpenGps(boolean open) { }
    public void setIsNeedAddress(boolean need) { }
    public void setCoorType(String type) { }
    public void setScanSpan(int span) { scanSpan = span; }
    public void setLocationNotify(boolean notify) { }
    public void setIsNeedLocationDescribe(boolean need) { }
    public void SetIgnoreCacheException(boolean ignore) { }
}
