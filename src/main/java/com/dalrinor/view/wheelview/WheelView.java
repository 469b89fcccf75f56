package com.dalrinor.view.wheelview;

public class WheelView {
}
