/*
 * Holds a base PictureInfo and a PictureInfoEx extension side by side. Both start null and are
 * independent of each other, so either one may be set or read without the other being present.
 */
package com.seltelor.library.net.bean.model.PictureInfo;

import com.seltelor.library.net.bean.model.base.BaseObject;

public class PicInfoBlock extends BaseObject {
   /** 商品PictureInfo*/
   private PictureInfo pictureInfo = null;
   /**拓展PictureInfo*/
    private  PictureInfoEx pictureInfoExt  = null;


   public PictureInfo getPictureInfo() {
      return pictureInfo;
   }
   public void setPictureInfo(PictureInfo pictureInfo) {
      this.pictureInfo = pictureInfo;
   }

   public PictureInfoEx getPictureInfoExt() {
      return pictureInfoExt;
   }
   public void setPictureInfoExt(PictureInfoEx pictureInfoExt) {
      this.pictureInfoExt = pictureInfoExt;
   }


}
