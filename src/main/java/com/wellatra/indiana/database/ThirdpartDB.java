/*
 * Declares a subclass of BaseSimpleDB with no members of its own.
 */
package com.wellatra.indiana.database;

public class ThirdpartDB extends BaseSimpleDB {
}
