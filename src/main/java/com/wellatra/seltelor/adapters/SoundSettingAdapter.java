/*
 * Backs a notification-sound settings list that draws each MessageInfo row as one of three
 * layouts, chosen by the number its getViewType returns: 1 is a plain text row, 2 is a title with
 * a SwitchButton, and 3 is a selectable row with a check icon. getView inflates or reuses a row,
 * finds its holder through the view tag, binds the entity, and attaches a fresh switch or click
 * listener object that carries this adapter, the position and the entity. For type-3 rows whose
 * node is "soundFile", the selected audio type stored by setSposition replaces the entity's own
 * check status when deciding whether the icon shows.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.MessageInfo;

/**
 * 通知声音设置
 */
public class SoundSettingAdapter extends BaseAdapter<MessageInfo> {
    /**
     * Built once in the constructor and reused for every newly inflated row.
     */
    private LayoutInflater mInflater = null;
    /**
     * Row kinds returned by MessageInfo.getViewType; each one picks its own layout and holder
     * class in getView.
     */
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    private static final int TYPE_THRE = 3;

    /**
     * Audio type of the chosen sound, kept as a string. "-1" means none has been chosen, so each
     * row's stored check status decides the icon instead.
     */
    private String sposition = "-1";//选中的position

    /**
     * Stays null until setmCheckChange is called.
     */
    OnMyCheckChangedListener mCheckChange = null;

    public interface OnMyCheckChangedListener {
        void onChangeClick(int position, MessageInfo messageInfo);
    }

    long[] nets = new long[2];

    public SoundSettingAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Only read in getView, so the new value shows up on the next bind of each row.
     */
    public void setSposition(String sposition) {
        this.sposition = sposition;
    }

    @Override
    public int getViewTypeCount() {
        // The row types are 1 to 3, and a ListView needs every type to be smaller than this count,
        // so 5 leaves room for them.
        return 5;
    }

    @Override
    public MessageInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The data decides the layout. For example, an entity whose getViewType() is 2 gets the
        // switch row.
        return list.get(position).getViewType();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only the holder that matches this row's type is filled in. The later binding branches
        // check both the type and that holder, so nothing is bound through a holder left null.
        OneViewHolder viewHolder = null;
        TwoViewHolder twoViewHolder = null;
        ThreeViewHolder threeViewHolder = null;

        int type = getItemViewType(position);
        final MessageInfo entity = getItem(position);
        // New rows inflate the layout for their type and store its holder in the tag. A recycled
        // view is handed back only for the same view type, so the class of its tag holder
        // identifies it.
        if (convertView == null) {
            if (type == TYPE_THRE) {
                convertView = mInflater.inflate(R.layout.item_sound_setting_thre_layout, parent, false);
                threeViewHolder = new ThreeViewHolder(convertView);
                convertView.setTag(threeViewHolder);
            } else if (type == TYPE_TWO) {
                convertView = mInflater.inflate(R.layout.item_sound_setting_two_layout, parent, false);
                twoViewHolder = new TwoViewHolder(convertView);
                convertView.setTag(twoViewHolder);
            } else if (type == TYPE_ONE) {
                convertView = mInflater.inflate(R.layout.item_sound_setting_one_layout, parent, false);
                viewHolder = new OneViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
        } else {
            if (convertView.getTag() != null && convertView.getTag() instanceof ThreeViewHolder) {
                threeViewHolder = (ThreeViewHolder) convertView.getTag();
            } else if (convertView.getTag() != null && convertView.getTag() instanceof TwoViewHolder) {
                twoViewHolder = (TwoViewHolder) convertView.getTag();
            } else if (convertView.getTag() != null && convertView.getTag() instanceof OneViewHolder) {
                viewHolder = (OneViewHolder) convertView.getTag();
            }

        }

        if (type == TYPE_ONE && viewHolder != null) {
            viewHolder.bind(entity);
        } else if (type == TYPE_TWO && twoViewHolder != null) {
            twoViewHolder.bind(entity);
            // A new listener is attached on every bind, so a reused switch reports the current
            // position and entity rather than the row it showed before.
            final TwoViewHolder vHolder = twoViewHolder;
            twoViewHolder.toggle.setOnCheckedChangeListener(new SoundSettingSwitchCheckedListener(this, vHolder, position, entity));
        } else if (type == TYPE_THRE && threeViewHolder != null) {
            threeViewHolder.bind(entity);
            // bind has already set the icon from the check status. For "soundFile" rows a chosen
            // sposition overrides that: with sposition "3", a row with audioType "1" and
            // checkStatus "1" is shown by bind and then hidden here.
            if ("soundFile".equals(entity.getNode())) {
                if ("-1".equals(sposition)) {
                    if ("1".equals(entity.getCheckStatus())) {
                        threeViewHolder.icon.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (sposition.equals(entity.getAudioType())) {
                        threeViewHolder.icon.setVisibility(View.VISIBLE);
                    } else {
                        threeViewHolder.icon.setVisibility(View.GONE);
                    }
                }
            }
            // Rebound on each call for the same reason as the switch listener, so the click
            // reaches the row now on screen.
            threeViewHolder.layout.setOnClickListener(new SoundSettingItemClickListener(this, position, entity));
        }
        return convertView;
    }

    /**
     * Holds the views of a type-2 row. bind sets the switch on only when checkStatus is exactly
     * "1"; any other value, including null, sets it off.
     */
    class TwoViewHolder {
        TextView title;
        SwitchButton toggle;

        public TwoViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.soundTexView);
            toggle = (SwitchButton) view.findViewById(R.id.tzsz_xdytxx_check);
        }

        public void bind(MessageInfo messageInfo) {
            title.setText(messageInfo.getTitle());
            if ("1".equals(messageInfo.getCheckStatus())) {
                toggle.setChecked(true);
            } else {
                toggle.setChecked(false);
            }
        }
    }

    /**
     * Holds the views of a type-3 row. layout is the whole-row click target, and icon is the check
     * mark.
     */
    class ThreeViewHolder {
        TextView title;
        ImageView icon;
        RelativeLayout layout;

        public ThreeViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.tzsz_sy_bz_text);
            icon = (ImageView) view.findViewById(R.id.tzsz_sy_bz_icon);
            layout = (RelativeLayout) view.findViewById(R.id.tzsz_sy_bz_layout);
        }

        public void bind(MessageInfo messageInfo) {
            title.setText(messageInfo.getTitle());
            if ("1".equals(messageInfo.getCheckStatus())) {
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        }
    }

    class OneViewHolder {
        TextView title;

        public OneViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.tipTxtView);
        }

        public void bind(MessageInfo messageInfo) {
            title.setText(messageInfo.getTitle());
        }
    }

    /**
     * Stores the callback; until this is called, mCheckChange is null.
     */
    public void setmCheckChange(OnMyCheckChangedListener mCheckChange) {
        this.mCheckChange = mCheckChange;
    }

}
