/*
 * Gson type token for a JSON array parsed into a List of AddressInfo.
 */
package com.wellatra.indiana.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.indiana.entities.AddressInfo;

import java.util.List;

class UserAddressAllType extends TypeToken<List<AddressInfo>> {
}
