package com.dalrinor.utils.photo;

public class CameraResultParser {
}
