package com.dalrinor.utils;

public class PermissionEnum {
}
