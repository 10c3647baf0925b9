/*
 * The two Text views become the followers, so they take the transform of whichever view this
 * listener is attached to.
 */
package galdafen.logomaker.esportdesigner.Model;

import android.view.View;

/**
 * OnToch for the top text layer; the two text layers below it follow.
 */
public class OnToch2 extends OnToch {

    public OnToch2(Text text3, Text text2) {
        super(new View[]{text3, text2});
    }
}
