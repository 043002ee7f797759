/*
 * Lists team members under letter headings, with three row kinds taken from each ContactsModel's
 * type. Type 0 is a heading showing only the name, while types 1 and 2 share one content layout
 * and differ in which figures they show. Callers fill the list returned by getDataList, and
 * getView binds rows from it, loading avatars with options sized from the avatar view. The
 * SectionIndexer methods map between rows and the first character of each row's sort letters.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.ContactsModel;
import com.wellatra.seltelor.utils.BitmapPreProcessor;
import com.wellatra.seltelor.utils.ImageLoaderUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 摘要：
 * 团队列表适配器
 */
public class ContactsAdapter extends BaseAdapter implements SectionIndexer {

    private Context mContext;

    /**
     * Returned as is by getDataList, so callers change it in place, and every adapter method reads
     * it at call time.
     */
    private List<ContactsModel> list = new ArrayList<ContactsModel>();

    private DisplayImageOptions displayImageOptions;

    public ContactsAdapter(Context context) {
        mContext = context;
    }

    public List<ContactsModel> getDataList() {
        return list;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Passes the model's type through unchanged, so it must be 0, 1 or 2 to stay within
     * getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        ContactsModel contactsModel = list.get(position);
        return contactsModel.getType();
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ContactHolder contactHolder = null;
        // Each new row gets a holder with only the views its layout provides. A title row has just
        // nameText, and the shared type value keeps the type 1 and 2 binding code off it.
        if (convertView == null) {
            contactHolder = new ContactHolder();
            switch (type) {
                case 0:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contacts_title, null);
                    contactHolder.nameText = (TextView) convertView.findViewById(R.id.contacts_tv_title);
                    break;
                case 1:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contacts_content, null);
                    contactHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.contacts_iv_logo);
                    contactHolder.nameText = (TextView) convertView.findViewById(R.id.contacts_tv_title);
                    contactHolder.phoneText = (TextView) convertView.findViewById(R.id.contacts_tv_phone);
                    contactHolder.contributionText = (TextView) convertView
                            .findViewById(R.id.contacts_tv_contribution);
                    contactHolder.partnerText = (TextView) convertView.findViewById(R.id.contacts_tv_partner);
                    break;
                case 2:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contacts_content, null);
                    contactHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.contacts_iv_logo);
                    contactHolder.nameText = (TextView) convertView.findViewById(R.id.contacts_tv_title);
                    contactHolder.phoneText = (TextView) convertView.findViewById(R.id.contacts_tv_phone);
                    contactHolder.contributionText = (TextView) convertView
                            .findViewById(R.id.contacts_tv_contribution);
                    contactHolder.partnerText = (TextView) convertView.findViewById(R.id.contacts_tv_partner);
                    break;
                default:
                    break;
            }
            convertView.setTag(contactHolder);
        } else {
            contactHolder = (ContactHolder) convertView.getTag();
        }

        ContactsModel contactsModel = list.get(position);
        switch (type) {
            case 0:
                contactHolder.nameText.setText(contactsModel.getName());
                break;
            case 1:
                contactHolder.nameText.setText(contactsModel.getName());
                contactHolder.phoneText.setText(contactsModel.getPhone());
                // Type 1 rows hide phone and contribution, leaving the name and the team count.
                contactHolder.phoneText.setVisibility(View.GONE);
                contactHolder.contributionText.setVisibility(View.GONE);
                contactHolder.partnerText.setText("团队值：" + contactsModel.getPartnerNumb() + "人");
                // The option size comes from the avatar's layout params on the first call, since
                // getDisplayImageOptions caches its result.
                ImageLoaderUtil.displayImage(mContext, contactsModel.getImgUrl(), contactHolder.avatarView,
                        getDisplayImageOptions(
                                contactHolder.avatarView.getLayoutParams().width,
                                contactHolder.avatarView.getLayoutParams().height));
                break;
            case 2:
                contactHolder.nameText.setText(contactsModel.getName());
                // Type 2 rows keep the contribution line; for example, a contribution of 12 shows
                // "贡献值：12元".
                contactHolder.phoneText.setVisibility(View.GONE);
                contactHolder.contributionText.setText("贡献值：" + contactsModel.getContributionNumb()
                        + "元");
                contactHolder.partnerText.setText("团队值：" + contactsModel.getPartnerNumb() + "人");
                ImageLoaderUtil.displayImage(mContext, contactsModel.getImgUrl(), contactHolder.avatarView,
                        getDisplayImageOptions(
                                contactHolder.avatarView.getLayoutParams().width,
                                contactHolder.avatarView.getLayoutParams().height));
                break;
            default:
                break;
        }

        return convertView;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the first sort letter as the section number; for example,
        // sort letters "B" give 66.
        return list.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // The '*' section maps to row 0. Any other section is searched from row 2 onward against
        // the upper-cased first sort letter, and -1 means no row starts with it.
        String sortStr = "*";
        if (section == sortStr.toUpperCase().charAt(0)) {
            return 0;
        }
        for (int j = 2; j < getCount(); j++) {
            String sortStr1 = list.get(j).getSortLetters();
            char firstChar = sortStr1.toUpperCase().charAt(0);
            if (firstChar == section) {
                return j;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Trims the string and upper-cases its first character. A letter A–Z is returned and anything
     * else maps to "#"; for example, " bob" gives "B" and "7x" gives "#".
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    /**
     * Shared by all three row types; which fields are set depends on the layout inflated for the
     * row.
     */
    private static class ContactHolder {
        TextView nameText;

        TextView phoneText;

        TextView contributionText;

        TextView partnerText;

        CircleImageView avatarView;
    }

    /**
     * The options are cached and rebuilt only when the cache is null or getPreProcessor() returns null. While
     * they stay cached, later width and height values are ignored.
     */
    protected DisplayImageOptions getDisplayImageOptions(int width, int height) {
        if (displayImageOptions == null || displayImageOptions.getPreProcessor() == null) {
            displayImageOptions = new DisplayImageOptions.Builder().displayer(new FadeInBitmapDisplayer(200, true, true, false))
                    .cacheInMemory(true).cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.logo_default_big_s)
                    .showImageForEmptyUri(R.drawable.logo_default_big_s)
                    .preProcessor(new BitmapPreProcessor(width, height))
                    .build();
        }

        return displayImageOptions;
    }
}
