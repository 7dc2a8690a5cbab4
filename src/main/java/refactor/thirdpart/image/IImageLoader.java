package refactor.thirdpart.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads pictures into image views. The settings apply to the loads that follow; ImageLoadHelper
 * resets them each time it hands out the loader.
 */
public interface IImageLoader {

    /**
     * ImageLoadHelper.CENTER_CROP or ImageLoadHelper.FIT_CENTER.
     */
    void setFitType(int fitType);

    /**
     * Target size in pixels; 0 (with setHeight) means the view's own size.
     */
    void setWidth(int width);

    void setHeight(int height);

    /**
     * A colour laid over the picture; 0 for none.
     */
    void setColorFilter(int color);

    void loadImage(Context context, ImageView imageView, String url);

    /**
     * With drawables shown while loading and when the load fails (0 for none).
     */
    void loadImage(Context context, ImageView imageView, String url, int placeholderResId, int errorResId);
}
