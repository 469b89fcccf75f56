package com.dalrinor.view;

public class EmojiconTextView {
}
