/*
 * Shows a fixed set of wallpaper categories in a RecyclerView, each row a name and a thumbnail
 * loaded from a remote path. The two arrays filled in the constructor are parallel: index i of
 * categoryNames belongs with index i of categoryImageUrls. onCreateViewHolder inflates a row and
 * its holder wires the thumbnail tap, onBindViewHolder fills the name and image for a position,
 * and a tap opens CategoryActivity for that row.
 */
package com.evleno.naturify;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

class CategoryAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    private final String[] categoryNames;
    private final String[] categoryImageUrls;
    private final Context context;

    @Override
    public int getItemCount() {
        // The count comes from the names array alone, so the paths array must be at least as long
        // or binding throws.
        return categoryNames.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindCategory((CategoryViewHolder) viewHolder, position);
    }

    public void bindCategory(CategoryViewHolder holder, int position) {
        // Set the category name
        holder.categoryName.setText(categoryNames[position]);

        // Load the category thumbnail
        String imageUrl = categoryImageUrls[position];
        // The stored value is a path relative to the thumbnail base address, so position 0 appends
        // "animal/ani-8.jpg" to it.
        String thumbnailUrl = "https://www.wallpapers.example/wall/thmb/" + imageUrl;
        Uri imageUri = Uri.parse(thumbnailUrl);
        holder.categoryImage.setImageURI(imageUri);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.category_thumbnail, parent, false);
        return new CategoryViewHolder(view);
    }

    CategoryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Both arrays hold 14 entries; adding to or reordering one without the other pairs names
        // with the wrong images.
        categoryNames = new String[]{"ANIMALS", "BIRDS", "CAVES", "DESERT", "FLOWER", "FOREST", "FRUIT", "LAKE", "LANDSCAPE", "OCEAN", "PLANTS", "UNDERWATER", "WATERFALL", "WINTER"};
        categoryImageUrls = new String[]{"animal/ani-8.jpg", "birds/bird-20.jpg", "caves/cav-3.jpg", "desert/des-6.jpg", "flower/flow-6.jpg", "forest/for-15.jpg", "fruit/fru-10.jpg", "lake/lak-17.jpg", "landscape/land-4.jpg", "ocean/ocean-10.jpg", "plants/plan-5.jpg", "underwater/undrwater-1.jpg", "waterfall/wat-20.jpg", "winter/winter-4.jpg"};
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView categoryName;
        SimpleDraweeView categoryImage;

        CategoryViewHolder(View view) {
            super(view);
            categoryName = view.findViewById(R.id.category_name);
            categoryImage = view.findViewById(R.id.catImage1);
            // Only the image reacts to taps; the name text does not.
            categoryImage.setOnClickListener(this::onCategoryClick);
        }

        void onCategoryClick(View v) {
            Intent intent = new Intent(context, CategoryActivity.class);
            // Sends the name at index getAdapterPosition() under "cName"; the image path is not sent.
            intent.putExtra("cName", categoryNames[getAdapterPosition()]);
            context.startActivity(intent);
        }
    }
}
