/*
 * Shows a short toast with the given message in the given context.
 */
package cn.teldenix.go.utils;

import android.content.Context;
import android.widget.Toast;

public class TLog {

    public static void Toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
