/*
 * Click listener that calls grantCamera on the message fragment's activity. The cast requires that
 * activity to be a VDNewMainActivity, or it throws ClassCastException.
 */
package com.wellatra.seltelor.home;

import android.view.View;

class MessageCameraClickListener implements View.OnClickListener
{
    final MessageFragment messageFragment;

    MessageCameraClickListener(MessageFragment messageFragment)
    {
        this.messageFragment = messageFragment;
    }

    @Override
    public void onClick(View view)
    {
        ((VDNewMainActivity)messageFragment.getActivity()).grantCamera();
    }
}
