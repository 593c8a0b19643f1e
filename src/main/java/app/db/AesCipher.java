/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, producing and reading
 * Base64 text. encrypt and decrypt are exact inverses: each builds its key from the UTF-8 bytes of
 * an identical string literal and its IV from the shared ivBytes, so both must stay in step. The
 * Quietly wrappers swallow the checked crypto exceptions and return the caller's input unchanged
 * on failure.
 */
package app.db;

import android.util.Base64;

import app.util.CommonUtils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {


    public static String aesKey = "REPLACE_WITH_32_BYTE_AES_KEY_000";

    /**
     * Sixteen bytes is one AES block, the IV length CBC init demands; both directions read this
     * array, so changing it leaves earlier ciphertext undecryptable.
     */
    public static byte[] ivBytes = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00,
		0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };


    /**
     * On any listed exception the argument comes back as is, so callers get plaintext with no
     * signal; a null msg throws NullPointerException from getBytes, which is not caught.
     */
    public static String encryptQuietly(String msg) {
        try {
            msg = encrypt(msg);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Each catch logs a distinct code from 1 to 7 for its exception type and returns the Base64
     * input unchanged; malformed Base64 raises IllegalArgumentException from decode, which
     * propagates.
     */
    public static String decryptQuietly(String msg) {
        try {
            msg = decrypt(msg);
        } catch (UnsupportedEncodingException e) {
            CommonUtils.logInfo("AES256Chiper", "error 1");
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            CommonUtils.logInfo("AES256Chiper", "error 2");
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            CommonUtils.logInfo("AES256Chiper", "error 3");
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            CommonUtils.logInfo("AES256Chiper", "error 4");
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            CommonUtils.logInfo("AES256Chiper", "error 5");
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            CommonUtils.logInfo("AES256Chiper", "error 6");
            e.printStackTrace();
        } catch (BadPaddingException e) {
            CommonUtils.logInfo("AES256Chiper", "error 7");
            e.printStackTrace();
        }
        return msg;
    }
    


    
	  public static String encrypt(String msg) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
	  {
	      byte[] textBytes = msg.getBytes("UTF-8"); 
	      IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);      
	      // Cipher.init accepts only 16, 24 or 32 key bytes, throwing InvalidKeyException
	      // otherwise; this literal must match decrypt's byte for byte.
	      SecretKeySpec key = new SecretKeySpec("REPLACE_WITH_32_BYTE_AES_KEY_000".getBytes("UTF-8"), "AES");    
	      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding"); 
	      cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);        
	      // Flag 0 is Base64.DEFAULT, which wraps lines and ends with a newline; decrypt decodes
	      // with the same flag, which tolerates them.
	      return android.util.Base64.encodeToString(cipher.doFinal(textBytes), 0);
	  }
	  
	  public static String decrypt(String encrypted) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException
	  {
		  
	      byte[] textBytes = android.util.Base64.decode(encrypted, 0);     
	      IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);      
	      SecretKeySpec key = new SecretKeySpec("REPLACE_WITH_32_BYTE_AES_KEY_000".getBytes("UTF-8"), "AES");      
	      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");   
	      cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
	      // doFinal strips the padding; a wrong key or damaged input usually surfaces here as
	      // BadPaddingException.
	      return new String(cipher.doFinal(textBytes),"UTF-8");


	  }


}
