package com.wellatra.indiana.entities;

/**
 * Adds no fields and carries only the common BaseEntities parameters.
 */
public class BindBankCardObject extends BaseEntities{
}
