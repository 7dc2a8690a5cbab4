package cn.teldenix.go.utils;

import android.widget.EditText;

/**
 * One input a ButtonStatusToggle watches, with the rule its text must meet:
 * "phone_number" a mobile number (Util.checkPhoneNumber), "verification_code" 4 characters or more,
 * "password" 6 or more, "driving_license_number" 18, "last_4_number_of_phone" 4. Any other rule
 * asks for some text.
 */
public class ButtonStatusCondition {

    private EditText editText;
    private String type;

    public ButtonStatusCondition(EditText editText, String type) {
        this.editText = editText;
        this.type = type;
    }

    EditText getEditText() {
        return editText;
    }

    boolean isSatisfied() {
        String text = editText.getText().toString();
        if ("phone_number".equals(type)) {
            return Util.checkPhoneNumber(text);
        } else if ("verification_code".equals(type)) {
            return text.length() >= 4;
        } else if ("password".equals(type)) {
            return text.length() >= 6;
        } else if ("driving_license_number".equals(type)) {
            return text.length() == 18;
        } else if ("last_4_number_of_phone".equals(type)) {
            return text.length() == 4;
        }
        return text.length() > 0;
    }
}
