// Stand-in for TwinklingRefreshLayout (not served by any registry): the header shown while a refresh runs.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {

    View getView();
}
