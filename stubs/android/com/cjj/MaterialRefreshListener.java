// Replacement for the cjj MaterialRefreshLayout library (no registry serves it): the refresh listener.
package com.cjj;

public abstract class MaterialRefreshListener {

    // 下拉松手后开始刷新
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    // finishRefresh 收起后
    public abstract void onfinish();
}
