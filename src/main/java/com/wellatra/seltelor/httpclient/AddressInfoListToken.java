/*
 * Gson type token capturing List<AddressInfo>; getUserAddressAll decodes its response with it.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.AddressInfo;

import java.util.List;

final class AddressInfoListToken extends TypeToken<List<AddressInfo>> {
}
