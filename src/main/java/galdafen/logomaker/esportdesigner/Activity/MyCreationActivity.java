/*
 * Lists the images stored under the app's DCIM folder in a RecyclerView, in reverse of the
 * provider's order, and lets the user delete them. onCreate calls getEdited once to build both the
 * list and the adapter. The adapter's delete callback saves the row index in pos, tries a direct
 * MediaStore and file delete, and on Q and above falls back to a system confirmation sent through
 * launcher; an OK result there removes the same pos. After each removal the empty-state view and
 * the ad container are toggled from the list size. onResume hides the navigation bar and loads a
 * native ad at most once per activity instance.
 */
package galdafen.logomaker.esportdesigner.Activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import galdafen.logomaker.esportdesigner.Adapter.CreationAdapter;
import galdafen.logomaker.esportdesigner.Adapter.NonSwipeViewPager;
import galdafen.logomaker.esportdesigner.Adapter.ViewPagerAdapter;
import galdafen.logomaker.esportdesigner.Model.pictureFacer;
import galdafen.logomaker.esportdesigner.R;
import galdafen.logomaker.esportdesigner.newadsdemo.Utils;

public class MyCreationActivity extends AppCompatActivity {
    ImageView back;
    NonSwipeViewPager viewPager;

    /**
     * Filled by getEdited and shrunk by the delete paths; its indices must match adapter
     * positions, because removal uses the clicked position directly.
     */
    ArrayList<pictureFacer> images;
    RecyclerView rcvcreation;
    CreationAdapter creationAdapter;
    public LinearLayout nodata_ll;
    public RelativeLayout relative_adContainer;
    ViewPagerAdapter viewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        rcvcreation = findViewById(R.id.rcvcreation);
        nodata_ll = findViewById(R.id.nodata_ll);
        relative_adContainer = findViewById(R.id.relative_adContainer);


        back = findViewById(R.id.back);

        getEdited();



        // The adapter is still null only when getEdited threw, most often because the query
        // returned no rows.
        if (creationAdapter == null) {
            nodata_ll.setVisibility(View.VISIBLE);
            findViewById(R.id.adContainer).setVisibility(View.GONE);
            findViewById(R.id.relative_medium).setVisibility(View.GONE);
        }

        // images is never null here, because getEdited assigns a new list first. One image hides
        // both ad views; two or more show them.
        if (images.size() <= 1) {
            findViewById(R.id.adContainer).setVisibility(View.GONE);
            findViewById(R.id.relative_medium).setVisibility(View.GONE);
        } else {
            findViewById(R.id.adContainer).setVisibility(View.VISIBLE);
            findViewById(R.id.relative_medium).setVisibility(View.VISIBLE);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    /**
     * Selects rows whose DATA path contains the DCIM folder fragment, using LIKE wildcards on both
     * sides and no sort order. The list is stored in the field and also returned.
     */
    public ArrayList<pictureFacer> getEdited() {
        images = new ArrayList<pictureFacer>();
        Uri uri;
        Cursor cursor;
        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE};
        String selection = MediaStore.Images.Media.DATA + " like ? ";
        String[] selectionArgs = {"%" + "DCIM/Riseup Esport Logo" + "%"};
        cursor = getContentResolver().query(uri, projection, selection, selectionArgs, null);

        try {

            // On an empty result the first read inside the loop throws. The catch below then
            // closes the cursor and leaves images empty and creationAdapter null.
            cursor.moveToFirst();
            do {
                pictureFacer demo_models = new pictureFacer();
                demo_models.setPicturName(cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)));

                demo_models.setPicturePath(cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));


                images.add(demo_models);


            } while (cursor.moveToNext());


            cursor.close();

            // newest first
            ArrayList<pictureFacer> reSelected = new ArrayList<>();

            // Reverses the cursor order; rows [a, b, c] become [c, b, a].
            for (int i = images.size() - 1; i > -1; i--) {

                reSelected.add(images.get(i));
            }

            images = reSelected;

            Log.e("asasasa", "getEdited:1111111 " + images.size());


            creationAdapter = new CreationAdapter(MyCreationActivity.this, images, nodata_ll, relative_adContainer,
                    new CreationAdapter.OnItemClicklistener() {
                        @Override
                        public void OnItemdeletelistner(int position, File file) {
                            // The index is kept in a field because the launcher's callback runs
                            // later and must remove the same row.
                            pos = position;

                            if (file.exists()) {
                                // The media ID is looked up before anything is deleted, while the
                                // path can still be found in MediaStore.
                                long id = getFilePathToMediaID_Images(file.getAbsolutePath(), MyCreationActivity.this);
                                Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                                delete(MyCreationActivity.this, file);
                                if (file.exists()) {
                                    file.delete();
                                }
                                try {
                                    // When the file is gone after the MediaStore delete and the
                                    // File.delete, the list is updated here and the method
                                    // returns, skipping the system dialog and the rescan.
                                    if (!file.exists()) {

                                        images.remove(pos);
                                        creationAdapter.notifyDataSetChanged();


                                        if (images.isEmpty() || images.size() == 0) {
                                            nodata_ll.setVisibility(View.VISIBLE);
                                        } else {
                                            nodata_ll.setVisibility(View.GONE);

                                        }

                                        if (images.size() >= 1) {
                                            relative_adContainer.setVisibility(View.VISIBLE);

                                        } else {
                                            relative_adContainer.setVisibility(View.GONE);
                                        }

                                        return;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Reached only when the file survived both attempts. On Q and
                                // above the user is asked through launcher, and the list is
                                // updated in its callback on RESULT_OK. Below Q the entry is
                                // removed from the list after one more File.delete.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    try {
                                        AndroidXI.getInstance().with(MyCreationActivity.this).delete(launcher, deleteUri);
                                    } catch (Exception e) {
                                        Log.e("QQQQQQQQ", "DoInBackground: " + e.getMessage());
                                    }
                                } else {
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    images.remove(pos);
                                    creationAdapter.notifyDataSetChanged();
                                    if (images.isEmpty() || images.size() == 0) {
                                        nodata_ll.setVisibility(View.VISIBLE);
                                    } else {
                                        nodata_ll.setVisibility(View.GONE);

                                    }

                                    if (images.size() >= 1) {
                                        relative_adContainer.setVisibility(View.VISIBLE);

                                    } else {
                                        relative_adContainer.setVisibility(View.GONE);
                                    }

                                }

                                // Rescans the path so MediaStore refreshes or drops its entry for
                                // the file.
                                String[] toBeScanned = {file.getAbsolutePath()};
                                MediaScannerConnection.scanFile(
                                        MyCreationActivity.this,
                                        toBeScanned, null, null);
                                creationAdapter.notifyDataSetChanged();
                            }
                        }
                    });
            if (images.isEmpty()) {
                nodata_ll.setVisibility(View.VISIBLE);
            } else {
                nodata_ll.setVisibility(View.GONE);
            }
            rcvcreation.setAdapter(creationAdapter);
            creationAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            if (cursor != null) cursor.close();
            e.printStackTrace();
        }


        return images;
    }

    /**
     * Deletes rows in the external Files collection whose DATA equals the file's absolute path,
     * tries again if the file still exists, and returns true only when the file is no longer on
     * disk.
     */
    public boolean delete(final Context context, final File file) {
        final String where = MediaStore.MediaColumns.DATA + "=?";
        final String[] selectionArgs = new String[]{
                file.getAbsolutePath()
        };
        final ContentResolver contentResolver = context.getContentResolver();
        final Uri filesUri = MediaStore.Files.getContentUri("external");
        contentResolver.delete(filesUri, where, selectionArgs);

        if (file.exists()) {
            contentResolver.delete(filesUri, where, selectionArgs);
        }
        return !file.exists();
    }

    /**
     * Returns the _ID of the last matching row, or 0 when nothing matches or the cursor is null. A
     * result of 0 makes the caller build a delete Uri ending in /0.
     */
    public long getFilePathToMediaID_Images(String ablosutePath, Activity context) {
        long id = 0;
        ContentResolver cr = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        String selection =
                MediaStore.MediaColumns.DATA + "=?";
        String[] selectionArgs = {ablosutePath};
        String[] projection = {MediaStore.MediaColumns._ID};
        Cursor imagecursor = cr.query(uri, projection, selection, selectionArgs, null);
        if (imagecursor != null) {
            while (imagecursor.moveToNext()) {
                int idIndex = imagecursor.getColumnIndex(MediaStore.MediaColumns._ID);
                id = Long.parseLong(imagecursor.getString(idIndex));

            }
            imagecursor.close();
        }

        return id;
    }

    /**
     * Registered as a field initializer, so registration happens before the activity starts, which
     * registerForActivityResult requires. A result other than RESULT_OK leaves the list unchanged.
     */
    private final ActivityResultLauncher<IntentSenderRequest> launcher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (this.pos != -1) {
                images.remove(this.pos);
                creationAdapter.notifyDataSetChanged();

                if (images.isEmpty() || images.size() == 0) {
                    nodata_ll.setVisibility(View.VISIBLE);
                } else {
                    nodata_ll.setVisibility(View.GONE);

                }

                if (images.size() >= 1) {
                    relative_adContainer.setVisibility(View.VISIBLE);

                } else {
                    relative_adContainer.setVisibility(View.GONE);
                }
            }
        }
    });

    /**
     * The index of the most recent delete click, written before any launch that reads it.
     */
    private int pos;
    /**
     * Becomes true once an ad load has been requested and stays true, so returning to the screen
     * does not load the ad again.
     */
    private boolean loadnative = false;

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUI();
        if (!loadnative) {
            // Ads load only when the device is online and ads_status equals "on". Otherwise the
            // container is hidden, loadnative stays false, and the next onResume tries again.
            if (Utils.isOnline(this) && Utils.ads_status.equals("on")) {
                findViewById(R.id.relative_adContainer).setVisibility(View.VISIBLE);
                loadnative = true;
                Utils.LOadBigNative(this, findViewById(R.id.adContainer), "medium"
                        , findViewById(R.id.relative_medium), findViewById(R.id.relative_adContainer));
            } else {
                findViewById(R.id.relative_adContainer).setVisibility(View.GONE);
            }
        }
    }

    /**
     * On API 12 to 18 only the navigation bar is hidden. From KitKat on, IMMERSIVE_STICKY is added
     * so that a swipe shows the bar briefly before it hides again. API 11 and below are left
     * unchanged.
     */
    public void hideSystemUI() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
