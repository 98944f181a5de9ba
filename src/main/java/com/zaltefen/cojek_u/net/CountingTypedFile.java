/*
 * Uploads a file like Retrofit's TypedFile while reporting progress: writeTo copies the file to
 * the request stream in 4096-byte chunks and passes the running byte total to the ProgressListener
 * after each read.
 */
package com.zaltefen.cojek_u.net;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import retrofit.mime.TypedFile;

public class CountingTypedFile extends TypedFile {
    private static final int BUFFER_SIZE = 4096;

    private final ProgressListener listener;

    public CountingTypedFile(String mimeType, File file, ProgressListener listener) {
        super(mimeType, file);

        this.listener = listener;
    }

    // CUSTOM implementation of writeTo method (instead of super class) to allow tracking the upload progress during POST
    @Override
    public void writeTo(OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        FileInputStream in = new FileInputStream(file());
        long total = 0;
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                total += read;
                // The total is reported before its chunk is written. For a 10000-byte file whose
                // reads fill the buffer, it reports 4096, 8192 and 10000, and an empty file
                // reports nothing.
                this.listener.transferred(total);
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
    }
}
