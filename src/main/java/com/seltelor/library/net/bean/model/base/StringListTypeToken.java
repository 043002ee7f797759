/*
 * Package-private TypeToken subclass that captures the generic type List<String> for Gson and
 * keeps the BaseRequest passed in at construction.
 */
package com.seltelor.library.net.bean.model.base;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
    final BaseRequest request;
    StringListTypeToken(BaseRequest request){
        super();
        this.request=request;
    }
}
