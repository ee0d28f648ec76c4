// Stand-in for UMeng share (not served): the image of a share, from a URL or a resource; the stand-in sends nothing, so it keeps neither.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
