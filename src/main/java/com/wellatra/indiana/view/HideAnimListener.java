/*
 * Adds nothing to ShowAnimListener; the constructor only passes the layout on.
 */
package com.wellatra.indiana.view;

final class HideAnimListener extends ShowAnimListener {

	HideAnimListener(ArrowChangeListLayout layout) {
		super(layout);
	}
}
