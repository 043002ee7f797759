/*
 * Plain holder for the views of one calculation-detail list row. CalIndDetailAdpter stores it as
 * the row view's tag, so getView can skip repeated findViewById lookups on recycled rows.
 */
package com.wellatra.indiana.module.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalIndDetailAdpter$MyViewHolder {
  public TextView tvNickName;
  
  public LinearLayout layout;
  
  public TextView tvMilliSecond;
  
  public View viewArrow;
  
  public TextView tvDate;
  
  public View viewBottomLine;
  
  public View viewTopLine;
  
  public TextView tvBottomDesc;
  
  public TextView tvTopDesc;
  
  public View viewAddUp;
  
  public View viewAddDown;
  
  final CalIndDetailAdpter this$0;

  public CalIndDetailAdpter$MyViewHolder(CalIndDetailAdpter adpter) {
    this$0 = adpter;
  }
}
