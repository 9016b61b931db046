// Stand-in for SmartRefreshLayout's RefreshLayout interface: the layout handed to listeners.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
}
