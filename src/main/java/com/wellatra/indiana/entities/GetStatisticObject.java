/*
 * Subclass of BaseEntities that declares nothing beyond what it inherits.
 */
package com.wellatra.indiana.entities;


public class GetStatisticObject extends BaseEntities {
	
}
