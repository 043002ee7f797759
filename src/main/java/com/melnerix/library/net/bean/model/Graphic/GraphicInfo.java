/*
 * Couples a picture info with the graphic element drawn for it, forming one entry of chart
 * information; both parts are null until set and nothing checks that they match.
 */
package com.melnerix.library.net.bean.model.Graphic;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.melnerix.library.net.bean.model.base.BaseObject;

/*
 * 统计图信息
 */

public class GraphicInfo extends BaseObject {

	private PictureInfo pictureInfo = null;

	private GraphicElement graphicElement = null;

	public PictureInfo getPictureInfo() {
		return pictureInfo;
	}

	public void setPictureInfo(PictureInfo pictureInfo) {
		this.pictureInfo = pictureInfo;
	}

	public GraphicElement getGraphicElement() {
		return graphicElement;
	}

	public void setGraphicElement(GraphicElement graphicElement) {
		this.graphicElement = graphicElement;
	}

}
