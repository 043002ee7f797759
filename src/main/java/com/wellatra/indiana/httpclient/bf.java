package com.wellatra.indiana.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.indiana.entities.AddressInfo;

import java.util.List;

class bf extends TypeToken<List<AddressInfo>> {
}
