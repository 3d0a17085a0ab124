package com.product.util;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts the stored password with an AES key that never leaves the Android Keystore. The
 * ciphertext and its IV are kept as Base64 text (prefs "encryptedPassword" and "encryptedKeyIv").
 * Call initKeyStore first.
 */
public class Cryptor
{
	private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
	private static final String KEY_ALIAS = "PatronPasswordKey";
	private static final String TRANSFORMATION = "AES/GCM/NoPadding";
	private static final int TAG_LENGTH_BITS = 128;

	private KeyStore keyStore;
	private byte[] iv;

	/**
	 * Opens the Android Keystore. It throws where the platform has no AndroidKeyStore provider.
	 */
	public void initKeyStore() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException
	{
		keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
		keyStore.load(null);
	}

	/**
	 * Returns the Base64 ciphertext of text, or "" when it cannot be encrypted. The IV that goes
	 * with it is then given by getEncryptionIv.
	 */
	public String encryptText(String text)
	{
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey());
			iv = cipher.getIV();
			byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(encrypted, Base64.NO_WRAP);
		} catch (Exception e) {
			iv = null;
			return "";
		}
	}

	/**
	 * The Base64 IV of the last encryptText, or "" when nothing was encrypted.
	 */
	public String getEncryptionIv()
	{
		return iv == null ? "" : Base64.encodeToString(iv, Base64.NO_WRAP);
	}

	/**
	 * Returns the plain text of a Base64 ciphertext and IV made by encryptText, or "" when they
	 * cannot be decrypted (no key yet, wrong IV, tampered data).
	 */
	public String decryptText(String encryptedData, String encryptionIv)
	{
		try {
			KeyStore.Entry entry = keyStore.getEntry(KEY_ALIAS, null);
			if (!(entry instanceof KeyStore.SecretKeyEntry))
				return "";

			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, ((KeyStore.SecretKeyEntry) entry).getSecretKey(),
					new GCMParameterSpec(TAG_LENGTH_BITS, Base64.decode(encryptionIv, Base64.DEFAULT)));
			byte[] decrypted = cipher.doFinal(Base64.decode(encryptedData, Base64.DEFAULT));
			return new String(decrypted, StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	private SecretKey getOrCreateKey() throws Exception
	{
		KeyStore.Entry entry = keyStore.getEntry(KEY_ALIAS, null);
		if (entry instanceof KeyStore.SecretKeyEntry)
			return ((KeyStore.SecretKeyEntry) entry).getSecretKey();

		KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
		keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
				KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
				.setBlockModes(KeyProperties.BLOCK_MODE_GCM)
				.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
				.build());
		return keyGenerator.generateKey();
	}
}
