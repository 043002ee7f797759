package com.wellatra.indiana.entities;


/**
 * Carries no fields of its own; all parameters come from BaseEntities.
 */
public class GetTotalMessageObject extends BaseEntities {
}
