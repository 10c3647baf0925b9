/*
 * Follows the user's path from the category grid to the editor over the local content server.
 * openCategory reuses MainActivityTest.loaded, taps a category and builds the template screen from
 * the queued intent. download taps a template cell and waits until the shared click view gets a
 * new listener, which marks that template's JSON as fetched, and editorIntent chains both so other
 * tests reach the editor the same way. The template screen holds one click view and one cardclick
 * panel for all cells, so the last download decides what the button opens.
 */
package galdafen.logomaker.esportdesigner.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import galdafen.logomaker.esportdesigner.Activity.EditActivity;
import galdafen.logomaker.esportdesigner.Api.Model.UrlUtils;
import galdafen.logomaker.esportdesigner.R;
import galdafen.logomaker.esportdesigner.TestSupport;

/** Browsing templates: a category's templates, and a template's card opening the editor. */
@RunWith(RobolectricTestRunner.class)
public class TemplateActivityTest {

    /** Taps a category cell of the loaded category screen and starts the screen its intent names. */
    static TemplateActivity openCategory(int position) throws Exception {
        MainActivity main = MainActivityTest.loaded();
        MainActivityTest.cell(main.findViewById(R.id.rec), position).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Position 0 is Gaming and position 1 is Sports, in the server's order.
        assertEquals(TemplateActivity.class.getName(), next.getComponent().getClassName());
        TemplateActivity templates = Robolectric.buildActivity(TemplateActivity.class, next).setup().get();
        RecyclerView rec = templates.findViewById(R.id.rectemplate);
        // Each category on the server holds two templates.
        assertTrue(TestSupport.waitUntil(() -> rec.getChildCount() == 2, 5000));
        return templates;
    }

    /** Taps a template and waits until its downloaded JSON has set the card's button. */
    static View download(TemplateActivity templates, int position) throws Exception {
        // click is one view shared by every template cell, not one per cell.
        View click = templates.click;
        // Keeping the old listener lets the wait detect a replacement even when a listener is
        // already set.
        View.OnClickListener before = shadowOf(click).getOnClickListener();
        MainActivityTest.cell(templates.findViewById(R.id.rectemplate), position).performClick();
        // The check compares references, not against null, so a second download is detected as
        // well.
        assertTrue(TestSupport.waitUntil(() -> shadowOf(click).getOnClickListener() != before, 10000));
        return click;
    }

    /** The editor intent of a template, reached the way a user reaches it. */
    public static Intent editorIntent(int category, int template) throws Exception {
        TemplateActivity templates = openCategory(category);
        download(templates, template).performClick();
        return shadowOf(templates).getNextStartedActivity();
    }

    @Test
    public void aTemplatesCardOpensTheEditorWithThatTemplatesValues() throws Exception {
        TemplateActivity templates = openCategory(1);
        RecyclerView rec = templates.findViewById(R.id.rectemplate);
        assertEquals("Sports", ((TextView) templates.findViewById(R.id.cat_name)).getText().toString());
        assertEquals(2, ((GridLayoutManager) rec.getLayoutManager()).getSpanCount());
        ImageView thumb = MainActivityTest.cell(rec, 1).findViewById(R.id.img_logo);
        assertTrue(TestSupport.waitUntil(() -> thumb.getDrawable() != null, 10000));
        // The card stays hidden until a template is downloaded and its button tapped.
        assertEquals(View.GONE, templates.cardclick.getVisibility());

        download(templates, 0).performClick();
        assertEquals(View.VISIBLE, templates.cardclick.getVisibility());
        Intent edit = shadowOf(templates).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // The sticker extra is the server's file name appended to StickerUrl.
        assertEquals(UrlUtils.StickerUrl + "ball.png", edit.getStringExtra("st_image"));
        assertEquals("#FFFFFF", edit.getStringExtra("outline_color"));
        assertEquals("#0B6623", edit.getStringExtra("background_color"));
        assertEquals("#FFD700", edit.getStringExtra("txt_color"));
        assertEquals("#000000", edit.getStringExtra("stroke_color"));
        // Font folder and font file travel as separate extras.
        assertEquals("fonts/", edit.getStringExtra("fontpath"));
        assertEquals("DejaVuSans-Bold.ttf", edit.getStringExtra("font_family"));

        // the button opens whichever template was downloaded last
        download(templates, 1).performClick();
        edit = shadowOf(templates).getNextStartedActivity();
        assertEquals(UrlUtils.StickerUrl + "shield.png", edit.getStringExtra("st_image"));
        assertEquals("#7B1113", edit.getStringExtra("background_color"));
        assertEquals("DejaVuSansMono-Bold.ttf", edit.getStringExtra("font_family"));
    }

    @Test
    public void offlineTapsOnlyAskToConnect() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved before going offline so it can be restored between steps.
        NetworkInfo online = cm.getActiveNetworkInfo();
        MainActivity main = MainActivityTest.loaded();
        TestSupport.setOffline();
        MainActivityTest.cell(main.findViewById(R.id.rec), 0).performClick();
        // An offline category tap shows a toast and starts nothing.
        assertEquals("Please connect internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(online);
        TemplateActivity templates = openCategory(0);
        View click = templates.click;
        TestSupport.setOffline();
        MainActivityTest.cell(templates.findViewById(R.id.rectemplate), 0).performClick();
        // The offline template tap adds a second toast; the count rises by one for each refused
        // tap.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(View.GONE, templates.cardclick.getVisibility());
        TestSupport.waitUntil(() -> false, 500);
        // With no fetch, the click view never gets a listener, and the 500 ms of idling gives a
        // late fetch time to show.
        assertNull(shadowOf(click).getOnClickListener());

        shadowOf(cm).setActiveNetworkInfo(online);
        download(templates, 0);
        TestSupport.setOffline();
        // Even after a successful download, tapping the button offline only adds a third toast.
        click.performClick();
        assertEquals(3, ShadowToast.shownToastCount());
        assertNull(shadowOf(templates).getNextStartedActivity());
    }
}
