package com.dalrinor.foundation.common.view.iconImageView;

public class DarkIconImageView {
}
