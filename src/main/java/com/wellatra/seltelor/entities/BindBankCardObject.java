/*
 * Adds no fields; only the inherited BaseEntities request fields are serialized.
 */
package com.wellatra.seltelor.entities;

public class BindBankCardObject extends BaseEntities{
}
