/*
 * Scans a QR code with the camera and hands part of its text back to the calling activity. mModel
 * picks the layout, mView starts a looping scan-line animation and loads the beep, and mController
 * registers this activity as the decoder's listener. The first decode plays the beep, returns the
 * text after the last '#' under "code" with RESULT_OK, and finishes. The camera preview follows
 * onResume and onPause, and the sound pool is released in onDestroy.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.graphics.PointF;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.mz.beautysite.R;
import com.mz.beautysite.utils.Utils;

public class QRCodeAct extends BaseAct implements QRCodeReaderView.OnQRCodeReadListener{

    @InjectView(R.id.qrdecoderview)
    QRCodeReaderView mydecoderview;
    @InjectView(R.id.capture_scan_line)
    ImageView mQrLineView;
    
    /**
     * Lets only the first decoded result through; it is never set back to true, so later
     * onQRCodeRead callbacks do nothing.
     */
    private boolean isFind = true;
    
    private SoundPool soundPool;//声音池

    @Override
    protected void mData() {

    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_qr_code;
    }

    @Override
    protected void mView() {
        // X stays at full size while Y grows from 0 to full height over 1500 ms and then restarts.
        // With the default top-left pivot, the line grows downward from the top.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1500);
        mQrLineView.startAnimation(animation);
        
        // Room for up to 10 streams on the system stream. onQRCodeRead plays sound id 1, which
        // relies on this being the pool's only load.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundPool.load(this, R.raw.scan, 1); // 把你的声音素材放到res/raw里，第2个参数即为资源文件，第3个为音乐的优先级
    }

    @Override
    protected void mController() {
        mydecoderview.setOnQRCodeReadListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        if (isFind) {
            isFind = false;
            soundPool.play(1, 1, 1, 0, 0, 1); // 第2个参数为左声道音量 ； 第3个参数为右声道音量 ； 第4个参数为优先级 ； 第5个参数为循环次数，0不循环，-1循环 ； 第6个参数为速率，速率最低0.5最高为2，1代表正常速度
            Intent intent = new Intent();
            // For "abc#123", lastIndexOf gives 3, so "123" is returned; text with no '#' gives -1,
            // so the whole string is kept.
            intent.putExtra("code", text.substring(text.lastIndexOf("#") + 1, text.length()));
            setResult(RESULT_OK, intent);
            finish();
            Utils.overridePendingFadeExit(cxt);
        }
    }

    @Override
    public void cameraNotFound() {

    }

    @Override
    public void QRCodeNotFoundOnCamImage() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with stopPreview in onPause so the camera only streams while the screen is in
        // front.
        if(mydecoderview!=null){
            mydecoderview.getCameraManager().startPreview();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mydecoderview!=null){
            mydecoderview.getCameraManager().stopPreview();
        }
    }

    @Override
    public void onDestroy() {
        // Frees the pool's native resources before the base teardown; nulling it prevents use
        // after release.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }
}
