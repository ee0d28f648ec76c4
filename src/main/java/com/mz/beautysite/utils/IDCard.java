/*
 * Validates an 18-character ID number in a fixed order: length, digits in the first 17 places,
 * birth date, region prefix and a weighted check character. The first failing step returns its
 * message, and "" means every step passed.
 */
package com.mz.beautysite.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 18位身份证校验
 */
public class IDCard {

    // 省级地区码
    private static final String AREAS = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,"
            + "50,51,52,53,54,61,62,63,64,65,71,81,82,91,";
    /**
     * One weight for each position 0 to 16; the weighted digit sum modulo 11 indexes CHECK_CODES
     * to get the expected last character.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 有效时返回 "", 否则返回错误提示
     */
    public static String IDCardValidate(String idNo) {
        // A null idNo throws here, and nothing in this method catches it.
        if (idNo.length() != 18) {
            return "身份证号码长度应该为18位";
        }
        if (!idNo.substring(0, 17).matches("\\d{17}")) {
            return "身份证号码除最后一位外都应为数字";
        }
        // 出生日期
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            // Strict parsing rejects impossible dates such as 19990230 instead of rolling them
            // into March.
            format.setLenient(false);
            Date birthday = format.parse(idNo.substring(6, 14));
            // Besides being a real calendar date, the birth date must fall in 1900 or later and
            // not lie in the future.
            if (birthday.after(new Date()) || Integer.parseInt(idNo.substring(6, 10)) < 1900) {
                return "身份证出生日期无效";
            }
        } catch (Exception e) {
            return "身份证出生日期无效";
        }
        // 地区码
        if (!AREAS.contains("," + idNo.substring(0, 2) + ",")) {
            // AREAS is matched with a comma on each side, so the two-digit prefix matches only a
            // whole listed code, never part of one.
            return "身份证地区编码错误";
        }
        // 校验码
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * WEIGHTS[i];
        }
        // The last character is upper-cased first, so x and X both pass; e.g. a sum of 123 gives
        // 123 % 11 = 2, so the last character must be X.
        if (Character.toUpperCase(idNo.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
            return "身份证无效，不是合法的身份证号码";
        }
        return "";
    }
}
