package com.dalrinor.foundation.common.view.overscroll.header;

public class ChatMessagePullHeader {
}
