/*
 * decrypt ignores its argument and always throws. NoSuchAlgorithmException is a checked exception,
 * so every call site has to catch or declare it, and the method never returns a value.
 */
package galdafen.logomaker.esportdesigner.newadsdemo;

import java.security.NoSuchAlgorithmException;

/**
 * Decoder for the encoded ad-settings address that Splash, GetActivity, Api.MainActivity and
 * MyApplication hold. The address stays encoded on purpose: this decoder is left out, so decrypt
 * refuses by throwing, and every caller catches that and keeps the encoded text.
 */
public class AESUtils {

    public static String decrypt(String encrypted) throws NoSuchAlgorithmException {
        throw new NoSuchAlgorithmException("The ad-settings address stays encoded");
    }
}
