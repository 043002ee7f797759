package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class ResponseBodyObject implements Serializable {
    public String flag;
    public String list;
}
