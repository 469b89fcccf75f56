package com.dalrinor.core.views;

public class CircleImageView {
}
