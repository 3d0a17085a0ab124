package com.rxhmacsha256;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA256 signing of text handed to partner apps.
 */
public class RXHMACSHA256
{
	/**
	 * The HMAC-SHA256 of data (UTF-8) under key (UTF-8), as 64 lowercase hex digits. Returns ""
	 * for null data, a null or empty key, or when the platform lacks HmacSHA256.
	 */
	public static String EncodeHMACSHA256(String data, String key)
	{
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			byte[] digest = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));

			StringBuilder hex = new StringBuilder(digest.length * 2);
			for (byte b : digest)
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
