package com.wellatra.seltelor.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.widget.EditText;

import com.wellatra.seltelor.entities.ChatGroupUser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天文字的显示处理: the classic face icons and the @-mentions of group chats.
 * <p>
 * A face travels in the message text as its token ("[):]" ...); the public static fields ee_1 to
 * ee_35 hold the tokens under the names of their drawables (view.ChatEditText.addIcon reads them
 * by name). A mention travels as {@code <at uid="IMUC_ID">@nick</at>}: the text an EditText holds
 * (and sends) is that markup, shown through a span as "@nick"; Html.fromHtml of it, as
 * replaceAtTxt does, leaves "@nick". The uid "-all_at" mentions every member of the group.
 */
public class SmileUtils {

    public static final String ee_1 = "[):]";
    public static final String ee_2 = "[:D]";
    public static final String ee_3 = "[;)]";
    public static final String ee_4 = "[:-o]";
    public static final String ee_5 = "[:p]";
    public static final String ee_6 = "[(H)]";
    public static final String ee_7 = "[:@]";
    public static final String ee_8 = "[:s]";
    public static final String ee_9 = "[:$]";
    public static final String ee_10 = "[:(]";
    public static final String ee_11 = "[:'(]";
    public static final String ee_12 = "[:|]";
    public static final String ee_13 = "[(a)]";
    public static final String ee_14 = "[8o|]";
    public static final String ee_15 = "[8-|]";
    public static final String ee_16 = "[+o(]";
    public static final String ee_17 = "[<o)]";
    public static final String ee_18 = "[|-)]";
    public static final String ee_19 = "[*-)]";
    public static final String ee_20 = "[:-#]";
    public static final String ee_21 = "[:-*]";
    public static final String ee_22 = "[^o)]";
    public static final String ee_23 = "[8-)]";
    public static final String ee_24 = "[(|)]";
    public static final String ee_25 = "[(u)]";
    public static final String ee_26 = "[(S)]";
    public static final String ee_27 = "[(*)]";
    public static final String ee_28 = "[(#)]";
    public static final String ee_29 = "[(R)]";
    public static final String ee_30 = "[({)]";
    public static final String ee_31 = "[(})]";
    public static final String ee_32 = "[(k)]";
    public static final String ee_33 = "[(F)]";
    public static final String ee_34 = "[(W)]";
    public static final String ee_35 = "[(D)]";

    /** uid of the mention that means the whole group. */
    public static final String AT_ALL_UID = "-all_at";
    public static final String AT_ALL_NAME = "所有人";

    private static final Pattern AT_PATTERN = Pattern.compile("<at uid=\"([^\"]*)\">(@[^<]*)</at>");

    /** Face token → drawable name, in the order of the fields. */
    private static final Map<String, String> EMOTICONS = new LinkedHashMap<String, String>();

    static {
        // The position in this array fixes the drawable name: the i-th token maps to "ee_" + (i +
        // 1). Reordering swaps icons.
        String[] tokens = {ee_1, ee_2, ee_3, ee_4, ee_5, ee_6, ee_7, ee_8, ee_9, ee_10, ee_11, ee_12,
                ee_13, ee_14, ee_15, ee_16, ee_17, ee_18, ee_19, ee_20, ee_21, ee_22, ee_23, ee_24,
                ee_25, ee_26, ee_27, ee_28, ee_29, ee_30, ee_31, ee_32, ee_33, ee_34, ee_35};
        for (int i = 0; i < tokens.length; i++) {
            EMOTICONS.put(tokens[i], "ee_" + (i + 1));
        }
    }

    /** The face token of a drawable name such as "ee_5", null for an unknown name. */
    public static String getEmoticonToken(String resName) {
        for (Map.Entry<String, String> entry : EMOTICONS.entrySet()) {
            if (entry.getValue().equals(resName)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * The text with every face token shown as its icon and every mention shown as "@nick"; the
     * characters themselves stay as they are.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        // A Spannable argument gets its spans in place and is returned; other text goes into a new
        // SpannableString, null as "".
        Spannable spannable = text instanceof Spannable ? (Spannable) text
                : new SpannableString(text == null ? "" : text);
        addSmiles(context, spannable);
        addAtSpans(spannable);
        return spannable;
    }

    /**
     * Puts the icons on the face tokens of the spannable that have none yet; true when any was
     * found.
     */
    public static boolean addSmiles(Context context, Spannable spannable) {
        if (context == null || spannable == null) {
            return false;
        }
        boolean hasChanges = false;
        String text = spannable.toString();
        // Icons are 20 dp square, e.g. 60 px at density 3.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        for (Map.Entry<String, String> entry : EMOTICONS.entrySet()) {
            String token = entry.getKey();
            int resId = context.getResources().getIdentifier(entry.getValue(), "drawable", context.getPackageName());
            // A face whose drawable is missing (id 0) stays plain text.
            if (resId == 0) {
                continue;
            }
            int from = 0;
            int index;
            // The search resumes after each match, so overlapping matches are not taken. A token
            // that already has an ImageSpan is skipped, so calling again does not stack icons.
            while ((index = text.indexOf(token, from)) >= 0) {
                int end = index + token.length();
                from = end;
                if (spannable.getSpans(index, end, ImageSpan.class).length > 0) {
                    continue;
                }
                Drawable drawable = context.getResources().getDrawable(resId);
                if (drawable == null) {
                    continue;
                }
                drawable.setBounds(0, 0, size, size);
                // The token stays under the span as its source, so the text, and what is sent,
                // still holds the token.
                spannable.setSpan(new ImageSpan(drawable, token, ImageSpan.ALIGN_BOTTOM), index, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                hasChanges = true;
            }
        }
        return hasChanges;
    }

    /**
     * Inserts the face named resName (a drawable name such as "ee_5") at the cursor of the edit
     * text.
     */
    public static void addSmiles(Context context, EditText editText, String resName) {
        if (editText == null) {
            return;
        }
        String token = getEmoticonToken(resName);
        if (token == null) {
            return;
        }
        // No selection gives -1, taken as 0; the insert position is clamped to the text length.
        int start = Math.max(editText.getSelectionStart(), 0);
        Editable editable = editText.getEditableText();
        editable.insert(Math.min(start, editable.length()), getSmiledText(context, token));
    }

    /** Whether the text holds a face token. */
    public static boolean containsKey(String text) {
        if (text == null) {
            return false;
        }
        for (String token : EMOTICONS.keySet()) {
            if (text.contains(token)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ @ mentions

    /** The markup of a mention. */
    public static String getAtMarkup(String uid, String nick) {
        // Stripping '<', '>' from the nick and '"' from the uid keeps the markup parseable by
        // AT_PATTERN; nick "a<b>" shows as "@ab".
        String shown = "@" + (nick == null ? "" : nick.replace("<", "").replace(">", ""));
        return "<at uid=\"" + (uid == null ? "" : uid.replace("\"", "")) + "\">" + shown + "</at>";
    }

    /**
     * The mention of a group member (a ChatGroupUser, or an object whose JSON text has "imucUid"
     * and "nickName"), followed by a space; null when no uid can be found.
     */
    public static Spannable getAtObj(Object obj) {
        String uid = null;
        String nick = null;
        if (obj instanceof ChatGroupUser) {
            ChatGroupUser user = (ChatGroupUser) obj;
            uid = user.getImucUid();
            // The contact remark name wins over the nick name.
            nick = !Util.isEmpty(user.getContactRemarkName()) ? user.getContactRemarkName() : user.getNickName();
        } else if (obj != null) {
            try {
                // A JSONObject is used as it is, anything else is parsed from its toString(); text
                // that is not JSON gives null.
                JSONObject json = obj instanceof JSONObject ? (JSONObject) obj : new JSONObject(obj.toString());
                uid = json.optString("imucUid", json.optString("uid", null));
                nick = json.optString("nickName", json.optString("nick", null));
            } catch (Exception e) {
                return null;
            }
        }
        if (Util.isEmpty(uid)) {
            return null;
        }
        // The all-members uid always shows AT_ALL_NAME, whatever nick came with it.
        if (AT_ALL_UID.equals(uid)) {
            nick = AT_ALL_NAME;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(getAtMarkup(uid, nick));
        addAtSpans(builder);
        // The space comes after the span is set, so the span covers only the markup and the cursor
        // lands after the mention.
        builder.append(' ');
        return builder;
    }

    /** A mention typed by name only: "@nick " as plain text. */
    public static Spannable generateAtText(String nick) {
        // Without markup this mention carries no uid, so getAtUids never finds it.
        return new SpannableString("@" + (nick == null ? "" : nick) + " ");
    }

    /** A saved draft with its mentions shown as "@nick" again. */
    public static Spannable getAtTextSpan(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        addAtSpans(builder);
        return builder;
    }

    /**
     * A received message for display: mentions become their plain "@nick" text and face tokens
     * their icons.
     */
    public static Spannable getTextReplaceAt(Context context, String text) {
        return getSmiledText(context, replaceAtTxt(text));
    }

    /** The text with every mention replaced by its plain "@nick". */
    public static String replaceAtTxt(String text) {
        if (Util.isEmpty(text)) {
            return text;
        }
        Matcher matcher = AT_PATTERN.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            // quoteReplacement keeps a '$' or '\' in a nick from being read as a group reference.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(matcher.group(2)));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /** The uids the text mentions, in order ("-all_at" included). */
    public static List<String> getAtUids(String text) {
        List<String> uids = new ArrayList<String>();
        if (!Util.isEmpty(text)) {
            Matcher matcher = AT_PATTERN.matcher(text);
            while (matcher.find()) {
                uids.add(matcher.group(1));
            }
        }
        return uids;
    }

    /** Whether the text mentions everybody. */
    public static boolean isAtAll(String text) {
        return getAtUids(text).contains(AT_ALL_UID);
    }

    private static void addAtSpans(Spannable spannable) {
        // The span covers the whole markup; an existing AtSpan in the range prevents a second one.
        Matcher matcher = AT_PATTERN.matcher(spannable.toString());
        while (matcher.find()) {
            if (spannable.getSpans(matcher.start(), matcher.end(), AtSpan.class).length == 0) {
                spannable.setSpan(new AtSpan(matcher.group(2)), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /** Shows a mention's markup as its "@nick" text. */
    public static class AtSpan extends ReplacementSpan {

        private final String shown;

        public AtSpan(String shown) {
            this.shown = shown;
        }

        public String getShown() {
            return shown;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
                fm.ascent = metrics.ascent;
                fm.descent = metrics.descent;
                fm.top = metrics.top;
                fm.bottom = metrics.bottom;
            }
            return Math.round(paint.measureText(shown));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // Only the shown text is drawn; the markup characters underneath never appear.
            canvas.drawText(shown, x, y, paint);
        }
    }

    /** The plain text of an html fragment. */
    public static String fromHtml(String text) {
        // Null stays null.
        return text == null ? null : Html.fromHtml(text).toString();
    }
}
