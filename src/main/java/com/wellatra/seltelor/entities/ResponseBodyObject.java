/*
 * Exposes public fields: a flag and a list of CollegeMessageObject.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;
import java.util.List;

public class ResponseBodyObject implements Serializable {
    public boolean flag;
    public List<CollegeMessageObject> list;
}
