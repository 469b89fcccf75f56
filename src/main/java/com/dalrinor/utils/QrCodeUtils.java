package com.dalrinor.utils;

public class QrCodeUtils {
}
