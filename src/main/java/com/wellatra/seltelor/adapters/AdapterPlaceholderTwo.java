/*
 * An empty package-private class with no fields or methods.
 */
package com.wellatra.seltelor.adapters;

class AdapterPlaceholderTwo {
}
