package com.dalrinor.view;

public class EmojiconEditText {
}
