/*
 * Forwards every orientation reading from the platform's OrientationEventListener to a callback
 * supplied at construction; with a null callback the readings are dropped. As with any
 * OrientationEventListener, readings only arrive after enable() is called.
 */
package cn.teldenix.go.view;

import android.content.Context;
import android.view.OrientationEventListener;

public class GoOrientationEventListener extends OrientationEventListener {

    private Listener listener;

    public GoOrientationEventListener(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (listener != null) {
            // Receives degrees in the 0–359 range, or ORIENTATION_UNKNOWN when the device lies
            // flat.
            listener.onOrientationChange(orientation);
        }
    }

    public interface Listener {
        void onOrientationChange(int oritentation);
    }
}
