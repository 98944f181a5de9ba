package com.zaltefen.cojek_u.utills;

import android.util.Patterns;

public class Validator {

    private Validator() {
    }

    /** True when the text is neither null nor blank. */
    public static boolean validateString(String value) {
        return value != null && !value.trim().isEmpty();
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}
