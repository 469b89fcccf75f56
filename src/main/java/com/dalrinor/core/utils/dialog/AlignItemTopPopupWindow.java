package com.dalrinor.core.utils.dialog;

public class AlignItemTopPopupWindow {
}
