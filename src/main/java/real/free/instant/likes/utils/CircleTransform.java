/*
 * Keeps one ring width per instance; transform hands the source to CircleBitmaps and returns the
 * new bitmap in place of it.
 */
package real.free.instant.likes.utils;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that draws the loaded image as the circle with the white ring of
 * CircleBitmaps.
 */
public class CircleTransform implements Transformation {
    private final int width;

    /**
     * @param width Line width of the ring
     */
    public CircleTransform(int width) {
        this.width = width;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap circle = CircleBitmaps.createCircleBitmap(source, width);
        // Picasso wants the source recycled when another bitmap is returned.
        source.recycle();
        return circle;
    }

    @Override
    public String key() {
        // Picasso caches transformed images under this key, so each ring width needs its own key:
        // width 4 gives "circle(width=4)".
        return "circle(width=" + width + ")";
    }
}
