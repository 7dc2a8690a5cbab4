package refactor.thirdpart.image;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * The app's image loader. It keeps the name it was written under, but loads with Picasso, the
 * image library the app ships. A URL may also be a local file path; an empty one shows the
 * placeholder.
 */
public class GlideImageLoader implements IImageLoader {

    private int fitType = ImageLoadHelper.CENTER_CROP;
    private int width;
    private int height;
    private int colorFilter;

    @Override
    public void setFitType(int fitType) {
        this.fitType = fitType;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void setColorFilter(int color) {
        this.colorFilter = color;
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url, 0, 0);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int placeholderResId, int errorResId) {
        RequestCreator request;
        if (url != null && url.startsWith("/")) {
            request = Picasso.with(context).load(new File(url));
        } else {
            request = Picasso.with(context).load(url == null || url.length() == 0 ? null : url);
        }
        if (placeholderResId != 0) {
            request.placeholder(placeholderResId);
        }
        if (errorResId != 0) {
            request.error(errorResId);
        }
        if (width > 0 && height > 0) {
            request.resize(width, height);
            if (fitType == ImageLoadHelper.FIT_CENTER) {
                request.centerInside();
            } else {
                request.centerCrop();
            }
        } else {
            // Without a target size the view scales the picture itself.
            imageView.setScaleType(fitType == ImageLoadHelper.FIT_CENTER
                    ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        }
        if (colorFilter != 0) {
            imageView.setColorFilter(colorFilter);
        } else {
            imageView.clearColorFilter();
        }
        request.into(imageView);
    }
}
