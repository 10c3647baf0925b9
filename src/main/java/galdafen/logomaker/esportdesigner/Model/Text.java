/*
 * Each frame, onDraw runs the normal TextView draw once for the fill. If a stroke colour is set,
 * it then switches the view's paint to STROKE with the stored width, join and miter, draws again
 * in the stroke colour, and restores both. savePadding and resetPaddingOverride bracket that pass:
 * in between, the compound padding getters return a snapshot, and invalidate, postInvalidate and
 * requestLayout do nothing. init reads the styled attributes during construction. onDraw never
 * reads the shadow lists or the bitmap cache.
 */
package galdafen.logomaker.esportdesigner.Model;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Text view that can draw a second, stroked pass over its normal text. Padding is frozen while
 * that pass runs.
 */
public class Text extends AppCompatTextView {

    /**
     * Filled by the add methods and by init from attributes; nothing in this class draws them.
     */
    public ArrayList<Shadow> innerShadows;
    public ArrayList<Shadow> outerShadows;
    /**
     * Set only through setForegroundDrawable; while it is null, getForeground reports the current
     * text colour instead.
     */
    public Drawable foreground;
    /**
     * Created in the first init and kept by later ones; this class never puts entries into it.
     */
    public HashMap<String, Pair<Canvas, Bitmap>> bitmapCache;
    public float strokeMiter;
    public float strokeWidth;
    /**
     * Written by savePadding just before the flag goes up, so it is always filled whenever the
     * getters read it.
     */
    public int[] savedPadding;
    /**
     * Boxed so that null can mean no stroke, in which case onDraw skips the second pass.
     */
    public Integer strokeColor;
    public Join strokeJoin = Join.ROUND;
    /**
     * Set by savePadding and cleared by resetPaddingOverride; onDraw brackets its work with the
     * two.
     */
    public boolean paddingOverridden = false;

    public Text(Context context, AttributeSet attrs, int defStyle) {
        // During the super constructor these fields still hold Java defaults: paddingOverridden is
        // false, so the overrides defer to TextView, and strokeJoin becomes ROUND only after super
        // returns.
        super(context, attrs, defStyle);
        init(attrs);
    }

    public Text(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public Text(Context context) {
        super(context);
        init(null);
    }

    public void addOuterShadow(float radius, float dx, float dy, int color) {
        // A zero radius becomes .0001, so every stored shadow has a positive radius.
        if (radius == 0) {
            radius = .0001f;
        }
        outerShadows.add(new Shadow(radius, dx, dy, color));
    }

    public void addInnerShadow(float radius, float dx, float dy, int color) {
        if (radius == 0) {
            radius = .0001f;
        }
        innerShadows.add(new Shadow(radius, dx, dy, color));
    }

    @Override
    public int getCompoundPaddingBottom() {
        // While paddingOverridden is set, the values come from savedPadding in the order left,
        // right, top, bottom, so index 3 is bottom.
        return !paddingOverridden ? super.getCompoundPaddingBottom() : savedPadding[3];
    }

    @Override
    public int getCompoundPaddingLeft() {
        return !paddingOverridden ? super.getCompoundPaddingLeft() : savedPadding[0];
    }

    @Override
    public int getCompoundPaddingRight() {
        return !paddingOverridden ? super.getCompoundPaddingRight() : savedPadding[1];
    }

    @Override
    public int getCompoundPaddingTop() {
        return !paddingOverridden ? super.getCompoundPaddingTop() : savedPadding[2];
    }

    @Override
    public Drawable getForeground() {
        if (this.foreground == null) {
            // Builds a new drawable on every call while no foreground is set, tracking the text
            // colour at that moment.
            return new ColorDrawable(getCurrentTextColor());
        }
        return this.foreground;
    }

    public void savePadding() {
        // The values are read before the flag is set, so they come from super. The order matches
        // the indices the getters use.
        this.savedPadding = new int[]{getCompoundPaddingLeft(), getCompoundPaddingRight(), getCompoundPaddingTop(), getCompoundPaddingBottom()};
        this.paddingOverridden = true;
    }

    public void init(AttributeSet attrs) {
        innerShadows = new ArrayList<>();
        outerShadows = new ArrayList<>();
        // Both shadow lists are recreated on every call, but an existing bitmap cache is kept.
        if (bitmapCache == null) bitmapCache = new HashMap<String, Pair<Canvas, Bitmap>>();
        if (attrs != null) {
            // numeric indices into the AppConstant.MagicTextView attribute array
            TypedArray a = getContext().obtainStyledAttributes(attrs, AppConstant.MagicTextView);
            // Null when the attribute is unset, and the default typeface is kept.
            String fontName = a.getString(14);
            if (fontName != null) {
                // A font name "x" loads assets/fonts/x.ttf.
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), String.format("fonts/%s.ttf", fontName));
                setTypeface(typeface);
            }
            // A drawable value takes precedence. Otherwise the value is read as a colour,
            // defaulting to opaque black.
            if (a.hasValue(1)) {
                Drawable foregroundDrawable = a.getDrawable(1);
                if (foregroundDrawable != null) {
                    // Only stores the drawable; the text colour is left unchanged in this branch.
                    setForegroundDrawable(foregroundDrawable);
                } else {
                    setTextColor(a.getColor(1, 0xFF000000));
                }
            }
            if (a.hasValue(0)) {
                Drawable backgroundDrawable = a.getDrawable(0);
                if (backgroundDrawable != null) {
                    setBackgroundDrawable(backgroundDrawable);
                } else {
                    setBackgroundColor(a.getColor(0, 0xFF000000));
                }
            }
            if (a.hasValue(2)) {
                // Index 2 holds the colour and gates the shadow. Indices 5, 3 and 4 are radius, dx
                // and dy in pixels.
                addOuterShadow(a.getDimensionPixelSize(5, 0), a.getDimensionPixelOffset(3, 0), a.getDimensionPixelOffset(4, 0), a.getColor(2, 0xFF000000));
            }
            if (a.hasValue(6)) {
                addInnerShadow(a.getDimensionPixelSize(9, 0), a.getDimensionPixelOffset(7, 0), a.getDimensionPixelOffset(8, 0), a.getColor(6, 0xFF000000));
            }
            if (a.hasValue(10)) {
                // Width defaults to 1 px and miter to 10; both are read through
                // getDimensionPixelSize, so they are whole pixels stored as floats.
                float strokeWidth = a.getDimensionPixelSize(13, 1);
                int strokeColor = a.getColor(10, 0xFF000000);
                float strokeMiter = a.getDimensionPixelSize(12, 10);
                Join strokeJoin = null;
                // 0, 1 and 2 map to MITER, BEVEL and ROUND. Any other value leaves the join null.
                switch(a.getInt(11, 0)) {
                    case 0:
                        strokeJoin = Join.MITER;
                        break;
                    case 1:
                        strokeJoin = Join.BEVEL;
                        break;
                    case 2:
                        strokeJoin = Join.ROUND;
                        break;
                }
                setStrokeParams(strokeWidth, strokeColor, strokeJoin, strokeMiter);
            }
            // Every attribute has been read by this point; the array is not used afterwards.
            a.recycle();
        }
        // The layer type is chosen only here, so shadows or a foreground added after construction
        // do not change it.
        if (outerShadows.size() > 0 || foreground != null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void invalidate() {
        // Suppressed while padding is frozen. onDraw calls setTextColor during the stroke pass,
        // and that would otherwise request another redraw.
        if (!paddingOverridden) {
            super.invalidate();
        }
    }

    @Override
    public void invalidate(int l, int t, int r, int b) {
        if (!paddingOverridden) {
            super.invalidate(l, t, r, b);
        }
    }

    @Override
    public void invalidate(Rect dirty) {
        if (!paddingOverridden) {
            super.invalidate(dirty);
        }
    }

    public void setStroke(float width, int color) {
        // Round join with miter 10. Stroke params set from attributes default to MITER instead.
        setStrokeParams(width, color, Join.ROUND, 10);
        // setStrokeParams alone requests no redraw; this call does, unless it runs while padding
        // is frozen.
        invalidate();

    }

    /**
     * Stores the values only, and they take effect at the next onDraw.
     */
    public void setStrokeParams(float width, int color, Join strokeJoin, float strokeMiter) {
        this.strokeWidth = width;
        this.strokeColor = color;
        this.strokeJoin = strokeJoin;
        this.strokeMiter = strokeMiter;

    }

    public void resetPaddingOverride() {
        this.paddingOverridden = false;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // The fill is drawn first; the stroke pass is drawn over it.
        super.onDraw(canvas);
        // freeze padding and suppress invalidation while redrawing the stroke pass
        savePadding();
        // The fill colour is kept so it can be restored after the stroke pass.
        int restoreColor = this.getCurrentTextColor();


        // Without a stroke colour, the frame is just the fill pass.
        if (strokeColor != null) {
            TextPaint paint = this.getPaint();
            paint.setStyle(Style.STROKE);
            paint.setStrokeJoin(strokeJoin);
            paint.setStrokeMiter(strokeMiter);
            this.setTextColor(strokeColor);
            // Width is in pixels, and the stroke is centred on the glyph outline, so half of it
            // extends outside the fill.
            paint.setStrokeWidth(strokeWidth);
            super.onDraw(canvas);
            // The paint belongs to the view, so style and colour must be reset before the next
            // frame's fill pass.
            paint.setStyle(Style.FILL);
            // Restored so that getCurrentTextColor reports the fill colour again between frames.
            this.setTextColor(restoreColor);
        }
        // Unfreezes padding and re-enables invalidate and requestLayout.
        resetPaddingOverride();
    }

    @Override
    public void postInvalidate() {
        if (!this.paddingOverridden) {
            super.postInvalidate();
        }
    }

    @Override
    public void postInvalidate(int left, int top, int right, int bottom) {
        if (!this.paddingOverridden) {
            super.postInvalidate(left, top, right, bottom);
        }
    }

    @Override
    public void requestLayout() {
        // Also suppressed while frozen, since changing the text colour can ask for a layout.
        if (!this.paddingOverridden) {
            super.requestLayout();
        }
    }

    public void setForegroundDrawable(Drawable d) {
        this.foreground = d;
    }

    /**
     * Plain value holder; when added through the add methods, radius is always positive.
     */
    public static class Shadow {
        public float radius;
        public float dx;
        public float dy;
        public int color;

        public Shadow(float radius, float dx, float dy, int color) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }
}
