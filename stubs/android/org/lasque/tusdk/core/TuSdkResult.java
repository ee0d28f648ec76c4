// Stand-in for the TuSDK camera and editor SDK (not served): a component's result, an image file that is on the device.
package org.lasque.tusdk.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;

public class TuSdkResult {

    public Bitmap image;
    public File imageFile;
    public ImageSqlInfo imageSqlInfo;

    public static class ImageSqlInfo {
        public String path;
    }

    // 组件用: 这个文件原样作为结果
    public TuSdkResult(File file) {
        image = BitmapFactory.decodeFile(file.getPath());
        imageFile = file;
        imageSqlInfo = new ImageSqlInfo();
        imageSqlInfo.path = file.getPath();
    }

    /**
     * 相册和相机看到的照片: 系统属性 album.image 指的文件, 否则 Pictures 目录里最新的图片; 都没有时为 null
     */
    public static File deviceImage() {
        String path = System.getProperty("album.image");
        if (path != null) {
            return new File(path).isFile() ? new File(path) : null;
        }
        File newest = null;
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        for (File f : files == null ? new File[0] : files) {
            if (f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp|gif|bmp)")
                    && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        return newest;
    }
}
