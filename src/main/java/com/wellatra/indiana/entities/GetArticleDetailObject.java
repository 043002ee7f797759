/*
 * Subclass of BaseEntities that declares nothing beyond what it inherits.
 */
package com.wellatra.indiana.entities;

public class GetArticleDetailObject extends BaseEntities {
}
