/*
 * Checks search. A server started once for the class supplies the pages. SearchableActivity is
 * opened from main's search action, and three queries are submitted in turn. The grid is compared
 * with the server's own answer: a category word gives that category's popular page, another word
 * gives search.php results, and a word matching nothing gives a message. Every query is then read
 * back from the suggestion provider.
 */
package com.evleno.naturify;

import static com.evleno.naturify.ListSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @BeforeClass
    public static void server() throws Exception { TestSupport.startServer(); }

    /**
     * Queries the suggestion provider with an empty selection argument, and the test relies on
     * that listing all saved queries.
     */
    static List<String> savedQueries(SearchableActivity screen) {
        List<String> saved = new ArrayList<>();
        try (Cursor c = screen.getContentResolver().query(
                Uri.parse("content://com.evleno.naturify.MySuggestionProvider/search_suggest_query"), null, null, new String[] {""}, null)) {
            while (c.moveToNext()) saved.add(c.getString(c.getColumnIndexOrThrow("suggest_text_1")));
        }
        // Sorted into natural order so the comparison does not depend on the provider's own
        // ordering.
        saved.sort(null);
        return saved;
    }

    @Test
    public void queriesLoadCategoryOrSearchResultsOrNoResultAndAreSaved() throws Exception {
        // Main with a span of 3; the short idle lets it settle before the search action.
        MainActivity main = mainScreen(3);
        idle(100);
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        SearchableActivity screen = Robolectric.buildActivity(SearchableActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle(100);
        SearchView search = (SearchView) ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        TextView message = screen.findViewById(R.id.errorText);

        // A category word loads that category's popular list (the app asks for AnimalsPopular.php).
        search.setQuery("animals", true);
        // Results load off the main thread, so waitFor polls until an adapter is set.
        TestSupport.waitFor(() -> grid.getAdapter() != null);
        assertEquals(serverIds("cat/ANIMALSPopular.php"), shownIds(grid));
        assertEquals(3, shownIds(grid).size());

        // Another word searches file names and categories.
        RecyclerView.Adapter<?> before = grid.getAdapter();
        search.setQuery("drone", true);
        TestSupport.waitFor(() -> grid.getAdapter() != before);
        assertEquals(serverIds("search.php?query=drone"), shownIds(grid));
        // The ids are also pinned to show the result order.
        assertEquals(Arrays.asList("21", "16", "11"), shownIds(grid));

        // A word that matches nothing names the query.
        search.setQuery("zebra", true);
        // The error layout replaces the grid, with the query appended to the no-result text.
        TestSupport.waitFor(() -> !shown(grid) && shown(screen.findViewById(R.id.errorLayout)));
        assertEquals(screen.getString(R.string.noresult_Serch) + " zebra", message.getText().toString());

        // Each query is kept as a recent suggestion.
        TestSupport.waitFor(() -> savedQueries(screen).size() == 3);
        assertEquals(Arrays.asList("animals", "drone", "zebra"), savedQueries(screen));
    }
}
