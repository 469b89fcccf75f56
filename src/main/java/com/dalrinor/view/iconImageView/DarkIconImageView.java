package com.dalrinor.view.iconImageView;

public class DarkIconImageView {
}
