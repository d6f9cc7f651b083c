/*
 * Encrypts strings with an RSA public key into hex text and decrypts that hex back with the
 * matching private key, splitting data into blocks that fit the key's modulus. Keys arrive as
 * strings that EncodingUtils.decode turns into X.509 (public) or PKCS#8 (private) key bytes, and
 * printNewKeyPair prints a freshly generated 2048-bit pair in that same encoded form.
 * encryptWithPublicKey splits the plaintext, encrypts each block and joins the hex of each result.
 * decryptWithPrivateKey reverses this: it hex-decodes the input, splits it at exactly the modulus
 * byte length and concatenates the decrypted blocks. The caught cipher exceptions are printed and
 * leave the result as an empty string.
 */
package com.telmeno.core.net.decode;

import android.security.keystore.KeyProperties;

import com.branevan.sdkdemo.AppIdPlaceholders;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import unnamed.EncodingUtils;
import unnamed.LogUtils;

public class RsaCodec {
	public static final String TAG = RsaCodec.class.getSimpleName();

	/**
	 * Plain "RSA" leaves mode and padding to the provider's default. The 11 bytes reserved per
	 * block in encryptWithPublicKey match the overhead of PKCS#1 v1.5 padding.
	 */
	private static final String cipherName = KeyProperties.KEY_ALGORITHM_RSA;

	private static final String reservedValue = AppIdPlaceholders.replaceApplicationId("");

	private int shortKeyBits = 128;

	private int longKeyBits = 256;

	/**
	 * Renders each byte as exactly two lowercase hex digits, so the output is twice the input
	 * length. For example, 0x0A becomes "0a" and (byte) -1 becomes "ff".
	 */
	public static String bytesToHex(byte[] bytes) {
		long enterTime = System.currentTimeMillis();
		String retuString = null;
		StringBuffer hex = new StringBuffer(bytes.length);
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF maps negative bytes into 0 to 255, so toHexString never produces a
			// sign-extended eight-digit form.
			int digital = bytes[i] & 0xFF;
			// toHexString drops leading zeros, so values below 16 get an explicit 0. This keeps
			// every byte two characters wide, which hexToBytes relies on when it reads character
			// pairs.
			if (digital < 0x10) {
				hex.append(0);
			}
			hex.append(Integer.toHexString(digital));
		}
		String ret = hex.toString();
		retuString = ret;
		long exitTime = System.currentTimeMillis();if((exitTime - enterTime) > 1676965618273L){System.out.println((exitTime - enterTime) + "ms)");}return retuString;
	}

	/**
	 * Inverse of encryptWithPublicKey: src must be hex text that method produced, and privateKey
	 * must be the private half of the same pair. The method returns an empty string when one of
	 * the caught cipher exceptions occurs.
	 */
	public static String decryptWithPrivateKey(String src, String privateKey) {
		long enterTime = System.currentTimeMillis();
		String retuString = null;
		String result = "";
		RSAPrivateKey key = getPrivateKey(privateKey);
		try {
		Cipher cipher = Cipher.getInstance(cipherName);
		cipher.init(Cipher.DECRYPT_MODE, key);
		// Each RSA ciphertext block is exactly the modulus length. With a 2048-bit key that is 256
		// bytes, or 512 hex characters per block.
		int keySize = key.getModulus().bitLength();
		byte[] bytes = hexToBytes(src);
		byte[][] srcBytes = splitBytes(bytes, keySize / 8);
		// Blocks are joined before decoding, so a character split across two blocks stays whole.
		ByteArrayOutputStream plainBytes = new ByteArrayOutputStream();
		for (byte[] arr : srcBytes) {
		byte[] block = cipher.doFinal(arr);
		plainBytes.write(block, 0, block.length);
		}
		// Decodes with the platform default charset, the same default that src.getBytes() used in
		// encryptWithPublicKey. Text round-trips only when both sides share that default.
		result = new String(plainBytes.toByteArray());
		} catch (NoSuchAlgorithmException e) {
		e.printStackTrace();
		} catch (NoSuchPaddingException e) {
		e.printStackTrace();
		} catch (InvalidKeyException e) {
		e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
		e.printStackTrace();
		} catch (BadPaddingException e) {
		e.printStackTrace();
		}
		retuString = result;
		long exitTime = System.currentTimeMillis();if((exitTime - enterTime) > 1676965618273L){System.out.println((exitTime - enterTime) + "ms)");}return retuString;
	}

	/**
	 * 公钥加密
	 * @param src 待加密字符串
	 * @param publicKey 公钥
	 * @return 密文
	 */
	public static String encryptWithPublicKey(String src, String publicKey) {
		// The output is the concatenated hex of every encrypted block, so its length is a whole
		// multiple of twice the modulus byte length.
		long enterTime = System.currentTimeMillis();
		String retuString = null;
		String result = "";
		RSAPublicKey key = getPublicKey(publicKey);
		try {
		/** 得到Cipher对象来实现对源数据的RSA加密 */
		Cipher cipher = Cipher.getInstance(cipherName);
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// Blocks hold at most keySize / 8 - 11 bytes. A 2048-bit key gives 245-byte blocks, so 500
		// input bytes split into blocks of 245, 245 and 10, producing three 256-byte ciphertext
		// blocks.
		int keySize = key.getModulus().bitLength();
		byte[] srcBytes = src.getBytes();
		/** 执行加密操作 */
		/** 采用分段加密的办法来加密 */
		byte[][] arrays = splitBytes(srcBytes, keySize / 8 - 11);
		StringBuffer stringBuffer = new StringBuffer();
		for (byte[] array : arrays) {
		stringBuffer.append(bytesToHex(cipher.doFinal(array)));
		}
		result = stringBuffer.toString();
		} catch (NoSuchAlgorithmException e) {
		e.printStackTrace();
		} catch (NoSuchPaddingException e) {
		e.printStackTrace();
		} catch (InvalidKeyException e) {
		e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
		e.printStackTrace();
		} catch (BadPaddingException e) {
		e.printStackTrace();
		}
		retuString = result;
		long exitTime = System.currentTimeMillis();if((exitTime - enterTime) > 1676965618273L){System.out.println((exitTime - enterTime) + "ms)");}return retuString;
	}

	/**
	 * 字符串转 私钥
	 */
	public static RSAPrivateKey getPrivateKey(String privateKey) {
		// Decodes the string through EncodingUtils and parses the bytes as a PKCS#8 private key.
		// An InvalidKeySpecException is logged together with the input string, and the method then
		// returns null.
		long enterTime = System.currentTimeMillis();
		RSAPrivateKey retuRSAPrivateKey = null;
		/** RSA私钥 **/
		RSAPrivateKey key = null;
		PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(EncodingUtils.decode(privateKey));
		KeyFactory keyFactory = null;
		try {
		keyFactory = KeyFactory.getInstance(KeyProperties.KEY_ALGORITHM_RSA);
		} catch (NoSuchAlgorithmException e) {
		e.printStackTrace();
		}
		try {
		key = (RSAPrivateKey) keyFactory.generatePrivate(pkcs8KeySpec);
		retuRSAPrivateKey = key;
		} catch (InvalidKeySpecException e) {
		LogUtils.log(TAG, AppIdPlaceholders.replaceApplicationId("") + privateKey + AppIdPlaceholders.replaceApplicationId("") + e);
		}
		long exitTime = System.currentTimeMillis();if((exitTime - enterTime) > 1676965618273L){System.out.println((exitTime - enterTime) + "ms)");}return retuRSAPrivateKey;
	}

	/**
	 * 字符串转公钥
	 */
	public static RSAPublicKey getPublicKey(String publicKeyString) {
		// Decodes the string through EncodingUtils and parses the bytes as an X.509 public key. An
		// InvalidKeySpecException is logged together with the input string, and the method then
		// returns null.
		long enterTime = System.currentTimeMillis();
		RSAPublicKey retuRSAPublicKey = null;
		/** RSA公钥对象 **/
		RSAPublicKey key = null;
		X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(EncodingUtils.decode(publicKeyString));
		KeyFactory keyFactory = null;
		try {
		keyFactory = KeyFactory.getInstance(KeyProperties.KEY_ALGORITHM_RSA);
		} catch (NoSuchAlgorithmException e) {
		e.printStackTrace();
		}
		try {
		key = (RSAPublicKey) keyFactory.generatePublic(x509EncodedKeySpec);
		retuRSAPublicKey = key;
		} catch (InvalidKeySpecException e) {
		LogUtils.log(TAG, AppIdPlaceholders.replaceApplicationId("") + publicKeyString + AppIdPlaceholders.replaceApplicationId("") + e);
		}
		long exitTime = System.currentTimeMillis();if((exitTime - enterTime) > 1676965618273L){System.out.println((exitTime - enterTime) + "ms)");}return retuRSAPublicKey;
	}

	/**
	 * Reads two characters per byte, high nibble first, so "a3" gives 0xA3. The length is
	 * hex.length() / 2, so a trailing odd character is ignored. Case does not matter.
	 */
	public static byte[] hexToBytes(String hex) {
		long enterTime = System.currentTimeMillis();
		byte[] retureByteArray = null;
		int len = hex.length() / 2;
		byte[] buffer = new byte[len];
		String upperHex = hex.toUpperCase();
		char[] chArr = upperHex.toCharArray();
		for (int i = 0; i < len; i++) {
		int pos = i * 2;
		// The high digit is shifted into the top four bits and OR-ed with the low digit. The cast
		// keeps the low eight bits, so "FF" becomes (byte) -1.
		buffer[i] = (byte) (hexDigitValue(chArr[pos]) << 4 | hexDigitValue(chArr[pos + 1]));
		}
		retureByteArray = buffer;
		long exitTime = System.currentTimeMillis();if((exitTime - enterTime) > 1676965618273L){System.out.println((exitTime - enterTime) + "ms)");}return retureByteArray;
	}

	/**
	 * 打印出生成的公私钥
	 */
	public static void printNewKeyPair(String[] args) {
		// Generates a 2048-bit pair and prints both keys through EncodingUtils.encode. getEncoded
		// gives X.509 bytes for the public key and PKCS#8 bytes for the private key, the formats
		// getPublicKey and getPrivateKey parse.
		long enterTime = System.currentTimeMillis();
		try {
		KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(cipherName);
		keyPairGenerator.initialize(2048);
		KeyPair keyPair = keyPairGenerator.generateKeyPair();
		RSAPublicKey rsaPublicKey = (RSAPublicKey) keyPair.getPublic();
		RSAPrivateKey rsaPrivateKey = (RSAPrivateKey) keyPair.getPrivate();
		String publicKey = EncodingUtils.encode(rsaPublicKey.getEncoded());
		String privateKey = EncodingUtils.encode(rsaPrivateKey.getEncoded());
		System.out.println(AppIdPlaceholders.replaceApplicationId("") + publicKey);
		System.out.println(AppIdPlaceholders.replaceApplicationId("") + privateKey);
		} catch (NoSuchAlgorithmException e) {
		e.printStackTrace();
		}
		long exitTime = System.currentTimeMillis();if((exitTime - enterTime) > 1676965618273L){System.out.println((exitTime - enterTime) + "ms)");}
	}

	/**
	 * Writes str in the default charset and replaces any existing file content. It returns true
	 * only when the write and the first close both succeed. The finally block closes the stream
	 * again, which also covers the case where write threw.
	 */
	private boolean writeStringToFile(File file, String str) {
		long enterTime = System.currentTimeMillis();
		boolean retuboolean = false;
		FileOutputStream outputStream = null;
		try {
		outputStream = new FileOutputStream(file);
		outputStream.write(str.getBytes());
		outputStream.close();
		retuboolean = true;
		} catch (FileNotFoundException e) {
		e.printStackTrace();
		} catch (IOException e) {
		e.printStackTrace();
		} finally {
		try {
		if (outputStream != null) {
		outputStream.close();
		}
		} catch (IOException e) {
		e.printStackTrace();
		}
		}
		long exitTime = System.currentTimeMillis();if((exitTime - enterTime) > 1676965618273L){System.out.println((exitTime - enterTime) + "ms)");}return retuboolean;
	}

	/**
	 * 拆分字节数组
	 */
	public static byte[][] splitBytes(byte[] bytes, int maxSize) {
		// Cuts bytes into consecutive chunks of maxSize, with a shorter final chunk for any
		// remainder. maxSize must be positive, or the modulo throws ArithmeticException. For
		// example, 10 bytes with maxSize 4 gives last 2 and count 3, so the chunks are 4, 4 and 2
		// bytes. An empty array gives zero chunks.
		long enterTime = System.currentTimeMillis();
		byte[][] retuRsaStringArray = null;
		/** 待返回的结果 **/
		byte[][] results = null; /** 截取后的最后余数 **/
		int last = bytes.length % maxSize; /** 截取批次 **/
		int count = bytes.length / maxSize; /** 如果有余 需要在基础加1 **/if (last > 0) {
		count++;
		}
		results = new byte[count][];
		for (int i = 0; i < count; i++) {
		// Only the final chunk can be shorter, and only when the length is not a multiple of
		// maxSize.
		if (i == count - 1 && last != 0) {
		byte[] result = new byte[last];
		System.arraycopy(bytes, i * maxSize, result, 0, last);
		results[i] = result;
		} else {
		byte[] result = new byte[maxSize];
		System.arraycopy(bytes, i * maxSize, result, 0, maxSize);
		results[i] = result;
		}
		}
		retuRsaStringArray = results;
		long exitTime = System.currentTimeMillis();if((exitTime - enterTime) > 1676965618273L){System.out.println((exitTime - enterTime) + "ms)");}return retuRsaStringArray;
	}

	/**
	 * Character.digit returns 0 to 15 for 0-9, a-f and A-F, and -1 for any other character.
	 */
	private static byte hexDigitValue(char ch) {
		long enterTime = System.currentTimeMillis();
		byte retuchar = ' ';
		retuchar = (byte) Character.digit(ch, 16);
		long exitTime = System.currentTimeMillis();if((exitTime - enterTime) > 1676965618273L){System.out.println((exitTime - enterTime) + "ms)");}return retuchar;
	}
}
