/*
 * Wraps MediaStore calls that create, delete, rename and copy media entries: new rows go into the
 * external video collection, and the other calls act on a Uri the caller passes in. Callers chain
 * getInstance().with(context) before any other call, because every method reads the stored context
 * and a fresh instance has none. delete does not remove anything itself. It hands a system
 * confirmation request to a caller-supplied launcher, so the outcome arrives through that
 * launcher's callback. duplicate looks up a filesystem path from the source Uri and streams that
 * file into a newly inserted row.
 */
package galdafen.logomaker.esportdesigner.Activity;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class AndroidXI {

    /**
     * Set only by with(); until then it is null and every method fails on getContentResolver().
     */
    private Context context;

    /**
     * Each call returns a new instance with no context, so no state is shared between callers.
     */
    public static AndroidXI getInstance() {
        return  new AndroidXI();
    }

    public AndroidXI with(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Returns the Uri of a new empty row, or whatever insert returns on failure. RELATIVE_PATH is
     * set only on Q and above, so on older devices folderName is ignored. The row always goes into
     * the video collection, whatever mimeType says.
     */
    public Uri create(String folderName, String fileName, String mimeType) {
        ContentResolver contentResolver = this.context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, folderName);
        }
        Uri mediaContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        return contentResolver.insert(mediaContentUri, contentValues);
    }

    /**
     * Only on R and above is a one-item delete request built and launched, so the user confirms it
     * in a system dialog. Below R the pending intent stays null, nothing is launched and nothing
     * is deleted.
     */
    public void delete(ActivityResultLauncher<IntentSenderRequest> launcher, Uri uri) {
        ContentResolver contentResolver = this.context.getContentResolver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PendingIntent pendingIntent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ArrayList<Uri> contentUri = new ArrayList<>();
                contentUri.add(uri);
                pendingIntent = MediaStore.createDeleteRequest(contentResolver, contentUri);
            }
            if (pendingIntent != null) {
                IntentSender deleteRequest = pendingIntent.getIntentSender();
                launcher.launch(new IntentSenderRequest.Builder(deleteRequest).build());
            }
        }
    }

    /**
     * Only DISPLAY_NAME is changed; below R the update is skipped and the call has no effect.
     */
    public void rename(Uri uri, String fileName) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ContentResolver contentResolver = this.context.getContentResolver();
            contentResolver.update(uri, contentValues, null);
        }
    }

    /**
     * Creates an empty video row and copies the source file into it in 1024-byte chunks. When the
     * source has no file or the copy fails, the new row is deleted again and null is returned.
     */
    public Uri duplicate(Uri currentImageUri) {
        ContentResolver contentResolver = this.context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        Uri mediaContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Uri newUri = contentResolver.insert(mediaContentUri, contentValues);

        // The path is looked up after the insert, so this branch has to remove the empty row
        // again.
        String path = getPathFromUri(currentImageUri);
        if (path == null) {
            contentResolver.delete(newUri, null, null);
            return null;
        }
        try (InputStream inputStream = new FileInputStream(path);
             OutputStream outputStream = contentResolver.openOutputStream(newUri)) {
            byte[] inData = new byte[1024];
            int length = 0;
            // The loop ends when read returns -1 at the end of the stream (or 0); a 2500-byte file
            // is copied as writes of 1024, 1024 and 452 bytes.
            while ((length = inputStream.read(inData)) > 0) {
                outputStream.write(inData, 0, length);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            contentResolver.delete(newUri, null, null);
            return null;
        }
        return newUri;
    }

    /**
     * Reads the DATA column of the first row returned by a query with no projection, so all
     * columns come back. The result stays null when the query has no rows.
     */
    private String getPathFromUri(Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        String path = null;
        try (Cursor cursor = contentResolver.query(uri, null, null, null, null)) {
            if (cursor.moveToNext()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                path = cursor.getString(index);
            }
        }
        return path;
    }
}
