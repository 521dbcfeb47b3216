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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import o1.k_2;
import o1.m_2;
import o1.n_2;
import o1.t_2;

import p1.l_2;

/**
 * Lists the page named by the "tabName" argument. "shuffle" goes through loadShuffle and its own
 * parser; every other page goes through loadPage. Only "popular" adds a sort menu choice.
 */
public class WallpaperListFragment extends Fragment {

    private Context context;
    private String url;
    private String pageName;
    private boolean firstLoad = true;
    private RecyclerView recyclerView;
    SharedPreferences prefs;
    private GridLayoutManager layoutManager;

    private n_2 requestManager;
    private SwipeRefreshLayout refreshLayout;
    private TextView errorText;
    View errorLayout;
    private ProgressBar progressBar;
    private FloatingActionButton upButton;

    @Override
    public View u0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate layout
        View view = inflater.inflate(R.layout.content_main, container, false);
        context = view.getContext();
        prefs = context.getSharedPreferences("NaturifyPref", Context.MODE_PRIVATE);

        // get name from bundle and construct URL
        if (p() != null) {
            // "popular" maps to popularnew.php when "popularby" is 1 (Recent) and to popular.php
            // otherwise. Other tabs map to tabName plus ".php", so "shuffle" becomes shuffle.php.
            if (q1().getString("tabName").equals("popular")) {
                if (prefs.getInt("popularby", 0) == 1)
                    pageName = q1().getString("tabName") + "new" + ".php";
                else
                    pageName = q1().getString("tabName") + ".php";
            } else {
                pageName = q1().getString("tabName") + ".php";
            }
        }

        // find views and set layout manager
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progressBar);
        layoutManager = new GridLayoutManager(view.getContext(), prefs.getInt("gridsize", 3));
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is replaced whole on each load rather than resized in place.
        recyclerView.setHasFixedSize(true);

        url = "https://wallpapers.example/free/php/" + pageName;

        errorLayout = view.findViewById(R.id.errorLayout);
        Button retry  = view.findViewById(R.id.retry);
        errorText  = view.findViewById(R.id.errorText);

        requestManager = l_2.a(context);
        // Create swipe to refresh
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this::onRefresh);


        retry.setOnClickListener(this::onRetryClick);

        upButton = view.findViewById(R.id.upButton);
        upButton.setOnClickListener(this::onUpClick);

        recyclerView.k(new RecyclerView.s_2() {
            @Override
            public void a(RecyclerView recyclerView, int newState) {
                super.a(recyclerView, newState);
            }
            @Override
            public void b(RecyclerView recyclerView, int dx, int dy)
            {
                super.b(recyclerView, dx, dy);
                if (dy > 0 || layoutManager.a2() < 10) {
                    //scroll down or at the top  most 10 images
                    upButton.i();
                } else {
                    //scroll up
                    upButton.n();
                }
            }
        });
        // This shuffle.php check is repeated in onRefresh, onRetryClick and L0. All four places
        // must route the same way.
        if (pageName.equals("shuffle.php"))
            loadShuffle();
        else
            loadPage();

        return view;

    }

    /**
     * Reads url at call time, so onSortSelected sets url before calling this.
     */
    private void loadPage() {
        m_2 fancyRequest = new CachingRequest(0, url, this::showResults, this::onError);
        // tag the request so it can be cancelled in x0()
        fancyRequest.R(this);
        requestManager.a(fancyRequest);
    }

    /**
     * Same outcomes as the other list screen, but no count is reported to the host.
     */
    private void showResults(k_2 response) {
        ArrayList wallList = new WallpaperJsonParser().parseResponse(response);
        if (wallList != null ){
            if (wallList.size()>0) {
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

    private void onError(t_2 error) {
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
        progressBar.setVisibility(View.VISIBLE);
        if (pageName.equals("shuffle.php"))
            loadShuffle();
        else
            loadPage();
    }

    private void onUpClick(View view) {
        // Beyond a vertical offset of 15000, g1 is used instead of o1.
        if (recyclerView.computeVerticalScrollOffset() > 15000)
            recyclerView.g1(0);
        else
            recyclerView.o1(0);
        upButton.i();
    }

    @Override
    public void I0(Menu menu) {
        if (p() != null) {
            // Only the "popular" tab makes the sort item visible. Other tabs leave it as the menu
            // defines it.
            if (p().getString("tabName").equals("popular")) {
                MenuItem item = menu.findItem(R.id.action_popular_sort);
                item.setVisible(true);
            }
        }
        super.I0(menu);
    }

    @Override
    public void q0(Bundle savedInstanceState) {
        super.q0(savedInstanceState);
        B1(true);
    }

    @Override
    public boolean E0(MenuItem item) {
        if(item.getItemId()  == R.id.action_popular_sort) {
            // The order fixes the stored values: 0 is "All time" and 1 is "Recent". u0 and
            // onSortSelected both test for 1.
            final String[] popularOptions = new String[]{"All time", "Recent"};
            final int popularBy = prefs.getInt("popularby", 0);

            try {
                new n6.b_2(context)
                        .m("Popular By")
                        .B(popularOptions, popularBy, null)
                        .j("Set", this::onSortSelected).o();
            } catch (Exception e) {
                // ignore the exception here
            }
            return true;
        }
        return super.E0(item);
    }

    private void onSortSelected(DialogInterface dialog, int which) {
        // The dialog must be an androidx.appcompat.app.c_2, or the cast throws ClassCastException.
        androidx.appcompat.app.c_2 alertDialog = (androidx.appcompat.app.c_2) dialog;
        // Get the checked item
        int checkedItem = alertDialog.k().getCheckedItemPosition();
        progressBar.setVisibility(View.VISIBLE);
        // Any position other than 1, including -1 when nothing is checked, selects popular.php.
        // The raw position is stored, and u0 also treats it as not Recent.
        if (checkedItem == 1){
            // set new URL to load and execute it
            pageName = "popularnew.php";
            url = "https://wallpapers.example/free/php/" + pageName;
        } else {
            pageName = "popular.php";
            url = "https://wallpapers.example/free/php/" + pageName;
        }
        loadPage();
        prefs.edit().putInt("popularby", checkedItem).apply();
        errorLayout.setVisibility(View.GONE);
        dialog.dismiss();
    }

    /**
     * Takes the raw String from loadShuffle and uses parseJson, not parseResponse. Otherwise it
     * matches showResults.
     */
    private void showPopularResults(String response) {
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
     * Matches onError. It is kept separate as the failure callback for loadShuffle.
     */
    private void onShuffleError(t_2 error) {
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

    private void loadShuffle() {
        // Uses p1.k_2 instead of CachingRequest, so the body arrives as a String.
        m_2 fancyRequest = new p1.k_2(0, url, this::showPopularResults, this::onShuffleError);

        // tag the request so it can be cancelled in x0()
        fancyRequest.R(this);
        requestManager.a(fancyRequest);
    }

    @Override
    public void x0() {
        recyclerView.setAdapter(null);
        // Uses the same tag that loadPage and loadShuffle set with R(this).
        requestManager.c(this);
        super.x0();
    }

    @Override
    public void L0() {
        super.L0();
        // firstLoad is cleared after the first L0, so later calls do not reload.
        if (firstLoad) {
            if (pageName.equals("shuffle.php"))
                loadShuffle();
            else
                loadPage();
            firstLoad = false;
        }
    }
}
