/*
 * Names the three ad kinds a saved AdData can carry.
 */
package com.lanrelin.wrtool;

/**
 * 广告类型：CsjAdService 保存的广告种类
 */
enum AdType {
  Splash,
  FullScreenVideoAd,
  RewardVideoAd
}
