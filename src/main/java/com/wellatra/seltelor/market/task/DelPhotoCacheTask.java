/*
 * Clears old entries from the image cache directory: each direct child last modified more than two
 * days before now is deleted, and the task reports success with an empty string whether or not
 * anything was removed.
 */
package com.wellatra.seltelor.market.task;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.FileUtil;
import com.wellatra.seltelor.utils.VKConstants;

import java.io.File;

/**
 * 图片缓存删除
 */
public class DelPhotoCacheTask extends ITask {

    public DelPhotoCacheTask(int taskType) {
        super(taskType);
    }

    @Override
    public MSG doTask() {

        File file = FileUtil.getDirectory(VKConstants.CACHE_IMG);

        // listFiles gives null when the path is not a readable directory, and that case is handled
        // the same as an empty one.
        File list[] = file.listFiles();
        if (list == null || list.length == 0) {
            return new MSG(true, "");
        }
        // 172800000 ms is 2 × 24 × 60 × 60 × 1000, that is, two days.
        long TwoDaysOfTimeLimit = 172800000;
        long nowTime = System.currentTimeMillis();
        for (File f : list) {
            long lastModifyTime = f.lastModified();

            // 最后更新时间超过两天时间限制就删除
            if ((nowTime - lastModifyTime) > TwoDaysOfTimeLimit) {
                f.delete();
            }

        }
        return new MSG(true, "");
    }


}
