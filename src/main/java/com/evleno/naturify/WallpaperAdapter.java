/*
 * RecyclerView adapter over a list of WallpaperDataObject favorites, showing each item's thumbnail
 * loaded from a thumbnail base path plus the item's t_url. Tapping a thumbnail opens
 * DowaloadActivity with the item as a Serializable extra under "object". Tapping the heart asks
 * for confirmation, then removes the item from FavoriteStore, from this list and from the view.
 * The list is kept by reference, so removals also change the caller's list.
 */
package com.evleno.naturify;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.Serializable;
import java.util.ArrayList;

class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Raw list of WallpaperDataObject, cast on each read; it is the same instance the caller
     * passed in.
     */
    private final ArrayList items;
    private final Context context;

    class WallpaperViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView thumbnail;
        ImageView favButton;

        private static void dismissDialog (DialogInterface dialog, int which) {
            dialog.dismiss();
        }

        /**
         * Removes the holder's item from stored favorites first, then from this list, and reports
         * the removal at the holder's position.
         */
        private void removeFavoriteAt(DialogInterface dialog, int which) {
            FavoriteStore favorites = new FavoriteStore();
            // FavoriteStore matches by w_id, so the stored copy is found even though it is a
            // different object.
            favorites.removeFavorite(context,  (WallpaperDataObject) items.get(getAdapterPosition()));
            items.remove(getAdapterPosition());
            WallpaperAdapter.this.notifyItemRemoved(getAdapterPosition());
        }

        /**
         * Confirms before removing; any exception from showing the dialog is dropped.
         */
        public void showRemoveDialog(View v) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(WallpaperAdapter.this.context);
            builder.setMessage("Do you want to remove this wallpaper from favorites?")
            .setNegativeButton("No", (dialog,which)->dismissDialog(dialog,which))
                    .setPositiveButton("Yes",(dialog,which)->removeFavoriteAt(dialog,which));
             try {
                 builder.show();
             } catch(Exception ignored) {

             }

        }

        WallpaperViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            favButton = (ImageView) itemView.findViewById(R.id.favImage);
            // The heart opens the remove dialog; thumbnail taps go to onClick.
            favButton.setOnClickListener(this::showRemoveDialog);
            thumbnail.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent detailIntent = new Intent(context, DowaloadActivity.class);
            // The item is passed whole as a Serializable, which WallpaperDataObject implements.
            detailIntent.putExtra("object", (Serializable) items.get(getAdapterPosition()));
            context.startActivity(detailIntent);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(WallpaperViewHolder holder, final int position) {
        bindThumbnail(holder, position);
    }

    public void bindThumbnail(WallpaperViewHolder holder, final int position) {
        WallpaperDataObject currentObject = (WallpaperDataObject) items.get(position);
        // t_url is relative and is appended to the fixed thumbnail base path.
        holder.thumbnail.setImageURI(Uri.parse("https://www.wallpapers.example/walls/thmb/"+currentObject.getT_url()));
    }

    @Override
    public WallpaperViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.favorite_thumbnail, viewGroup, false);
        return new WallpaperViewHolder(view);
    }

    /**
     * The inflater comes from the same context later used for dialogs and for starting activities.
     */
    WallpaperAdapter(Context context, ArrayList items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }
}
