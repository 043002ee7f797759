package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

/**
 * 搜索历史
 */
@Deprecated
public class ISearchHistoryObject extends BaseRequest {}
