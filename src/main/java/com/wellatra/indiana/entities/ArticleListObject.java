/*
 * Empty BaseEntities subclass; all of its state and behaviour come from that base class.
 */
package com.wellatra.indiana.entities;


public class ArticleListObject extends BaseEntities {
}
