package com.telnozo.view.pickerview;

public class NewTimePickerView {
}
