package com.dalrinor.view.gps;

public class OnPicsSelectListener {
}
