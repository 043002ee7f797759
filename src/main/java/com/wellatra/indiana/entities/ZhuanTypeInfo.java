package com.wellatra.indiana.entities;


/**
 * BaseEntities subclass exposing one EarnResultResponse through a getter.
 */
public class ZhuanTypeInfo extends BaseEntities {
    private  EarnResultResponse  xinshouzhuan;

    public EarnResultResponse getXinshouzhuan() {
        return xinshouzhuan;
    }
}
