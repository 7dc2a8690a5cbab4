package cn.teldenix.go.view.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops a picture to the 16:9 header of the car screen. Takes the picture's path in the
 * "compressedFile" extra, shows the part that will be kept (the centre), and on "确定" saves that
 * part and returns resultCode 1001 with the saved file's path in "bitmapname".
 */
public class ClipActivity extends GoBaseActivity {

    public static final int RESULT_CLIPPED = 1001;

    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip);
        titleText = "裁剪图片";
        actionText = "确定";

        bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("compressedFile"));
        if (bitmap == null) {
            showToast("图片读取失败");
            finish();
            return;
        }
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        ImageView imageView = (ImageView) findViewById(R.id.imageview_clip);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(metric.widthPixels, (int) (metric.widthPixels / 16f * 9f),
                android.view.Gravity.CENTER_VERTICAL));
        imageView.setImageBitmap(bitmap);

        findViewById(R.id.top_action_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clip();
            }
        });
    }

    private void clip() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The largest 16:9 box in the centre of the picture.
        int clipWidth = Math.min(width, height * 16 / 9);
        int clipHeight = Math.min(height, clipWidth * 9 / 16);
        Bitmap clipped = Bitmap.createBitmap(bitmap, (width - clipWidth) / 2, (height - clipHeight) / 2,
                Math.max(1, clipWidth), Math.max(1, clipHeight));
        File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            clipped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            showToast("图片保存失败");
            return;
        }
        Intent data = new Intent();
        data.putExtra("bitmapname", file.getPath());
        setResult(RESULT_CLIPPED, data);
        finish();
    }
}
