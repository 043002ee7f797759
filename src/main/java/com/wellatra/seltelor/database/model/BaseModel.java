/*
 * Common serializable base type for database models, with no members of its own.
 */
package com.wellatra.seltelor.database.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class BaseModel implements Serializable {


}
