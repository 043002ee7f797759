/*
 * An empty subclass that adds no members to BaseEntities.
 */
package com.wellatra.indiana.entities.Model.marketing;

import com.wellatra.indiana.entities.BaseEntities;

public class AccountList extends BaseEntities {
}
