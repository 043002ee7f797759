/*
 * Empty package-private class with no members.
 */
package com.wellatra.seltelor.push;

class PushPlaceholder {

}
