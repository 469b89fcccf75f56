package com.telnozo.view.WheelView;

public class WheelView {
}
