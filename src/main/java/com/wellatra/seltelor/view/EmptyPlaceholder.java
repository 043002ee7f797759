/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.wellatra.seltelor.view;

class EmptyPlaceholder{
}
