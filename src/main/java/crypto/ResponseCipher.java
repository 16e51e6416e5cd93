/*
 * Decrypts a server response in one stateless pass: decrypt splits the decoded bytes into salt, IV
 * and ciphertext, asks key for the AES key that the salt derives, and deciphers the rest as UTF-8
 * text.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Deciphers the ad-config server's "response" field: Base64 of salt (16 bytes), IV (16 bytes) and
 * AES/CBC/PKCS5 ciphertext, keyed by PBKDF2 (HMAC-SHA1) over the passphrase shared with the server.
 */
public final class ResponseCipher {
    public static final String PASSPHRASE = "naveen.international.calendar/ads-config";
    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * The salt and IV lengths fix where the ciphertext starts, at byte 32, so they must match the
     * sender's layout.
     */
    public static final int SALT_BYTES = 16;
    public static final int IV_BYTES = 16;
    public static final int ITERATIONS = 1000;

    private ResponseCipher() {
    }

    /**
     * For a 48-byte decoded payload, bytes 0–15 are the salt, 16–31 the IV, and 32–47 the 16 bytes
     * of ciphertext (one AES block). A wrong key or altered ciphertext usually fails the padding
     * check with BadPaddingException.
     */
    public static String decrypt(String response) throws NoSuchAlgorithmException, InvalidKeySpecException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        byte[] packed = Base64.decode(response, Base64.DEFAULT);
        byte[] salt = Arrays.copyOfRange(packed, 0, SALT_BYTES);
        byte[] iv = Arrays.copyOfRange(packed, SALT_BYTES, SALT_BYTES + IV_BYTES);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key(salt), new IvParameterSpec(iv));
        int offset = SALT_BYTES + IV_BYTES;
        return new String(cipher.doFinal(packed, offset, packed.length - offset), StandardCharsets.UTF_8);
    }

    /** The 256-bit AES key for this salt. */
    public static SecretKeySpec key(byte[] salt) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The last argument is the key length in bits, so PBKDF2 yields 32 bytes (AES-256), and
        // the same salt always gives the same key.
        PBEKeySpec spec = new PBEKeySpec(PASSPHRASE.toCharArray(), salt, ITERATIONS, 256);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        return new SecretKeySpec(key, "AES");
    }
}
