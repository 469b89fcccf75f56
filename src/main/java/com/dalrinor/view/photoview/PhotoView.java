package com.dalrinor.view.photoview;

public class PhotoView {
}
