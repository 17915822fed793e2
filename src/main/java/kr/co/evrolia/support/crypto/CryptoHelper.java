package kr.co.evrolia.support.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts stored secrets (the visit password) with AES-GCM under a key derived from a salt and a random IV
 * kept before the ciphertext, marked with {@link #GCM}; unmarked values of the older form (AES-CBC, key and IV
 * both derived from the salt) are still read.
 */
public final class CryptoHelper {

    /** the mark of values in the AES-GCM form (":" is not in the Base64 alphabet of the older form) */
    private static final String GCM = "gcm:";
    private static final int IV_LENGTH = 12;

    private CryptoHelper() {
    }

    /** @return {@link #GCM} and the Base64 text of a random IV and {@code data} encrypted under {@code salt} */
    public static String encrypt(String data, String salt) throws Exception {
        final byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        final byte[] out = gcm(Cipher.ENCRYPT_MODE, salt, iv).doFinal(data.getBytes(StandardCharsets.UTF_8));
        final byte[] ivAndOut = Arrays.copyOf(iv, IV_LENGTH + out.length);
        System.arraycopy(out, 0, ivAndOut, IV_LENGTH, out.length);
        return GCM + Base64.encodeToString(ivAndOut, Base64.NO_WRAP);
    }

    /** Reverses {@link #encrypt(String, String)} with the same salt. */
    public static String decrypt(String value, String salt) throws Exception {
        if (value.startsWith(GCM)) {
            final byte[] in = Base64.decode(value.substring(GCM.length()), Base64.NO_WRAP);
            final byte[] out = gcm(Cipher.DECRYPT_MODE, salt, Arrays.copyOf(in, IV_LENGTH)).doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(out, StandardCharsets.UTF_8);
        }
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

    private static Cipher gcm(int mode, String salt, byte[] iv) throws Exception {
        final byte[] hash = MessageDigest.getInstance("SHA-256").digest(salt.getBytes(StandardCharsets.UTF_8));
        final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(hash, 0, 16, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
