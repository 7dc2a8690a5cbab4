package cn.teldenix.go.view.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity;

import com.bm.library.PhotoView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import refactor.common.utils.FileUtils;

/**
 * Full-screen pictures taken for a report, from their local files: extra "image" = ArrayList<String>
 * of paths. "删除" deletes the picture shown, file and all. Leaving always hands the pictures left
 * back to the caller as the result extra "imageList"; the last deletion leaves at once.
 */
public class ImagePager3Activity extends GoBaseActivity {

    private ArrayList<String> imageList;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager3);
        // A list of its own: the caller's list (its adapter's) changes only by the result.
        imageList = new ArrayList<String>();
        if (getIntent().getStringArrayListExtra("image") != null) {
            imageList.addAll(getIntent().getStringArrayListExtra("image"));
        }
        actionText = "删除";
        viewPager = (ViewPager) findViewById(R.id.viewpager_image);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                photoView.enable();
                Picasso.with(photoView.getContext()).load(new File(imageList.get(position))).into(photoView);
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Pages are rebuilt after a deletion, so the following pictures move up.
                return POSITION_NONE;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        findViewById(R.id.top_action_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteImage();
            }
        });
        showIndex();
    }

    private void deleteImage() {
        int position = viewPager.getCurrentItem();
        if (position < imageList.size()) {
            FileUtils.delete(imageList.remove(position));
            viewPager.getAdapter().notifyDataSetChanged();
        }
        if (imageList.isEmpty()) {
            finish();
        } else {
            showIndex();
        }
    }

    private void showIndex() {
        titleText = imageList.isEmpty() ? "" : (viewPager.getCurrentItem() + 1) + "/" + imageList.size();
        setupTopBar();
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putStringArrayListExtra("imageList", imageList);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
