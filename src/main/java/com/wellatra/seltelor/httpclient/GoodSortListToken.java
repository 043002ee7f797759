/*
 * Gson type token that keeps the ArrayList<GoodSort> element type for deserializing lists.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.view.MultiExpandView.GoodSort;

import java.util.ArrayList;

final class GoodSortListToken extends TypeToken<ArrayList<GoodSort>> {
}
