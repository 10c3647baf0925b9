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
     * Returns null when the bytes are not a decodable image.
     */
    public static Bitmap toBitmap(byte[] bArr) {
        return BitmapFactory.decodeStream(new ByteArrayInputStream(bArr));
    }

    public static float pxToDp(Context context, int i) {
        // Converts with this context's dpi: 100 px at 320 dpi gives 100 / 2 = 50 dp.
        return i / (((float) context.getResources().getDisplayMetrics().densityDpi) / 160.0f);
    }

    public static int dpToPx(Context context, float f) {
        context.getResources();
        // Uses the system density, not the context's, and truncates: 3.3 dp at density 1.5 gives
        // 4.
        return (int) (Resources.getSystem().getDisplayMetrics().density * f);
    }

    public static void loadAssetInto(Context context, String str, ImageView imageView) {
        try {
            InputStream inputStream;

            inputStream = context.getAssets().open(str);

            byte[] bArr = new byte[inputStream.available()];
            inputStream.read(bArr);
            inputStream.close();

            Glide.with(context).load(bArr).into(imageView);
        } catch (final IOException e) {
            e.printStackTrace();
            imageView.setImageResource(R.drawable.transperant);

        } catch (final Exception e) {
            e.printStackTrace();
            imageView.setImageResource(R.drawable.transperant);

        }
    }

    /**
     * Alpha scaled by 255 saturates: every pixel with any coverage becomes fully opaque, giving a
     * hard mask.
     */
    public final Bitmap applyFullAlpha(Bitmap bitmap, Paint paint, boolean z) {
        return applyAlpha(bitmap, paint, z, 255.0f);
    }

    // Copies the bitmap with its alpha channel multiplied by f.
    public final Bitmap applyAlpha(Bitmap bitmap, Paint paint, boolean z, float f) {
        Paint paint2 = new Paint(paint.getFlags());

        // z keeps color in ARGB_8888; otherwise ALPHA_8 keeps coverage only.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), z ? Bitmap.Config.ARGB_8888 : Bitmap.Config.ALPHA_8);

        Bitmap createBitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(createBitmap2).drawBitmap(bitmap, 0.0f, 0.0f, paint2);
        // RGB rows are identity; the alpha row gives A * f, clamped, so f = 0.5 turns 200 into
        // 100.
        paint2.setColorFilter(new ColorMatrixColorFilter(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, f, 0.0f}));
        new Canvas(createBitmap).drawBitmap(createBitmap2, 0.0f, 0.0f, paint2);
        // Only the intermediate is recycled; the input stays valid and the caller owns the result.
        createBitmap2.recycle();
        return createBitmap;
    }

    public final RectF insetRect(RectF rectF, float f, float f2) {
        RectF rectF2 = new RectF(rectF);
        rectF2.inset(f, f2);
        return rectF2;
    }

    public final RectF offsetRect(RectF rectF, float f, float f2) {
        RectF rectF2 = new RectF(rectF);
        rectF2.offset(f, f2);
        return rectF2;
    }

    public final Bitmap createShadowMask(Bitmap bitmap, Paint paint, float f, RectF rectF, float f2, float f3) {
        Paint paint2 = new Paint(paint.getFlags());
        float f4 = f * 2.0f;
        // Pads by the blur radius on each side: a 100 x 40 rect with f = 5 gives a 110 x 50 mask.
        // With no positive radius the mask stays blank.
        Bitmap createBitmap = Bitmap.createBitmap((int) Math.ceil((double) (rectF.width() + f4)), (int) Math.ceil((double) (rectF.height() + f4)), Bitmap.Config.ALPHA_8);
        if (f > 0.0f) {
            paint2.setMaskFilter(new BlurMaskFilter(f, BlurMaskFilter.Blur.NORMAL));
            new Canvas(createBitmap).drawBitmap(applyFullAlpha(bitmap, paint2, false), null, offsetRect(rectF, -f2, -f3), paint2);
        }
        return createBitmap;
    }

    public final Bitmap createOuterBlur(Bitmap bitmap, Paint paint, float f) {
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ALPHA_8);
        // Returns a blank mask of the source size when f is not positive; the source is never
        // recycled here.
        if (f > 0.0f) {
            Paint paint2 = new Paint(paint.getFlags());
            Canvas canvas = new Canvas(createBitmap);
            Bitmap applyFullAlpha = applyFullAlpha(bitmap, paint2, false);
            canvas.drawBitmap(applyFullAlpha, 0.0f, 0.0f, paint2);
            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint2.setMaskFilter(new BlurMaskFilter(f, BlurMaskFilter.Blur.OUTER));
            canvas.drawBitmap(applyFullAlpha, 0.0f, 0.0f, paint2);
            applyFullAlpha.recycle();
        }
        return createBitmap;
    }

    // Builds a blurred, colored outline behind the bitmap; recycles the source bitmap.
    public final Bitmap composeOutline(Bitmap bitmap, Paint paint, float f, RectF rectF, int i, float f2, float f3, boolean z, float f4, float f5) {
        Paint paint2 = new Paint(paint.getFlags());
        Canvas canvas = new Canvas();

        paint2.setColor(i);
        Bitmap createShadowMask = createShadowMask(bitmap, paint2, f, rectF, f4, f5);
        Bitmap createBitmap = Bitmap.createBitmap(createShadowMask.getWidth(), createShadowMask.getHeight(), Bitmap.Config.ALPHA_8);
        canvas.setBitmap(createBitmap);
        canvas.drawBitmap(applyFullAlpha(createShadowMask, paint2, false), 0.0f, 0.0f, paint2);
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Bitmap applyAlpha = applyAlpha(createOuterBlur(createShadowMask, paint2, f2), paint2, false, f3);
        canvas.drawBitmap(applyAlpha, 0.0f, 0.0f, paint2);
        paint2.setXfermode(null);
        // Without z the source shape is cleared from the outline, leaving only the ring around it.
        if (!z) {
            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawBitmap(applyFullAlpha(bitmap, paint2, false), null, offsetRect(rectF, -f4, -f5), paint2);
            paint2.setXfermode(null);
        }
        Bitmap createBitmap2 = Bitmap.createBitmap(createBitmap.getWidth(), createBitmap.getHeight(), bitmap.getConfig());
        canvas.setBitmap(createBitmap2);
        RectF offsetRect = offsetRect(rectF, -f4, -f5);
        // The mask carries f padding per side, so its target rect is grown by f to keep it
        // aligned.
        canvas.drawBitmap(createBitmap, null, insetRect(offsetRect, -f, -f), paint2);
        canvas.drawBitmap(bitmap, null, offsetRect, paint2);

        Bitmap applyAlpha2 = applyAlpha(createOuterBlur(bitmap, paint2, f2), paint2, false, f3);
        canvas.drawBitmap(applyAlpha2, null, offsetRect, paint2);
        applyAlpha2.recycle();

        applyAlpha.recycle();
        createShadowMask.recycle();
        createBitmap.recycle();
        bitmap.recycle();

        return createBitmap2;
    }

    public Bitmap drawOutline(Bitmap bitmap, Paint paint, float f, RectF rectF, int i, float f2, float f3, boolean z, Canvas canvas) {
        // Places rect at (f, f) inside the padded mask; drawing at (f4, f5) restores it. Left 40,
        // f 10: f4 = 30, drawn at 30.
        float f4 = rectF.left - f;
        float f5 = rectF.top - f;
        Bitmap composeOutline = composeOutline(bitmap, paint, f, rectF, i, f2, f3, z, f4, f5);
        canvas.drawBitmap(composeOutline, f4, f5, paint);

        // The result is already drawn on canvas and owned by the caller; the input bitmap is
        // recycled.
        return composeOutline;
    }

    public Bitmap centerOnCanvas(Bitmap bitmap, int i, int i2) {
        Bitmap createBitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        // Integer halves: a 50 px bitmap on 101 px sits at 25; a larger bitmap gets a negative
        // offset and is cropped.
        canvas.drawBitmap(bitmap, (float) ((i - bitmap.getWidth()) / 2), (float) ((i2 - bitmap.getHeight()) / 2), new Paint(Paint.FILTER_BITMAP_FLAG));
        return createBitmap;
    }

    public Bitmap padAndRecycle(Bitmap bitmap, int i) {
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth() + i, bitmap.getHeight() + i, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        // Adds i in total, i / 2 before: i = 5 offsets by 2, so the extra pixel goes right and
        // bottom. The input is recycled.
        float f = (float) (i / 2);
        canvas.drawBitmap(bitmap, f, f, new Paint(Paint.FILTER_BITMAP_FLAG));
        bitmap.recycle();
        return createBitmap;
    }

    /**
     * Same padding as padAndRecycle, but the input bitmap stays valid.
     */
    public Bitmap padBitmap(Bitmap bitmap, int i) {
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth() + i, bitmap.getHeight() + i, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        float f = (float) (i / 2);
        canvas.drawBitmap(bitmap, f, f, new Paint(Paint.FILTER_BITMAP_FLAG));
        return createBitmap;
    }
}
