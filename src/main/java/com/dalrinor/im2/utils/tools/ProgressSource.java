/*
 * Forwarding Okio source that adds up bytes read and reports them to the listener of the
 * ProgressResponseBody that owns it.
 */
package com.dalrinor.im2.utils.tools;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class ProgressSource extends ForwardingSource {
    //记录已经读取的文件的字节数
    long totalBytesRead = 0;
    final ProgressResponseBody outer;
    ProgressSource(ProgressResponseBody body, Source delegate) {
        super(delegate);
        this.outer = body;
    }

    @Override
    public long read( Buffer sink, long byteCount ) throws IOException {
        long bytesRead = super.read( sink, byteCount );
        //当读不到数据的时候会返回-1
        totalBytesRead +=  bytesRead != -1 ? bytesRead : 0;
        if(outer.progressListener != null) {
            // contentLength is -1 when the length is unknown; the last argument becomes true once
            // the stream reports end of data.
            outer.progressListener.onProgress( totalBytesRead, outer.responseBody.contentLength(), bytesRead == -1 );
        }
        return bytesRead;
    }
}
