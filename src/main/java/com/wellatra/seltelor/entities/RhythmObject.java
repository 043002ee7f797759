package com.wellatra.seltelor.entities;

/**
 * Description :  最新动态
 */
public class RhythmObject extends BaseEntities {
}
