/*
 * A support-library fragment that only writes a debug log line in its creation, view creation,
 * attach, detach and destroy callbacks. It adds no state or behaviour beyond those logs. Each
 * override calls the superclass first, except onCreateView, which logs before delegating.
 */
package com.wellatra.seltelor.statistics;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.seltelor.utils.L;

public class NewGraphView extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.d("NewGraphView -> onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        L.d("NewGraphView -> onCreateView");

        // No layout is inflated here, so the view returned is whatever the superclass default
        // provides.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        L.d("NewGraphView -> onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();

        L.d("NewGraphView -> onDetach");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.d("NewGraphView -> onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        L.d("NewGraphView -> onDestroyView");


    }
}
