/*
 * Builds the auth strings that service calls carry, and encrypts reading content.
 * getAuthForService picks which request parameters to join, in a fixed order, based on the service
 * name. It passes that text to an AES-CBC helper, keyed either with a stored hex key or with a key
 * derived from an MD5 digest. For one service it instead takes a SHA-1 digest with a fixed hex
 * string appended. Keys are hex strings turned into bytes by toHex; a 64-digit key gives 32 bytes,
 * so the AES paths refuse to run when the platform caps AES keys at 128 bits.
 */
package es.quavivik.movilidadEOL.network;

import android.content.Context;
import android.util.Base64;

import com.ixnenex.conn.HttpTaskConfig;

import es.quavivik.movilidadEOL.activities.StartActivity;
import es.quavivik.movilidadEOL.general.L;
import es.quavivik.movilidadEOL.general.utils.A8DateManager;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AuthManager {
	
	/*** GLOBAL CONSTANTS ***/
	public static final String INIT_SERVICE_VEC = "101112131415161718191a1b1c1d1e1f";
	/**
	 * Hex AES key for reading content in performAESAWS, also appended as plain text to the SHA-1
	 * input for sendContractReadingAWS.
	 */
	private static final String READING_HEX = "YOUR_READING_KEY_HEX";
	/**
	 * UTF-8 Charset String.
	 */
	private static final String CHARSET_UTF8 = "UTF-8";
	/**
	 * Charset for MD5 input and for the plaintext in performAESWithDirectKey; characters outside
	 * Latin-1 are replaced when encoded, so they do not reach the digest or ciphertext unchanged.
	 */
	private static final String CHARSET_LATIN1_ISO88591 = "iso-8859-1";
	
	/*** AUTHENTICATION METHODS ***/
	
	/**
	 * Generate and return Auth argument for a specific service request.
	 * 
	 * @param config : HttpTaskConfig object which defines service call, including service name and password.
	 * @return auth encoded in Base64 and ISO-8859-1
	 */
	public static String getAuthForService(HttpTaskConfig config, Context aCtx){
		// Stays empty for unknown services and when a step below throws, so callers get "" rather
		// than an exception.
		String auth = "";
		//ver si guardado directk
		String directK = "";

		// Stored hex key read from a shared static map; when it is missing, directK stays empty
		// and performAESWithDirectKey derives its key from an MD5 digest instead.
		if (StartActivity.sharedPreferences != null && StartActivity.sharedPreferences.containsKey("EndesaNeolDirectK")){
			directK = StartActivity.sharedPreferences.getString("EndesaNeolDirectK");
		}
		
		String serviceName = config.getServiceName();
		try {

			// Each branch joins parameters with no separator in a fixed order; the order is part
			// of the value, so swapping two fields changes the ciphertext even with the same
			// inputs.
			if (serviceName.equals("getOffices")){
				auth = performAESWithDirectKey(directK, config.getKeys().get("latitud") + 
						config.getKeys().get("longitud") + 
						config.getKeys().get("radio"));

			} else if(serviceName.equals("login")) {
				// login, getLastInvoices, getContracts and getBanners all encrypt the same
				// tipoDispositivo + idioma text, so their auth values are equal for the same
				// device type, language and key.
				auth = performAESWithDirectKey(directK, config.getKeys().get("tipoDispositivo") +
						config.getKeys().get("idioma"));    

			} else if(serviceName.equals("createUser")) {
				// The key is derived from the user's password here instead of the stored direct key
				auth = performAESWithDirectKey(getDirectK(config.getKeys().get("password")), config.getKeys().get("numContrato") +
						config.getKeys().get("nifcif") + 
						config.getKeys().get("tipoDoc") +
						config.getKeys().get("telefono") +
						config.getKeys().get("email") +
						config.getKeys().get("usuario")  + 
						config.getKeys().get("password") + 
						config.getKeys().get("activarFD") + 
						config.getKeys().get("idioma") + 
						config.getKeys().get("tipoDispositivo"));
			} else if(serviceName.equals("getLastInvoices")) {
				auth = performAESWithDirectKey(directK, config.getKeys().get("tipoDispositivo") + 
						config.getKeys().get("idioma"));    
			} else  if(serviceName.equals("getContracts")) {
				auth = performAESWithDirectKey(directK, config.getKeys().get("tipoDispositivo") +
						config.getKeys().get("idioma"));
			}else  if(serviceName.equals("getInvoices")) {
				auth = performAESWithDirectKey(directK, config.getKeys().get("contrato") +
						config.getKeys().get("tipoDispositivo") +
						config.getKeys().get("idioma"));
			}else  if(serviceName.equals("getBanners")) {
				auth = performAESWithDirectKey(directK, config.getKeys().get("tipoDispositivo") +
						config.getKeys().get("idioma"));
				
			}else  if(serviceName.equals("recoverPassword")) {
				auth = performAESWithDirectKey(directK, config.getKeys().get("tipoDoc") +
						config.getKeys().get("numeroDoc") + 
						config.getKeys().get("email") +
						config.getKeys().get("tipoDispositivo") +
						config.getKeys().get("idioma"));
			} else if (serviceName.equals("getInvoiceImage")|| serviceName.equals("getInvoiceImageWSec")){
				// When secContrato is present it is inserted between creferen and lineaNegocio;
				// otherwise the same sequence is used without it.
				if(config.getKeys().containsKey("secContrato"))
					auth = performAESWithDirectKey(directK, config.getKeys().get("codFactura") +
							config.getKeys().get("mercado") + 
							config.getKeys().get("secFactura") + 
							config.getKeys().get("explosce") + 
							config.getKeys().get("emptitu") + 
							config.getKeys().get("contrato") + 
							config.getKeys().get("creferen") + 
							config.getKeys().get("secContrato") +
							config.getKeys().get("lineaNegocio") +
							config.getKeys().get("isDigital") +
							config.getKeys().get("sistemaOrigen") +
							config.getKeys().get("tipoDispositivo") +
							config.getKeys().get("idioma"));	
				else
					auth = performAESWithDirectKey(directK, config.getKeys().get("codFactura") +
							config.getKeys().get("mercado") + 
							config.getKeys().get("secFactura") + 
							config.getKeys().get("explosce") + 
							config.getKeys().get("emptitu") + 
							config.getKeys().get("contrato") + 
							config.getKeys().get("creferen") + 
							config.getKeys().get("lineaNegocio") +
							config.getKeys().get("isDigital") +
							config.getKeys().get("sistemaOrigen") +
							config.getKeys().get("tipoDispositivo") +
							config.getKeys().get("idioma"));	

			} else if (serviceName.equals("getInvoicePDF") || serviceName.equals("getInvoicePDFWSec")){
				// Same field sequence and secContrato rule as the invoice image branch.
				if(config.getKeys().containsKey("secContrato"))
					auth = performAESWithDirectKey(directK, config.getKeys().get("codFactura") +
							config.getKeys().get("mercado") + 
							config.getKeys().get("secFactura") + 
							config.getKeys().get("explosce") + 
							config.getKeys().get("emptitu") + 
							config.getKeys().get("contrato") + 
							config.getKeys().get("creferen") + 
							config.getKeys().get("secContrato") +
							config.getKeys().get("lineaNegocio") +
							config.getKeys().get("isDigital") +
							config.getKeys().get("sistemaOrigen") +
							config.getKeys().get("tipoDispositivo") +
							config.getKeys().get("idioma"));	
				else
					auth = performAESWithDirectKey(directK, config.getKeys().get("codFactura") +
							config.getKeys().get("mercado") + 
							config.getKeys().get("secFactura") + 
							config.getKeys().get("explosce") + 
							config.getKeys().get("emptitu") + 
							config.getKeys().get("contrato") + 
							config.getKeys().get("creferen") + 
							config.getKeys().get("lineaNegocio") +
							config.getKeys().get("isDigital") +
							config.getKeys().get("sistemaOrigen") +
							config.getKeys().get("tipoDispositivo") +
							config.getKeys().get("idioma"));	

			}  else if (serviceName.equals("getContractValidation")){
				auth = performAESWithDirectKey(directK, config.getKeys().get("tipoDispositivo") +
						config.getKeys().get("idioma") + 
						config.getKeys().get("contrato"));	
			} else if (serviceName.equals("sendContractReading")){
				auth = performAESWithDirectKey(directK, config.getKeys().get("tipoDispositivo") + 
						config.getKeys().get("idioma") + 
						config.getKeys().get("contrato") + 
						config.getKeys().get("fechaLecturaAportada") + 
						config.getKeys().get("integratorsInfo"));	
			} else if (serviceName.equalsIgnoreCase("sendContractReadingAWS")){
				// The only service matched without regard to case; it yields a lowercase SHA-1 hex
				// digest of name, contentAuth and READING_HEX instead of a Base64 ciphertext.
				auth = performSHAone(config.getKeys().get("name")+ 
						config.getKeys().get("contentAuth")+ 
						READING_HEX, aCtx);
			} else {
				auth = "";
			}
		} catch (Exception e) {
			// The throwing branch never assigned auth, so it still holds "" when returned below.
			L.e("Error generating auth, returning \"\"");
		}
		return auth;
	}
	
	/**
	 * Get DIRECTK from provided password: its MD5 hex digest repeated twice.
	 * @param password
	 * @return DIRECTK, or an empty string on failure
	 */
	public static String getDirectK(String password) {
		try {
			// MD5 gives 32 hex digits; doubling them yields 64 digits, which toHex turns into a
			// 32-byte AES-256 key.
			String md5PasswordUUID = performMD5(password);
			String md5 = md5PasswordUUID + md5PasswordUUID;
			return md5;
		} catch (Exception e) {
			L.e("Fail gettingDirectK, you must re-login or current user will be locked...");
		}
		// Reached when performMD5 throws; createUser then passes this empty key on, and
		// performAESWithDirectKey falls back to its MD5-derived key.
		return "";
	}
	
	/**
	 * Return the auth associated to the provided text in String format.
	 * AES, CBC PKCS5Padding.
	 * 
	 * @param password String representing password.
	 * @param text String representing the text.
	 * @return auth encoded in Base64, or an empty string on failure
	 */
	@Deprecated
	private static String performAES(String password, String text){
		try {
			byte[] passwordMD5;
			// Key derivation is the same as getDirectK: the MD5 hex doubled to 64 digits.
			String md5PasswordUUID = performMD5(password);
			String md5 = md5PasswordUUID + md5PasswordUUID;

			// The key is 256 bits, so a policy capping AES at 128 bits ends the call with ""
			// before any cipher is created.
			if(Cipher.getMaxAllowedKeyLength("AES")<=128) {
				L.e("Yo need to install Unlimited JCE Policy to allow 256-bits key!!\nCurrent max allowed key length: "+Cipher.getMaxAllowedKeyLength("AES")+" bits!!!");
				return "";
			} else {
				passwordMD5 = toHex(md5);
				
				byte[] iv = toHex(INIT_SERVICE_VEC);

				SecretKey secretKey = new SecretKeySpec(passwordMD5, "AES");

				Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
				c.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
				// Plaintext is encoded as UTF-8 here, unlike performAESWithDirectKey, which uses
				// ISO-8859-1; the two give different ciphertext for non-ASCII text.
				byte [] authBytes = c.doFinal(text.getBytes(CHARSET_UTF8));
				String auth  = Base64.encodeToString(authBytes, Base64.NO_WRAP);
				return auth;

			}
		} catch (Exception e) {
			L.e("Fail generating Auth, set to \"\"");
			return "";
		}
	}
	
	/**
	 * Return the auth associated to the provided text in String format.
	 * AES, CBC PKCS5Padding.
	 * 
	 * @param directK hex String representing the key; if empty, the key is derived from its MD5.
	 * @param text String representing the text.
	 * @return auth encoded in Base64, or an empty string on failure
	 */
	private static String performAESWithDirectKey(String directK, String text){
		try {
			byte[] passwordMD5;
			String md5;

			if(Cipher.getMaxAllowedKeyLength("AES") <= 128) {
				L.e("Yo need to install Unlimited JCE Policy to allow 256-bits key!!\nCurrent max allowed key length: " + Cipher.getMaxAllowedKeyLength("AES")+" bits!!!");
				return "";
			} else {
				// A non-empty directK is used as-is and should be 64 hex digits for a 32-byte key;
				// an odd length makes toHex throw, and a length other than 32, 48 or 64 digits
				// makes init reject the key, both ending in the catch with "".
				if (directK != null && directK.length() != 0) { 
					md5 = directK;
					passwordMD5 = toHex(md5);
				}
				else{
					// An empty key is replaced by the doubled MD5 hex of that empty text, so
					// requests still get a 32-byte key; a null directK makes performMD5 throw and
					// ends in the catch.
					md5 = performMD5(directK);
					md5 = md5 + md5;
					passwordMD5 = toHex(md5);
				}
				
				byte[] iv = toHex(INIT_SERVICE_VEC);
				SecretKey secretKey = new SecretKeySpec(passwordMD5, "AES");
				Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
				c.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
				byte [] authBytes = c.doFinal(text.getBytes(CHARSET_LATIN1_ISO88591));

				// NO_WRAP keeps the Base64 output free of line breaks, including the trailing
				// newline the default flags add.
				return Base64.encodeToString(authBytes,Base64.NO_WRAP)  ;
			}
		} catch (Exception e) {
			L.e("Fail generating Auth, set to \"\"");
			return "";
		}
	}
	
	/**
	 * Encrypts reading content with READING_HEX as the AES key in ECB mode, so no IV is involved
	 * and the same text always gives the same Base64 output; returns "" on any failure or a
	 * 128-bit key cap.
	 */
	private static String performAESAWS(String text, Context aCtx){
		try {
			String keyAWS = READING_HEX;
			if(Cipher.getMaxAllowedKeyLength("AES")<=128) {
				L.e("Yo need to install Unlimited JCE Policy to allow 256-bits key!!\nCurrent max allowed key length: "+Cipher.getMaxAllowedKeyLength("AES")+" bits!!!");				
				return "";
			}
				byte[]key = toHex(keyAWS);

				SecretKey secretKey = new SecretKeySpec(key, "AES");

				Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
				c.init(Cipher.ENCRYPT_MODE, secretKey);
				byte [] authBytes;
				authBytes = c.doFinal(text.getBytes(CHARSET_UTF8));
				String auth  = Base64.encodeToString(authBytes, Base64.NO_WRAP);
				return auth;
		} catch (Exception e) {
			L.e("Fail generating aws content, set to \"\"");
			return "";
		}
	}
	
	/**
	 * Parses a hex string two digits per byte, high digit first: "1a2b" gives (1<<4)+10 = 26 and
	 * (2<<4)+11 = 43. An odd length makes charAt(i+1) throw, and a non-hex character counts as -1
	 * from Character.digit.
	 */
	private static byte[] toHex(String original) {
		int len = original.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(original.charAt(i), 16) << 4)
					+ Character.digit(original.charAt(i+1), 16));
		}
		return data;
	}
	
	/**
	 * Constructs a MD5 digest of the given text
	 * 
	 * @param plaintext Text to digest
	 * @return MD5 digest, or an empty string (if the algorithm is not available)
	 */
	private static String performMD5(String plaintext)
			throws UnsupportedEncodingException {
		MessageDigest messageDigest;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e){
			System.out.println("Error obtaining MessageDigest instance, returning empty String as result...");
			return "";
		}
		messageDigest.reset();
		messageDigest.update(plaintext.getBytes(CHARSET_LATIN1_ISO88591));
		byte[] digest = messageDigest.digest();

		// Signum 1 keeps the digest positive so no minus sign appears, and the width 2 × 16 = 32
		// with zero padding restores leading zero digits that BigInteger drops; the result is
		// uppercase.
		BigInteger bigInt = new BigInteger(1, digest);
		String hexString = String.format("%0" + (digest.length << 1) + "X", bigInt);
		return hexString;
	}
	
	/**
	 * Works like performMD5 but with SHA-1 over UTF-8 bytes: 20 digest bytes give 40 zero-padded
	 * digits, which are lowercased with the locale from A8DateManager.getLocale.
	 */
	private static String performSHAone(String plaintext, Context aCtx)
			throws UnsupportedEncodingException {
		MessageDigest messageDigest;
		try {
			messageDigest = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e){
			L.e("Error obtaining MessageDigest SHA-1 instance, returning empty String as result...");
			return "";
		}
		messageDigest.reset();
		messageDigest.update(plaintext.getBytes(CHARSET_UTF8));
		byte[] digest = messageDigest.digest();

		BigInteger bigInt = new BigInteger(1, digest);
		String hexString = String.format("%0" + (digest.length << 1) + "X", bigInt);
		return hexString.toLowerCase(A8DateManager.getLocale(aCtx));
	}

	/**
	 * Public entry for encrypting reading JSON; returns the Base64 text from performAESAWS, or ""
	 * when that fails.
	 */
	public static String getAWSReadingContent(String jsonMsg, Context aCtx) 
	{
		return performAESAWS(jsonMsg, aCtx);
	}
}
