// Stand-in for TwinklingRefreshLayout (not served by any registry): the obfuscated name some screens extend, the same listener as RefreshListenerAdapter.
package com.lcodecore.tkrefreshlayout;

public abstract class f extends RefreshListenerAdapter {
}
