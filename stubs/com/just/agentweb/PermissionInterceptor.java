// Stand-in for AgentWeb's PermissionInterceptor: true blocks the page's permission request.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
