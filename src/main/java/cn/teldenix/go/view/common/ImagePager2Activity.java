/*
 * Pages through pictures given as backend file ids in a ViewPager, one zoomable PhotoView per
 * page, with an "n/total" counter. The id list from the intent backs both the adapter and the
 * counter. A missing extra becomes an empty list, so the pager has no pages and the counter is
 * blank.
 */
package cn.teldenix.go.view.common;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teldenix.go.R;
import cn.teldenix.go.utils.Util;

import com.bm.library.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures stored on the backend, one a page: extra "image" = ArrayList<Long> of file
 * ids. Double tap zooms.
 */
public class ImagePager2Activity extends AppCompatActivity {

    private List<Long> imageIdList;
    private TextView indexTextView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager2);
        imageIdList = (List<Long>) getIntent().getSerializableExtra("image");
        if (imageIdList == null) {
            imageIdList = new ArrayList<Long>();
        }
        indexTextView = (TextView) findViewById(R.id.textview_image_index);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager_image);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageIdList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so a page matches its
                // key only when they are the same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // ViewPager keeps only the pages near the current one. A view is built here each
                // time a page comes into range and is removed again in destroyItem.
                PhotoView photoView = new PhotoView(container.getContext());
                photoView.enable();
                // Util.setImage is given the id and the view to fill.
                Util.setImage(imageIdList.get(position), photoView);
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // onPageSelected does not fire for the first page shown, so the counter is set here by
        // hand; with five ids it reads 1/5.
        showIndex(0);
    }

    private void showIndex(int position) {
        // The position is zero-based, so the third of five pages shows 3/5.
        indexTextView.setText(imageIdList.isEmpty() ? "" : (position + 1) + "/" + imageIdList.size());
    }
}
