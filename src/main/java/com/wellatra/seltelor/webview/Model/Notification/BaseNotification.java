/*
 * Holds one reminder: a tag, a title and content, a start time wrapped in its own nested bean, and
 * the page segue it leads to.
 */
package com.wellatra.seltelor.webview.Model.Notification;

import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

/**
 * One reminder the page registered: when it fires, what it says and where it leads.
 */
public class BaseNotification extends BaseObject {

	/**
	 * Every field starts null and changes only through its setter. No field is checked or derived
	 * here.
	 */
	private String notifyTag = null;
	private String title = null;
	private String content = null;
	/**
	 * A nested object rather than a bare long, so a missing time shows as null.
	 */
	private TimeStamp timeStamp = null;
	private GlobalPageSegue globalPageSegue = null;

	public String getNotifyTag() {
		return notifyTag;
	}

	public void setNotifyTag(String notifyTag) {
		this.notifyTag = notifyTag;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public TimeStamp getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(TimeStamp timeStamp) {
		this.timeStamp = timeStamp;
	}

	public GlobalPageSegue getGlobalPageSegue() {
		return globalPageSegue;
	}

	public void setGlobalPageSegue(GlobalPageSegue globalPageSegue) {
		this.globalPageSegue = globalPageSegue;
	}

	/**
	 * Wraps a single long start time, which is 0 when never set.
	 */
	public static class TimeStamp extends BaseObject {

		private long startTimeStamp = 0;

		public long getStartTimeStamp() {
			return startTimeStamp;
		}

		public void setStartTimeStamp(long startTimeStamp) {
			this.startTimeStamp = startTimeStamp;
		}
	}
}
