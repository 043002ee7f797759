/*
 * Captures List<String> as a runtime Type through Gson's TypeToken subclassing, the kind of Type
 * SearchResultUnshelvesHandler's constructor takes.
 */
package com.wellatra.seltelor.adapters;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SearchResultTagListTypeToken extends TypeToken<List<String>> {

        final SearchResultProductAdapter.ShelvesClickListener holder;

        SearchResultTagListTypeToken(SearchResultProductAdapter.ShelvesClickListener holder) {
            this.holder = holder;
        }
    }
