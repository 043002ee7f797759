/*
 * Runnable that stops the My fragment's refresh indicator by setting sf_layout's refreshing state
 * to false.
 */
package com.wellatra.seltelor.home;

class MyRefreshStopRunnable implements Runnable
{
    final MyFragment myFragment;

    MyRefreshStopRunnable(MyFragment myFragment)
    {
        this.myFragment = myFragment;
    }

    @Override
    public void run()
    {
        myFragment.sf_layout.setRefreshing(false);
    }
}
