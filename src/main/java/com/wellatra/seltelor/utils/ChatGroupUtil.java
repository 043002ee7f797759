package com.wellatra.seltelor.utils;

import com.wellatra.seltelor.entities.ChatGroup;

public class ChatGroupUtil {

    /**
     * The group's own name, or its default name when it has none.
     */
    public static String getGroupName(ChatGroup chatGroup) {
        if (chatGroup == null) {
            return "";
        }
        return Util.isEmpty(chatGroup.getGroupName()) ? Util.isEmptyString(chatGroup.getDefaultName()) : chatGroup.getGroupName();
    }

    public static String[] getGroupHeadImgs(ChatGroup chatGroup) {
        // Null for a null group, unlike getGroupName, which gives "".
        return chatGroup == null ? null : chatGroup.getIconImgs();
    }
}
