/*
 * Shows the templates of one category in a two-column grid, with the category name as the title.
 * The template list is taken from the intent extras "BUNDLE" and "ARRAYLIST", and the title from
 * "cat_name". The activity passes its own click button and card to SubdataAdapter, which shows the
 * card and wires the button once a template's JSON is loaded. On every resume it hides the
 * navigation bar. It loads a medium native ad at most once, and only when online with
 * Utils.ads_status equal to "on".
 */
package galdafen.logomaker.esportdesigner.Api;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import galdafen.logomaker.esportdesigner.Api.Adapter.SubdataAdapter;
import galdafen.logomaker.esportdesigner.Api.Model.DataModel;
import galdafen.logomaker.esportdesigner.Api.Model.DataModel2;
import galdafen.logomaker.esportdesigner.Api.Model.StickerInfo;
import galdafen.logomaker.esportdesigner.Api.Model.TextInfo;
import galdafen.logomaker.esportdesigner.R;
import galdafen.logomaker.esportdesigner.newadsdemo.Utils;

public class TemplateActivity extends AppCompatActivity {

    RecyclerView rectemplate;
    TextView cat_name;
    ImageView imgBack;
    ArrayList<DataModel.Datum.SubData> list;

    ImageView click;
    CardView cardclick;
    String json_link;

    ArrayList<StickerInfo> stickerInfo;
    ArrayList<TextInfo> textinfo;
    ArrayList<DataModel2> list2;

    /**
     * Becomes true once an ad load has started, so later resumes do not request another. It stays
     * false when offline or when ads are off, so a later resume tries again.
     */
    private boolean loadnative = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);


        rectemplate = findViewById(R.id.rectemplate);
        cat_name = findViewById(R.id.cat_name);
        imgBack = findViewById(R.id.imgBack);
        click = findViewById(R.id.click);
        cardclick = findViewById(R.id.cardclick);
        Intent intent = getIntent();
        // The activity must be started with a "BUNDLE" extra holding "ARRAYLIST"; if either is
        // absent, args or list is null and the following calls throw.
        Bundle args = intent.getBundleExtra("BUNDLE");
        list = (ArrayList<DataModel.Datum.SubData>) args.getSerializable("ARRAYLIST");
        String cat_name1 = intent.getStringExtra("cat_name");

        Log.e("RequestQueue", "onCreate: 11 " + list.size());
        cat_name.setText(cat_name1);

        // The adapter receives this activity's own click and cardclick views, not views from the
        // grid rows.
        SubdataAdapter adapter = new SubdataAdapter(list, TemplateActivity.this, click, cardclick);
        rectemplate.setLayoutManager(new GridLayoutManager(this, 2));
        rectemplate.setAdapter(adapter);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUI();
        if (!loadnative) {
            if (Utils.isOnline(TemplateActivity.this) && Utils.ads_status.equals("on")) {
                findViewById(R.id.relative_adContainer).setVisibility(View.VISIBLE);
                loadnative = true;
                Utils.LOadBigNative(TemplateActivity.this, findViewById(R.id.adContainer), "medium", findViewById(R.id.relative_medium), findViewById(R.id.relative_adContainer));

            } else {
                findViewById(R.id.relative_adContainer).setVisibility(View.GONE);
            }
        }
    }

    public void hideSystemUI() {

        // Strictly above HONEYCOMB and below KITKAT only the navigation bar is hidden. From KITKAT
        // on, immersive sticky is added, so a swipe shows the bars briefly and they hide again.
        // HONEYCOMB itself matches neither branch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Calling this from onResume reapplies the flags each time the activity returns to the
            // foreground.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
