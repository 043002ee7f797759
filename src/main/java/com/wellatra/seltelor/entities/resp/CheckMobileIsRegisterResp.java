package com.wellatra.seltelor.entities.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckMobileIsRegisterResp implements Serializable {
    private String[] noshop;
    private ArrayList<RegisterShop> shop;

    public String[] getNoshop() {
        return noshop;
    }

    public ArrayList<RegisterShop> getShop() {
        return shop;
    }
}
