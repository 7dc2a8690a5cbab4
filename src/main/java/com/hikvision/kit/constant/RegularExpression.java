/*
 * Collects regular expression pattern strings as interface constants, covering markup and
 * whitespace, network formats, character sets, numbers and Chinese-specific formats. The nested
 * Factory builds patterns at run time. It makes bracket character classes from chars, ints or
 * strings, and an account pattern whose length bounds are filled in with String.format.
 */
package com.hikvision.kit.constant;

import android.support.annotation.NonNull;

import java.util.Locale;

public interface RegularExpression {

    String HTML_TAG = "<(\\S*?)[^>]*>.*?|<.*? />";
    String BLANK_ROW = "\\n\\s*\\r";
    String LEADING_AND_TRAILING_SPACE = "^\\s*|\\s*$";

    String IP = "\\d+\\.\\d+\\.\\d+\\.\\d+";
    String EMAIL = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
    String URL = "[a-zA-z]+://[^\\s]*";

    String CHINESE_CHARACTOR = "[\\u4e00-\\u9fa5]";
    String DOUBLE_BYTE_CHARACTOR = "[^\\x00-\\xff]";
    /**
     * Anchored at both ends, so the whole input must be one or more characters from the listed
     * ranges, underscore, ASCII letters or digits.
     */
    String NORMAL_CHARACTOR = "^[\\u4e00-\\u9fa5_a-zA-Z0-9]+$";
    String EMOJI = "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|" +
            "[\\u2600-\\u27ff]";

    String CHINESE_PHONE = "\\d{3}-\\d{8}|\\d{4}-\\d{7}";
    /**
     * Matches exactly eleven digits: a leading 1, a two-digit prefix from the listed alternatives,
     * then eight more digits.
     */
    String CHINESE_MOBILE = "^1(3[0-9]|4[57]|5[0-35-9]|8[0-9]|70)\\d{8}$";
    String CHINESE_POSTCODE = "[1-9]\\d{5}(?!\\d)";
    /**
     * The first four alternatives match 18 characters and the last four match 16. Each ends either
     * in four digits or in three digits plus an uppercase X.
     */
    String CHINESE_ID_CARD = "^[1-9]\\d{5}[1-9]\\d{5}3[0-1]\\d{4}$" + "|" +
            "^[1-9]\\d{5}[1-9]\\d{5}[0-2][0-9]\\d{4}$" + "|" +
            "^[1-9]\\d{5}[1-9]\\d{5}3[0-1]\\d{3}X$" + "|" +
            "^[1-9]\\d{5}[1-9]\\d{5}[0-2][0-9]\\d{3}X$" + "|" +
            "^[1-9]\\d{5}\\d{4}3[0-1]\\d{4}$" + "|" +
            "^[1-9]\\d{5}\\d{4}[0-2][0-9]\\d{4}$" + "|" +
            "^[1-9]\\d{5}\\d{4}3[0-1]\\d{3}X$" + "|" +
            "^[1-9]\\d{5}\\d{4}[0-2][0-9]\\d{3}X$";
    /**
     * A nonzero digit followed by at least four digits, so five or more digits in all; it has no
     * anchors, so it can match inside longer text.
     */
    String QQ = "[1-9][0-9]{4,}";

    interface Number {
        /**
         * An optional minus sign, one or more digits, then an optional dot followed by at least
         * one digit.
         */
        String CONTAINS_POSITIVE_AND_NEGATIVE_INTEGER = "[-]?[0-9]+(\\.[0-9]+)?";
    }

    final class Factory {
        public static final String PART_ACCOUNT = "^[a-zA-Z][a-zA-Z0-9_]{%1$d,%2$d}";

        @NonNull
        public static String generateSimpleRegular(@NonNull char... charArray) {
            // Each backslash is doubled so it stands for itself inside the class, while any other
            // character is copied as is. For the chars 'a' and '\', the result is [a\\]. With no
            // arguments the result is "[]".
            StringBuilder builder = new StringBuilder(charArray.length + 2);
            builder.append('[');
            for (char c : charArray) {
                if ('\\' == c) {
                    builder.append("\\\\");
                } else {
                    builder.append(c);
                }
            }
            builder.append(']');
            return builder.toString();
        }

        @NonNull
        public static String generateSimpleRegular(@NonNull int... intArray) {
            StringBuilder builder = new StringBuilder(intArray.length + 2);
            builder.append('[');
            // Each int is appended as its decimal text, so {1, 23} gives "[123]", a class of the
            // characters 1, 2 and 3. The capacity hint assumes one character per value.
            for (int c : intArray) {
                builder.append(c);
            }
            builder.append(']');
            return builder.toString();
        }

        @NonNull
        public static String generateSimpleRegular(@NonNull String... charArray) {
            StringBuilder builder = new StringBuilder(charArray.length + 2);
            builder.append('[');
            // Strings are appended unescaped, so ranges pass through: ("a-z", "0-9") gives
            // "[a-z0-9]".
            for (String c : charArray) {
                builder.append(c);
            }
            builder.append(']');
            return builder.toString();
        }

        @NonNull
        public static String generateAccount(int min, int max) {
            // With min 5 and max 15 this gives "^[a-zA-Z][a-zA-Z0-9_]{5,15}": a letter followed by
            // 5 to 15 more characters. No closing $ is added.
            return String.format(Locale.CHINA, PART_ACCOUNT, min, max);
        }
    }

}
