package com.dalrinor.foundation.utils;

import android.Manifest;

public enum PermissionEnum {

    EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储权限已被禁止，请在设置中开启"),
    CAMERA(Manifest.permission.CAMERA, "相机权限已被禁止，请在设置中开启"),
    LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, "定位权限已被禁止，请在设置中开启"),
    CONTACTS(Manifest.permission.READ_CONTACTS, "通讯录权限已被禁止，请在设置中开启"),
    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO, "录音权限已被禁止，请在设置中开启"),
    PHONE(Manifest.permission.CALL_PHONE, "电话权限已被禁止，请在设置中开启");

    private final String permission;
    private final String denidStr;

    PermissionEnum(String permission, String denidStr) {
        this.permission = permission;
        this.denidStr = denidStr;
    }

    public String permission() {
        return permission;
    }

    public String getDenidStr() {
        return denidStr;
    }

    public static PermissionEnum statusOf(String permission) {
        for (PermissionEnum value : values()) {
            if (value.permission.equals(permission)) return value;
        }
        return EXTERNAL_STORAGE;
    }
}
