package com.dalrinor.view.provincecitypicker;

public class ProvinceCityPicker {
}
