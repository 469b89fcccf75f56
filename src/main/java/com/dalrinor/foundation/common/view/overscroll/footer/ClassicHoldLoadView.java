package com.dalrinor.foundation.common.view.overscroll.footer;

public class ClassicHoldLoadView {
}
