package com.wellatra.indiana.istatistics;

/**
 * A screen that list items report their taps through.
 */
public interface IStatisticsPointInterface {

    String getPageName();

    /**
     * The id the screen's items are reported under.
     */
    String get4PageID();

    /**
     * Reports one event with the page, element, event type and item ids.
     */
    void pageStatisticWithInDianProduct(String wmpagename, String wmelementid, String wmeventtype, String aid, String gid, String shopid);
}
