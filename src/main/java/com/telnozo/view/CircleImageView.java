package com.telnozo.view;

public class CircleImageView {
}
