/*
 * Shows wallpaper thumbnails from a list of WallpaperDataObject items and opens DowaloadActivity
 * for the tapped one. The list given to the constructor is kept by reference, so the count and
 * each bind read it as it is at that moment. The inner holder reaches the adapter's context and
 * list through the two static accessors to build the launch intent.
 */
package com.evleno.naturify;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;

class WallpaperAdapter2 extends RecyclerView.Adapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final ArrayList wallpapers;

    @Override
    public int getItemCount() {
        // Reads the caller's list each time; after changing it the caller must notify the adapter
        // so rows match.
        return this.wallpapers.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        this.bindWallpaper((WallpaperViewHolder)viewHolder, position);
    }

    public void bindWallpaper(final WallpaperViewHolder wallpaperViewHolder, final int position) {
        // The item's thumbnail path is appended to a fixed thumbnail base address and handed to
        // the view as a URI.
        wallpaperViewHolder.thumbnail.setImageURI(Uri.parse("https://www.wallpapers.example/wall/thmb/" + ((WallpaperDataObject) this.wallpapers.get(position)).getT_url()));
    }

    @Override
    public WallpaperViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        return new WallpaperViewHolder(this.inflater.inflate(R.layout.thumbnail, viewGroup, false));
    }

    WallpaperAdapter2(final Context context, final ArrayList wallpapers) {
        this.inflater = LayoutInflater.from(context);
        this.wallpapers = wallpapers;
        this.context = context;
    }

    static Context getContext(final WallpaperAdapter2 adapter) {
        return adapter.context;
    }

    static ArrayList getWallpapers(final WallpaperAdapter2 adapter) {
        return adapter.wallpapers;
    }

    class WallpaperViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView thumbnail;

        /**
         * Registers the holder itself as the thumbnail's click listener, so only the image reacts
         * to taps.
         */
        WallpaperViewHolder(final View view) {
            super(view);
            (this.thumbnail = (ImageView)view.findViewById(R.id.thumbnail)).setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {
            final Intent intent = new Intent(WallpaperAdapter2.getContext(WallpaperAdapter2.this), DowaloadActivity.class);
            // The item travels as a Serializable extra under "object", so each list element must
            // implement Serializable or this cast throws.
            intent.putExtra("object", (Serializable)WallpaperAdapter2.getWallpapers(WallpaperAdapter2.this).get(this.getAdapterPosition()));
            WallpaperAdapter2.getContext(WallpaperAdapter2.this).startActivity(intent);
        }
    }
}
