package com.taldabex.component.owner_certification.util;

/**
 * Masks personal data for display.
 */
public class SensitiveInfoUtils {

    /**
     * Keeps the first 3 and last 4 digits and stars the rest: 13812341234 → 138****1234.
     * Null gives ""; a number of 7 characters or fewer is returned as it is.
     */
    public static String mobile(String mobile) {
        if (mobile == null) {
            return "";
        }
        String phone = mobile.trim();
        if (phone.length() <= 7) {
            return phone;
        }
        StringBuilder sb = new StringBuilder(phone.substring(0, 3));
        for (int i = 3; i < phone.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(phone.substring(phone.length() - 4)).toString();
    }
}
