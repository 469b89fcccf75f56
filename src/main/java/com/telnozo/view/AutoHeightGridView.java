package com.telnozo.view;

public class AutoHeightGridView {
}
