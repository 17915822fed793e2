/*
 * Converts a string to and from a Base64 text that holds a 4-byte little-endian length header
 * followed by the gzip stream of the string's bytes. compress writes the header from
 * text.length(). decompress skips those 4 bytes without reading them, then inflates the rest as
 * UTF-8.
 */
package kr.co.evrolia.support.text;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 문자열 gzip 압축/해제 유틸 (4바이트 길이 헤더 + gzip, base64)
 *
 */
public final class GzipString {

    private GzipString() {

    }

    public static String compress(final String text) throws IOException {
        // For a 5-character text the header is 05 00 00 00, least significant byte first.
        final byte[] size = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(text.length()).array();
        final ByteArrayOutputStream baos = new ByteArrayOutputStream(text.length());
        GZIPOutputStream gzip = new GZIPOutputStream(baos);
        gzip.write(text.getBytes());
        gzip.close();
        baos.close();
        byte[] framed = new byte[baos.toByteArray().length + 4];
        System.arraycopy(size, 0, framed, 0, 4);
        System.arraycopy(baos.toByteArray(), 0, framed, 4, baos.toByteArray().length);
        return new String(Base64.encode(framed, Base64.NO_WRAP), "UTF-8");
    }

    public static String decompress(final String gzipString) throws IOException {
        byte[] compressed = Base64.decode(gzipString, Base64.NO_WRAP);
        // Input that decodes to 4 bytes or fewer holds no gzip data and gives an empty string.
        if (compressed.length > 4) {
            GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(compressed, 4, compressed.length - 4));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Reads one byte at a time until read() returns -1 at the end of the stream.
            for (int value = 0; value != -1; ) {
                value = gzip.read();
                if (value != -1) {
                    baos.write(value);
                }
            }
            gzip.close();
            baos.close();
            return new String(baos.toByteArray(), "UTF-8");
        } else {
            return "";
        }
    }
}
