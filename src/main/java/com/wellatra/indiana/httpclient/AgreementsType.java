package com.wellatra.indiana.httpclient;

import com.google.gson.reflect.TypeToken;
import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;

import java.util.ArrayList;

/**
 * Gson TypeToken that captures ArrayList<PictureInfo> so deserialized lists keep their element
 * type.
 */
class AgreementsType extends TypeToken<ArrayList<PictureInfo>> {
}
