/*
 * Tests CryptoHelper's round trip: a key derived from a password, used here as an AES key to
 * encrypt a fixed plaintext, must let decrypt return the same bytes, while a key from another
 * password must not.
 */
package nda.cds.offline.ExamTest;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

public class CryptoHelperTest {

    private static final byte[] PLAIN = "Question bank v1".getBytes(StandardCharsets.UTF_8);

    private byte[] encrypt(String password) throws Exception {
        SecretKey key = new CryptoHelper().getKeyFromPassword(password);
        // The plain "AES" transformation takes the provider's default mode and padding, so decrypt
        // must use the same ones for the first test to pass.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getEncoded(), "AES"));
        return cipher.doFinal(PLAIN);
    }

    @Test
    public void decryptsWithAKeyFromTheSamePassword() throws Exception {
        CryptoHelper helper = new CryptoHelper();
        assertArrayEquals(PLAIN, helper.decrypt(helper.getKeyFromPassword("secret"), encrypt("secret")));
    }

    @Test
    public void aKeyFromAnotherPasswordDoesNotDecrypt() throws Exception {
        CryptoHelper helper = new CryptoHelper();
        byte[] result;
        // A wrong key usually fails the padding check and throws BadPaddingException, which counts
        // as a pass; if the padding happens to parse, the bytes must still differ from PLAIN.
        try {
            result = helper.decrypt(helper.getKeyFromPassword("other"), encrypt("secret"));
        } catch (javax.crypto.BadPaddingException e) {
            return;
        }
        assertFalse(java.util.Arrays.equals(PLAIN, result));
    }
}
