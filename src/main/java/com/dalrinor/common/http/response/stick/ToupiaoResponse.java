package com.dalrinor.common.http.response.stick;

import java.io.Serializable;

public class ToupiaoResponse implements Serializable {
}
