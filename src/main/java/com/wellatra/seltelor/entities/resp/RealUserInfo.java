package com.wellatra.seltelor.entities.resp;

import java.io.Serializable;

public class RealUserInfo implements Serializable {
    private String identity_card;
    private String real_name;
    public String card_no;

    public String getIdentity_card() {
        return identity_card;
    }

    public String getReal_name() {
        return real_name;
    }
}
