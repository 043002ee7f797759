package com.wellatra.seltelor.entities;

/**
 * 首页数据入参
 */
public class GetFrontPageObject extends BaseEntities
{

}
