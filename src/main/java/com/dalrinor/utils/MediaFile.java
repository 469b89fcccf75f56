package com.dalrinor.utils;

public class MediaFile {
}
