package kr.co.evrolia.support.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts stored secrets (the visit password) with AES, the key and IV derived from a salt.
 */
public final class CryptoHelper {

    private CryptoHelper() {
    }

    /** @return the Base64 text of {@code data} encrypted under {@code salt} */
    public static String encrypt(String data, String salt) throws Exception {
        final byte[] out = cipher(Cipher.ENCRYPT_MODE, salt).doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /** Reverses {@link #encrypt(String, String)} with the same salt. */
    public static String decrypt(String value, String salt) throws Exception {
        final byte[] out = cipher(Cipher.DECRYPT_MODE, salt).doFinal(Base64.decode(value, Base64.NO_WRAP));
        return new String(out, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String salt) throws Exception {
        final byte[] hash = MessageDigest.getInstance("SHA-256").digest(salt.getBytes(StandardCharsets.UTF_8));
        final byte[] key = new byte[16];
        final byte[] iv = new byte[16];
        System.arraycopy(hash, 0, key, 0, 16);
        System.arraycopy(hash, 16, iv, 0, 16);
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
