package com.evleno.naturify;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import java.util.Objects;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.Volley;

/**
 * Shows the wallpapers of one category named by the "tabName" argument. The host returned by getActivity()
 * must be a CategoryActivity, because the result handlers cast to it to show or hide the count.
 */
public class CategoryFragment extends Fragment {
    private Context context;
    private String url;
    private String tabName;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;

    private RequestQueue requestManager;
    private SwipeRefreshLayout refreshLayout;
    private TextView errorText;
    View errorLayout;
    private ProgressBar progressBar;
    private FloatingActionButton upButton;
    boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate layout
        View view = inflater.inflate(R.layout.content_main, container, false);
        context = view.getContext();

        // get name from bundle and construct URL
        if (getArguments() != null)
            tabName = getArguments().getString("tabName");
        url = "https://wallpapers.example/free/php/cat/" + tabName;

        // find views and set layout manager
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progressBar);
        SharedPreferences prefs = context.getSharedPreferences("NaturifyPref", Context.MODE_PRIVATE);
        // The column count comes from "gridsize" (default 3), which GridSizeFragment writes. It is
        // read only when the view is built, so a change takes effect the next time onCreateView runs.
        layoutManager = new GridLayoutManager(view.getContext(), prefs.getInt("gridsize", 3));
        recyclerView.setLayoutManager(layoutManager);
        errorLayout = view.findViewById(R.id.errorLayout);
        Button retry  = view.findViewById(R.id.retry);
        errorText  = view.findViewById(R.id.errorText);

        requestManager = Volley.newRequestQueue(context);

        // Create swipe to refresh
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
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
                // The threshold 10 is in the units of layoutManager.findFirstVisibleItemPosition(), not pixels.
                if (dy > 0 || layoutManager.findFirstVisibleItemPosition() < 10) {
                    //scroll down or at the top  most 10 images
                    upButton.hide();
                } else {
                    //scroll up
                    upButton.show();
                }
            }
        });

        return view;

    }

    private void loadPage() {
        Request fancyRequest = new CachingRequest(Request.Method.GET, url, this::showResults, this::onError);
        // tag the request so it can be cancelled in onDestroyView()
        fancyRequest.setTag(this);
        requestManager.add(fancyRequest);
    }

    /**
     * A null list and an empty list both show the error view. The message depends on connectivity
     * when the response arrives, not on the response itself.
     */
    private void showResults(NetworkResponse response) {
        ArrayList wallList = new WallpaperJsonParser().parseResponse(response);
        if (wallList != null ){
            if (wallList.size()>0) {
                WallpaperAdapter2 mAdapter = new WallpaperAdapter2(this.context, wallList);
                recyclerView.setAdapter(mAdapter);
                recyclerView.setVisibility(View.VISIBLE);
                ((CategoryActivity) Objects.requireNonNull(getActivity())).showWallCount(wallList.size());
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
                ((CategoryActivity) Objects.requireNonNull(getActivity())).hideWallCount();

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
            ((CategoryActivity) Objects.requireNonNull(getActivity())).hideWallCount();
        }

        // Runs after every branch, so neither the swipe indicator nor progressBar is left
        // spinning.
        refreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);

    }

    /**
     * Keep this in step with the error branches of showResults, including hiding the wall count on
     * the host.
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
        ((CategoryActivity) Objects.requireNonNull(getActivity())).hideWallCount();
    }

    /**
     * progressBar is not shown here because the swipe gesture already shows its own indicator.
     * onRetryClick shows progressBar instead.
     */
    private void onRefresh() {
        errorLayout.setVisibility(View.GONE);
        loadPage();
    }

    private void onRetryClick(View view) {
        errorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        loadPage();
    }

    private void onUpClick(View view) {
        recyclerView.scrollToPosition(0);
        upButton.hide();
    }

    @Override
    public void onDestroyView() {
        recyclerView.setAdapter(null);
        // Uses the same tag that loadPage sets with setTag(this).
        requestManager.cancelAll(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the first onResume loads. Later calls keep the list already shown.
        if (firstLoad) {
            loadPage();
            firstLoad = false;
        }

    }
}
