/*
 * Wraps an OkHttp ResponseBody so that every read of its content reports bytes read so far to a
 * ProgressListener. Content type and length are passed straight through from the wrapped body.
 */
package com.dalrinor.im2.utils.tools;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    final ResponseBody responseBody;
    final ProgressListener progressListener;
    /**
     * Built once on first use, so repeated source() calls share one buffer and one running byte
     * count.
     */
    private BufferedSource cachedSource;

    public ProgressResponseBody(ResponseBody body, ProgressListener progressListener) {
        this.responseBody = body;
        this.progressListener = progressListener;
    }
    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }
    @Override
    public BufferedSource source() {
        if(cachedSource == null)
            try {
                // If wrapping fails, the error is only printed and null is returned.
                cachedSource = Okio.buffer( wrapSource( responseBody.source() ));
            } catch (Exception e) {
                e.printStackTrace();
            }
        return cachedSource;
    }

    @Override
    public long contentLength(){
        return responseBody.contentLength();
    }

    private Source wrapSource( Source source ) throws Exception {
        return new ProgressSource(this,source );
    }

}
