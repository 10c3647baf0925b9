/*
 * Lists saved images from pictureFacer entries and lets each be opened or deleted. Binding loads
 * the image with Glide and wires two taps. A tap on the row opens ShareImageActivity with the
 * image path as the "uri" extra, and a tap on the delete icon opens a confirmation dialog.
 * Confirming hands the position and file to the OnItemClicklistener. The adapter then toggles the
 * empty-state and ad-container views by the list's new size and redraws every row. deleteFile is a
 * static helper that removes a MediaStore entry by path.
 */
package galdafen.logomaker.esportdesigner.Adapter;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import galdafen.logomaker.esportdesigner.Activity.ShareImageActivity;
import galdafen.logomaker.esportdesigner.Model.pictureFacer;
import galdafen.logomaker.esportdesigner.R;

public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.CreationViewHolder> {

    Context context;
    ArrayList<pictureFacer> folderlist;
    OnItemClicklistener onItemClicklistener;
    LinearLayout nodata_ll;
    RelativeLayout relative_adContainer;
    /**
     * These three fields are overwritten on each bind, so they describe only the most recently
     * bound row. The click handlers read the path from folderlist instead.
     */
    String picturePath;
    private String filename;
    private File file;
    /**
     * Being static, it holds the last path confirmed for deletion or passed to deleteFile, shared
     * by all instances.
     */
    public static String path;

    public CreationAdapter(Context context, ArrayList<pictureFacer> folderlist, LinearLayout nodata_ll, RelativeLayout relative_adContainer, OnItemClicklistener onItemClicklistener) {
        this.context = context;
        this.folderlist = folderlist;
        this.nodata_ll = nodata_ll;
        this.relative_adContainer = relative_adContainer;
        this.onItemClicklistener = onItemClicklistener;
    }

    @Override
    public CreationViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CreationViewHolder(LayoutInflater.from(this.context).inflate(R.layout.photo_item_gallery2, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(CreationViewHolder creationViewHolder, int position) {
        // Any exception during binding is caught and dropped, so a row that fails partway may be
        // left without its click handlers.
        try {
            this.picturePath = this.folderlist.get(position).getPicturePath();
            Glide.with(this.context).load(this.picturePath).into(creationViewHolder.iv_saveImage);
            this.file = new File(this.picturePath);
            this.filename = this.picturePath.substring(this.picturePath.lastIndexOf("/") + 1);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile only fills in the width and height in
            // options and returns no bitmap, so no pixel memory is allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(this.file.getAbsolutePath(), options);
            int outHeight = options.outHeight;
            int outWidth = options.outWidth;
            creationViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CreationAdapter.this.context, ShareImageActivity.class);
                    // The path is looked up again at tap time by the captured position, because
                    // picturePath may by then belong to another row.
                    intent.putExtra("uri", CreationAdapter.this.folderlist.get(position).getPicturePath());
                    CreationAdapter.this.context.startActivity(intent);
                }
            });
            creationViewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks the delete icon as selected before the dialog opens.
                    creationViewHolder.btnDelete.setSelected(true);
                    Dialog dialog = new Dialog(CreationAdapter.this.context, R.style.full_screen_dialog);
                    dialog.setContentView(R.layout.dialog_delete);
                    dialog.show();
                    Button cancelButton = dialog.findViewById(R.id.linear_cancel);
                    Button deleteButton = dialog.findViewById(R.id.linear_delete);
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CreationAdapter.path = CreationAdapter.this.folderlist.get(position).getPicturePath();
                            File file = new File(CreationAdapter.path);
                            // The callback runs before the size checks below, so those checks see
                            // the list after any removal the callback makes.
                            CreationAdapter.this.onItemClicklistener.OnItemdeletelistner(position, file);
                            // For example, with two images, deleting one leaves one, so the ad
                            // container is hidden. Deleting the last leaves zero, which also shows
                            // nodata_ll. With three or more, the ad container stays visible.
                            if (CreationAdapter.this.folderlist.isEmpty()) {
                                CreationAdapter.this.relative_adContainer.setVisibility(View.GONE);
                                CreationAdapter.this.nodata_ll.setVisibility(View.VISIBLE);
                            } else if (CreationAdapter.this.folderlist.size() <= 1) {
                                CreationAdapter.this.relative_adContainer.setVisibility(View.GONE);
                            } else {
                                CreationAdapter.this.relative_adContainer.setVisibility(View.VISIBLE);
                            }
                            // A full refresh rebinds every row, giving each click handler its new
                            // position after the removal shifts later entries up.
                            CreationAdapter.this.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    });
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return this.folderlist.size();
    }

    /**
     * Deletes the MediaStore files row whose _data column equals the file's absolute path. It
     * returns true only if no file exists at that path afterwards.
     */
    public static boolean deleteFile(Context context, File file) {
        path = file.getAbsolutePath();
        String[] selectionArgs = {file.getAbsolutePath()};
        ContentResolver contentResolver = context.getContentResolver();
        Uri contentUri = MediaStore.Files.getContentUri("external");
        contentResolver.delete(contentUri, "_data=?", selectionArgs);
        // If the file is still present, the same delete is issued once more before the final
        // check.
        if (file.exists()) {
            contentResolver.delete(contentUri, "_data=?", selectionArgs);
        }
        return !file.exists();
    }

    public class CreationViewHolder extends RecyclerView.ViewHolder {
        ImageView btnDelete;
        ImageView iv_saveImage;

        public CreationViewHolder(View view) {
            super(view);
            this.iv_saveImage = view.findViewById(R.id.ion);
            this.btnDelete = view.findViewById(R.id.img_delete);
        }
    }

    public interface OnItemClicklistener {
        void OnItemdeletelistner(int position, File file);
    }
}
