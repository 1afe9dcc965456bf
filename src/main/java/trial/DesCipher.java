package trial;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {
    private String key = "REPLACE_WITH_DES_KEY";

    public DesCipher() {

    }

    public DesCipher(String key) {
        super();
        this.key = key;
    }

    private byte[] generateKey() {
        SecureRandom sr = new SecureRandom();
        KeyGenerator kg = null;
        try {
            kg = KeyGenerator.getInstance("DES");
        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
        }
        kg.init(sr);
        SecretKey key = kg.generateKey();
        return key.getEncoded();
    }

    private byte[] encryptBytes(byte[] data) {
        byte[] secretBytes = null;
        generateKey();
        SecureRandom sr = new SecureRandom();
        DESKeySpec dks = null;
        try {
            dks = new DESKeySpec(this.key.getBytes());
        } catch (InvalidKeyException e) {

            e.printStackTrace();
        }
        SecretKeyFactory keyFactory = null;
        try {
            keyFactory = SecretKeyFactory.getInstance("DES");
        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
        }
        SecretKey key = null;
        try {
            key = keyFactory.generateSecret(dks);
        } catch (InvalidKeySpecException e) {

            e.printStackTrace();
        }
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("DES");
        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
        } catch (NoSuchPaddingException e) {

            e.printStackTrace();
        }
        try {
            cipher.init(Cipher.ENCRYPT_MODE, key, sr);
        } catch (InvalidKeyException e) {

            e.printStackTrace();
        }
        try {
            secretBytes = cipher.doFinal(data);
        } catch (IllegalStateException e) {

            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {

            e.printStackTrace();
        } catch (BadPaddingException e) {

            e.printStackTrace();
        }
        return secretBytes;
    }

    private byte[] decryptBytes(byte[] result) {
        byte[] data = null;
        SecureRandom sr = new SecureRandom();
        generateKey();
        DESKeySpec dks = null;
        try {
            dks = new DESKeySpec(this.key.getBytes());
        } catch (InvalidKeyException e) {

            e.printStackTrace();
        }
        SecretKeyFactory keyFactory = null;
        try {
            keyFactory = SecretKeyFactory.getInstance("DES");
        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
        }
        SecretKey key = null;
        try {
            key = keyFactory.generateSecret(dks);
        } catch (InvalidKeySpecException e) {

            e.printStackTrace();
        }
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("DES");
        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
        } catch (NoSuchPaddingException e) {

            e.printStackTrace();
        }
        try {
            cipher.init(Cipher.DECRYPT_MODE, key, sr);
        } catch (InvalidKeyException e) {

            e.printStackTrace();
        }
        try {
            data = cipher.doFinal(result);
        } catch (IllegalStateException e) {

            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {

            e.printStackTrace();
        } catch (BadPaddingException e) {

            e.printStackTrace();
        }
        return data;
    }

    public String encrypt(String data) throws UnsupportedEncodingException {
        return encrypt(data, "UTF-8");
    }

    public String encrypt(String data, String charset)
            throws UnsupportedEncodingException {
        byte[] bytes = encryptBytes(data.getBytes(charset));
        return new String(Base64.encode(bytes));
    }

    public String decrypt(String data) throws UnsupportedEncodingException {
        return decrypt(data, "UTF-8");
    }

    public String decrypt(String data, String charset)
            throws UnsupportedEncodingException {
        byte[] b = decryptBytes(Base64.decode(data.toCharArray()));
        return new String(b, charset);
    }
}
