/*
 * Callback for a section's "more" tap; it receives that section's adapter position.
 */
package com.wellatra.seltelor.adapters;

public abstract interface GlobalMessageSearchAdapter$OnMoreClickListener
{
  public abstract void OnMoreClick(int position);
}
