// Stand-in for the face-verification SDK's title bar (com.webank.faceaction.ui.component.TitleBar): back button, title and right button of wbcfmid_title_bar_layout.
package com.webank.faceaction.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.webank.faceaction.R;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private View leftButton;
    private View rightButton;
    private TextView titleText;
    private TitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.Layout2.wbcfmid_title_bar_layout, this, true);
        leftButton = findViewById(R.Id.mid_left_button);
        rightButton = findViewById(R.Id.mid_right_button);
        titleText = (TextView) findViewById(R.Id.mid_bar_title);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    public void setClickListener(TitleBarListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTitleOnly(String title) {
        titleText.setText(title);
        leftButton.setVisibility(View.INVISIBLE);
        rightButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == leftButton) {
            listener.onBackClick();
        } else {
            listener.onOtherClick();
        }
    }

    public interface TitleBarListener {
        void onBackClick();

        void onOtherClick();
    }
}
