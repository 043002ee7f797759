/*
 * An empty BaseEntities subclass that adds no fields or methods.
 */
package com.wellatra.indiana.entities.Model;

import com.wellatra.indiana.entities.BaseEntities;

public class AppVersion extends BaseEntities {
}
