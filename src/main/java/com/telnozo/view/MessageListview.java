package com.telnozo.view;

public class MessageListview {
}
