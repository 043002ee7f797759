package com.wellatra.indiana.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Annotation;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.wellatra.indiana.entities.ChatGroupUser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天文字的显示处理
 */
public class SmileUtils {

    /**
     * The plain text of a chat message whose @-mentions are marked up, as a notification shows it.
     */
    public static String replaceAtTxt(String text) {
        if (Util.isEmpty(text)) {
            return text;
        }
        // Html.fromHtml drops the markup around mentions and decodes entities, leaving plain text.
        return Html.fromHtml(text).toString();
    }

    /**
     * The mention of a group member, "@nick " with the member's chat uid kept in an "at" annotation;
     * null when the object is no member with a uid.
     */
    public static Spannable getAtObj(Object obj) {
        if (!(obj instanceof ChatGroupUser) || Util.isEmpty(((ChatGroupUser) obj).getImucUid())) {
            return null;
        }
        ChatGroupUser user = (ChatGroupUser) obj;
        // A contact remark name takes precedence over the nickname.
        String nick = !Util.isEmpty(user.getContactRemarkName()) ? user.getContactRemarkName() : user.getNickName();
        Spannable span = generateAtText(nick);
        // The annotation stops before the trailing space, so only "@nick" carries the uid. For
        // "@Tom " (5 chars) it covers 0 to 4.
        span.setSpan(new Annotation("at", user.getImucUid()), 0, span.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** A mention typed by name only: "@nick ". */
    public static Spannable generateAtText(String nick) {
        // A null nick gives "@ ".
        return new SpannableString("@" + (nick == null ? "" : nick) + " ");
    }

    /** The text with every "[name]" token shown as the drawable of that name, where the app has one. */
    public static Spannable getSmiledText(Context context, String text) {
        Spannable spannable = new SpannableString(text == null ? "" : text);
        // Only letters, digits and underscores count, because the name is looked up as a drawable
        // resource name.
        Matcher matcher = Pattern.compile("\\[([A-Za-z0-9_]+)\\]").matcher(spannable);
        // Icons are 20 dp square, e.g. 60 px at density 3.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        while (matcher.find()) {
            int resId = context.getResources().getIdentifier(matcher.group(1), "drawable", context.getPackageName());
            // A token with no drawable of that name stays plain text.
            if (resId != 0) {
                Drawable drawable = context.getResources().getDrawable(resId);
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
