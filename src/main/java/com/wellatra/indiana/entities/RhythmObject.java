/*
 * Declares a BaseEntities subclass that adds no fields or methods of its own.
 */
package com.wellatra.indiana.entities;

public class RhythmObject extends BaseEntities{
	
}
