// Stand-in for okhttputils (com.zhy:okhttputils, pre-2.5 API), which no registry serves.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }
}
