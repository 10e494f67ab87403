/*
 * Banner image loader for Glide that ignores the path it is given and alternates between two
 * bundled drawables on successive calls.
 */
package com.dranemex.zsjztb.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;
import com.dranemex.zsjztb.R;

public class GlideImageLoader extends ImageLoader {

    private int count = 1;
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // count starts at 1 and is bumped before the test, so the first call sees 2 and loads
        // banner, the second sees 3 and loads picture, and so on.
        count++;
        if (count % 2 == 1) {
            Glide.with(context).load(R.mipmap.picture).into(imageView);
        } else {
            Glide.with(context).load(R.mipmap.banner).into(imageView);
        }
    }
}
