/*
 * Reads an InputStream to its end into memory and decodes the bytes with the named charset.
 */
package com.obneria.foundation.config.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class IOUtils {

    private IOUtils() {
    }

    public static String toString(InputStream input, String encoding) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // Copies in 4096-byte chunks until read returns -1; the stream is left open for the caller
        // to close.
        while ((n = input.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        // An unknown encoding name fails here with UnsupportedEncodingException, which is an
        // IOException.
        return out.toString(encoding);
    }

}
