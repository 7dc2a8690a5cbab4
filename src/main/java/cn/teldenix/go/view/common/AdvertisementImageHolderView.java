/*
 * A ConvenientBanner page holder. createView builds one full-page ImageView and keeps it, and
 * UpdateUI then loads the advertisement's picture URL into that same view through Picasso, so
 * createView must run before UpdateUI on each holder.
 */
package cn.teldenix.go.view.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.teldenix.go.model.entitiy.Advertisement;

import com.bigkoo.convenientbanner.holder.Holder;
import com.squareup.picasso.Picasso;

/**
 * One page of the home page's banner: the advertisement's picture, filling the page.
 */
public class AdvertisementImageHolderView implements Holder<Advertisement> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // CENTER_CROP fills the page and cuts off the overflowing edges instead of letterboxing.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Advertisement data) {
        Picasso.with(context).load(data.getPicurl()).into(imageView);
    }
}
