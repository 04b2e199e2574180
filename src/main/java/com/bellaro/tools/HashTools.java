/*
 * Computes MD5 and SHA-1 digests of strings and files, and converts between byte arrays and hex
 * text. File hashes map the whole file read-only and give zero-padded lowercase hex, while
 * md5Digest goes through bytetohex and gives uppercase hex. TST runs the round trip: md5Digest's
 * hex is turned back into bytes by toBytes and checked against a password by isValidate.
 */
package com.bellaro.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashTools {
	public static void TST(){
		try {
			String password = "NET";
			System.out.println(""+md5Digest(password));
			
			
			String validate =md5Digest(password);
			String password_2 = "NET";
			boolean isSuccess = isValidate(toBytes(validate),password_2);
			if(isSuccess){
				System.out.println("");				
			}else{
				System.out.println("");				
			}
		
		} catch (NoSuchAlgorithmException e) {			
			e.printStackTrace();
		}		
	}
			
	//SHA-1 变换
	public static String getMd5BySHA1(File file){
		FileInputStream in = null;
		
		String sha1 = null;
		if (!file.isFile()) {
            return null;
        }       
        try {
			in = new FileInputStream(file);			
			 MessageDigest digest = MessageDigest.getInstance("SHA-1");
			 MappedByteBuffer byteBuffer =in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
			 digest.update(byteBuffer);
			 BigInteger bigInt = new BigInteger(1, digest.digest());
			 // BigInteger drops leading zero bytes, so the width is forced to twice the digest
			 // length; SHA-1 has 20 bytes, giving the pattern "%040x".
			 sha1 = String.format("%0" + digest.getDigestLength() * 2 + "x", bigInt);
			
		} catch (Exception e1) {
			// A failure leaves sha1 null, the same result as for a path that is not a regular
			// file.
			e1.printStackTrace();
		}
		finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}		
		return sha1;		
	}
	
	
	//获取一个特定的文件HASH值
	public static String GetFileHashCode(File file,String mod){
		// The mode is case-insensitive; anything other than SHA-1 or MD5, such as "SHA-256", falls
		// back to MD5, and a null mode throws NullPointerException.
		String hashmod=mod.toUpperCase();
		if(!hashmod.equals("SHA-1") && !hashmod.equals("MD5")){	
			hashmod="MD5";			
		}
		FileInputStream in = null;		
		String hash = null;
	   if (!file.isFile()) {
            return null;
           }       
           try {
			in = new FileInputStream(file);		
			
			 MessageDigest digest = MessageDigest.getInstance(hashmod);
			 MappedByteBuffer byteBuffer =in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
			 digest.update(byteBuffer);
			 BigInteger bigInt = new BigInteger(1, digest.digest());

			 hash = String.format("%0" + digest.getDigestLength() * 2 + "x", bigInt);
			
		} 
		catch (Exception e1) {
			
			e1.printStackTrace();
		}
		finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
        return hash;	
        
		
	}
	
		public static String md5Digest(String word)throws NoSuchAlgorithmException{
			MessageDigest alg = MessageDigest.getInstance("MD5");
			// Uses the platform default charset, as isValidate does, so both sides encode the word
			// the same way.
			alg.update(word.getBytes());
			byte[] digest = alg.digest();						
			return bytetohex(digest);
		}
		
		
		//验证
		public static boolean isValidate(byte[] digest,String word)throws NoSuchAlgorithmException{
			MessageDigest alg =MessageDigest.getInstance("MD5");
			alg.update(word.getBytes());
			boolean flag;
			if(MessageDigest.isEqual(digest,alg.digest())){
				flag=true;
			}else{
				flag=false;
			}
						
			return flag;
		}		
		
		
		//二进制转换成十六进制
		public static String bytetohex(byte[] bytes){
			String hs = "";
			for (int i = 0; i <bytes.length; i++) {
				// Masking with 0xFF maps a negative byte into 0-255, so -1 becomes "ff"; a lone
				// digit such as "a" for 10 is padded to "0a", giving two characters per byte.
				String stmp = (Integer.toHexString(bytes[i] & 0XFF));				
				if(stmp.length()==1) {
					hs = hs+"0"+stmp;
				}
				else{
					hs = hs + stmp;
				}
			}
						
			return hs.toUpperCase();
		}
		
		
		
		//十六进制字符串转换成字节数组
		public static byte[] toBytes(String hex){
			// Always 16 bytes, the MD5 length: "FF" parses to 255 and byteValue gives -1, shorter
			// input leaves trailing zeros, over 32 digits overruns the array, and an odd length
			// makes substring throw.
			byte[] bytes = new byte[16];
			for (int i = 0,j=0; i <hex.length();) {
				String stmp = hex.substring(i, i+2);
				bytes[j] = Integer.valueOf(stmp, 16).byteValue();
				i=i+2;
				j++;
			}		
			return bytes;	
		}
}
