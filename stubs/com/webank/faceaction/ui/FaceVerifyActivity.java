// Stand-in for the face-verification SDK's host screen (com.webank.faceaction.ui.FaceVerifyActivity): shows the SDK's fragments (record, upload, result) in mid_fragment_container, starting with the record page.
package com.webank.faceaction.ui;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.webank.faceaction.R;
import com.webank.faceaction.ui.fragment.FaceRecordFragment;
import com.webank.faceaction.ui.fragment.FaceResultFragment;
import com.webank.faceaction.ui.fragment.UploadVideoFragment;

public class FaceVerifyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.Layout2.wbcfmid_face_verify_layout);
        if (savedInstanceState == null) {
            switchPage(Page.FaceRecordFragment, null);
        }
    }

    public void switchPage(Page page, Bundle extras) {
        Fragment fragment;
        switch (page) {
            case UploadVideoFragment:
                fragment = new UploadVideoFragment();
                break;
            case FaceResultFragment:
                fragment = new FaceResultFragment();
                break;
            default:
                fragment = new FaceRecordFragment();
                break;
        }
        if (extras != null) {
            fragment.setArguments(extras);
        }
        getFragmentManager().beginTransaction()
                .replace(R.Id.mid_fragment_container, fragment, page.name())
                .commitAllowingStateLoss();
    }

    public enum Page {
        FaceRecordFragment, UploadVideoFragment, FaceResultFragment
    }
}
