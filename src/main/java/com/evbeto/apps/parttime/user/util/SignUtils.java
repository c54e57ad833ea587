package com.evbeto.apps.parttime.user.util;

import com.evbeto.apps.parttime.user.model.user.UserInfo;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * Request signatures: an HMAC-SHA1 over the path, the raw query, the body and the request's random
 * digest, keyed by the user's access token, or by the digest itself when nobody is logged in.
 */
public class SignUtils {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static String generateRandomToken() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return CodecUtils.toHex(bytes);
    }

    public static String sign(String path, String query, byte[] body, UserInfo userInfo, String digest) {
        String key = userInfo != null && userInfo.accessToken != null ? userInfo.accessToken : digest;
        byte[] mac = CodecUtils.hmacSha1(key.getBytes(StandardCharsets.UTF_8), new byte[][]{
                String.valueOf(path).getBytes(StandardCharsets.UTF_8),
                query.getBytes(StandardCharsets.UTF_8),
                body == null ? new byte[0] : body,
                digest.getBytes(StandardCharsets.UTF_8)});
        return mac == null ? null : CodecUtils.toHex(mac);
    }
}
