/*
 * Displays one wallpaper passed in the launching intent and lets the user favourite it, tint and
 * blur a preview, and hand the result to WallpaperSetTask. onCreate applies the stored theme,
 * reads the wallpaper, wires every control and then calls loadImage, which fetches the thumbnail
 * with Fresco and, only once that succeeds, the full image with Picasso into originalBitmap. The
 * filter tab, seek bar and reset button share filterIndex and filterValues, and each re-render
 * goes through applyFilter, which rewrites editedBitmap from originalBitmap. onClick passes
 * editedBitmap and a mode number to a new downloadTask, which back and onDestroy cancel.
 */
package com.evleno.naturify;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Shows one wallpaper. The thumbnail loads first and the full image after it. The preview can be
 * colour-filtered and blurred, the wallpaper can be marked as a favourite, and it can be set,
 * saved or cropped through WallpaperSetTask. Every few openings an interstitial ad is shown.
 */
public class DowaloadActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Starts hidden and fades in when the full image arrives; it is also handed to every
     * WallpaperSetTask together with progressBar and dialogText.
     */
    View buttonLayout;
    ProgressBar progressBar;
    View connectionErrorLayout;
    Button retryButton;
    TextView errorText;
    TextView dialogText;
    BottomSheetBehavior<View> sheetBehavior;
    HorizontalScrollView imageScroll;
    SimpleDraweeView wallpaperView;
    ImageView previewView;
    BottomNavigationView bottomNavigation;
    /**
     * The full-size image as Picasso delivered it. Every filter run starts from this bitmap, so
     * effects are recomputed rather than stacked. It is null until the full image loads and is set
     * to null again on back.
     */
    Bitmap originalBitmap;
    /**
     * The bitmap that set, save and crop hand to WallpaperSetTask. It is the same object as
     * originalBitmap until the first filter run replaces it.
     */
    Bitmap editedBitmap;
    String fileName;
    /**
     * Holds the most recently started task. Each set, save or crop replaces it, and back and
     * onDestroy cancel whichever one it holds.
     */
    WallpaperSetTask downloadTask;
    private InterstitialAd interstitialAd;
    SharedPreferences adPrefs;
    /**
     * Holds the value read from "adint" before this opening's increment is stored, so the first
     * opening ever sees 0.
     */
    int adCounter=0;
    WallpaperDataObject wallpaper;
    /**
     * True while a tap on the preview has hidden the top bar and the bottom sheet.
     */
    boolean layoutShown=false;
    boolean isFavorite;
    String thumbName;

    /**
     * onPause clears this flag, and onBitmapLoaded checks it so the interstitial is not shown
     * while the activity is paused.
     */
    boolean isActive = true;

    /**
     * 0 is saturation, 1 brightness, 2 hue and 3 blur. It picks the filterValues slot that the
     * seek bar, applyFilter and the reset button act on.
     */
    int filterIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A stored theme of 1 picks the AMOLED style and 2 the light style. Any other value,
        // including the default 0, picks the dark style.
        int selectedTheme = getSharedPreferences("NaturifyPref",Context.MODE_PRIVATE).getInt("theme",0);
        int style ;
        if(selectedTheme==1){
            style = R.style.AmoledDownloadTheme;
        }else if(selectedTheme==2){
            style = R.style.LightDownloadTheme;
        }else {
            style = R.style.DarkDownloadTheme;
        }
        // The theme is set before super.onCreate so that the window and every view inflated
        // afterwards use it.
        super.setTheme(style);
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView adds content, so this call
        // stays above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both branches let content draw behind the status and navigation bars. The transparent
        // bar colours set below make that area show through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(false);
        } else {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.trans_background));
        getWindow().setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.trans_background));
        setContentView(R.layout.activity_dowaload);

        Intent intent = getIntent();
        // Callers must put a WallpaperDataObject under "object". Without it the activity fails here with a
        // NullPointerException.
        wallpaper = (WallpaperDataObject) Objects.requireNonNull(intent.getSerializableExtra("object"));
        // Both names are appended to fixed paths: the thumbnail name is used in loadImage, and the
        // full name is used there and in every WallpaperSetTask in onClick.
        fileName =  Objects.requireNonNull(wallpaper).getWallpaperUrl();
        thumbName = Objects.requireNonNull(wallpaper).getT_url();

        // Each opening stores the read value plus one. Openings therefore read 0, 1, 2 and so on
        // until onBitmapLoaded resets the stored value to 0 after showing an ad.
        adPrefs = this.getSharedPreferences("adshow",Context.MODE_PRIVATE);
        adCounter = adPrefs.getInt("adint",adCounter);
        adPrefs.edit().putInt("adint",adCounter+1).apply();

        interstitialAd = new InterstitialAd(this);
        // An ad is requested only when the read value is above 6, but it is shown only above 7.
        // With a read value of 7 the ad loads but stays hidden. From 8 onward it is shown once it
        // has loaded, and the counter restarts.
        if(adCounter>6) {
            interstitialAd.setAdUnitId(getResources().getString(R.string.intertial_download_ad));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
        imageScroll = findViewById(R.id.imageScroll);
        wallpaperView = findViewById(R.id.imageView2);
        previewView = findViewById(R.id.imageView3);
        connectionErrorLayout = findViewById(R.id.connectionerrorD);
        errorText = findViewById(R.id.dowIntErrorText);

        TextView wallpaperName = findViewById(R.id.wallpaperName);
        wallpaperName.setText(wallpaper.getCategory());

        progressBar = findViewById(R.id.progressBarD);

        TextView wallpaper_id_text = findViewById(R.id.wallpaper_id_text);
        TextView wallpaper_downloads_text = findViewById(R.id.wallpaper_downloads_text);
        TextView wallpaper_resolution_text = findViewById(R.id.wallpaper_resolution_text);
        TextView wallpaper_size_text = findViewById(R.id.wallpaper_size_text);

        wallpaper_id_text.setText(getString(R.string.id_string,"Test",wallpaper.getW_id()));
        wallpaper_downloads_text.setText(wallpaper.getDowloads());
        wallpaper_resolution_text.setText(wallpaper.getDimension());
        wallpaper_size_text.setText(wallpaper.getSize());

        ImageView favIcon = findViewById(R.id.favImage);
        // The favourite state is read from the store once here. After that the click handler flips
        // the field and updates the store without reading it again.
        isFavorite = isWallpaperFavorite(wallpaper);
        FavoriteStore favoritesStore = new FavoriteStore();
        // A single Toast is reused, so quick repeated taps change the text of one toast instead of
        // queueing several.
        Toast toast = Toast.makeText(this,"",Toast.LENGTH_SHORT);

        if(isFavorite){
            favIcon.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_favorite_red_24dp));
        }
        favIcon.setOnClickListener(v -> {
            if(isFavorite){
                favIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_outline_favorite_border_24px));
                favoritesStore.removeFavorite(this,wallpaper);
                toast.setText(R.string.fav_removed);
                toast.show();
                isFavorite = false;
            }else{
                favIcon.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_favorite_red_24dp));
                favoritesStore.addFavorite(this,wallpaper);
                toast.setText(R.string.fav_Added);
                toast.show();
                isFavorite = true;
            }

        });

        buttonLayout = findViewById(R.id.button_layout);
        dialogText = findViewById(R.id.dialog_text);
        retryButton = findViewById(R.id.retryButtonD);
        // Retry slides the error panel away, shows the loading text again and restarts loadImage
        // from the thumbnail stage.
        retryButton.setOnClickListener(v -> {
        Animation slide_up = AnimationUtils.loadAnimation(this,
                R.anim.slide_up);
        slide_up.setAnimationListener(new RetryAnimationListener(this));
        connectionErrorLayout.startAnimation(slide_up);
        progressBar.setVisibility(View.VISIBLE);
        dialogText.setText(R.string.loading_infullres);
        dialogText.setVisibility(View.VISIBLE);
        loadImage();
    });

    ImageView pill = findViewById(R.id.pill);
    View bottomSheet = findViewById(R.id.bottom_sheet);
    sheetBehavior = BottomSheetBehavior.from(bottomSheet);

    View contentLayout = findViewById(R.id.contain);
    View animLayout = findViewById(R.id.animLayout);
    sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // slideOffset runs from 0 when collapsed to 1 when expanded, so the content and
                // the animation layer fade in as the sheet is pulled up and fade out as it drops.
                contentLayout.animate().alpha(slideOffset);
                animLayout.animate().alpha(slideOffset);
            }
        });

        pill.setOnClickListener(v -> {
        // Any state other than expanded, including hidden, makes the pill expand the sheet.
        if(sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED){
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }else{
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    });

        bottomNavigation = findViewById(R.id.bottom_navigation_download);
        SeekBar seekBar = findViewById(R.id.saturation_seekbar);
        TextView filterText = findViewById(R.id.filter_text);

        bottomNavigation.setOnNavigationItemSelectedListener(item -> {

            // Switching tabs loads that filter's stored value into the seek bar, so the slider
            // shows what is already applied instead of keeping the previous tab's position.
            switch (item.getItemId()){
                case R.id.filter_saturation:
                    filterText.setText(R.string.saturation);
                    filterIndex = 0;
                    seekBar.setProgress(filterValues[0]);
                    // The colour filters range from 0 to 20 with 10 as neutral. Their stored
                    // values never exceed 20, so setting progress before max loses nothing even
                    // when the previous max was 25.
                    seekBar.setMax(20);
                    break;
                case R.id.filter_brightness:
                    filterText.setText(R.string.brightness);
                    filterIndex = 1;
                    seekBar.setProgress(filterValues[1]);
                    seekBar.setMax(20);
                    break;
                case R.id.filter_hue:
                    filterText.setText(R.string.hue);
                    filterIndex = 2;
                    seekBar.setProgress(filterValues[2]);
                    seekBar.setMax(20);
                    break;
                case R.id.filter_blur:
                    filterText.setText(R.string.blur);
                    filterIndex = 3;
                    // For blur, the max is raised to 25 before the progress is set. Coming from a
                    // colour tab the max is still 20, so a stored radius such as 23 would
                    // otherwise be cut to 20.
                    seekBar.setMax(25);
                    seekBar.setProgress(filterValues[3]);
                    break;
            }
            return true;
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The filter runs once per drag, when the finger lifts, not on every progress
                // change, because each run allocates a full-size bitmap. Before the full image has
                // loaded there is nothing to filter.
                if (originalBitmap == null) return;
                int progress = seekBar.getProgress();
                // applyFilter also writes progress into filterValues[filterIndex], so the tab
                // switcher and reset see the new value without updating it here.
                editedBitmap = applyFilter(originalBitmap,progress,filterIndex) ;
                previewView.setImageBitmap(editedBitmap);
            }
        });

        ImageView resetButton = findViewById(R.id.reset_button);
        // Reset puts the active filter back to neutral (10 for colours, 0 for blur) and renders
        // again explicitly, because setProgress does not fire onStopTrackingTouch. It returns
        // early when the value is already neutral, which avoids allocating another bitmap.
        resetButton.setOnClickListener(v -> {
            switch (filterIndex){
                case 0:
                    if(filterValues[0]==10)return;
                    filterValues[0]=10;
                    seekBar.setProgress(filterValues[0]);
                    editedBitmap = applyFilter(originalBitmap,filterValues[0],filterIndex);
                    previewView.setImageBitmap(editedBitmap);
                    break;
                case 1:
                    if(filterValues[1]==10)return;
                    filterValues[1]=10;
                    seekBar.setProgress(filterValues[1]);
                    editedBitmap = applyFilter(originalBitmap,filterValues[1],filterIndex);
                    previewView.setImageBitmap(editedBitmap);
                    break;
                case 2:
                    if(filterValues[2]==10)return;
                    filterValues[2]=10;
                    seekBar.setProgress(filterValues[2]);
                    editedBitmap = applyFilter(originalBitmap,filterValues[2],filterIndex);
                    previewView.setImageBitmap(editedBitmap);
                    break;
                case 3:
                    if(filterValues[3]==0)return;
                    filterValues[3]=0;
                    seekBar.setProgress(filterValues[3]);
                    editedBitmap = applyFilter(originalBitmap,filterValues[3],filterIndex);
                    previewView.setImageBitmap(editedBitmap);
                    break;
            }
        });

        RelativeLayout topLayout = findViewById(R.id.top_layout);

        // From API 30 the navigation bar padding is cleared, and the peek height becomes 176dp
        // plus the bottom navigation bar inset. At density 2 with a 96px inset that is 352 + 96 =
        // 448px, so 176dp of sheet stays above the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bottomNavigation.setOnApplyWindowInsetsListener((v, insets) -> {
                bottomNavigation.setPadding(0, 0 , 0,  0);
                return insets;
            });
            bottomSheet.setOnApplyWindowInsetsListener((view, windowInsets) -> {
                sheetBehavior.setPeekHeight(dpToPx(176) + windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom);
                return windowInsets;
            });
        }

        previewView.setOnClickListener(v -> {
            // A tap while the sheet is expanded only collapses it. Otherwise the tap toggles
            // between the normal view and a bare preview.
            if(sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED){
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return;
            }
            if(!layoutShown){
                // The sheet must be hideable before it can be moved to STATE_HIDDEN, so
                // setHideable(true) comes first.
                sheetBehavior.setHideable(true);
                Animation animation = AnimationUtils.loadAnimation(this,
                        R.anim.slide_up_downlaod);
                animation.setAnimationListener(new LayoutAnimationListener(this,topLayout));
                topLayout.startAnimation(animation);
                sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                layoutShown=true;
            }else{
                    // The reverse path collapses the sheet before turning hiding off again, so the
                    // sheet is visible at its peek height before it becomes non-hideable.
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    Animation animation = AnimationUtils.loadAnimation(this,
                            R.anim.slide_down_downoad);
                    topLayout.startAnimation(animation);
                    topLayout.setVisibility(View.VISIBLE);
                    layoutShown=false;
                    sheetBehavior.setHideable(false);
            }
            });

        ImageButton backButton = findViewById(R.id.backButton);
        // The back button goes through onClick to onBackPressed, so it gets the same
        // collapse-first behaviour as the system back key.
        backButton.setOnClickListener(this);

        Button setWallpaper = findViewById(R.id.set);
        Button cropWallpaper = findViewById(R.id.crop);
        Button saveWallpaper = findViewById(R.id.save);

        // Set, crop and save share onClick, which chooses the WallpaperSetTask mode from the view
        // id.
        setWallpaper.setOnClickListener(this);
        cropWallpaper.setOnClickListener(this);
        saveWallpaper.setOnClickListener(this);

        // The first load starts only after every view field that loadImage and its callbacks touch
        // has been assigned above.
        loadImage();

    }

    /**
     * Draws the source through one combined colour filter onto a new ARGB_8888 bitmap of the same
     * size, so the source is never changed. The argument replaces the slot chosen by filterIndex,
     * the other colour values come from filterValues, and that slot is then updated. Each call
     * allocates width × height × 4 bytes, for example 1080 × 1920 × 4 = 8,294,400 bytes.
     */
    private Bitmap applyFilter(Bitmap bitmap,int value , int filterIndex) {

        Bitmap tempBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tempBitmap);
        Paint paint = new Paint();

        switch (filterIndex){
            case 0:
                // For example, saturation progress 14 with stored brightness 12 and hue 10 calls
                // createColorFilter(14, 12, 10) and stores 14 in slot 0.
                paint.setColorFilter(ColorFilterUtils.createColorFilter(value,filterValues[1],filterValues[2]));
                filterValues[0]=value;
                break;
            case 1:
                paint.setColorFilter(ColorFilterUtils.createColorFilter(filterValues[0],value,filterValues[2]));
                filterValues[1]=value;
                break;
            case 2:
                paint.setColorFilter(ColorFilterUtils.createColorFilter(filterValues[0],filterValues[1],value));
                filterValues[2]=value;
                break;
            case 3:
                // Blur changes no colour value, so all three colour values are reapplied as stored
                // and only the radius slot is updated.
                paint.setColorFilter(ColorFilterUtils.createColorFilter(filterValues[0],filterValues[1],filterValues[2]));
                filterValues[3]=value;
        }

        // The colour pass is drawn first, so any blur step below works on the already tinted
        // pixels.
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // With a nonzero fourth value, the bitmap returned comes from the e.f.a.a object built
        // from tempBitmap. With 0, the colour-only tempBitmap is returned.
        if (filterValues[3] != 0) {
            e.f.a.a blurrer = e.f.a.a.g(this);
            blurrer.f(800);
            blurrer.c(filterValues[3]);

            return blurrer.d(tempBitmap);
        }
        return tempBitmap;
    }

  /**
   * A null list from the store counts as no favourites. A match is decided by WallpaperDataObject.equals.
   */
  public boolean isWallpaperFavorite(WallpaperDataObject wallpaper){
        boolean isFav = false ;

        FavoriteStore store = new FavoriteStore();
        // The store is read again on every call. The scan stops at the first match.
        List<WallpaperDataObject> prevList= store.getFavorites(this) ;
        if(prevList!=null){
            for(int i=0;i<prevList.size();i++){
              if(prevList.get(i).equals(wallpaper)){
                  isFav = true;
                  break;
              }
            }
        }

   return isFav;
  }

    /**
     * applyDimension multiplies by the display density, and the cast truncates the result. For
     * example, 176dp at density 2.625 gives 462.0, so 462, and 10dp gives 26.25, so 26.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Loading runs in two stages. Fresco shows the thumbnail in wallpaperView first, and its
     * final-image callback then asks Picasso for the full image, which goes into previewView and
     * the bitmap fields. A failure at either stage shows the same error panel.
     */
    public void loadImage(){
        String resolutionString = wallpaper.getDimension();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Width is the number before the separator and height the one after it. "1080x1920"
        // gives 0.5625, which is below 0.57, so the view is widened to the screen width.
        // "2560x1440" gives 1.78 and sets the aspect ratio. A string of six characters or fewer
        // leaves the view size unchanged.
        if(resolutionString.length()>6){
            // The split is on runs of non-digits, and the first and last pieces are used as width
            // and height. This works whatever separator the dimension string uses.
            String[] sides = resolutionString.split("\\D+");
            int width = Integer.parseInt(sides[0]);
            int height = Integer.parseInt(sides[sides.length - 1]);

            float aspectRation = (float)width/height;

           // A view given the image's own proportions can end up wider than the screen. That is
           // why it sits inside imageScroll and is centred in onFinalImageSet.
           if(aspectRation>0.57) wallpaperView.setAspectRatio(aspectRation);
           else wallpaperView.getLayoutParams().width = displayMetrics.widthPixels;
        }
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Both fields point to the same bitmap here. A set or save before any filter run
                // therefore hands over the unfiltered full image.
                originalBitmap = bitmap;
                editedBitmap = bitmap;
                previewView.setImageBitmap(bitmap);
                progressBar.setVisibility(View.GONE);
                dialogText.setVisibility(View.GONE);
                // The thumbnail view is made INVISIBLE rather than GONE, so it keeps its space in
                // the layout while previewView shows the full image.
                wallpaperView.setVisibility(View.INVISIBLE);
                buttonLayout.startAnimation(AnimationUtils.loadAnimation(DowaloadActivity.this,
                        R.anim.fadein));
                buttonLayout.setVisibility(View.VISIBLE);

                // An ad is shown only if one was requested and has finished loading, the read
                // counter is above 7 and the activity has not been paused. Resetting "adint" to 0
                // restarts the count for later openings.
                if (interstitialAd != null && interstitialAd.isLoaded() ) {
                    if(adCounter>7) {
                        if (isActive) {
                            interstitialAd.show();
                            adPrefs.edit().putInt("adint",0).apply();
                        }
                    }
                }

                // After a retry the error panel may still be showing. It slides up, and GONE is
                // set only when the animation ends, because setting it earlier would hide the
                // panel before the slide could be seen.
                if(connectionErrorLayout.getVisibility()==View.VISIBLE){
                    Animation slide_up = AnimationUtils.loadAnimation(DowaloadActivity.this,
                            R.anim.slide_up);
                    slide_up.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            connectionErrorLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    connectionErrorLayout.startAnimation(slide_up);
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // The message depends on the connectivity check. The panel slides down and stays
                // visible until retry succeeds.
                progressBar.setVisibility(View.GONE);
                if(!new NetworkChecker(DowaloadActivity.this).isConnected()) errorText.setText(R.string.not_connected);
                else errorText.setText(R.string.unable);
                Animation slide = AnimationUtils.loadAnimation(DowaloadActivity.this,
                        R.anim.slide_down);
                connectionErrorLayout.startAnimation(slide);
                connectionErrorLayout.setVisibility(View.VISIBLE);
                dialogText.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }


        };

        BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, @Nullable Animatable animatable) {
                // The scroll is posted so it runs after the pending layout, when getWidth reflects
                // the new size. For a 2160px view on a 1080px screen it scrolls to 1080 − 540 =
                // 540, the middle. For a view as wide as the screen it scrolls to 0.
                imageScroll.post(() -> imageScroll.scrollTo((wallpaperView.getWidth()/2)-(displayMetrics.widthPixels/2),0));
          // The full image is requested only after the thumbnail is shown, so a failed thumbnail
          // never triggers the large download.
          Picasso.with(DowaloadActivity.this).load("https://www.wallpaperhost.example/walls/ful/"+fileName).into(target);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // A thumbnail failure gives the same error panel and message choice as a failure
                // of the full image.
                progressBar.setVisibility(View.GONE);
                if(!new NetworkChecker(DowaloadActivity.this).isConnected()) errorText.setText(R.string.not_connected);
                else errorText.setText(R.string.unable);
                Animation slide = AnimationUtils.loadAnimation(DowaloadActivity.this,
                        R.anim.slide_down);
                connectionErrorLayout.startAnimation(slide);
                connectionErrorLayout.setVisibility(View.VISIBLE);
                dialogText.setVisibility(View.INVISIBLE);
            }
        };

        AbstractDraweeControllerBuilder controllerbuilder = Fresco.newDraweeControllerBuilder();
        DraweeController controller = controllerbuilder.setControllerListener(controllerListener).setUri(Uri.parse("https://www.wallpaperhost.example/walls/thmb/"+thumbName)).build();
        // Setting the controller starts the thumbnail request. Its listener drives everything else
        // in loadImage.
        wallpaperView.setController(controller);
    }

    @Override
    public void onBackPressed() {
        // If the sheet is expanded, back only collapses it. Otherwise back drops both bitmap
        // references, cancels any running task and leaves the activity.
        if(sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED){
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }else{
            editedBitmap = null;
            originalBitmap = null;
            if(downloadTask!=null)downloadTask.cancel(true);
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.set) {

            // On API 24 and up the user picks the target in a dialog. Below that, mode 3 is used
            // directly with no dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_layout,null);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.DialogDownloadTheme);
                    builder.setView(dialogLayout);
                     AlertDialog dialog  =  builder.create();

                     TextView homeScreenText = dialogLayout.findViewById(R.id.homescreen);
                     TextView lockScreenText = dialogLayout.findViewById(R.id.lockscreen);
                     TextView bothScreenText = dialogLayout.findViewById(R.id.both);

                    // The homescreen entry gives mode 1 and the lockscreen entry gives mode 2. Any
                    // other view, which here is the "both" entry, gives mode 3.
                    View.OnClickListener clickListener = view1 -> {
                        if(view1.getId()==R.id.homescreen) {
                            // The defaults 10,10,10,0 take the branch with false and an empty
                            // string. Any other values pass the four values joined as decimal text
                            // with no separator: {12,10,10,5} gives "1210105".
                            if(!Arrays.equals(filterValues, new int[]{10,10,10,0})) {
                                downloadTask = new WallpaperSetTask(this, editedBitmap, wallpaper.getCategory(), wallpaper.getW_id(), "https://www.wallpaperhost.example/walls/ful/" + fileName, 1, progressBar, dialogText, buttonLayout,true,""+filterValues[0]+filterValues[1]+filterValues[2]+filterValues[3]);
                            }else {
                                downloadTask = new WallpaperSetTask(this, editedBitmap, wallpaper.getCategory(), wallpaper.getW_id(), "https://www.wallpaperhost.example/walls/ful/" + fileName, 1, progressBar, dialogText, buttonLayout,false,"");
                            }
                        }else if(view1.getId()==R.id.lockscreen){
                            if(!Arrays.equals(filterValues, new int[]{10,10,10,0})) {
                                downloadTask = new WallpaperSetTask(this, editedBitmap, wallpaper.getCategory(), wallpaper.getW_id(), "https://www.wallpaperhost.example/walls/ful/" + fileName, 2,  progressBar, dialogText, buttonLayout,true,""+filterValues[0]+filterValues[1]+filterValues[2]+filterValues[3]);
                            }else {
                                downloadTask = new WallpaperSetTask(this, editedBitmap, wallpaper.getCategory(), wallpaper.getW_id(), "https://www.wallpaperhost.example/walls/ful/" + fileName, 2,  progressBar, dialogText, buttonLayout,false,"");
                            }
                        }else{
                            if(!Arrays.equals(filterValues, new int[]{10,10,10,0})) {
                                downloadTask = new WallpaperSetTask(this, editedBitmap, wallpaper.getCategory(), wallpaper.getW_id(), "https://www.wallpaperhost.example/walls/ful/" + fileName, 3,  progressBar, dialogText, buttonLayout,true,""+filterValues[0]+filterValues[1]+filterValues[2]+filterValues[3]);
                            }else {
                                downloadTask = new WallpaperSetTask(this, editedBitmap, wallpaper.getCategory(), wallpaper.getW_id(), "https://www.wallpaperhost.example/walls/ful/" + fileName, 3,  progressBar, dialogText, buttonLayout,false,"");
                            }
                        }
                        // The task starts before the dialog is dismissed. A tap therefore always
                        // starts exactly one task and replaces any earlier downloadTask reference.
                        downloadTask.execute();
                        dialog.dismiss();
                    };

                    homeScreenText.setOnClickListener(clickListener);
                    lockScreenText.setOnClickListener(clickListener);
                    bothScreenText.setOnClickListener(clickListener);

                    dialog.setView(dialogLayout);
                    dialog.create();
                    dialog.show();

                } catch (Exception e) {
                }
            } else {
                if(!Arrays.equals(filterValues, new int[]{10,10,10,0})) {
                    downloadTask = new WallpaperSetTask(this, editedBitmap, wallpaper.getCategory(), wallpaper.getW_id(), "https://www.wallpaperhost.example/walls/ful/" + fileName, 3,  progressBar, dialogText, buttonLayout,true,""+filterValues[0]+filterValues[1]+filterValues[2]+filterValues[3]);
                }else {
                    downloadTask = new WallpaperSetTask(this, editedBitmap, wallpaper.getCategory(), wallpaper.getW_id(), "https://www.wallpaperhost.example/walls/ful/" + fileName, 3,  progressBar, dialogText, buttonLayout,false,"");
                }
                downloadTask.execute();
            }

        } else if(id == R.id.save){

            // The first save shows a notice that cannot be cancelled. Its Okay button stores
            // "changeDialog" and then continues with the same permission check and mode-0 task as
            // later saves, which skip the notice.
            SharedPreferences preferences = getSharedPreferences("NaturifyPref",MODE_PRIVATE);
            if(!preferences.getBoolean("changeDialog",false)) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("Notice");
                alertDialog.setCancelable(false);
                alertDialog.setMessage("Due to some changes in Android 11 we have changed saved wallapers path. Now wallpapers are saved in \nStorage/Pictures/Naturify");
                alertDialog.setPositiveButton("Okay",((dialog, which) -> {
                    preferences.edit().putBoolean("changeDialog",true).apply();
                    // A result of 0 from requestStoragePermission skips the download.
                    if (new StoragePermissionHelper(DowaloadActivity.this).requestStoragePermission() != 0) {
                        if(!Arrays.equals(filterValues, new int[]{10,10,10,0})) {
                            downloadTask = new WallpaperSetTask(DowaloadActivity.this, editedBitmap, wallpaper.getCategory(), wallpaper.getW_id(), "https://www.wallpaperhost.example/walls/ful/" + fileName, 0, progressBar, dialogText, buttonLayout,true,""+filterValues[0]+filterValues[1]+filterValues[2]+filterValues[3]);
                        }else {
                            downloadTask = new WallpaperSetTask(DowaloadActivity.this, editedBitmap, wallpaper.getCategory(), wallpaper.getW_id(), "https://www.wallpaperhost.example/walls/ful/" + fileName, 0, progressBar, dialogText, buttonLayout,false,"");
                        }
                        downloadTask.execute();
                    }
                    dialog.dismiss();
                }));

                try {
                    alertDialog.show();
                } catch (Exception e) {
                }
            }else{
                if (new StoragePermissionHelper(DowaloadActivity.this).requestStoragePermission() != 0) {
                    if(!Arrays.equals(filterValues, new int[]{10,10,10,0})) {
                        downloadTask = new WallpaperSetTask(this, editedBitmap, wallpaper.getCategory(), wallpaper.getW_id(), "https://www.wallpaperhost.example/walls/ful/" + fileName, 0,  progressBar, dialogText, buttonLayout,true,""+filterValues[0]+filterValues[1]+filterValues[2]+filterValues[3]);
                    }else {
                        downloadTask = new WallpaperSetTask(this, editedBitmap, wallpaper.getCategory(), wallpaper.getW_id(), "https://www.wallpaperhost.example/walls/ful/" + fileName, 0,  progressBar, dialogText, buttonLayout,false,"");
                    }

                    downloadTask.execute();
                }
            }


        }else if(id==R.id.crop){

            // Crop uses mode 4 and is gated by the same storage permission result as save.
            if (new StoragePermissionHelper(DowaloadActivity.this).requestStoragePermission() != 0) {

                if(!Arrays.equals(filterValues, new int[]{10,10,10,0})){
                    downloadTask = new WallpaperSetTask(this, editedBitmap, wallpaper.getCategory(), wallpaper.getW_id(), "https://www.wallpaperhost.example/walls/ful/" + fileName, 4, progressBar, dialogText, buttonLayout,true,""+filterValues[0]+filterValues[1]+filterValues[2]+filterValues[3]);
                }else {
                    downloadTask = new WallpaperSetTask(this, editedBitmap, wallpaper.getCategory(), wallpaper.getW_id(), "https://www.wallpaperhost.example/walls/ful/" + fileName, 4, progressBar, dialogText, buttonLayout,false,"");
                }
                downloadTask.execute();
            }
        }else if(id==R.id.backButton){
            onBackPressed();
        }
    }

    // saturation, brightness and hue (neutral at 10) and blur radius (0 = off)
    int[] filterValues = {10,10,10,0};

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the last started task also when the activity ends without going through
        // onBackPressed.
        if(downloadTask!=null)downloadTask.cancel(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing here sets isActive back to true, so once the activity has been paused no later
        // load will show the interstitial.
        isActive= false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. The Allow button asks again with code 1, so a second
        // answer comes back through this same method. A grant does nothing further, and the user
        // has to tap the button again.
        switch (requestCode) {
            case 1: {

                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        //permission Granted
                    } else {
                        AlertDialog.Builder builder;
                        // On API 23 and up, a denial for which no rationale should be shown means
                        // the system will not ask again. The only route left is the app's settings
                        // page, which the positive button opens.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(permissions[0])) {
                            builder = new AlertDialog.Builder(DowaloadActivity.this);
                            builder.setTitle(this.getResources().getString(R.string.permissionDisabled));
                            builder.setMessage(this.getResources().getString(R.string.permissionDisabledMessage));
                            builder.setNegativeButton(this.getResources().getString(R.string.cancel), (w, e) -> w.dismiss());
                            builder.setPositiveButton(this.getResources().getString(R.string.settings), (w, e) -> {
                                Intent intent = new Intent();
                                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                // The "package:" URI with this app's package name selects this
                                // app's details page in system settings.
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                // These flags start settings in its own task and keep it out of
                                // history and recents, so returning from it lands back here.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                DowaloadActivity.this.startActivity(intent);
                            });
                        }else{
                            builder = new AlertDialog.Builder(DowaloadActivity.this);
                            builder.setTitle(this.getResources().getString(R.string.permissionDenied));
                            builder.setMessage(this.getResources().getString(R.string.permissionDeniedMessage));
                            builder.setNegativeButton(this.getResources().getString(R.string.no), (w, e) -> w.dismiss());
                            builder.setPositiveButton(this.getResources().getString(R.string.allow), (w, e) -> {
                                ActivityCompat.requestPermissions(DowaloadActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        1);
                                w.dismiss();
                            });
                        }
                        // The dialog cannot be cancelled, so the user has to choose one of its two
                        // buttons.
                        builder.setCancelable(false);
                        builder.show();
                    }
                }catch (Exception e){

                }
            }


        }
    }
}
