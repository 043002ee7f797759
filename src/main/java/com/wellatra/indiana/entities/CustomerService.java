/*
 * Serializable type declaring no fields or methods, so instances carry no state.
 */
package com.wellatra.indiana.entities;

import java.io.Serializable;

public class CustomerService implements Serializable {
}
