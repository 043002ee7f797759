/*
 * Empty serializable type with no fields or behaviour of its own.
 */
package com.wellatra.seltelor.entities.Model;

import java.io.Serializable;

public class ChooseCountryObject implements Serializable {
}
