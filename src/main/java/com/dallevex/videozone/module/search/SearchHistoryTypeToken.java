/*
 * Gives Gson the full generic type List<SearchHistoryBean>, which erasure would otherwise lose, so
 * the stored history JSON can be parsed.
 */
package com.dallevex.videozone.module.search;

import com.google.gson.reflect.TypeToken;
import com.dallevex.videozone.zbean.search.SearchHistoryBean;

import java.util.List;

class SearchHistoryTypeToken extends TypeToken<List<SearchHistoryBean>> {
    final SearchPresenter presenter;

    SearchHistoryTypeToken(SearchPresenter presenter) {
        this.presenter = presenter;
    }
}
