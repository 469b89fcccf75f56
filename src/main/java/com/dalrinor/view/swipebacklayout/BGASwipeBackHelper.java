package com.dalrinor.view.swipebacklayout;

public class BGASwipeBackHelper {
}
