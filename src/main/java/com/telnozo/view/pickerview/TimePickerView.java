package com.telnozo.view.pickerview;

public class TimePickerView {
}
