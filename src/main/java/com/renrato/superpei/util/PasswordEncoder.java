/*
 * Hashes a password with MD5 and writes the 16 digest bytes as 32 lowercase hex digits.
 */
package com.renrato.superpei.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码加密（MD5）
 */
public class PasswordEncoder {

    public static String encode(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes());
            // The %032x pad restores leading zeros that BigInteger would drop.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
