/*
 * Opens the full-size photo viewer for a tapped thumbnail, passing along the album, the photo
 * index and the adapter's counts, selection and flags with request code 101.
 */
package com.wellatra.indiana.adapter;

import android.app.Activity;
import android.view.View;

import com.wellatra.indiana.entities.Albums;
import com.wellatra.indiana.icenter.IndShowAlbumsPhotoActivity;

import java.util.ArrayList;

class AlbumPhotoClickListener implements android.view.View.OnClickListener{
        final AlbumsListAdapter adapter;
        final int rowIndex;
        final Albums albums;
        /**
         * @param rowIndex the index of the row of four photos this listener belongs to
         */
        AlbumPhotoClickListener(AlbumsListAdapter adapter, int rowIndex, Albums albums){
            this.adapter = adapter;
            this.rowIndex = rowIndex;
            this.albums = albums;
        }

        @Override
        public void onClick(View view) {
            // Each row holds four photos and each thumbnail's tag is its index within the row, so
            // row 2 with tag "3" gives photo 11 of the album.
            int per = rowIndex * 4 + Integer.parseInt(view.getTag().toString());
            // The casts need the adapter's context to be an Activity and its selectedList to be an
            // ArrayList.
            IndShowAlbumsPhotoActivity.startActivityForResult((Activity) adapter.context, 101, adapter.hasCount, adapter.maxCount,albums, per, (ArrayList) adapter.selectedList, adapter.isImStart,adapter.isOriginal);
        }
    }
