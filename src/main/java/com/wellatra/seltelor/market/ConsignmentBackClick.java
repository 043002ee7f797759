/*
 * Back click handler that finishes the activity hosting ConsignmentFragment, through getActivity.
 */
package com.wellatra.seltelor.market;

import android.view.View;

class ConsignmentBackClick implements View.OnClickListener {
    final ConsignmentFragment fragment;

    ConsignmentBackClick(ConsignmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }

}
