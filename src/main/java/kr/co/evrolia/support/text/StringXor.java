package kr.co.evrolia.support.text;

import android.util.Base64;

/**
 * Xor 바이트레벨 연산<br>
 * 대칭암호 및 base64와 연산한 바이트
 */
public final class StringXor {

    private StringXor() {

    }

    /**
     * 텍스트를 XOR연산자로 base64 연산<br>
     * 대칭암호처럼 연산에 사용된 문자열을 다시 연산(decode())하면 원문이 나온다.
     *
     * @param text   원문
     * @param key    키
     * @return Text
     * @see #decode(String, String)
     */
    public static String encode(final String text, final String key) {
        return new String(encodeBase64(xorText(text, key)));
    }

    /**
     * {@link #encode(String, String)}를 사용하여 암호화된 문자열 디코딩
     * @param text  디코드 대상
     * @param key   사용키
     * @return Text
     */
    public static String decode(final String text, final String key) {
        // Reverses encode: Base64 decoding first, then the same XOR.
        return new String(xorBytes(decodeBase64(text.getBytes()), key.getBytes()));
    }

    private static byte[] xorText(final String in, final String key) {
        return xorBytes(in.getBytes(), key.getBytes());
    }

    private static byte[] xorBytes(final byte[] in, final byte[] key) {
        final byte[] output = new byte[in.length];
        for (int i = 0 ; i < in.length ; i++) {
            // The key repeats cyclically, e.g. with a 3-byte key byte 4 uses key[1]; key must not
            // be empty. XOR with the same key twice restores the input.
            output[i] = (byte) (in[i] ^ key[i % key.length]);
        }
        return output;
    }

    private static byte[] decodeBase64(final byte[] input) {
        return Base64.decode(input, Base64.NO_WRAP);
    }

    private static byte[] encodeBase64(final byte[] input) {
        return Base64.encode(input, Base64.NO_WRAP);
    }

}
