/*
 * Logs a tap on a bottom ad together with its position, then opens the page held in the tapped
 * view's tag through a web-view native method controller.
 */
package com.wellatra.seltelor.adapters

import android.view.View
import com.wellatra.seltelor.application.MdSellerApplication
import com.wellatra.seltelor.istatistics.IStatistics
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue

internal class BottomAdClickListener(private val holder: KotlinAdapter.KotlinHolder, private val position: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Position 2, for example, is logged under the label "bottomad2".
        IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatistic("shop_entrance", "bottomad" + position, "tap", null)
        val controller = WebViewNativeMethodController(view.context, null)
        // A tag that is not a GlobalPageSegue is passed on as null.
        controller.segueAppSpecifiedPages(view.tag as? GlobalPageSegue)
    }
}
