package com.telnozo.view.WheelView;

public class WheelMain {
}
