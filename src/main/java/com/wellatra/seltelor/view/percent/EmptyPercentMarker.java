/*
 * Package-private class with no fields, constructors or methods declared.
 */
package com.wellatra.seltelor.view.percent;

class EmptyPercentMarker {
}
