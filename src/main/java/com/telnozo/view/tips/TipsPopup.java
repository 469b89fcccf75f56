package com.telnozo.view.tips;

public class TipsPopup {
}
