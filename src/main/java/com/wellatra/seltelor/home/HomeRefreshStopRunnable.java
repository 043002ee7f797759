/*
 * Runnable that stops the home fragment's refresh indicator by setting sf_layout's refreshing
 * state to false.
 */
package com.wellatra.seltelor.home;

class HomeRefreshStopRunnable implements Runnable
{
    final HomeFragment homeFragment;

    HomeRefreshStopRunnable(HomeFragment homeFragment)
    {
        this.homeFragment = homeFragment;
    }

    @Override
    public void run()
    {
        homeFragment.sf_layout.setRefreshing(false);
    }
}
