/*
 * Builds the pay-request signature. filterParams drops empty values and signature fields.
 * buildQueryString joins the remaining pairs in sorted key order without encoding. sign appends
 * the MD5 of the key and returns the MD5 of the whole string as lowercase hex.
 */
package app.ads.vivo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUtils {

    /**
     * For example, {b=2, a=1} with sort gives "a=1&b=2"; an empty map gives "". An encoding
     * failure leaves that value unencoded.
     */
    public static String buildQueryString(Map<String, String> params, boolean sort, boolean encode) {
        List<String> keys = new ArrayList<String>(params.keySet());
        if (sort) {
            Collections.sort(keys);
        }
        StringBuilder sbr = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);
            if (encode) {
                try {
                    value = URLEncoder.encode(value, "utf-8");
                } catch (UnsupportedEncodingException e) {
                }
            }
            if (i == keys.size() - 1) {
                sbr.append(key).append("=").append(value);
            } else {
                sbr.append(key).append("=").append(value).append("&");
            }
        }
        return sbr.toString();
    }

    public static String sign(Map<String, String> params, String signKey) {
        Map<String, String> filterParams = filterParams(params);
        String queryStr = buildQueryString(filterParams, true, false);
        // For example, "a=1&b=2" becomes "a=1&b=2&" followed by the 32-character hex MD5 of
        // signKey.
        String signQuery = queryStr + "&" + md5(signKey);
        return md5(signQuery);
    }

    public static String md5(String string) {
        // A null input yields null rather than a digest.
        if (string == null) {
            return null;
        }

        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(string.getBytes("utf-8"));
        } catch (NoSuchAlgorithmException e) {
            // Without MD5 or UTF-8 support, the input string is returned unchanged instead of a
            // digest.
            return string;
        } catch (UnsupportedEncodingException e) {
            return string;
        }

        byte[] byteArray = digest.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            // Single-digit hex values are zero-padded, so 0x0a becomes "0a" and the 16 digest
            // bytes always give 32 characters.
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
        }

        return md5StrBuff.toString();
    }

    public static Map<String, String> filterParams(Map<String, String> map) {
        // A new map is built, so the caller's map is not modified.
        Map<String, String> result = new HashMap();
        if (map == null || map.size() <= 0) {
            return result;
        }
        for (String key : map.keySet()) {
            String value = map.get(key);
            // Keys are matched ignoring case, so "Signature" and "SIGNMETHOD" are dropped as well.
            if (value == null || value.equals("")
                    || key.equalsIgnoreCase("signature")
                    || key.equalsIgnoreCase("signMethod")) {
                continue;
            }
            result.put(key, value);
        }

        return result;
    }
}
