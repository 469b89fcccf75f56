/*
 * Pairs one header with one body and serializes both into a single byte array through
 * IMUtils.toBytes. Both setters return this, so a header and body can be chained onto a new
 * instance before build is called.
 */
package com.dalrinor.im.protocol;

import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;
import com.dalrinor.im.manager.IMUtils;

public class IMPackage {

    private IMHeaderPackage headerPackage; //请求头
    private IMBodyPackage bodyPackage; //请求数据

    public IMHeaderPackage getHeaderPackage() {
        return headerPackage;
    }

    public IMPackage setHeaderPackage(IMHeaderPackage headerPackage) {
        this.headerPackage = headerPackage;
        return this;
    }

    public IMBodyPackage getBodyPackage() {
        return bodyPackage;
    }

    public IMPackage setBodyPackage(IMBodyPackage bodyPackage) {
        this.bodyPackage = bodyPackage;
        return this;
    }

    /**
     * Header and body are read when build is called, not when they are set. Changes made to either
     * object after setting them therefore appear in the next build.
     */
    public byte[] build() {
        return IMUtils.toBytes(getHeaderPackage(), getBodyPackage());
    }
}
