package com.wellatra.seltelor.share_sdk.shareInfo;

import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;

import com.wellatra.seltelor.utils.FileHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 图片分享
 */
public class BitmapShare implements ICustomShareFields {

    public static final String NAME = BitmapShare.class.getSimpleName();
    private MutiShareFields mutiFields;
    private Bitmap bitmap;
    private String bitmapPath;

    public BitmapShare(List<Platform> pfList, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.bitmapPath = FileHelper.saveBitmap(bitmap);
        mutiFields = new MutiShareFields(this);
        mutiFields.initData(pfList);
    }

    @Override
    public void setSelf(String name, BaseShareFields bfs) {
        bfs.setImagePath(bitmapPath);
        bfs.setImageData(bitmap);
    }

    @Override
    public HashMap<String, BaseShareFields> getMutiMap() {
        return mutiFields.getMutiMap();
    }
}
