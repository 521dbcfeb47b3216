/*
 * Keeps recent search queries for suggestions; the authority string must match the provider's
 * declared authority.
 */
package com.evleno.naturify;

import android.content.SearchRecentSuggestionsProvider;

public class MySuggestionProvider extends SearchRecentSuggestionsProvider {
    public MySuggestionProvider() {
        setupSuggestions("com.evleno.naturify.MySuggestionProvider", DATABASE_MODE_QUERIES);
    }
}
