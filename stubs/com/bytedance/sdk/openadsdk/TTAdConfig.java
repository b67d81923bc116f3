// Stand-in for Pangle's TTAdConfig: only named as a type argument by TtConfigInfo.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
}
