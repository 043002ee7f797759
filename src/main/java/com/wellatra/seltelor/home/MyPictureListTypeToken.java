/*
 * Gson TypeToken subclass that captures the generic type List<PictureInfo>, which erasure would
 * otherwise lose when deserializing.
 */
package com.wellatra.seltelor.home;

import com.google.gson.reflect.TypeToken;
import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;

import java.util.List;

class MyPictureListTypeToken extends TypeToken<List<PictureInfo>>
{
    final MyFragment myFragment;

    MyPictureListTypeToken(MyFragment myFragment)
    {
        this.myFragment = myFragment;
    }
}
