/*
 * Singleton cache for the college article list. Each parse turns data.datalist into two parallel
 * lists, card objects and RhythmObject timeline entries, and then notifies the single registered
 * callback. It also keeps UI positions and a fromCard flag for callers. release creates or empties
 * both lists and is called by the constructor and by every parse. As a result, the getters never
 * return null lists, and the same list instances are reused rather than replaced.
 */
package com.wellatra.seltelor.holders;

import com.wellatra.seltelor.entities.CollegeCardObject;
import com.wellatra.seltelor.utils.DateParser;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.view.wanghuan.viewpager.RhythmObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollegeHolder {

    private static CollegeHolder holder;

    /**
     * Only set through its setter; parsing neither stores nor clears it.
     */
    private JSONObject responseJSONObject;
    private List<CollegeCardObject> cardObjects;
    private List<RhythmObject> rhythmObjects;

    private int card_position;
    /**
     * Starts true and changes only through setFromCard.
     */
    private boolean fromCard = true;
    private int list_position;

    private CollegeHolder(){
        release();
    }

    public boolean isFromCard() {
        return fromCard;
    }

    public void setFromCard(boolean fromCard) {
        this.fromCard = fromCard;
    }

    public int getCard_position() {
        return card_position;
    }

    public void setCard_position(int card_position) {
        this.card_position = card_position;
    }

    public int getList_position() {
        return list_position;
    }

    public void setList_position(int list_position) {
        this.list_position = list_position;
    }

    public JSONObject getResponseJSONObject() {
        return responseJSONObject;
    }

    public void setResponseJSONObject(JSONObject responseJSONObject) {
        this.responseJSONObject = responseJSONObject;
    }

    public List<CollegeCardObject> getCardObjects() {
        return cardObjects;
    }

    public void setCardObjects(List<CollegeCardObject> cardObjects) {
        this.cardObjects = cardObjects;
    }

    public List<RhythmObject> getRhythmObjects() {
        return rhythmObjects;
    }

    public void setRhythmObjects(List<RhythmObject> rhythmObjects) {
        this.rhythmObjects = rhythmObjects;
    }

    /**
     * Can replace the singleton or set it to null; getHolder creates a fresh one when it is null.
     */
    public static void setHolder(CollegeHolder holder) {
        CollegeHolder.holder = holder;
    }

    /**
     * Clears both lists first, so a parse replaces the previous articles instead of appending to
     * them. Anyone holding a list from the getters sees the new contents.
     */
    public void setResponseJSONObjectAndParse(JSONObject jsonObject) {
        release();
        try {
            // A missing key throws JSONException, which is caught below with the earlier items
            // kept. A non-numeric id throws NumberFormatException from Integer.parseInt, which
            // this catch does not handle.
            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("datalist");
            if(jsonArray.length() > 0){
                for(int i=0;i<jsonArray.length();i++){
                    // The parameter is reused for each item; the array was already read, so
                    // reassigning it does not affect the loop.
                    jsonObject = jsonArray.getJSONObject(i);
                    CollegeCardObject cardObject = new CollegeCardObject();
                    cardObject.setId(Integer.parseInt(jsonObject.getString("id")));
                    cardObject.setAuthor(jsonObject.getString("article_author"));
                    cardObject.setContent(jsonObject.getString("article_discription"));
                    cardObject.setReadcount(jsonObject.getString("article_visit"));
                    cardObject.setImageUrl(jsonObject.getString("article_logo"));
                    cardObject.setTitle(jsonObject.getString("article_tilte"));
                    cardObject.setDetail_url(jsonObject.getString("detail_url"));
                    // The card is added before its timestamp is set; because the list holds the
                    // same reference, the stored card still gets the timestamp.
                    cardObjects.add(cardObject);

                    long timestamp = jsonObject.getLong("c_time");
                    cardObject.setTimestamp(timestamp);
                    L.d("time stamp :" + timestamp);
                    L.d("getMonth :" + DateParser.getMonth(timestamp));
                    L.d("getDay :" + DateParser.getDay(timestamp));

                    // Each card gets a rhythm entry with the same id, so index i in both lists
                    // refers to the same article.
                    RhythmObject rhythmObject = new RhythmObject();
                    rhythmObject.setId(Integer.parseInt(jsonObject.getString("id")));
                    rhythmObject.setMonth(DateParser.getMonth(timestamp));
                    rhythmObject.setDay(DateParser.getDay(timestamp));

                    // DateParser returns the month and day as strings, which are parsed back to
                    // ints for isToday. Only the first item (i == 0) is marked with setFrist.
                    if(DateParser.isToday(Integer.parseInt(rhythmObject.getMonth()), Integer.parseInt(rhythmObject.getDay()))){
                        rhythmObject.setToday(true);
                    }
                    if(i==0){
                        rhythmObject.setFrist(true);
                    }

                    rhythmObjects.add(rhythmObject);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called after every parse, including one stopped by a JSONException, so the listener may
        // see a partial or empty list.
        if(changedCallback != null){
            changedCallback.onChanged();
        }
    }

    public static CollegeHolder getHolder() {
        if(holder == null){
            holder = new CollegeHolder();
        }
        return holder;
    }

    /**
     * Empties existing lists in place or creates them when null; it never sets them to null, and
     * it leaves positions, flags and the stored response untouched.
     */
    public void release(){
        if(cardObjects != null){
            if(cardObjects.size() > 0){
                cardObjects.clear();
            }
        }else{
            cardObjects = new ArrayList<>();
        }

        if(rhythmObjects != null){
            if(rhythmObjects.size() > 0){
                rhythmObjects.clear();
            }
        }else{
            rhythmObjects = new ArrayList<>();
        }

    }
    /**
     * Only one callback is kept; setting another replaces it.
     */
    public ArticleChangedCallback changedCallback;

    public interface ArticleChangedCallback{
        public void onChanged();
    }

    public  ArticleChangedCallback getChangedCallback() {
        return changedCallback;
    }

    public  void setChangedCallback(ArticleChangedCallback changedCallback) {
        this.changedCallback = changedCallback;
    }


}
