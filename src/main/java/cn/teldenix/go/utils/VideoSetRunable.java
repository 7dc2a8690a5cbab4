package cn.teldenix.go.utils;

import android.view.View;
import android.widget.ImageView;

/**
 * Hides a floating map button; posted with a delay so the button disappears a few seconds after
 * it was shown (a map touch shows it again).
 */
public class VideoSetRunable implements Runnable {

    private ImageView imageView;

    public VideoSetRunable(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void run() {
        imageView.setVisibility(View.GONE);
    }
}
