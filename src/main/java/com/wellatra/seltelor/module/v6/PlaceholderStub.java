/*
 * An empty package-private class with no members or behavior.
 */
package com.wellatra.seltelor.module.v6;

class PlaceholderStub {
}
