package cn.teldenix.go.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public class UserVerifyUtil {

    /**
     * A mainland mobile number: 11 digits starting with 1, e.g. "13812345678".
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /**
     * Lets the field take only digits and Latin letters; other typed or pasted characters are
     * dropped. Filters the field already has stay in force.
     */
    public static void verifyNumberAndChar(EditText editText) {
        InputFilter numberAndCharFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                        kept.append(c);
                    }
                }
                return kept.length() == end - start ? null : kept.toString();
            }
        };
        InputFilter[] filters = editText.getFilters();
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        newFilters[filters.length] = numberAndCharFilter;
        editText.setFilters(newFilters);
    }
}
