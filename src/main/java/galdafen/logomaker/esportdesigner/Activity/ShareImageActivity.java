/*
 * Loads the image at the path from the launching intent's "uri" extra into the ImageView, and on
 * each share tap looks that path up in the media store to turn it into a content uri another app
 * can read. shareImage wraps that uri in an ACTION_SEND intent aimed at one package or at a
 * chooser. Once the other app is started it raises Utils.AdsOpenIntrestial, and onResume lowers it
 * when the user comes back. The home row returns to the existing GetActivity instead of stacking a
 * new one.
 */
package galdafen.logomaker.esportdesigner.Activity;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import galdafen.logomaker.esportdesigner.R;
import galdafen.logomaker.esportdesigner.newadsdemo.Utils;

/**
 * Shows a saved logo, whose file path comes under "uri", and shares it as an image to WhatsApp,
 * Instagram, Facebook or any app the user picks.
 */
public class ShareImageActivity extends AppCompatActivity {

    ImageView img;
    View btnBackFinal, home, linear_wp, linear_insta, linear_fb, linear_more;
    /**
     * A plain file path, not a content uri; it becomes one only when sharing.
     */
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);

        path = getIntent().getStringExtra("uri");

        img = findViewById(R.id.img);
        btnBackFinal = findViewById(R.id.btnBackFinal);
        home = findViewById(R.id.home);
        linear_wp = findViewById(R.id.linear_wp);
        linear_insta = findViewById(R.id.linear_insta);
        linear_fb = findViewById(R.id.linear_fb);
        linear_more = findViewById(R.id.linear_more);

        // Glide loads the file in the background and sets the image when it is ready.
        Glide.with(this).load(path).into(img);

        btnBackFinal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Back to the existing home screen; the screens above it are closed.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShareImageActivity.this, GetActivity.class);
                // With SINGLE_TOP added to CLEAR_TOP, the existing GetActivity instance is kept
                // and receives the intent through onNewIntent instead of being recreated.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });

        linear_wp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the app is missing, the catch in shareImage shows a toast and the ad flag
                // stays down.
                shareImage("com.whatsapp");
            }
        });

        linear_insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage("com.instagram.android");
            }
        });

        linear_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage("com.facebook.katana");
            }
        });

        linear_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null means no package, so shareImage goes through the chooser.
                shareImage(null);
            }
        });
    }

    /**
     * Sends the image to the given package, or through the chooser when the package is null.
     */
    public void shareImage(String packageName) {
        // The lookup runs on every tap, so a file indexed after this screen opened is still found.
        Uri uri = getImageContentUri(path);
        if (uri == null) {
            Toast.makeText(this, "Image not found", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read this media store uri even though it holds no storage
        // permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            if (packageName == null) {
                startActivity(Intent.createChooser(intent, "Share Image"));
            } else {
                // setPackage limits resolution to that one app; if it is not installed,
                // startActivity throws ActivityNotFoundException before the flag below is raised.
                intent.setPackage(packageName);
                startActivity(intent);
            }
            // The other app's screen is up, so no app open ad is shown on the way back.
            Utils.AdsOpenIntrestial = true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "App is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The media store's content uri for the file at this path, or null when the media scanner
     * has not listed it.
     */
    public Uri getImageContentUri(String filePath) {
        Uri uri = null;
        // Matches rows whose DATA column equals the path exactly, character for character; if
        // several rows match, only the first is used.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?",
                new String[]{filePath}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // _ID is the only projected column, so its index is always found.
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            }
            cursor.close();
        }
        return uri;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // As on GetActivity: the flag raised before leaving for an outside screen is cleared when
        // this screen comes back.
        Utils.AdsOpenIntrestial = false;
    }
}
