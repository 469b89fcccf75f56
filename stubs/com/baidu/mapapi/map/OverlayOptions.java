// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create();
}
