/*
 * Carries one cloud-disk directory id, which toString prints.
 */
package com.dalrinor.im2.model.bean;

public class CloudDiskMessage {

    public long dirId;

    @Override
    public String toString() {
        return "CloudDiskMessage{" +
                "dirId=" + dirId +
                '}';
    }
}
