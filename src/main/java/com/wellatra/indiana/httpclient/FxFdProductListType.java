/*
 * Gson type token for a JSON array parsed into an ArrayList of GetProdDetail.
 */
package com.wellatra.indiana.httpclient;

import com.google.gson.reflect.TypeToken;
import com.melnerix.library.net.bean.model.GetProdDetail;

import java.util.ArrayList;

class FxFdProductListType extends TypeToken<ArrayList<GetProdDetail>> {
}
