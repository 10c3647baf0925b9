package standin;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Stand-in for the device's media index (the "media" authority), which this host does not have.
 * Its rows are the files on external storage: every call first brings the index up to date with
 * the disk, so a file that the app wrote is found. query takes the caller's selection and
 * arguments as they are; delete removes the file and its row; insert makes an empty file under
 * RELATIVE_PATH; update renames a file by DISPLAY_NAME; openFile opens a row's file; call answers
 * MediaStore.createDeleteRequest with a PendingIntent for a confirmation screen. Files are indexed
 * oldest first, as the device's scanner indexes each file when it is written.
 * Installed by the start and the tests: Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
 */
public class MediaStoreProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
                + " _display_name TEXT, _size INTEGER, mime_type TEXT, date_modified INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        sync();
        // Any uri reads the whole table, whatever collection it names, so an images uri also
        // returns other files; the platform's media provider limits each collection to its own
        // media type.
        return db.query("files", projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        sync();
        try (Cursor rows = db.query("files", new String[]{"_data"}, where(uri, selection), args(uri, selectionArgs), null, null, null)) {
            while (rows.moveToNext()) {
                new File(rows.getString(0)).delete();
            }
        }
        return db.delete("files", where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String folder = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        File dir = new File(root(), folder == null ? "" : folder);
        File file = new File(dir, name == null ? "media_" + System.nanoTime() : name);
        try {
            dir.mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        ContentValues row = new ContentValues();
        row.put("_data", file.getAbsolutePath());
        row.put("_display_name", file.getName());
        row.put("_size", 0);
        row.put("mime_type", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        row.put("date_modified", file.lastModified() / 1000);
        return ContentUris.withAppendedId(uri, db.insert("files", null, row));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Only DISPLAY_NAME is applied, and with none given nothing changes; the platform's
        // provider also writes other columns passed in, such as RELATIVE_PATH or IS_PENDING.
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        int count = 0;
        try (Cursor rows = db.query("files", new String[]{"_id", "_data"}, where(uri, selection), args(uri, selectionArgs), null, null, null)) {
            while (name != null && rows.moveToNext()) {
                File from = new File(rows.getString(1));
                File to = new File(from.getParentFile(), name);
                if (from.renameTo(to)) {
                    ContentValues row = new ContentValues();
                    row.put("_data", to.getAbsolutePath());
                    row.put("_display_name", name);
                    count += db.update("files", row, "_id=?", new String[]{rows.getString(0)});
                }
            }
        }
        return count;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor row = db.query("files", new String[]{"_data"}, "_id=?", new String[]{String.valueOf(ContentUris.parseId(uri))}, null, null, null)) {
            if (!row.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    /** The device's answer is its confirmation screen; this one carries the uris and deletes nothing. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Intent confirm = new Intent(method);
        confirm.setClipData(extras.getParcelable("clip_data"));
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, confirm, PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public String getType(Uri uri) {
        // Always null here, whereas the platform's media provider gives the MIME type of the item
        // a uri names.
        return null;
    }

    /** A uri that ends in an id selects that row, on top of the caller's selection. */
    private static String where(Uri uri, String selection) {
        if (!isItem(uri)) {
            return selection;
        }
        return selection == null ? "_id=?" : "(" + selection + ") AND _id=?";
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        if (!isItem(uri)) {
            return selectionArgs;
        }
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] all = new String[n + 1];
        if (n > 0) {
            System.arraycopy(selectionArgs, 0, all, 0, n);
        }
        all[n] = uri.getLastPathSegment();
        return all;
    }

    private static boolean isItem(Uri uri) {
        return uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+");
    }

    /** Adds the files now on external storage and drops the rows whose file is gone. */
    private void sync() {
        try (Cursor rows = db.query("files", new String[]{"_id", "_data"}, null, null, null, null, null)) {
            while (rows.moveToNext()) {
                if (!new File(rows.getString(1)).exists()) {
                    db.delete("files", "_id=?", new String[]{rows.getString(0)});
                }
            }
        }
        add(root());
    }

    /** External storage as the device has it: the folder that holds DCIM and the other public folders. */
    private static File root() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile();
    }

    private void add(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).thenComparing(File::getName));
        for (File file : files) {
            if (file.isDirectory()) {
                add(file);
                continue;
            }
            String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
            ContentValues row = new ContentValues();
            row.put("_data", file.getAbsolutePath());
            row.put("_display_name", file.getName());
            row.put("_size", file.length());
            row.put("mime_type", MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
            row.put("date_modified", file.lastModified() / 1000);
            if (db.update("files", row, "_data=?", new String[]{file.getAbsolutePath()}) == 0) {
                db.insert("files", null, row);
            }
        }
    }
}
