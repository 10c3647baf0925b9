/*
 * Exercises the editor's tool panels against a running test content server. open stores a logo
 * name, starts the server, launches EditActivity with a template's extras and waits until the
 * sticker is drawn. click and tapRow then perform a tap and run 100 ms of main-looper time, so
 * posted work finishes before the asserts. The text layers text1, text2 and text3 are static
 * fields on EditActivity shared by every test, which is why each test opens a fresh editor first.
 * drag and event build synthetic touch streams, and sticker and contains let tests detect a
 * rebuilt sticker bitmap by identity and by colour.
 */
package galdafen.logomaker.esportdesigner.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import galdafen.logomaker.esportdesigner.Adapter.ColorAdapter;
import galdafen.logomaker.esportdesigner.Api.Model.UrlUtils;
import galdafen.logomaker.esportdesigner.Model.Text;
import galdafen.logomaker.esportdesigner.R;
import galdafen.logomaker.esportdesigner.TestSupport;

/** The editor's tools, on a template's extras with the content server's sticker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityToolsTest {

    /** Opens the editor as a template's button does and waits for the sticker to be drawn. */
    static EditActivity open() throws Exception {
        // The editor's text layers start from the name stored here; the first test expects them to
        // read Dragons.
        RuntimeEnvironment.getApplication().getSharedPreferences("sharedPreference", Context.MODE_PRIVATE)
                .edit().putString("name", "Dragons").apply();
        TestSupport.startContentServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("st_image", UrlUtils.StickerUrl + "dragon.png")
                .putExtra("outline_color", "#ffffff").putExtra("background_color", "#112233")
                .putExtra("stroke_color", "#000000").putExtra("fontpath", "fonts/")
                .putExtra("font_family", "DejaVuSans-Bold.ttf").putExtra("txt_color", "#ff0000")
                .putExtra("isSwap", true).putExtra("outline_width", 5.8);
        // setup runs create, start and resume and makes the window visible, so views are laid out
        // before any click or size check.
        EditActivity a = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // The sticker arrives asynchronously from the server. imageView2 getting a drawable marks
        // the load as done, and 10 s bounds the wait.
        assertTrue(TestSupport.waitUntil(() -> a.imageView2.getDrawable() != null, 10000));
        return a;
    }

    static void idle() {
        // Runs tasks posted to the main looper, including ones delayed by up to 100 ms, so work
        // started by a click is done before the next assert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void click(EditActivity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so the list's
     * panel must be open before one of its rows is tapped.
     */
    static void tapRow(EditActivity a, int list, int position) {
        ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static Bitmap sticker(EditActivity a) {
        // Returns the bitmap object itself. Tests compare it with != to tell that a new sticker
        // bitmap replaced the old one.
        return ((BitmapDrawable) a.imageView.getDrawable()).getBitmap();
    }

    @Test
    public void textDialogTakesOneToTwentyCharactersIntoAllThreeLayers() throws Exception {
        EditActivity a = open();
        // text1 starts from the name open() stored.
        assertEquals("Dragons", EditActivity.text1.getText().toString());
        click(a, R.id.txt_edit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.auto_fit_edit_text);
        assertEquals("Dragons", edit.getText().toString());

        // An empty text is refused with the same toast as a too-long one.
        edit.setText("");
        dialog.findViewById(R.id.btnAddTextSDialog).performClick();
        assertEquals("Text length should be maximum 20", ShadowToast.getTextOfLatestToast());
        // Despite its id, this button leaves the dialog open, so the same dialog keeps being used
        // below.
        dialog.findViewById(R.id.btnCancelDialog).performClick();
        assertTrue(dialog.isShowing());

        edit.setText("123456789012345678901");
        // The toast is cleared so the toast read next must come from this click, not from the
        // empty-text attempt.
        ShadowToast.reset();
        dialog.findViewById(R.id.btnAddTextSDialog).performClick();
        assertEquals("Text length should be maximum 20", ShadowToast.getTextOfLatestToast());
        // The 21-character text is rejected without touching the layers.
        assertEquals("Dragons", EditActivity.text3.getText().toString());

        // A line break becomes a space. Night\nOwls lands as Night Owls, which is 10 characters,
        // in all three layers.
        edit.setText("Night\nOwls");
        dialog.findViewById(R.id.btnAddTextSDialog).performClick();
        assertFalse(dialog.isShowing());
        for (Text text : new Text[]{EditActivity.text1, EditActivity.text2, EditActivity.text3}) {
            assertEquals("Night Owls", text.getText().toString());
        }
    }

    @Test
    public void coloursFontAndBarsChangeTheLayers() throws Exception {
        EditActivity a = open();
        click(a, R.id.txt_color);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_txt_color).getVisibility());
        // Row 1 of the text colour list colours both text1 and text2.
        tapRow(a, R.id.rv_txt_color, 1);
        assertEquals(Color.parseColor("#79c4da"), EditActivity.text1.getCurrentTextColor());
        assertEquals(Color.parseColor("#79c4da"), EditActivity.text2.getCurrentTextColor());

        // Choosing background and then ll_color reuses rv_txt_color, now aimed at imageView3's
        // background. The text colour set above stays as it was.
        click(a, R.id.txt_backgound);
        click(a, R.id.ll_color);
        tapRow(a, R.id.rv_txt_color, 2);
        assertEquals(Color.parseColor("#18b4d1"), ((ColorDrawable) a.imageView3.getBackground()).getColor());
        assertEquals(Color.parseColor("#79c4da"), EditActivity.text1.getCurrentTextColor());
        // Row 0 opens a colour picker instead of applying a swatch; accepting the picker unchanged
        // gives #f9f9f9.
        tapRow(a, R.id.rv_txt_color, 0);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.parseColor("#f9f9f9"), ((ColorDrawable) a.imageView3.getBackground()).getColor());

        click(a, R.id.txt_font);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_txt_font).getVisibility());
        // Row 2 must change the typeface, and text3 must then hold the very same Typeface object
        // as text1.
        Object before = EditActivity.text1.getTypeface();
        tapRow(a, R.id.rv_txt_font, 2);
        assertNotEquals(before, EditActivity.text1.getTypeface());
        assertSame(EditActivity.text1.getTypeface(), EditActivity.text3.getTypeface());

        ((SeekBar) a.findViewById(R.id.seek_txt_space)).setProgress(25);
        ((SeekBar) a.findViewById(R.id.seek_txt_scaleX)).setProgress(30);
        ((SeekBar) a.findViewById(R.id.seek_txt_scaleY)).setProgress(10);
        ((SeekBar) a.findViewById(R.id.seek_txt_3dX)).setProgress(120);
        ((SeekBar) a.findViewById(R.id.seek_txt_3dY)).setProgress(60);
        // Each bar sets the same value on all three layers. The worked pairs are: space 25 gives
        // 0.25 letter spacing, scaleX 30 gives 1.5, scaleY 10 gives 0.5, 3dX 120 gives a rotation
        // of -30 and 3dY 60 gives 30 degrees.
        for (Text text : new Text[]{EditActivity.text1, EditActivity.text2, EditActivity.text3}) {
            assertEquals(0.25f, text.getLetterSpacing(), 0.001f);
            assertEquals(1.5f, text.getScaleX(), 0.001f);
            assertEquals(0.5f, text.getScaleY(), 0.001f);
            assertEquals(-30f, text.getRotationX(), 0.001f);
            assertEquals(30f, text.getRotationY(), 0.001f);
        }
    }

    @Test
    public void strokeAndOutlineChangeTheirTextLayersAndRebuildTheSticker() throws Exception {
        EditActivity a = open();
        click(a, R.id.txt_stroke);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_bottom_stroke).getVisibility());
        ((SeekBar) a.findViewById(R.id.seek_stroke)).setProgress(20);
        // text3's width follows both bars. With stroke 20 it is 28 here, and once the outline bar
        // is at 12 it becomes 32, which is 20 plus 12.
        assertEquals(20f, EditActivity.text2.strokeWidth, 0f);
        assertEquals(28f, EditActivity.text3.strokeWidth, 0f);
        // Row 3 of the stroke colour list sets text2's stroke colour.
        tapRow(a, R.id.rv_strike_color, 3);
        assertEquals(Color.parseColor("#6fa9d7"), (int) EditActivity.text2.strokeColor);

        click(a, R.id.txt_outline);
        SeekBar outline = a.findViewById(R.id.seek_outline);
        // The current bitmap is kept so that a rebuild can be told apart by identity.
        Bitmap before = sticker(a);
        outline.setProgress(12);
        assertEquals(32f, EditActivity.text3.strokeWidth, 0f);
        // setProgress does not call onStopTrackingTouch, which is where the rebuild is started, so
        // the test calls the listener itself.
        shadowOf(outline).getOnSeekBarChangeListener().onStopTrackingTouch(outline);
        assertTrue(TestSupport.waitUntil(() -> sticker(a) != before, 10000));
        // A thicker outline makes the rebuilt sticker wider than before.
        assertTrue(sticker(a).getWidth() > before.getWidth());

        Bitmap wider = sticker(a);
        // Choosing an outline colour rebuilds the sticker without any stop-tracking step.
        tapRow(a, R.id.rv_color_outline, 5);
        assertEquals(Color.parseColor("#f4d396"), (int) EditActivity.text3.strokeColor);
        assertTrue(TestSupport.waitUntil(() -> sticker(a) != wider, 10000));
        // contains needs an exact ARGB match, so at least one pixel must carry the swatch colour
        // at full opacity.
        assertTrue(contains(sticker(a), Color.parseColor("#f4d396")));
    }

    static boolean contains(Bitmap bitmap, int color) {
        // The array holds one int per pixel, which getPixels fills row by row with a stride equal
        // to the width.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int pixel : pixels) {
            // The scan stops at the first match; a bitmap without the colour is scanned fully and
            // gives false.
            if (pixel == color) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void gradientRowLoadsItsAssetIntoTheBackground() throws Exception {
        EditActivity a = open();
        click(a, R.id.txt_backgound);
        click(a, R.id.ll_gradient);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_bg).getVisibility());
        // No gradient has been chosen yet, so the background view starts without a drawable.
        assertNull(a.imageView3.getDrawable());
        tapRow(a, R.id.rvCommon, 1);
        // Row 1 loads its asset asynchronously, so the test waits for the drawable to appear.
        assertTrue(TestSupport.waitUntil(() -> a.imageView3.getDrawable() != null, 10000));
    }

    @Test
    public void swapMovesTheStickerTwinAboveOrBetweenTheText() throws Exception {
        EditActivity a = open();
        RelativeLayout main = a.findViewById(R.id.rl_main);
        // At start the twin sits at index 3, below text1 at index 5.
        assertEquals(3, main.indexOfChild(a.imageView2));
        assertEquals(5, main.indexOfChild(EditActivity.text1));
        click(a, R.id.txt_updown);
        // One swap moves the twin to index 5 and text1 down to 4. A second swap puts the twin back
        // at 3.
        assertEquals(5, main.indexOfChild(a.imageView2));
        assertEquals(4, main.indexOfChild(EditActivity.text1));
        click(a, R.id.txt_updown);
        assertEquals(3, main.indexOfChild(a.imageView2));
    }

    @Test
    public void dragAndPinchMoveAndScaleALayerWithItsTwins() throws Exception {
        EditActivity a = open();
        // Before img_st selects the sticker, a drag leaves it where it is.
        drag(a.imageView, 10, 10, 40, 30);
        assertEquals(0f, a.imageView.getTranslationX(), 0f);

        click(a, R.id.img_st);
        // Once the sticker is selected, a 30 by 20 drag moves it and its twin imageView2 by the
        // same amount.
        drag(a.imageView, 10, 10, 40, 30);
        assertEquals(30f, a.imageView.getTranslationX(), 0.01f);
        assertEquals(20f, a.imageView2.getTranslationY(), 0.01f);
        assertEquals(30f, a.imageView2.getTranslationX(), 0.01f);

        long t = SystemClock.uptimeMillis();
        // Pinch: two fingers start 50 apart and move to 100 apart, which doubles the scale of the
        // sticker and its twin.
        a.imageView.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, 10, 10));
        // The pointer index is packed into the action bits; here index 1 is the one going down.
        a.imageView.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 60, 10));
        a.imageView.dispatchTouchEvent(event(t, MotionEvent.ACTION_MOVE, 10, 10, 110, 10));
        assertEquals(2f, a.imageView.getScaleX(), 0.01f);
        assertEquals(2f, a.imageView2.getScaleY(), 0.01f);
        // a third finger, then one of the two tracked ones lifts: the pinch goes on with the others
        a.imageView.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_DOWN | (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 110, 10, 10, 60));
        a.imageView.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 110, 10, 10, 60));
        // These events are built by hand because event numbers pointers 0, 1 and so on, while
        // after the lift the live ids are 0 and 2.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[0].id = 0;
        ids[1].id = 2;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 10;
        at[0].y = 10;
        at[1].x = 10;
        at[1].y = 110;
        at[0].pressure = at[1].pressure = 1f;
        a.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 0, 1f, 1f, 0, 0, 0, 0));
        // The pinch restarts from the remaining pair's distance at the lift, which is 50 between
        // (10,10) and (10,60). Moving them 100 apart gives another factor of 2, so the scale
        // becomes 2 times 2, which is 4, and the 30 translation from the drag stays.
        assertEquals(4f, a.imageView.getScaleX(), 0.01f);
        assertEquals(30f, a.imageView.getTranslationX(), 0.01f);

        click(a, R.id.img_txt);
        // With img_txt selected, dragging text1 moves text2 and text3 by the same -15, 25.
        drag(EditActivity.text1, 0, 0, -15, 25);
        assertEquals(-15f, EditActivity.text3.getTranslationX(), 0.01f);
        assertEquals(25f, EditActivity.text2.getTranslationY(), 0.01f);
    }

    @Test
    public void aRecycledSwatchShowsOnlyItsOwnEntry() throws Exception {
        RecyclerView list = open().findViewById(R.id.rv_color_outline);
        ColorAdapter adapter = (ColorAdapter) list.getAdapter();
        // A row is created and bound by hand to mimic recycling: entry 1, then entry 0, then entry
        // 1 again, all in the same holder.
        ColorAdapter.ColorViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 1);
        adapter.onBindViewHolder(row, 0);
        // Binding entry 0 after entry 1 leaves no colour background behind. Binding entry 1 after
        // entry 0 leaves no image behind, and the background is then entry 1's colour.
        assertNull(row.imageView.getBackground());
        adapter.onBindViewHolder(row, 1);
        assertNull(row.imageView.getDrawable());
        assertEquals(Color.parseColor(adapter.colorlist.get(1)), ((ColorDrawable) row.imageView.getBackground()).getColor());
    }

    @Test
    public void aTextLayerInflatedFromALayoutTakesShadows() {
        // This is the two-argument constructor, the one used when a layout inflates the view.
        // Shadows added through it must still be stored, one in each list.
        Text text = new Text(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        text.addOuterShadow(0, 1, 1, Color.BLACK);
        text.addInnerShadow(2, 0, 0, Color.WHITE);
        assertEquals(1, text.outerShadows.size());
        assertEquals(1, text.innerShadows.size());
    }

    static void drag(View view, float x, float y, float toX, float toY) {
        // All three events share one timestamp and one pointer with id 0. Only one move is sent,
        // so the whole offset arrives at once.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(event(t, MotionEvent.ACTION_MOVE, toX, toY));
        view.dispatchTouchEvent(event(t, MotionEvent.ACTION_UP, toX, toY));
    }

    /** A touch event with one pointer per x, y pair, ids 0, 1, ..., at full pressure. */
    static MotionEvent event(long time, int action, float... xy) {
        // Coordinates come in x, y pairs; an odd trailing value is dropped by the integer
        // division.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Each id equals its index, so an event with a gap in its ids has to be built by hand.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1f;
        }
        return MotionEvent.obtain(time, time, action, n, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    @Test
    public void resetAsksThenRestartsWithTheSameTemplate() throws Exception {
        EditActivity a = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(a, R.id.imgReset);
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_no).performClick();
        assertFalse(ask.isShowing());
        assertFalse(a.isFinishing());

        // A second click straight away brings up no new dialog; the latest dialog is still the
        // dismissed one.
        click(a, R.id.imgReset);
        assertSame(ask, ShadowDialog.getLatestDialog());

        // After a second of looper time the click is accepted again and opens a new dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(a, R.id.imgReset);
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotEquals(ask, again);
        // Yes finishes this editor and starts a new one with the same st_image extra.
        again.findViewById(R.id.btn_yes).performClick();
        assertTrue(a.isFinishing());
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(UrlUtils.StickerUrl + "dragon.png", restart.getStringExtra("st_image"));
    }

    @Test
    public void backClosesTheOpenPanelsBeforeTheScreen() throws Exception {
        EditActivity a = open();
        click(a, R.id.txt_backgound);
        click(a, R.id.ll_gradient);
        click(a, R.id.ll_color);
        // Back closes panels innermost first: the colour list, then the background list, then the
        // background bar. Only a fourth press finishes the screen.
        click(a, R.id.imgBack);
        assertEquals(View.GONE, a.findViewById(R.id.rl_txt_color).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_bg).getVisibility());
        click(a, R.id.imgBack);
        assertEquals(View.GONE, a.findViewById(R.id.rl_bg).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_bottom_bg).getVisibility());
        click(a, R.id.imgBack);
        assertEquals(View.GONE, a.findViewById(R.id.ll_bottom_bg).getVisibility());
        assertFalse(a.isFinishing());
        click(a, R.id.imgBack);
        assertTrue(a.isFinishing());
    }
}
