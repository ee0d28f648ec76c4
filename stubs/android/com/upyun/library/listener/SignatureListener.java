// Replacement for the UpYun upload SDK (no registry serves it): signs the upload policy.
package com.upyun.library.listener;

public interface SignatureListener {
    String getSignature(String raw);
}
