package com.dalrinor.common.http.request.chat;

import java.io.Serializable;

public class StickDetailRequestModel implements Serializable {
}
