/*
 * Turns a string into single-line Base64 text of a length-prefixed GZIP stream and back again.
 * compress writes the source's char count as a four-byte prefix, gzips the string's bytes, joins
 * the two and Base64-encodes the result. decompress Base64-decodes, skips the first four bytes
 * without reading them and inflates the rest into a UTF-8 string.
 */
package kr.co.evrolia.howuse.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Base64 - GZIP Codec.
 * The encoded form is a 4-byte little-endian length prefix followed by the GZIP data.
 */
public final class Base64GzipCodec {

    private Base64GzipCodec() {
    }

    /**
     * The prefix holds sourceString.length(), the number of chars. For example, "ab" gives a
     * prefix of 02 00 00 00 followed by the gzip bytes.
     */
    public static String compress(final String sourceString) throws IOException {

        final byte[] bytes =
                ByteBuffer.allocate(Integer.BYTES).
                        order(ByteOrder.LITTLE_ENDIAN).
                        putInt(sourceString.length()).
                        array();

        // The initial capacity is only a sizing hint, because the buffer grows as the deflated
        // data is written.
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(sourceString.length());
        final OutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
        gzipOutputStream.write(sourceString.getBytes());
        // Closing the GZIP stream finishes deflation and writes the trailer, so the buffer must
        // not be read before this call.
        gzipOutputStream.close();
        byteArrayOutputStream.close();

        // The combined array is four bytes of prefix plus the whole deflated stream.
        final byte[] prepend = new byte[bytes.length + byteArrayOutputStream.toByteArray().length];
        System.arraycopy(bytes, 0, prepend, 0, bytes.length);
        System.arraycopy(byteArrayOutputStream.toByteArray(), 0, prepend, bytes.length, byteArrayOutputStream.toByteArray().length);

        // NO_WRAP keeps the output on one line, and Base64 output is pure ASCII, so reading it as
        // UTF-8 is exact.
        return new String(Base64.encode(prepend, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    public static String decompress(final String zipToString) throws IOException {

        final byte[] zipByte = Base64.decode(zipToString, Base64.NO_WRAP);

        // Input of four bytes or fewer, meaning a prefix alone or nothing, returns an empty string
        // without opening a GZIP stream.
        if (zipByte.length > Integer.BYTES) {
            final GZIPInputStream gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(zipByte, 4, zipByte.length - Integer.BYTES));
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int readValue = 0;
            // The loop copies one byte per read() until read() returns -1 at the end of the
            // stream.
            while (readValue != -1) {
                readValue = gzipInputStream.read();
                if (readValue != -1) {
                    byteArrayOutputStream.write(readValue);
                }
            }
            gzipInputStream.close();
            byteArrayOutputStream.close();

            return new String(byteArrayOutputStream.toByteArray(), StandardCharsets.UTF_8);
        } else {
            return "";
        }
    }

}
