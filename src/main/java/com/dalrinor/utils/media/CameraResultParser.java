package com.dalrinor.utils.media;

public class CameraResultParser {
}
