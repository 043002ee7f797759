/*
 * Holds message attribute keys that flag a message as a voice or video call.
 */
package com.wellatra.seltelor.common;

public class Constant {
	public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
	public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
}
