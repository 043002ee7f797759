/*
 * An empty BaseEntities subclass, giving this use its own type name.
 */
package com.wellatra.indiana.entities;

public class ListWithdrawalObject extends BaseEntities {
}
