/*
 * Decorates another RequestBody. Content type and length pass straight through, and writeTo routes
 * the inner body's bytes through a counting sink before they reach OkHttp's sink.
 */
package com.alnelix.common.upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a request body and reports each chunk written to callback.onLoading(total, written).
 */
public class FileRequestBody<T> extends RequestBody {
    private final RequestBody requestBody;
    private final RetrofitCallback<T> callback;

    public FileRequestBody(RequestBody requestBody, RetrofitCallback<T> callback) {
        this.requestBody = requestBody;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once per write. An inner body of unknown length gives -1, which is passed to
        // onLoading unchanged.
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            // Created fresh on each writeTo, so a repeated write counts from zero again.
            private long written = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                // Called on the writing thread for each chunk. For example, a 10000-byte body
                // written as 8192 and 1808 bytes reports (10000, 8192) and then (10000, 10000).
                callback.onLoading(total, written);
            }
        };
        BufferedSink bufferedSink = Okio.buffer(counting);
        requestBody.writeTo(bufferedSink);
        // Pushes bytes still held in the buffer through the counting sink, so the last onLoading
        // reaches the full total before writeTo returns.
        bufferedSink.flush();
    }
}
