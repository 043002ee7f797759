/*
 * Handles image-loader callbacks for contact avatars, and only a failed load does anything. On
 * failure, a circle avatar view has its drawable cleared and a fixed background resource applied,
 * so the view no longer shows the image it held before. The start, complete and cancel callbacks
 * do nothing.
 */
package com.wellatra.seltelor.adapters;

import android.graphics.Bitmap;
import android.view.View;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactsSelectAdapter$ImageLoadingListenerForContacts implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener
{

    /**
     * Owning adapter, set once in the constructor.
     */
    final ContactsSelectAdapter this$0;

    public ContactsSelectAdapter$ImageLoadingListenerForContacts(ContactsSelectAdapter adapter)
    {
        this$0 = adapter;
    }

    @Override
    public void onLoadingStarted(String url, View view)
    {
    }

    @Override
    public void onLoadingFailed(String url, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason)
    {
        // Only circle avatar views are reset; any other view type keeps whatever it was showing
        // when the load failed.
        if (view != null && (view instanceof CircleImageView))
        {
            ((CircleImageView)view).setImageDrawable(null);
            // With the drawable cleared, this background resource is what the avatar shows.
            view.setBackgroundResource(0x7f020204);
        }
    }

    @Override
    public void onLoadingComplete(String url, View view, Bitmap loadedImage)
    {
    }

    @Override
    public void onLoadingCancelled(String url, View view)
    {
    }
}
