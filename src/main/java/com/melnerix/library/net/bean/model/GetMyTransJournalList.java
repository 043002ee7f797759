package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.annotation.BeanName;
import com.melnerix.library.net.bean.model.base.FxFdBaseObject;

/**
 * 
 * @ClassName:GetMyTransJournalList
 * @Description: 交易记录列表

 */
@BeanName("GetMyTransJournalList")
public class GetMyTransJournalList extends FxFdBaseObject {

}
