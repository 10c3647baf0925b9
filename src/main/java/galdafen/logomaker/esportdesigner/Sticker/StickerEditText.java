/*
 * Adds no behaviour of its own: each of the three constructors passes its arguments straight to
 * AppCompatEditText, so inflating it from XML or creating it in code gives a plain AppCompat edit
 * field.
 */
package galdafen.logomaker.esportdesigner.Sticker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The edit field of the name dialogs (auto_fit_edit_text).
 */
public class StickerEditText extends AppCompatEditText {

    public StickerEditText(Context context) {
        super(context);
    }

    public StickerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
