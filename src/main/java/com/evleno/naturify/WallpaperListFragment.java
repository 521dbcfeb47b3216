/*
 * Shows a grid of wallpapers for the page named by the "tabName" argument, fetched with Volley
 * from a URL built from that name. The page name picks the route: "shuffle.php" is fetched as a
 * String by loadShuffle and parsed with parseJson, and any other page goes through CachingRequest
 * and parseResponse. Both routes end by setting a new WallpaperAdapter2 or by showing the error
 * layout with a message chosen by connectivity. On the "popular" tab a menu item opens a dialog
 * whose choice is stored as "popularby" and switches between popular.php and popularnew.php.
 */
package com.evleno.naturify;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class WallpaperListFragment extends Fragment {

    private Context context;
    private String url;
    private String pageName;
    /**
     * Stays true until the first onResume has run its load.
     */
    private boolean firstLoad = true;
    private RecyclerView recyclerView;
    /**
     * Opened in onCreateView and read again when the sort dialog opens.
     */
    SharedPreferences prefs;
    private GridLayoutManager layoutManager;

    private RequestQueue requestManager;
    private SwipeRefreshLayout refreshLayout;
    private TextView errorText;
    View errorLayout;
    private ProgressBar progressBar;
    private FloatingActionButton upButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate layout
        View view = inflater.inflate(R.layout.content_main, container, false);
        context = view.getContext();
        prefs = context.getSharedPreferences("NaturifyPref", Context.MODE_PRIVATE);

        // get name from bundle and construct URL
        if (getArguments() != null) {
            // The arguments must hold "tabName"; if the key is missing, getString returns null and
            // equals throws NullPointerException.
            if (requireArguments().getString("tabName").equals("popular")) {
                // A stored "popularby" of 1 (Recent) picks the new page, so tab "popular" becomes
                // "popularnew.php"; 0 or any other value gives "popular.php".
                if (prefs.getInt("popularby", 0) == 1)
                    pageName = requireArguments().getString("tabName") + "new" + ".php";
                else
                    pageName = requireArguments().getString("tabName") + ".php";
            } else {
                // Other tabs map directly, so "shuffle" gives "shuffle.php", which is routed to
                // loadShuffle below.
                pageName = requireArguments().getString("tabName") + ".php";
            }
        }

        // find views and set layout manager
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progressBar);
        // The column count comes from "gridsize", default 3, and is read only here, when the view
        // is built.
        layoutManager = new GridLayoutManager(view.getContext(), prefs.getInt("gridsize", 3));
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes do not change its own size.
        recyclerView.setHasFixedSize(true);

        // With no arguments, pageName is still null here, so the URL ends in "null" and the
        // pageName.equals check below throws.
        url = "https://wallpapers.example/free/php/" + pageName;

        errorLayout = view.findViewById(R.id.errorLayout);
        Button retry  = view.findViewById(R.id.retry);
        errorText  = view.findViewById(R.id.errorText);

        // A new queue is made each time the view is built; onDestroyView cancels this fragment's
        // requests on it.
        requestManager = Volley.newRequestQueue(context);
        // Create swipe to refresh
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // A swipe reloads through the same shuffle-or-page routing as retry, and the spinner stays
        // on until a result or error handler clears it.
        refreshLayout.setOnRefreshListener(this::onRefresh);


        retry.setOnClickListener(this::onRetryClick);

        upButton = view.findViewById(R.id.upButton);
        upButton.setOnClickListener(this::onUpClick);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // For example, scrolling up with item 12 first visible shows the button, while any
                // downward scroll or a first visible item below 10 hides it.
                if (dy > 0 || layoutManager.findFirstVisibleItemPosition() < 10) {
                    //scroll down or at the top  most 10 images
                    upButton.hide();
                } else {
                    //scroll up
                    upButton.show();
                }
            }
        });
        // This shuffle.php check is repeated in onRefresh, onRetryClick and onResume. All four places
        // must route the same way.
        if (pageName.equals("shuffle.php"))
            loadShuffle();
        else
            loadPage();

        return view;

    }

    private void loadPage() {
        // Success goes to showResults and failure to onError.
        Request fancyRequest = new CachingRequest(Request.Method.GET, url, this::showResults, this::onError);
        // tag the request so it can be cancelled in onDestroyView()
        fancyRequest.setTag(this);
        requestManager.add(fancyRequest);
    }

    /**
     * A null list and an empty list both count as failure. Either way the refresh spinner and the
     * progress bar are turned off at the end.
     */
    private void showResults(NetworkResponse response) {
        ArrayList wallList = new WallpaperJsonParser().parseResponse(response);
        if (wallList != null ){
            if (wallList.size()>0) {
                // Each load sets a new adapter in place of the previous one instead of updating
                // it.
                WallpaperAdapter2 mAdapter = new WallpaperAdapter2(this.context, wallList);
                recyclerView.setAdapter(mAdapter);
                recyclerView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            } else {
                // display error
                if (!new NetworkChecker(context).isConnected()){
                    errorText.setText(context.getString(R.string.not_connected));
                } else {
                    errorText.setText(context.getString(R.string.unable));
                }
                recyclerView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // display error
            if (!new NetworkChecker(context).isConnected()){
                errorText.setText(context.getString(R.string.not_connected));
            } else {
                errorText.setText(context.getString(R.string.unable));
            }
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }

        refreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);

    }

    /**
     * Shows the same error layout as an empty result; the message depends on current connectivity,
     * not on the VolleyError.
     */
    private void onError(VolleyError error) {
        if (!new NetworkChecker(this.context).isConnected()){
            errorText.setText(context.getString(R.string.not_connected));
        } else {
            errorText.setText(context.getString(R.string.unable));
        }
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
    }

    private void onRefresh() {
        errorLayout.setVisibility(View.GONE);
        if (pageName.equals("shuffle.php"))
            loadShuffle();
        else
            loadPage();
    }

    private void onRetryClick(View view) {
        errorLayout.setVisibility(View.GONE);
        // Retry shows the progress bar because no swipe spinner is running in this case.
        progressBar.setVisibility(View.VISIBLE);
        if (pageName.equals("shuffle.php"))
            loadShuffle();
        else
            loadPage();
    }

    private void onUpClick(View view) {
        // Beyond a vertical offset of 15000, scrollToPosition is used instead of smoothScrollToPosition.
        if (recyclerView.computeVerticalScrollOffset() > 15000)
            recyclerView.scrollToPosition(0);
        else
            recyclerView.smoothScrollToPosition(0);
        upButton.hide();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Only the "popular" tab makes the sort item visible; other tabs leave it as the menu
        // defines it.
        if (getArguments() != null) {
            if (getArguments().getString("tabName").equals("popular")) {
                MenuItem item = menu.findItem(R.id.action_popular_sort);
                item.setVisible(true);
            }
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onPrepareOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()  == R.id.action_popular_sort) {
            // The order fixes the stored values: 0 is "All time" and 1 is "Recent". onCreateView and
            // onSortSelected both test for 1.
            final String[] popularOptions = new String[]{"All time", "Recent"};
            // The stored choice preselects the dialog row. The item listener is null, so tapping a
            // row only moves the check until Set is pressed.
            final int popularBy = prefs.getInt("popularby", 0);

            // Any exception while building or showing the dialog is ignored, and the item is still
            // reported as handled.
            try {
                new MaterialAlertDialogBuilder(context)
                        .setTitle("Popular By")
                        .setSingleChoiceItems(popularOptions, popularBy, null)
                        .setPositiveButton("Set", this::onSortSelected).show();
            } catch (Exception e) {
                // ignore the exception here
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onSortSelected(DialogInterface dialog, int which) {
        // The dialog must be an androidx.appcompat.app.AlertDialog, or the cast throws ClassCastException.
        androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) dialog;
        // Get the checked item
        int checkedItem = alertDialog.getListView().getCheckedItemPosition();
        // The progress bar stays visible until showResults or onError hides it.
        progressBar.setVisibility(View.VISIBLE);
        // Any position other than 1, including -1 when nothing is checked, selects popular.php.
        // The raw position is stored, and onCreateView also treats it as not Recent.
        if (checkedItem == 1){
            // set new URL to load and execute it
            pageName = "popularnew.php";
            url = "https://wallpapers.example/free/php/" + pageName;
        } else {
            pageName = "popular.php";
            url = "https://wallpapers.example/free/php/" + pageName;
        }
        // loadPage reads url when it builds the request, so url has to be set before this call.
        loadPage();
        // Saved so the next onCreateView for the popular tab builds the same page.
        prefs.edit().putInt("popularby", checkedItem).apply();
        errorLayout.setVisibility(View.GONE);
        dialog.dismiss();
    }

    private void showShuffleResults(String response) {
        // The body arrives as a String, so parseJson is used here instead of parseResponse; the
        // rest follows the same steps as showResults.
        ArrayList wallList = new WallpaperJsonParser().parseJson(response);
        if (wallList != null) {
            if (wallList.size() > 0) {
                WallpaperAdapter2 mAdapter = new WallpaperAdapter2(this.context, wallList);
                recyclerView.setAdapter(mAdapter);
                recyclerView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            } else {
                // display error
                if (!new NetworkChecker(context).isConnected()){
                    errorText.setText(context.getString(R.string.not_connected));
                } else {
                    errorText.setText(context.getString(R.string.unable));
                }
                recyclerView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // display error
            if (!new NetworkChecker(context).isConnected()){
                errorText.setText(context.getString(R.string.not_connected));
            } else {
                errorText.setText(context.getString(R.string.unable));
            }
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }

        refreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);

    }

    /**
     * Handles failed shuffle requests the same way onError handles page requests.
     */
    private void onShuffleError(VolleyError error) {
        if (!new NetworkChecker(this.context).isConnected()){
            errorText.setText(context.getString(R.string.not_connected));
        } else {
            errorText.setText(context.getString(R.string.unable));
        }
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Used only when pageName is "shuffle.php"; the result goes to showShuffleResults or
     * onShuffleError.
     */
    private void loadShuffle() {
        // Uses StringRequest instead of CachingRequest, so the body arrives as a String.
        Request fancyRequest = new StringRequest(Request.Method.GET, url, this::showShuffleResults, this::onShuffleError);

        // tag the request so it can be cancelled in onDestroyView()
        fancyRequest.setTag(this);
        requestManager.add(fancyRequest);
    }

    @Override
    public void onDestroyView() {
        // The adapter is cleared before the view goes away, and any request still pending is then
        // cancelled so no handler runs afterwards.
        recyclerView.setAdapter(null);
        // Uses the same tag that loadPage and loadShuffle set with setTag(this).
        requestManager.cancelAll(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // firstLoad is cleared after the first onResume, so later calls do not reload.
        if (firstLoad) {
            // Uses the same shuffle-or-page routing as onCreateView.
            if (pageName.equals("shuffle.php"))
                loadShuffle();
            else
                loadPage();
            firstLoad = false;
        }
    }
}
