/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as a 32-character lowercase
 * hexadecimal string; null and empty input are returned unchanged.
 */
package app.log;

import java.security.MessageDigest;

public class Md5Util {
    public static String md5(String string){
        if (string == null || string.equals("")){
            return string;
        }
       try{
           MessageDigest md = MessageDigest.getInstance("MD5");
           char[] digits={'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};
           byte[] strTemp = md.digest(string.getBytes("UTF8"));
           StringBuffer sb = new StringBuffer();
           for (int i = 0; i < strTemp.length; i++) {
               // Masking with 0xff turns the signed byte into 0..255; e.g. byte -1 becomes 255,
               // giving digits 15 and 15, so "ff".
               sb.append(digits[(strTemp[i] & 0xff) /16]);
               sb.append(digits[(strTemp[i] & 0xff) % 16]);
           }
           string = sb.toString();
       } catch (Exception e){
           // do nothing
       }

        return string;
    }
}
