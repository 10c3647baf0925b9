package galdafen.logomaker.esportdesigner.Model;

import android.view.View;

import galdafen.logomaker.esportdesigner.Adapter.AdapterClass2;

/**
 * OnToch for the top text layer; the two text layers below it follow.
 */
public class OnToch2 extends OnToch {

    public OnToch2(AdapterClass2 text3, AdapterClass2 text2) {
        super(new View[]{text3, text2});
    }
}
