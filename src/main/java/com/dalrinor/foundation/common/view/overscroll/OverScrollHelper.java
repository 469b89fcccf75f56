package com.dalrinor.foundation.common.view.overscroll;

public class OverScrollHelper {
}
