/*
 * Prepares an image message for sending by possibly swapping its image path for a compressed copy.
 * It decodes the file with Universal Image Loader, then picks a path by file size and the
 * original-image flag. Every path where a bitmap was decoded returns success with the message; a
 * failed decode, an exception or an out-of-memory error returns failure with the message
 * unchanged.
 */
package com.wellatra.seltelor.easemob.task;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ImageUtils;
import com.wellatra.seltelor.utils.L;

import java.io.File;

/**
 * 压缩图片
 */
public class CompressImageTask extends ITask {
    private EaseMessageObject easeMessageObject;

    public CompressImageTask(int taskId, EaseMessageObject easeMessageObject){
        super(taskId);
        this.easeMessageObject = easeMessageObject;
    }

    @Override
    public MSG doTask() {
        try{
            // Waits 2.5 seconds before any work, blocking the thread that runs the task.
            Thread.sleep(2500);
            //图片加载器未初始化时先初始化
            if (!ImageLoader.getInstance().isInited()) {
                ImageLoaderUtil.init(context);
            }
            // Caching is off, so the decoded bitmap is held only here and this task recycles it on
            // each return path that has one; EXIF is honoured so the bitmap comes out in its
            // stored orientation.
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false)
                    .considerExifParams(true).build();
            Bitmap slaveBitmap = ImageLoader.getInstance().loadImageSync("file://" + easeMessageObject.getImage_uri(), options);
            if (slaveBitmap != null) {
                String thumpImagePath;
                File file = new File(easeMessageObject.getImage_uri());
                // If the file is gone after decoding, the path is left as it was and success is
                // still reported.
                if(!file.exists()){
                    slaveBitmap.recycle();
                    return new MSG(true, easeMessageObject);
                }
                long fileSize = file.length();
                // The limit is 150*1024 = 153600 bytes; a file of exactly that size keeps its own
                // path.
                if(fileSize <= 150*1024) { //150k以内的 不处理
                    thumpImagePath = file.getAbsolutePath();
                }else if(easeMessageObject.isOriginal()){//发原图
                    //压缩图片和模糊图片
                    thumpImagePath = ImageUtils.compressBlurryThumpImageTo3M(fileSize, slaveBitmap);
                }else{
                    //压缩图片
                    thumpImagePath = ImageUtils.compressBlurryThumpImageToSizeK(fileSize, fileSize/2, slaveBitmap);
                }
                L.v("CompressImageTask thumpImagePath===>  " + thumpImagePath);
                // Either compressor returning null leaves the original image path in place. In the
                // non-original branch the target is half the byte size, for example 409600 gives
                // 204800.
                if(thumpImagePath != null){
                    easeMessageObject.setImage_uri(thumpImagePath);
                }
                slaveBitmap.recycle();
                return new MSG(true, easeMessageObject);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        return new MSG(false, easeMessageObject);
    }
}
