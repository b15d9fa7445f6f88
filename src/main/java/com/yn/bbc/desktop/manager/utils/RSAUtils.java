/*
 * Decrypts a Base64 RSA ciphertext with a Base64 PKCS#8 private key and returns the plaintext read
 * as UTF-8. A null or empty ciphertext is returned unchanged.
 */
package com.yn.bbc.desktop.manager.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

import org.apache.commons.lang3.StringUtils;

/**
 * RSA解密: the login page encrypts the password with the public key (PKCS#1 v1.5, Base64).
 */
public class RSAUtils {

	public static String decryptByPrivateKeyPKCS8(String privateKey, String cipherText) {
		if (StringUtils.isEmpty(cipherText)) {
			return cipherText;
		}
		try {
			// The MIME decoder skips line breaks and other characters outside the Base64 alphabet
			// in the key text.
			byte[] key = Base64.getMimeDecoder().decode(privateKey);
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key)));
			return new String(cipher.doFinal(Base64.getMimeDecoder().decode(cipherText)), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			throw new IllegalArgumentException("cannot decrypt the password", e);
		}
	}
}
