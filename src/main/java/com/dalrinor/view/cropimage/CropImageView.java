package com.dalrinor.view.cropimage;

public class CropImageView {
}
