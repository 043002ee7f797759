/*
 * Binds one Voice row and sends its switch changes to the server. setData shows the entry and tags
 * the switch with it. onCheckedChanged reads that tag back and passes it to toastOnDuration, which
 * drops any change that follows the previous one too closely.
 */
package com.wellatra.seltelor.module.v5;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.httpclient.CashierRestUsage;

/**
 * @description: 台卡配置
 */
public class VoiceHolder extends RecyclerView.ViewHolder implements SwitchButton.OnCheckedChangeListener{

    private TextView tv_deviceSn;
    private TextView tv_devicename;
    private SwitchButton switch_button;

    public VoiceHolder(View itemView) {
        super(itemView);
        tv_deviceSn = (TextView) itemView.findViewById(R.id.tv_deviceSn);
        tv_devicename = (TextView) itemView.findViewById(R.id.tv_devicename);
        switch_button = (SwitchButton) itemView.findViewById(R.id.switch_button);
    }

    public void setData(Voice voice, int index) {
        if (voice!=null){
            tv_deviceSn.setText(voice.nameplateNo);
            tv_devicename.setText("台卡"+(index+1));
            // The listener is removed while the bound state is set, so recycling a row does not
            // send an update. Rows are labelled from 1, so position 0 reads 台卡1.
            switch_button.setOnCheckedChangeListener(null);
            switch_button.setChecked(voice.getIsOpen()==1);
            switch_button.setOnCheckedChangeListener(this);
            switch_button.setTag(voice);
        }
    }

    protected long[] nets=new long[2];
    public void toastOnDuration(Voice voice,boolean status){
        System.arraycopy(nets,1,nets,0,nets.length-1);
        nets[nets.length-1]= SystemClock.uptimeMillis();
        // nets keeps the last two change times. For changes at 1000 and 1300 ms, the check 1000 <
        // 850 is false, so the second change is not sent. For 1000 and 1500 ms, 1000 < 1050 is
        // true, so it is sent.
        if(nets[0]<SystemClock.uptimeMillis()-450){
            voice.setIsOpen(status?1:0);
            voice.nameplateCode = voice.nameplateNo;
            // The cast needs the row to be inflated with CashierVoiceSetActivity as its context,
            // which the adapter receives from that activity.
            CashierRestUsage.setCashierVoiceSet(CashierVoiceSetActivity.SET_VOICE_ID_SETING, ((CashierVoiceSetActivity)itemView.getContext()).getIdentification() ,itemView.getContext(),voice);
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        Voice voice = (Voice) view.getTag();
        toastOnDuration(voice,isChecked);
    }
}
