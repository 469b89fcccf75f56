package com.dalrinor.common.http.response.attendance;

import java.io.Serializable;

public class LocationPlaceListResponseModel implements Serializable {
}
