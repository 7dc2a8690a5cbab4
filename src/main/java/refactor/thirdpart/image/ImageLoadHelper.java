/*
 * Hands out one lazily created GlideImageLoader shared by all callers, resetting its fit type,
 * size and colour filter on every call so earlier settings don't carry over.
 */
package refactor.thirdpart.image;

public class ImageLoadHelper {

    public final static int CENTER_CROP = 0;
    public final static int FIT_CENTER = 1;
    private static IImageLoader mImageLoader;


    /**
     * 获取图片加载器
     */
    public static IImageLoader getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = new GlideImageLoader();
        }
        mImageLoader.setFitType(CENTER_CROP);
        mImageLoader.setWidth(0);
        mImageLoader.setHeight(0);
        mImageLoader.setColorFilter(0);
        return mImageLoader;
    }
}
