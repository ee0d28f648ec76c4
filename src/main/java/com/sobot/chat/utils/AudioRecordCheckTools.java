/*
 * Measures microphone loudness once: it opens an 8 kHz 16-bit recorder with the minimum buffer
 * size, reads one buffer, and turns the mean of the squared samples into decibels. It then stops
 * and releases the recorder. Any exception gives NaN, and the recorder is released if it exists.
 */
package com.sobot.chat.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class AudioRecordCheckTools {

	Object mLock = new Object();

	AudioRecord mAudioRecord;
	boolean isGetVoiceRun;
	static final int SAMPLE_RATE_IN_HZ = 8000;
    static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
            AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
    
	public double getNoiseLevel() {
		double ratio =0 ;
		try {
			  mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ,
		                AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);
			if (null == mAudioRecord){
				LogUtils.i("mAudioRecord初始化失败");
			}
			   mAudioRecord.startRecording();
			
		        short[] buffer = new short[BUFFER_SIZE];  
		        int audioRecordeState = 0;
		      
	                //audioRecordeState是实际读取的数据长度，一般而言会小于buffersize，返回0代表没有读取到任何音频数据
	                audioRecordeState = mAudioRecord.read(buffer, 0, BUFFER_SIZE);  
	                long v = 0; 
	                // 将 buffer 内容取出，进行平方和运算  
	                for (int i = 0; i < buffer.length; i++) {  
	                    // Each square is at most 32767² ≈ 1.07e9, which fits in an int, and the
	                    // running total is kept in a long.
	                    v += buffer[i] * buffer[i];  
	                }  
	                // 平方和除以读取的数据长度，得到音量大小。  
	                double mean = v / (double) audioRecordeState;  
	                // Example: a mean square of 10000 gives 10 × log10(10000) = 40 dB.
	                double volume = 10 * Math.log10(mean); 
	                ratio = volume;
	                LogUtils.i("分贝值-----------:" + volume);
		        	mAudioRecord.stop();
	                mAudioRecord.release();
	                mAudioRecord = null;
		} catch (Exception e) {
			LogUtils.i("分贝值-------Exception:" + ratio);
			// NaN marks a failed measurement; callers can test it with Double.isNaN.
			ratio = Double.NaN;
			if (mAudioRecord != null) {
				mAudioRecord.release();
				mAudioRecord = null;
			}
		}
		return ratio;
	}
		   
}
