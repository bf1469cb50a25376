package com.meldelix.livepoker.util;

import android.util.Patterns;

/**
 * Checks for the secured guest email and password fields.
 */
public class InputValidator {
    private static final int MIN_PASSWORD_LENGTH = 6;

    /**
     * The reset password input is an email address.
     */
    public static boolean isValid(String input) {
        return isValidEmail(input);
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= MIN_PASSWORD_LENGTH;
    }
}
