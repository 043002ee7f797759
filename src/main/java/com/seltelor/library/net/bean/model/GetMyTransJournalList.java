package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;
import com.seltelor.library.net.bean.model.base.FxFdBaseObject;

/**
 * descript:印钞记录
 */
@BeanName(value = "GetMyTransJournalList")
public class GetMyTransJournalList extends FxFdBaseObject {
}
