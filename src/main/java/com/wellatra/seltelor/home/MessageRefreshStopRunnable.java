/*
 * Runnable that ends the message fragment's pull-to-refresh state by calling setRefreshing(false)
 * on its sf_layout.
 */
package com.wellatra.seltelor.home;

class MessageRefreshStopRunnable implements Runnable
{
    final MessageFragment messageFragment;

    MessageRefreshStopRunnable(MessageFragment messageFragment)
    {
        this.messageFragment = messageFragment;
    }

    @Override
    public void run()
    {
        messageFragment.sf_layout.setRefreshing(false);
    }
}
