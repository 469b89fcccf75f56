package com.dalrinor.view.wheelview;

public class AbstracWheelCityAdapter {
}
