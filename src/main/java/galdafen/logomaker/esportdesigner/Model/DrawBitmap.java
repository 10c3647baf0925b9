/*
 * Bitmap helpers. The static ones decode bytes, convert between px and dp, and load an asset into
 * an ImageView through Glide; the instance ones build outline and glow effects from alpha masks.
 * applyAlpha scales a bitmap's alpha, createShadowMask blurs it into a padded mask and
 * createOuterBlur derives a mask around the shape. composeOutline layers these masks with the
 * source into a new bitmap, which drawOutline places on a canvas. Each method that returns a
 * bitmap allocates it anew for the caller, and composeOutline and padAndRecycle also recycle their
 * input.
 */
package galdafen.logomaker.esportdesigner.Model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import galdafen.logomaker.esportdesigner.R;

public class DrawBitmap {

    /**
     * BitmapFactory.decodeStream returns null when the bytes are not a decodable image, so callers
     * must handle a null result.
     */
    public static Bitmap toBitmap(byte[] bytes) {
        return BitmapFactory.decodeStream(new ByteArrayInputStream(bytes));
    }

    public static float pxToDp(Context context, int px) {
        // Divides by the density factor densityDpi / 160: at 480 dpi the factor is 3, so 300 px
        // gives 100 dp.
        return px / (context.getResources().getDisplayMetrics().densityDpi / 160.0f);
    }

    public static int dpToPx(Context context, float dp) {
        // Uses the system display density and truncates toward zero: at density 2.75, 10 dp gives
        // 27 px, not 28.
        return (int) (Resources.getSystem().getDisplayMetrics().density * dp);
    }

    public static void loadAssetInto(Context context, String assetPath, ImageView imageView) {
        try {
            InputStream inputStream = context.getAssets().open(assetPath);

            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();

            // Glide decodes the copied bytes and sets the image on the view asynchronously.
            Glide.with(context).load(bytes).into(imageView);
        } catch (final IOException e) {
            e.printStackTrace();
            // On any failure the view falls back to the transperant drawable instead of keeping
            // its previous image.
            imageView.setImageResource(R.drawable.transperant);

        } catch (final Exception e) {
            e.printStackTrace();
            imageView.setImageResource(R.drawable.transperant);

        }
    }

    public final Bitmap applyFullAlpha(Bitmap bitmap, Paint paint, boolean keepColor) {
        // Multiplying alpha by 255 clamps every pixel with nonzero alpha to fully opaque (alpha 1
        // becomes 255), which turns a soft mask into a hard-edged one.
        return applyAlpha(bitmap, paint, keepColor, 255.0f);
    }

    // Copies the bitmap with its alpha channel multiplied by alphaScale.
    public final Bitmap applyAlpha(Bitmap bitmap, Paint paint, boolean keepColor, float alphaScale) {
        // Copies only the paint's flags, such as anti-aliasing, and none of its color, filters or
        // transfer mode.
        Paint paint2 = new Paint(paint.getFlags());

        // keepColor keeps color in ARGB_8888; otherwise ALPHA_8 keeps coverage only.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), keepColor ? Bitmap.Config.ARGB_8888 : Bitmap.Config.ALPHA_8);

        // The source is first copied unfiltered into an ARGB_8888 bitmap, which is recycled before
        // returning; the caller owns the returned bitmap.
        Bitmap createBitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(createBitmap2).drawBitmap(bitmap, 0.0f, 0.0f, paint2);
        // RGB rows are identity; the alpha row gives A * alphaScale, clamped, so 0.5 turns 200 into
        // 100.
        paint2.setColorFilter(new ColorMatrixColorFilter(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, alphaScale, 0.0f}));
        new Canvas(createBitmap).drawBitmap(createBitmap2, 0.0f, 0.0f, paint2);
        createBitmap2.recycle();
        return createBitmap;
    }

    public final RectF insetRect(RectF rectF, float dx, float dy) {
        // Works on a copy, so the caller's rect is unchanged; negative values grow the rect, so -5
        // widens each side by 5.
        RectF rectF2 = new RectF(rectF);
        rectF2.inset(dx, dy);
        return rectF2;
    }

    public final RectF offsetRect(RectF rectF, float dx, float dy) {
        // Works on a copy; offsetting by (-left, -top) moves the rect from canvas coordinates into
        // the coordinates of a mask whose origin is at (left, top).
        RectF rectF2 = new RectF(rectF);
        rectF2.offset(dx, dy);
        return rectF2;
    }

    public final Bitmap createShadowMask(Bitmap bitmap, Paint paint, float radius, RectF rectF, float left, float top) {
        Paint paint2 = new Paint(paint.getFlags());
        float diameter = radius * 2.0f;
        // Pads by the blur radius on each side: a 100 x 40 rect with radius 5 gives a 110 x 50 mask.
        // With no positive radius the mask stays blank.
        Bitmap createBitmap = Bitmap.createBitmap((int) Math.ceil(rectF.width() + diameter), (int) Math.ceil(rectF.height() + diameter), Bitmap.Config.ALPHA_8);
        if (radius > 0.0f) {
            paint2.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
            // The source is stretched into the shifted rect; with drawOutline's left and top, this
            // places the source radius pixels in from each edge of the mask, so the blur has room
            // on every side.
            new Canvas(createBitmap).drawBitmap(applyFullAlpha(bitmap, paint2, false), null, offsetRect(rectF, -left, -top), paint2);
        }
        return createBitmap;
    }

    public final Bitmap createOuterBlur(Bitmap bitmap, Paint paint, float radius) {
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ALPHA_8);
        // Returns a blank mask of the source size when radius is not positive; the source is never
        // recycled here.
        if (radius > 0.0f) {
            Paint paint2 = new Paint(paint.getFlags());
            Canvas canvas = new Canvas(createBitmap);
            // Uses an opaque, hard-edged copy of the source, so the blur pass starts from full
            // coverage.
            Bitmap applyFullAlpha = applyFullAlpha(bitmap, paint2, false);
            canvas.drawBitmap(applyFullAlpha, 0.0f, 0.0f, paint2);
            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // An OUTER blur draws only outside the shape, so this CLEAR pass only affects the area
            // around it.
            paint2.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.OUTER));
            canvas.drawBitmap(applyFullAlpha, 0.0f, 0.0f, paint2);
            // Only the intermediate copy is recycled; the mask that is returned belongs to the
            // caller.
            applyFullAlpha.recycle();
        }
        return createBitmap;
    }

    // Builds a blurred, colored outline behind the bitmap; recycles the source bitmap.
    public final Bitmap composeOutline(Bitmap bitmap, Paint paint, float radius, RectF rectF, int color, float blurRadius, float blurAlpha, boolean filled, float left, float top) {
        Paint paint2 = new Paint(paint.getFlags());
        Canvas canvas = new Canvas();

        // The color only appears when the ALPHA_8 mask is finally drawn, because Android paints
        // alpha-only bitmaps in the paint's color.
        paint2.setColor(color);
        Bitmap createShadowMask = createShadowMask(bitmap, paint2, radius, rectF, left, top);
        Bitmap createBitmap = Bitmap.createBitmap(createShadowMask.getWidth(), createShadowMask.getHeight(), Bitmap.Config.ALPHA_8);
        canvas.setBitmap(createBitmap);
        // Raising the blurred mask to full alpha turns the soft blur into a solid outline about
        // radius pixels wider than the shape: a fringe pixel with alpha 3 becomes 255.
        canvas.drawBitmap(applyFullAlpha(createShadowMask, paint2, false), 0.0f, 0.0f, paint2);
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Clears the shadow's outer-blur mask, with its alpha scaled by blurAlpha, from the solid
        // outline.
        Bitmap applyAlpha = applyAlpha(createOuterBlur(createShadowMask, paint2, blurRadius), paint2, false, blurAlpha);
        canvas.drawBitmap(applyAlpha, 0.0f, 0.0f, paint2);
        // The transfer mode is reset so the draws that follow composite normally.
        paint2.setXfermode(null);
        // Unless filled, the source shape is cleared from the outline, leaving only the ring around it.
        if (!filled) {
            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawBitmap(applyFullAlpha(bitmap, paint2, false), null, offsetRect(rectF, -left, -top), paint2);
            paint2.setXfermode(null);
        }
        // The output takes the padded mask's size and the source's config.
        Bitmap createBitmap2 = Bitmap.createBitmap(createBitmap.getWidth(), createBitmap.getHeight(), bitmap.getConfig());
        canvas.setBitmap(createBitmap2);
        RectF offsetRect = offsetRect(rectF, -left, -top);
        // The mask carries radius padding per side, so its target rect is grown by radius to keep it
        // aligned.
        canvas.drawBitmap(createBitmap, null, insetRect(offsetRect, -radius, -radius), paint2);
        // The source is drawn over its outline at its own position, which sits radius pixels
        // inside the padding.
        canvas.drawBitmap(bitmap, null, offsetRect, paint2);

        Bitmap applyAlpha2 = applyAlpha(createOuterBlur(bitmap, paint2, blurRadius), paint2, false, blurAlpha);
        // A faded halo, made from the source's outer blur scaled by blurAlpha, is painted over in
        // the outline color at the same rect.
        canvas.drawBitmap(applyAlpha2, null, offsetRect, paint2);
        applyAlpha2.recycle();

        applyAlpha.recycle();
        createShadowMask.recycle();
        createBitmap.recycle();
        // The source is recycled, so neither this method's caller nor drawOutline's caller may use
        // it afterward.
        bitmap.recycle();

        return createBitmap2;
    }

    public Bitmap drawOutline(Bitmap bitmap, Paint paint, float radius, RectF rectF, int color, float blurRadius, float blurAlpha, boolean filled, Canvas canvas) {
        // Places rect at (radius, radius) inside the padded mask; drawing at (left, top) restores
        // it. Left 40, radius 10: left = 30, drawn at 30.
        float left = rectF.left - radius;
        float top = rectF.top - radius;
        // The composed bitmap both lands on the canvas and is returned; the caller owns it.
        Bitmap composeOutline = composeOutline(bitmap, paint, radius, rectF, color, blurRadius, blurAlpha, filled, left, top);
        canvas.drawBitmap(composeOutline, left, top, paint);

        return composeOutline;
    }

    public Bitmap centerOnCanvas(Bitmap bitmap, int width, int height) {
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        // Integer division places the bitmap: a 31-wide bitmap on a 100-wide canvas starts at 34.
        // A larger bitmap gets a negative offset and is cropped. The input is not recycled.
        canvas.drawBitmap(bitmap, (width - bitmap.getWidth()) / 2, (height - bitmap.getHeight()) / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        return createBitmap;
    }

    public Bitmap padAndRecycle(Bitmap bitmap, int padding) {
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth() + padding, bitmap.getHeight() + padding, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        // Adds padding in total, half of it before: 5 offsets by 2, so the extra pixel goes right
        // and bottom. The input is recycled.
        float offset = padding / 2;
        canvas.drawBitmap(bitmap, offset, offset, new Paint(Paint.FILTER_BITMAP_FLAG));
        bitmap.recycle();
        return createBitmap;
    }

    public Bitmap padBitmap(Bitmap bitmap, int padding) {
        // Same placement as padAndRecycle, but the input is kept, so the caller still owns it and
        // must release it.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth() + padding, bitmap.getHeight() + padding, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        float offset = padding / 2;
        canvas.drawBitmap(bitmap, offset, offset, new Paint(Paint.FILTER_BITMAP_FLAG));
        return createBitmap;
    }
}
