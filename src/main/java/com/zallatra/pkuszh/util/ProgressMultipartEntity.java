/*
 * Multipart request body that reports upload progress. writeTo wraps the outgoing stream in a
 * filter that counts each byte the parent entity writes and passes the running total to the
 * listener after every write.
 */
package com.zallatra.pkuszh.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * 上传时报告已写出字节数的 MultipartEntity
 */
public class ProgressMultipartEntity extends MultipartEntity {

    public interface ProgressListener {
        void transferred(long num);
    }

    private final ProgressListener listener;

    public ProgressMultipartEntity(HttpMultipartMode mode, ProgressListener listener) {
        super(mode);
        this.listener = listener;
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        super.writeTo(new FilterOutputStream(outstream) {
            // Each writeTo call builds a new wrapper, so writing the entity again restarts the
            // count at zero.
            private long transferred = 0;

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                // Passes the whole slice on at once. FilterOutputStream's own version would send
                // it through write(int) one byte at a time and report each byte.
                out.write(b, off, len);
                transferred += len;
                // Reports the total so far, not the chunk size: two 4096-byte writes report 4096,
                // then 8192.
                listener.transferred(transferred);
            }

            @Override
            public void write(int b) throws IOException {
                out.write(b);
                transferred++;
                listener.transferred(transferred);
            }
        });
    }
}
