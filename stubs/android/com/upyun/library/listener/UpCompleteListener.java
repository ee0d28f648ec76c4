// Replacement for the UpYun upload SDK (no registry serves it): the upload's outcome and the server's answer.
package com.upyun.library.listener;

public interface UpCompleteListener {
    void onComplete(boolean isSuccess, String result);
}
