package com.wellatra.indiana.entities;

/**
 *  获取微信授权页
 */
public class GetFrontPageObject extends BaseEntities {
}
