package com.dalrinor.common.http.request.chat;

import java.io.Serializable;

public class StickAddCommentRequestModel implements Serializable {
}
