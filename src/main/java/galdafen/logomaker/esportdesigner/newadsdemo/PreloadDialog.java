/*
 * Dialog drawn with the app's AppTheme style that shows only the dialog_preload layout; the caller
 * decides when to show and dismiss it.
 */
package galdafen.logomaker.esportdesigner.newadsdemo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import galdafen.logomaker.esportdesigner.R;

public class PreloadDialog extends Dialog {

    public PreloadDialog(Context context) {
        super(context, R.style.AppTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_preload);
    }
}
