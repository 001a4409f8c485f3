/*
 * Holds one loaded ad together with the AdType it was saved as.
 */
package com.lanrelin.wrtool;

import com.bytedance.sdk.openadsdk.TTClientBidding;

/**
 * 一条保存的广告：类型和广告对象
 */
class AdData {
  AdType type;
  TTClientBidding ad;
}
