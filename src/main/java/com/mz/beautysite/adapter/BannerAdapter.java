/*
 * Supplies image views for a banner gallery that can keep advancing. With more than one image the
 * count is Integer.MAX_VALUE, and each position maps onto an image by modulo. Each view shows its
 * picture through Utils.showAdPic. A tap opens WebViewAct with the URL at the same index of
 * arrUrl. Views are recycled through a ViewHolder kept in the view's tag.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.WebViewAct;
import com.mz.beautysite.utils.Utils;

import java.util.ArrayList;

public class BannerAdapter extends BaseAdapter {

    /**
     * Background shown for placeholder entries.
     */
    private int imageId = R.mipmap.def_ad_icon;
    private ArrayList<String> arrImage, arrUrl;
    private LayoutInflater mInflater;
    private Context cxt;
    private SharedPreferences pre;

    public BannerAdapter(Context cxt, SharedPreferences pre, ArrayList<String> arrImage, ArrayList<String> arrUrl) {
        this.cxt = cxt;
        this.pre = pre;
        this.arrImage = arrImage;
        this.arrUrl = arrUrl;
        // Without a context the inflater stays null, and getView then returns null for any view it
        // would have to inflate.
        if (cxt != null) {
            mInflater = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    /**
     * Only the image list is replaced; arrUrl is kept, so the caller must keep both lists the same
     * length and order.
     */
    public void setData(ArrayList<String> arrImage) {
        this.arrImage = arrImage;
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        // With two or more images the count is Integer.MAX_VALUE so the gallery can keep
        // scrolling; with exactly one it is 1.
        return arrImage.size() > 1 ? Integer.MAX_VALUE : 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // For example, with 3 images, position 7 gives 7 % 3 = 1, so the second image and second
        // URL are used.
        final int pos = position % arrImage.size();
        if (convertView == null) {
            if (mInflater == null) {
                return null;
            }
            convertView = mInflater.inflate(R.layout.item_home_banner, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.imgView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The literal "http" marks an entry with no picture. It gets the default icon, and a
        // recycled view's image and click listener are cleared.
        if (arrImage.get(pos).equals("http")) {
            holder.iv.setBackgroundResource(imageId);
            holder.iv.setImageDrawable(null);
            holder.iv.setOnClickListener(null);
        } else {
            Utils.showAdPic(cxt.getApplicationContext(), arrImage.get(pos), holder.iv);
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at tap time; a null or blank URL does nothing. Otherwise
                    // WebViewAct gets the URL, a fixed title and isShowDialog set to false.
                    if (!arrImage.get(pos).equals("http") && arrUrl.get(pos) != null && !arrUrl.get(pos).trim().equals("")) {
                        Intent i = new Intent();
                        i.putExtra("isShowDialog", false);
                        i.putExtra("name", "美玩");
                        i.putExtra("url", arrUrl.get(pos));
                        Utils.toAct(cxt, WebViewAct.class, i);
                    }
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView iv;
    }

}
