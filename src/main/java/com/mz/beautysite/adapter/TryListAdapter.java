/*
 * Shows a grid of trial products the user can tick, up to eight at a time, and opens a sliding web
 * panel with a product's description. Each row binds image, name and a highlighted price, and
 * reads its ticked state from the shared chooses list by position. Tapping the row toggles that
 * flag and updates count and the tvInfo summary. Tapping the row's button calls dataDetail, which
 * fetches the detail HTML; initWebView loads it, and MyWebViewClient.onPageFinished slides the
 * panel in, fades in the backdrop and marks the activity's web view as shown.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.act.TryListAct;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.Details;
import com.mz.beautysite.model.TryList;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.DialogLoading;

import java.util.ArrayList;
import java.util.List;

//待选列表
public class TryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context cxt;
    private LayoutInflater mLayoutInflater;
    /**
     * w sizes the square images (half of w per side); h is the vertical distance the web panel
     * starts below its resting place.
     */
    private int w, h;
    private TextView tvInfo;
    /**
     * Ticked flags indexed by adapter position, supplied by the caller and updated in place, so
     * the caller's list sees every toggle.
     */
    private ArrayList<Boolean> chooses = new ArrayList<>();
    private List<TryList.DataEntity> entities;
    private String imgUrl;
    /**
     * Number of ticked rows, kept between 0 and 8 by the row click handler and shown through
     * setCount.
     */
    private int count = 0;
    private SharedPreferences pre;
    private TryListAct act;
    private DialogLoading dialogLoading;
    private WebView wv;
    private RelativeLayout rlyt;
    private View bg;
    private DataDown dataDown;
    /**
     * One square w/2 by w/2 params instance, built once and given to both the icon and the button
     * of every row; for w=720 each is 360 by 360.
     */
    private RelativeLayout.LayoutParams rllp;

    public int getCount() {
        return count;
    }

    public TryListAdapter(Context context, TryListAct act, SharedPreferences pre, WebView wv, RelativeLayout rlyt, View bg, DialogLoading dialogLoading, List<TryList.DataEntity> entities, String imgUrl, int w, int h, ArrayList<Boolean> chooses, TextView tvInfo, DataDown dataDown) {
        cxt = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.act = act;
        this.imgUrl = imgUrl;
        this.entities = entities;
        this.w = w;
        this.h = h;
        this.tvInfo = tvInfo;
        this.chooses = chooses;
        this.pre = pre;
        this.dialogLoading = dialogLoading;
        this.wv = wv;
        this.rlyt = rlyt;
        this.bg = bg;
        this.dataDown = dataDown;
        rllp = new RelativeLayout.LayoutParams(w / 2, w / 2);
    }

    /**
     * Appends to the current list and refreshes everything; a null or empty batch does nothing, so
     * no needless refresh happens.
     */
    public void addItems(List<TryList.DataEntity> entities) {
        if (entities != null && entities.size() != 0) {
            int n = entities.size();
            for (int i = 0; i < n; i++) {
                TryList.DataEntity e = entities.get(i);
                this.entities.add(e);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the backing list with the one passed in; null is ignored, so the old rows stay.
     */
    public void setItems(List<TryList.DataEntity> entities) {
        if (entities != null) {
            this.entities = entities;
            notifyDataSetChanged();
        }
    }

    /**
     * Removes by index and redraws the whole list rather than animating one removal.
     */
    public void deleteItem(int pos) {
        entities.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_try_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        final TryList.DataEntity item = entities.get(position);
        mHolder.mItem = item;
        Utils.showPic(cxt.getApplicationContext(), imgUrl + item.getImages(), mHolder.ivIcon);
        mHolder.ivIcon.setLayoutParams(rllp);
        mHolder.btn.setLayoutParams(rllp);
        mHolder.tvName.setText(item.getName());
        String str = Utils.getStr(cxt, R.string.meiwan_price) + ":￥" + item.getPrice();
        SpannableString ss = new SpannableString(str);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.pick));
        // Colours from character 4 to the end, so how much of the price text is highlighted
        // depends on the length of the resource prefix before ":￥".
        ss.setSpan(span, 4, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHolder.tvPrice.setText(ss);
        // The unticked image is set first because holders are recycled, and a holder that last
        // showed a ticked row would otherwise keep its ticked image.
        mHolder.ivChoose.setBackgroundResource(R.mipmap.choose);
        if (chooses.get(position)) {
            mHolder.ivChoose.setBackgroundResource(R.mipmap.choosed);
        }

        mHolder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail request uses this item's id, and its name becomes the panel title
                // once the request succeeds.
                dataDetail(cxt,pre,dialogLoading,item.get_id(),item.getName(),wv,rlyt);
            }
        });


        mHolder.llytContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Untick always succeeds and decrements, clamped at 0; a tick is refused with a
                // toast once eight are already chosen, so count never goes above 8.
                if (chooses.get(position)) {
                    chooses.set(position, false);
                    mHolder.ivChoose.setBackgroundResource(R.mipmap.choose);
                    count--;
                    if (count <= 0) {
                        count = 0;
                    }
                    setCount(count);
                } else {
                    if (count >= 8) {
                        Toast.makeText(cxt, "最多选择8个商品", Toast.LENGTH_SHORT).show();
                    } else {
                        chooses.set(position, true);
                        mHolder.ivChoose.setBackgroundResource(R.mipmap.choosed);
                        count++;
                        setCount(count);
                    }
                }
            }
        });

    }

    /**
     * Writes the selection summary and colours two single characters: for count 3 the text is 19
     * characters long, so span 10–11 covers the limit digit "8" and span 17–18 covers the "3".
     * Both indices assume a single-digit count, which the 8-item cap keeps true.
     */
    private void setCount(int count) {
        String str = "800颜值最多可选择8件，已经选择" + count + "件";
        SpannableString ss = new SpannableString(str);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.pick));
        ss.setSpan(span, 10, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int x = str.length() - 1;
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.pick)), 17, x, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInfo.setText(ss);
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public TryList.DataEntity mItem;
        public ImageView ivIcon, ivChoose;
        public View btn;
        public TextView tvName, tvPromotion, tvPrice;
        public FrameLayout flyt;
        public LinearLayout llytContent;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            ivChoose = (ImageView) view.findViewById(R.id.ivChoose);
            tvPromotion = (TextView) view.findViewById(R.id.tvPromotion);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            flyt = (FrameLayout) view.findViewById(R.id.flyt);
            btn = view.findViewById(R.id.btn);
            llytContent = (LinearLayout) view.findViewById(R.id.llytContent);
        }
    }

    /**
     * Shows the loading dialog, then issues a GET to Url.detail + id + "/detail". On an accepted
     * reply it fills the web panel and sets the activity's title text. Otherwise it closes the
     * dialog here, because onPageFinished, which closes it on success, will never run.
     */
    public void dataDetail(final Context cxt, SharedPreferences pre, final DialogLoading dialogLoading, String id, final String name, final WebView wv, final RelativeLayout rlyt) {
        dialogLoading.show();
        dataDown.OkHttpGet(cxt, Url.detail + id + "/detail",dataDown.getParams(pre), dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Gson gson = new Gson();
                // Gson maps the raw JSON onto Details; the err and errMsg fields decide below
                // whether the data is used.
                final Details response = gson.fromJson(result, Details.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    initWebView(wv, response.getData().getDesc());
                    act.tvName.setText(name);
                } else {
                    dialogLoading.close();
                }
            }
        });
    }

    /**
     * Builds the description page. The panel is first pushed down by h and made visible, so
     * onPageFinished can animate it up from off-screen.
     */
    private void initWebView(final WebView wv, String detail) {
        rlyt.setTranslationY(h);
        rlyt.setVisibility(View.VISIBLE);
        wv.setWebViewClient(new MyWebViewClient());
        WebSettings settings = wv.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);// 设置js
        settings.setLoadsImagesAutomatically(true);// 设置自动加载图片

        // Strips centred paragraph tags and every closing p tag, so the description's paragraphs
        // no longer wrap or centre its content.
        detail = detail.replaceAll("<p style=\\\"text-align: center\\\">", "");
        detail = detail.replaceAll("</p>", "");
        // Wraps the description in a full page whose viewport is fixed at 640px wide with zoom
        // off; with the wide-viewport setting above, this scales the content to the screen width.
        String str = "<html lang=\"cn\">\n" + "<head>\n" + "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n" + "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=7\" />\n" + "    <meta name=\"apple-mobile-web-app-capable\" content=\"yes\">\n" + "    <meta name=\"apple-mobile-web-app-status-bar-style\" content=\"black\">\n" + "    <meta name=\"apple-mobile-web-app-title\" content=\"\">\n" + "    <meta name=\"format-detection\" content=\"telephone=no\">\n" + "    <meta name=\"viewport\" content=\"target-densitydpi=device-dpi, width=640px, user-scalable=no\">\n" + "</head>\n" + "<body>\n" + detail + "</body>";
        // A null base URL and inline data mean relative links in the description have no base to
        // resolve against.
        wv.loadDataWithBaseURL(null, str, "text/html", "utf-8", "");
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //隐藏加载框
            dialogLoading.close();
            // The panel comes to rest a quarter of the screen height down; for h=1920 it slides to
            // 480. The same value is used as bottom padding, so the bottom of the web content
            // stays above the screen edge.
            int y = (int) (h / 4f);
            rlyt.animate().translationY(y).setDuration(500).start();
            rlyt.setPadding(0, 0, 0, y);

            bg.setAlpha(0);
            bg.setVisibility(View.VISIBLE);
            bg.animate().alpha(1).setDuration(500).start();

            // Any touch on the backdrop is consumed and closes the panel through the activity, so
            // rows beneath cannot be tapped while it is open.
            bg.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    act.hideWV();
                    return true;
                }
            });
            act.isShowWV = true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

}
