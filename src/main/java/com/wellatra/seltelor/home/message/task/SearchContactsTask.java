/*
 * Looks up IM users through RefreshMessageOperation: all of them when isSearchAll is true,
 * otherwise those whose nickname fuzzily matches content. A null query result becomes an empty
 * list, so success always carries a list.
 */
package com.wellatra.seltelor.home.message.task;

import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.SearchMessageObject;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人搜索
 */
public class SearchContactsTask extends ITask {
    private boolean isSearchAll;
    private String content;


    /**
     * @param taskId
     * @param content 条件搜索
     * @param all     也可以不条件搜索
     */
    public SearchContactsTask(int taskId, boolean all, String content) {
        super(taskId);
        this.isSearchAll = all;
        this.content = content;
    }

    @Override
    public MSG doTask() {
        // Content is only required for the filtered search; when all is true it is ignored even if
        // set.
        if (!isSearchAll && Util.isEmpty(content)) {
            return new MSG(Boolean.valueOf(false), "参数为空").setIsCallSuperRefreshUI(false);
        }

        RefreshMessageOperation refreshMessageOperation = new RefreshMessageOperation();

        List<SearchMessageObject> mroRetList = null;
        if (isSearchAll) {
            mroRetList = refreshMessageOperation.queryAllIMUser();
        } else {
            mroRetList = refreshMessageOperation.queryFuzzyAllIMUserByNickName(content);
        }

        List<SearchMessageObject> tempList = mroRetList;
        if (tempList == null) {
            tempList = new ArrayList<SearchMessageObject>();
        }

        return new MSG(Boolean.valueOf(true), tempList);
    }
}
