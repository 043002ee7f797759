/*
 * Supplies the rows of the command dialog's list. Each PictureInfo becomes a row with a square
 * picture on the left and a title of up to two lines beside it. Rows are built in code by
 * createLayout, which stores the child views in a CommandDialog$ViewHolder tag, so getView can
 * rebind recycled rows without rebuilding them. Pixel sizes come from the owning dialog's density.
 * A tap on a row hands that item's segue back to the dialog.
 */
package com.wellatra.seltelor;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.utils.ViewUtils;
import com.wellatra.seltelor.view.UIComponent.GoodsMaskView;

public class CommandDialog$InfoAdapter extends BaseAdapter<PictureInfo> {
        final CommandDialog commandDialog;
        /**
         * Held in dp until the constructor scales it to pixels.
         */
        private int PIC_WIDTH_HEIGHT = 86;
        private int MARGIN = 15;

        //PIC==>>Item默认宽高，左边图片


        public CommandDialog$InfoAdapter(CommandDialog commandDialog, Context context) {
            super(context);
            this.commandDialog = commandDialog;
            // The int is multiplied by a float and truncated, e.g. 86 at density 2.75 gives 236 px
            // and the margin of 15 gives 41 px. The dialog's density must already be set here, or
            // both sizes become 0.
            PIC_WIDTH_HEIGHT *= commandDialog.density;
            MARGIN *= commandDialog.density;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommandDialog$ViewHolder holder;
            if (null == convertView) {
                holder = new CommandDialog$ViewHolder(commandDialog);
                convertView = createLayout(holder);
            } else {
                // A recycled row always carries the holder that createLayout attached with setTag.
                holder = (CommandDialog$ViewHolder) convertView.getTag();
            }

            final PictureInfo info = getItem(position);

            holder.goodsMaskView.setGoods(info.getTitleIconUrl(), null, null);
            holder.title.setText(info.getTitle());
            // A new listener is attached on every bind, so a recycled row opens the segue of its
            // current item and not the one it was first built for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commandDialog.segue(info.getSegue());
                }
            });

            return convertView;
        }

        private RelativeLayout createLayout(CommandDialog$ViewHolder holder) {
            RelativeLayout layout = new RelativeLayout(context);
            layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            holder.goodsMaskView = new GoodsMaskView(context);
            // The picture needs an id before the title's layout rules can refer to it.
            holder.goodsMaskView.setId(ViewUtils.generateViewId());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(PIC_WIDTH_HEIGHT, PIC_WIDTH_HEIGHT);
            params.setMargins(MARGIN, MARGIN, MARGIN, MARGIN);
            holder.goodsMaskView.setLayoutParams(params);
            layout.addView(holder.goodsMaskView);

            holder.title = new TextView(context);
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The title starts to the right of the picture and shares its top edge, keeping a
            // right margin only.
            params.addRule(RelativeLayout.RIGHT_OF, holder.goodsMaskView.getId());
            params.addRule(RelativeLayout.ALIGN_TOP, holder.goodsMaskView.getId());
            params.setMargins(0, 0, MARGIN, 0);
            holder.title.setLayoutParams(params);
            holder.title.setMaxLines(2);
            holder.title.setEllipsize(TextUtils.TruncateAt.END);
            holder.title.setGravity(Gravity.CENTER_VERTICAL);
            holder.title.setTextColor(Color.BLACK);
            holder.title.setTextSize(15);
            layout.addView(holder.title);

            layout.setTag(holder);
            return layout;
        }
    }
