/*
 * Public-field pair of one PictureInfo and a list of PictureInfo. It is the element type of
 * DBDetailResponse's dbNumRecordList.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.melnerix.library.net.bean.model.base.BaseObject;

import java.util.List;

public class DBDetailResponse$GetDBNumRecord extends BaseObject {

        public PictureInfo dbTimeAndNumInfo;
        public List<PictureInfo> dbNumList;
    }
