package real.free.instant.likes.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

public class CircleBitmaps {
    /**
     * Creates circle bitmap drawable based on given resource image.
     *
     * @param drawableResource Resource of image
     * @param activity         App activity
     * @param width            Line width
     */
    public static BitmapDrawable createCircleBitmap(int drawableResource, Activity activity, int width) {
        Bitmap bitmapImage = BitmapFactory.decodeResource(activity.getApplicationContext().getResources(), drawableResource);
        // Returns null when the resource can't be decoded, so callers must check for it.
        if (bitmapImage == null || bitmapImage.isRecycled()) {
            return null;
        }
        return new BitmapDrawable(activity.getResources(), createCircleBitmap(bitmapImage, width));
    }

    /**
     * Draws the given bitmap as a circle with a white ring of the given line width.
     */
    public static Bitmap createCircleBitmap(Bitmap bitmapImage, int width) {
        // The output grows by the line width, e.g. a 100x80 image with width 10 gives 110x90.
        int width2 = bitmapImage.getWidth() + width;
        int height2 = bitmapImage.getHeight() + width;
        Bitmap circleBitmap = Bitmap.createBitmap(width2, height2, Bitmap.Config.ARGB_8888);

        BitmapShader shader = new BitmapShader(bitmapImage, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);

        Canvas c = new Canvas(circleBitmap);

        // Half the smaller side, e.g. 110x90 gives 45, so the circle fits both dimensions.
        float radius = width2 > height2 ? height2 / 2f : width2 / 2f;
        // The centre uses integer division, so odd sizes round down, e.g. 111 / 2 = 55.
        c.drawCircle(width2 / 2, height2 / 2, radius, paint);

        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(width);
        // A stroke straddles its path, so pulling the radius in by half the width keeps the ring
        // inside the circle. width / 2 is integer division.
        c.drawCircle(width2 / 2, height2 / 2, radius - width / 2, paint);

        return circleBitmap;
    }
}
