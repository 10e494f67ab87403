// Stand-in for the Banner library's carousel view (not served by the registry): shows the images in turn through the ImageLoader, one every delay.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.Collections;
import java.util.List;

/**
 * Unlike the library, which pages through the images in a swipeable pager with indicators, this
 * stub swaps them in one CENTER_CROP ImageView with no swipe or indicator, and an empty list shows
 * and schedules nothing.
 */
public class Banner extends FrameLayout {

    private final ImageView imageView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show(index + 1);
        }
    };
    private List<?> images = Collections.emptyList();
    private ImageLoader imageLoader;
    private int delayTime = 2000, index;
    private boolean started;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner start() {
        started = true;
        show(0);
        return this;
    }

    private void show(int position) {
        if (!images.isEmpty()) {
            index = position % images.size();
            imageLoader.displayImage(getContext(), images.get(index), imageView);
            schedule();
        }
    }

    private void schedule() {
        handler.removeCallbacks(next);
        if (started) {
            handler.postDelayed(next, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    // Stops turning while off screen, so no image is loaded for a destroyed screen.
    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
