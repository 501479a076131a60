/*
 * Turns a password into an AES key and decrypts byte arrays with it. getKeyFromPassword hashes the
 * password to a 32-character lowercase MD5 hex string. It then hashes that string's UTF-8 bytes
 * with MD5 again to get a 16-byte salt, and hands both to deriveKey. deriveKey runs PBKDF2 with
 * HMAC-SHA1 and also stores the result in the key field. decrypt takes any SecretKey, rebuilds it
 * as an AES key from its encoded bytes, and runs the cipher over the whole input in one call.
 */
package nda.cds.offline.ExamTest;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {

    private static String ALGORITHM = "AES";
    private String fileName = "Enc_File.txt";

    private SecretKey key = null;

    // The MD5 hex of the password is the key material; its MD5 digest is the salt
    public SecretKey getKeyFromPassword(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeySpecException
    {
        char[] md5hash = md5Hex(password);
        byte[] passwordBytes = (new String(md5hash).getBytes("UTF-8"));
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] salt = md5.digest(passwordBytes);

        return deriveKey(md5hash, salt);
    }


    /**
     * Derives a 128-bit key from the password characters and salt with PBKDF2 (500 iterations).
     */
    SecretKey deriveKey(char[] passwordChars, byte[] salt) throws NoSuchAlgorithmException, InvalidKeySpecException
    {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        // 500 iterations and a 128-bit output give a 16-byte key, which fits AES-128 when decrypt
        // reuses its bytes.
        KeySpec spec = new PBEKeySpec(passwordChars, salt, 500, 128);
        key = factory.generateSecret(spec);

        return key;
    }

    public byte[] decrypt(SecretKey k, byte[] cryptText) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] skey = k.getEncoded();
        // Rewraps the key's raw bytes under the cipher's algorithm name, so a key made by the
        // PBKDF2 factory in deriveKey can be used by an AES Cipher.
        SecretKeySpec secretKey = new SecretKeySpec(skey, 0, skey.length, ALGORITHM);
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        return cipher.doFinal(cryptText);
    }

    char[] md5Hex(String message) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        byte[] defaultBytes = message.getBytes("UTF-8");
        MessageDigest algorithm = MessageDigest.getInstance("MD5");
        byte[] messageDigest = algorithm.digest(defaultBytes);
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < messageDigest.length; i++) {
            // The mask turns a negative byte into 0..255, adding 0x100 forces three hex digits,
            // and substring(1) drops the leading 1, so each byte gives exactly two digits with any
            // leading zero kept: 0x0A becomes 10 + 256 = 266, "10a", then "0a".
            hexString.append(Integer.toString((messageDigest[i] & 0xff) + 0x100, 16).substring(1));
        }
        return hexString.toString().toCharArray();
    }
}
