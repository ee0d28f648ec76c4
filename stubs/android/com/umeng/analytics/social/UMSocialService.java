// Stand-in for UMeng's social service type (not served): LoginAct only declares a field of it.
package com.umeng.analytics.social;

public interface UMSocialService {
}
