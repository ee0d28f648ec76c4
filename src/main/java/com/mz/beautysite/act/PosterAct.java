/*
 * Shows a poster image fetched from the server and lets the user save it to the device. mData
 * calls dataPicUrl, which sends a GET to Url.poster with the shared base params. When the reply
 * passes OkHttpResult, it builds the image address and hands it to Glide. Once the bitmap arrives,
 * setResource sizes the ImageView to the activity width and only then attaches the save button's
 * click listener. Until the image has loaded, tapping save does nothing.
 */
package com.mz.beautysite.act;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.Public;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;

import java.util.HashMap;

public class PosterAct extends BaseAct {

    @InjectView(R.id.tvSave)
    TextView tvSave;
    @InjectView(R.id.flytContent)
    FrameLayout flytContent;
    @InjectView(R.id.ivPic)
    ImageView ivPic;
    private String picUrl;


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void mData() {
        dataPicUrl();
    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        // Page name and layout id are set here and not in mView, since mView already works on
        // views from this layout.
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_poster;
    }

    @Override
    protected void mView() {
        tvTitle.setText("推广海报");
        llytBtnBack.setVisibility(View.VISIBLE);
        // The content starts just below the title bar. The top padding is the stored "heightTitle"
        // minus 7dp, so a 150 px title at density 2 gives 150 - 14 = 136 px.
        flytContent.setPadding(0, pre.getInt("heightTitle", 0) - Utils.dpToPx(7), 0, 0);
    }

    @Override
    protected void mController() {

    }

    /**
     * The loading dialog is shown before the request and handed to both the GET and its callback,
     * which take care of it when the request ends.
     */
    public void dataPicUrl() {

        dialogLoading.show();
        HashMap<String, String> params = dataDown.getParams(pre);

        dataDown.OkHttpGet(cxt, Url.poster, params, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                // The reply is parsed as Public, and its err and errMsg decide through
                // OkHttpResult whether the data is used at all.
                Public bean = new Gson().fromJson(result, Public.class);
                if (OkHttpClientManager.OkHttpResult(cxt, bean.getErr(), bean.getErrMsg(), dialogLoading)) {
                    // The stored "imgUrl" prefix plus the returned path gives the image address.
                    // The "?t=" current-millis suffix makes each load a new address, so Glide's
                    // disk cache never serves an older poster for it.
                    picUrl = pre.getString("imgUrl", "")+bean.getData()+"?t="+System.currentTimeMillis();

                    // Uses this activity, so the request follows this activity's lifecycle and
                    // is cleared when it is destroyed.
                    Glide.with(PosterAct.this)
                            .load(picUrl)
                            .asBitmap()
                            .placeholder(R.mipmap.def_icon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .animate(R.anim.pic_show)
                            .into(new BitmapImageViewTarget(ivPic) {
                                @Override
                                protected void setResource(final Bitmap resource) {
                                    // scale the image to the activity width, keeping its aspect ratio
                                    int w = PosterAct.this.getWidth();
                                    // The 1f turns the ratio into float math before scaling. A
                                    // 600x900 bitmap on a 1080-wide screen gets 900/600*1080 =
                                    // 1620 px of height, where integer division would give 900/600
                                    // = 1 and a height of 1080.
                                    ivPic.setLayoutParams(new FrameLayout.LayoutParams(w, (int) (resource.getHeight() * 1f / resource.getWidth() * w)));
                                    ivPic.setImageBitmap(resource);

                                    // The listener is attached only after the bitmap exists and
                                    // holds that exact bitmap, so a reload replaces it with one
                                    // for the new image.
                                    tvSave.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            try {
                                                // The toast appears only when saveFile returns a
                                                // non-empty path; any exception is caught and a
                                                // failure message is shown.
                                                if (resource != null && Utils.saveFile(resource, "meiwan_haibao.jpg").length() > 0) {
                                                    Toast.makeText(PosterAct.this, "海报已存入手机相册！", Toast.LENGTH_SHORT).show();
                                                }

                                            } catch (Exception e) {
                                                Toast.makeText(PosterAct.this, "海报保存失败，请检查存储权限后重试", Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    });
                                }
                            });

                }
            }
        });
    }

}
