package com.wellatra.seltelor.home;

/**
 * Posted to stop the My tab's refresh indicator.
 */
class MyRefreshStopRunnable implements Runnable
{
    final MyFragment myFragment;

    MyRefreshStopRunnable(MyFragment myfragment)
    {
        myFragment = myfragment;
    }

    @Override
    public void run()
    {
        myFragment.sf_layout.setRefreshing(false);
    }
}
