/*
 * Empty serializable entity with no fields or methods, so its instances carry no data of their
 * own.
 */
package com.wellatra.indiana.entities;

import java.io.Serializable;

public class OriginCity implements Serializable {
}
