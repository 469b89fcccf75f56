package com.dalrinor.view.cropimage;

public class HighlightView {
}
