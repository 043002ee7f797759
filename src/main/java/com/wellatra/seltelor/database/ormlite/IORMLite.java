/*
 * Empty deprecated class with no members, state or behaviour.
 */
package com.wellatra.seltelor.database.ormlite;

@Deprecated
public class  IORMLite {

}
