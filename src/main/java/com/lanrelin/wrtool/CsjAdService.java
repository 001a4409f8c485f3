/*
 * Connects a Flutter app to a mediated ad SDK. Dart calls on a method channel initialise the SDK,
 * load and show splash, full-screen video and reward video ads, configure preloading and switch
 * keep-screen-on. Ad callbacks flow back to Dart as maps on an event channel. Each loaded ad is
 * stored in a map keyed by the Dart-supplied unique id, and a show call only does something after
 * a load has stored an ad under that same id. Removing an entry detaches its listener where one
 * was set and usually emits onAdClosed. Show and close callbacks set and reset the static
 * WrtApplication.isShowAd flag.
 */
package com.lanrelin.wrtool;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.MediationPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告服务封装类
 * 负责初始化 穿山甲 SDK、广告封装
 */
public class CsjAdService implements MethodChannel.MethodCallHandler, EventChannel.StreamHandler {
    // 定义MethodChannel名称，必须与Dart端一致
    private static final String CHANNEL = "com.lanrelin.wrtool/ad_channel";
    // 定义EventChannel名称，必须与Dart端一致
    private static final String EVENT_CHANNEL = "com.lanrelin.wrtool/ad_events";

    /**
     * Argument key for the unique id. getAdSlotId takes the text before its first "_" as the ad
     * slot code.
     */
    private static final String kAdSlotUniqueId = "adSlotUniqueId";

    /**
     * Argument key for the Boolean that wakeLock reads; if it is absent, the call answers false.
     */
    private static final String kIsWakeLock = "isWakeLock";

    // 以下是接口调用名称，双端一致
    private static final String kMethodInitService = "initService";
    /**
     * Also needs Integer "width" and "height" arguments; if either is missing, the call answers
     * false and nothing loads.
     */
    private static final String kMethodLoadSplashAd = "loadSplashAd";
    /**
     * Each show method needs an ad stored earlier under the same id by its load; without one it
     * does nothing but still answers true.
     */
    private static final String kMethodShowSplashAd = "showSplashAd";

    /**
     * Only detaches the splash container from the window; the stored ad entry is left as it is.
     */
    private static final String kMethodFinishSplashAd = "finishSplashAd";
    private static final String kMethodLoadFullInterstitialAd = "loadFullInterstitialAd";
    private static final String kMethodShowFullInterstitialAd = "showFullInterstitialAd";
    private static final String kMethodLoadRewardAd = "loadRewardAd";
    private static final String kMethodShowRewardAd = "showRewardAd";
    private static final String kMethodWakeLock = "wakeLock"; // 设置常亮
    /**
     * Reads the whole argument map, which holds two id lists under "rewardIds" and
     * "fullInterstitialIds".
     */
    private static final String kMethodConfigPreload = "configPreload"; // 设置预加载
    // 以下是端上回传的事件，双端一致
    private static final String kEventServiceInited = "onServiceInited";
    // AdSlotUniqueId 是由 广告id 和 业务id 组成，可以用 "_" 拆分
    private static final String kEventAdLoadSuccess = "onAdLoadSuccess";
    /**
     * Load, show and click events carry only the event name and id, with no data key.
     */
    private static final String kEventAdLoadFailed = "onAdLoadFailed";
    private static final String kEventAdShow = "onAdShow";
    private static final String kEventAdClicked = "onAdClicked";
    /**
     * Carries the close type as a decimal string in the data key.
     */
    private static final String kEventAdClosed = "onAdClosed";
    /**
     * Carries the Boolean reward validity in the data key.
     */
    private static final String kEventAdRewardArrived = "onAdRewardArrived";

    // 私有变量，用于管理数据
    private final Activity activity; // 主Activity
    /**
     * Application context, used for SDK init and for the display metrics in buildRewardAdSlot.
     */
    private final Context context; // 主application context
    /**
     * Set by onListen and cleared by onCancel. While it is null, sendEvent drops events, so
     * anything fired before Dart listens is lost.
     */
    private EventChannel.EventSink eventSink; // 事件Sink
    /**
     * Holds at most one entry per unique id. insertAd replaces an entry and removeAd deletes it.
     */
    private final Map<String, AdData> adDatas = new HashMap<>(); // 管理AdData成员变量
    /**
     * Refers only to the latest container created by showSplashAd; removeSplashContainer detaches
     * it and clears the field.
     */
    FrameLayout splashContainer; // 开屏容器

    /**
     * registerWith passes the activity together with its application context, and both are kept
     * for the service's lifetime.
     */
    public CsjAdService(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * 插入或更新广告对象
     * @param adSlotUniqueId 广告唯一标识
     * @param ad 广告对象
     * @param type 广告类型
     */
    private void insertAd(String adSlotUniqueId, TTClientBidding ad, AdType type) {
        // -11321 表示仅移除旧广告，不触发关闭事件
        removeAd(adSlotUniqueId, -11321);
        // Loading an id that is already held replaces the earlier ad. It is dropped without an
        // onAdClosed event, and a full-screen ad's listener is detached.
        AdData adData = new AdData();
        adData.type = type;
        adData.ad = ad;
        // The put happens after the removal, so the map holds only the new ad for this id.
        adDatas.put(adSlotUniqueId, adData);
    }

    /**
     * 移除广告对象并清理资源
     * @param adSlotUniqueId 广告唯一标识
     * @param closeType 关闭类型
     */
    private void removeAd(String adSlotUniqueId, int closeType) {
        // An unknown id is a no-op: no listener change and no event.
        AdData adData = adDatas.get(adSlotUniqueId);
        if (adData != null) {
            // Reward video ads match no case, so their listener is left as set by showRewardAd.
            switch (adData.type) {
                // A splash ad's listener is cleared on every removal, whether the ad was replaced
                // or closed.
                case Splash:
                    ((CSJSplashAd) adData.ad).setSplashAdListener(null);
                    break;
                case FullScreenVideoAd:
                    // A completed video stays on screen until it is closed, so only a replaced
                    // ad loses its listener.
                    if (closeType == -11321) {
                        ((TTFullScreenVideoAd) adData.ad).setFullScreenVideoAdInteractionListener(null);
                    }
                    break;
            }
            // The reference is dropped before the map entry is removed, so the AdData no longer
            // points at the ad.
            adData.ad = null;
            adDatas.remove(adSlotUniqueId);
            // Any type other than the sentinel is forwarded, including 0 from the video callbacks.
            // For example, a splash closed with type 1 sends onAdClosed with data "1".
            if (closeType != -11321) {
                fireOnAdClosed(adSlotUniqueId, closeType);
            }
        }
    }

    /**
     * 移除一个已展示广告的对象，仅当该标识仍持有它
     * @param adSlotUniqueId 广告唯一标识
     * @param ad 回调所属的广告
     * @param closeType 关闭类型
     */
    private void removeAd(String adSlotUniqueId, TTClientBidding ad, int closeType) {
        // A shown ad's later callbacks leave alone a new ad that Dart has loaded under its id.
        if (FindAd(adSlotUniqueId) == ad) {
            // The check compares references. Example: ad A is shown under "123_home" and Dart then
            // loads B under the same id. A's onAdClose finds B, so the comparison fails, B stays
            // stored and no onAdClosed is sent.
            removeAd(adSlotUniqueId, closeType);
        }
    }

    /**
     * 查找广告对象
     * @param adSlotUniqueId 广告唯一标识
     * @return 广告对象
     */
    private TTClientBidding FindAd(String adSlotUniqueId) {
        AdData adData = adDatas.get(adSlotUniqueId);
        // Returns null when the id has no entry; the show methods treat null as "not loaded" and
        // return.
        return adData != null ? adData.ad : null;
    }

    // 流程入口，实现调用
    public static void registerWith(FlutterEngine flutterEngine, Activity activity) {
        // Both channels share the engine's binary messenger, and their names must match the Dart
        // side.
        MethodChannel methodChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL);
        EventChannel eventChannel = new EventChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), EVENT_CHANNEL);
        // One instance serves as both the method handler and the stream handler, so method calls
        // and events share adDatas and eventSink.
        CsjAdService service = new CsjAdService(activity, activity.getApplicationContext());
        methodChannel.setMethodCallHandler(service);
        eventChannel.setStreamHandler(service);
    }


    /**
     * 初始化SDK
     * @param context 上下文
     * @return 初始化是否成功
     */
    private boolean initMediationAdSdk(Context context) {
        // If init rejects the config, initService answers false, start is skipped and no
        // onServiceInited event is sent.
        if(!TTAdSdk.init(context, buildConfig(context))) {
            return false;
        }

        // The outcome of start arrives later as onServiceInited with id "0" and data true or
        // false; the method result true only means init accepted the config.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.i("wrtool", "initMediationAdSdk success");
                sendEvent(kEventServiceInited, "0", true);
            }

            @Override
            public void fail(int code, String msg) {
                Log.i("wrtool", "initMediationAdSdk failed " + code + ", " + msg);
                sendEvent(kEventServiceInited, "0", false);
            }
        });
        return true;
    }

    /**
     * 预加载广告
     * @param rewardIds 激励广告ID列表
     * @param fullInterstitialIds 全屏广告ID列表
     */
    private void mediationPreloadAds(List<String> rewardIds, List<String> fullInterstitialIds) {
        // The AdSlots are empty, and the ids to preload come from the lists passed in.
        AdSlot rewardAdSlot = new AdSlot.Builder().build();
        MediationPreloadRequestInfo rewardRequestInfo = new MediationPreloadRequestInfo(
        7, rewardAdSlot,
        rewardIds);
        AdSlot interstitialAdSlot = new AdSlot.Builder().build();
        MediationPreloadRequestInfo interstitialRequestInfo = new MediationPreloadRequestInfo(
        10, interstitialAdSlot,
        fullInterstitialIds);
        // Reward request first, then interstitial; the lists are passed as Dart sent them.
        List<MediationPreloadRequestInfo> requestInfoList = new ArrayList<>();
        requestInfoList.add(rewardRequestInfo);
        requestInfoList.add(interstitialRequestInfo);

        Log.i("wrtool", "requestInfoList: " + requestInfoList.toString());
        // Preload runs against the activity; the two trailing integers are passed unchanged.
        TTAdSdk.getMediationManager().preload(activity, requestInfoList, 2,2);
    }

    /**
     * 处理方法调用
     * @param call 方法调用对象
     * @param result 结果回调
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Log.i("wrtool", "onMethodCall " + call.method);
        switch (call.method) {
            case kMethodInitService: {
                // Uses the stored application context, not the call arguments.
                boolean success = initMediationAdSdk(this.context);
                result.success(success);
                break;
            }
            case kMethodLoadSplashAd: {
                // The id is passed on as received; it is split into the slot code only inside
                // loadSplashAd.
                String adSlotUniqueId = call.argument(kAdSlotUniqueId);
                Integer width = call.argument("width");
                Integer height = call.argument("height");
                if (width == null || height == null) {
                    result.success(false);
                    break;
                }
                loadSplashAd(adSlotUniqueId, width, height);
                // True only means the load was started; the outcome reaches Dart as
                // onAdLoadSuccess or onAdLoadFailed.
                result.success(true);
                break;
            }
            case kMethodShowSplashAd: {
                String adSlotUniqueId = call.argument(kAdSlotUniqueId);
                // Answers true whether or not an ad was shown; a real display is reported through
                // onAdShow.
                showSplashAd(adSlotUniqueId);
                result.success(true);
                break;
            }
            case kMethodFinishSplashAd: {
                // Lets Dart take the splash overlay down without waiting for the ad's close
                // callback.
                removeSplashContainer();
                result.success(true);
                break;
            }
            case kMethodLoadFullInterstitialAd: {
                String adSlotUniqueId = call.argument(kAdSlotUniqueId);
                // The load result comes later by event, keyed by the same id.
                loadInterstitialFullAd(adSlotUniqueId);
                result.success(true);
                break;
            }
            case kMethodShowFullInterstitialAd: {
                String adSlotUniqueId = call.argument(kAdSlotUniqueId);
                showInterstitialFullAd(adSlotUniqueId);
                result.success(true);
                break;
            }
            case kMethodLoadRewardAd: {
                String adSlotUniqueId = call.argument(kAdSlotUniqueId);
                loadRewardAd(adSlotUniqueId);
                result.success(true);
                break;
            }
            case kMethodShowRewardAd: {
                String adSlotUniqueId = call.argument(kAdSlotUniqueId);
                showRewardAd(adSlotUniqueId);
                result.success(true);
                break;
            }
            case kMethodConfigPreload: {
                // The arguments must decode as a map; if they are null, the call answers false.
                Map<String, Object> requestMap = call.arguments();
                if (requestMap == null)  {
                    result.success(false);
                    break;
                }
                // Unchecked casts of the decoded Dart lists.
                List<String> rewardIds = (List<String>) requestMap.get("rewardIds");
                List<String> fullInterstitialIds = (List<String>) requestMap.get("fullInterstitialIds");
                Log.i("wrtool", "rewardIds: " + rewardIds.toString() 
                + ", fullInterstitialIds: " + fullInterstitialIds.toString());
                mediationPreloadAds(rewardIds, fullInterstitialIds);
                result.success(true);
                break;
            }
            case kMethodWakeLock: {
                Boolean isWakeLock = call.argument(kIsWakeLock);
                if (isWakeLock == null) {
                    result.success(false);
                    break;
                }
                // The keep-screen-on flag stays on the activity window until a later call clears
                // it with false.
                if (isWakeLock) {
                    Log.i("wrtool", "wakeLock lock ");
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    Log.i("wrtool", "wakeLock unlock ");
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                result.success(true);
                break;
            }
            default:
                // Unknown method names are reported back to Dart as not implemented.
                result.notImplemented();
                break;
        }
    }

    /**
     * 获取广告slot ID
     * @param adSlotUniqueId 唯一ID
     * @return 广告slot ID
     */
    private String getAdSlotId(String adSlotUniqueId) {
        // Takes the part before the first "_". Example: "887123_home" gives "887123"; an id
        // without "_" is returned whole.
        return adSlotUniqueId.split("_")[0];
    }

    /**
     * 构造穿山甲广告配置对象
     */
    private TTAdConfig buildConfig(Context context) {
        // Configures init with mediation on, debug logging off and single-process mode, and plugs
        // in the privacy controller below.
        return new TTAdConfig.Builder()
                .appId("YOUR_CSJ_APP_ID")
                .appName("白板录制软件")
                .useMediation(true)
                .debug(false)
                .themeStatus(1)
                .supportMultiProcess(false)
                .customController(getTTCustomController()) // 可选，用于隐私配置控制
                .build();
    }

    /**
     * 获取隐私配置控制器
     */
    private TTCustomController getTTCustomController() {
        // Each permission query here returns true, so the SDK may use location, Wi-Fi state,
        // external writes, the Android id and phone state.
        return new TTCustomController() {
            @Override
            public boolean isCanUseLocation() {
                return true;
            }

            @Override
            public boolean isCanUseWifiState() {
                return true;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return true;
            }

            @Override
            public boolean isCanUseAndroidId() {
                return true;
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                // Personalised ads are not limited, and programmatic recommendation is allowed.
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        return false;
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return true;
                    }
                };
            }

            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }
        };
    }

    /**
     * 为新广告添加显示动画
     */
    private void animateAdView(View adView) {
        if (adView == null) return;
        adView.setVisibility(View.VISIBLE);
        // Fades from fully transparent over 600 ms while scaling from 95% to 100%. The scale
        // animators keep the default duration because only fadeIn sets one.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(adView, "alpha", 0.0f, 1.0f);
        fadeIn.setDuration(600);
        fadeIn.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(adView, "scaleX", 0.95f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(adView, "scaleY", 0.95f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        // playTogether starts all three animators at once on the same view.
        animatorSet.playTogether(fadeIn, scaleX, scaleY);
        animatorSet.start();
    }

    private void removeSplashContainer() {
        // A second call is a no-op. A container that is no longer attached is still dropped from
        // the field.
        if (splashContainer != null) {
            ViewGroup parent = (ViewGroup) splashContainer.getParent();
            if (parent != null) {
                Log.i("wrtool", "removeSplashContainer");
                parent.removeView(splashContainer);
            }
            splashContainer = null;
        }
    }

    // 打印详细的广告信息
    private void logAdInfo(MediationBaseManager mediationManager) {
        // Logs only when the mediation manager reports showing eCPM data.
        if (mediationManager != null && mediationManager.getShowEcpm() != null) {
            MediationAdEcpmInfo ecpmInfo = mediationManager.getShowEcpm();
            Log.i("wrtool", "广告信息 - eCPM: " + ecpmInfo.getEcpm() + ", SDK: " +
            ecpmInfo.getSdkName() + ", SlotID: " + ecpmInfo.getSlotId());
        }
    }

    /**
     * 触发广告加载回调
     */
    private void fireOnAdLoaded(String adSlotUniqueId, String tag, boolean succ) {
        // The tag goes only to the log, so Dart sees the same event for every failure source.
        if (succ) {
            Log.i("wrtool", adSlotUniqueId + "广告加载成功, from " + tag);
            sendEvent(kEventAdLoadSuccess, adSlotUniqueId, null);
        }
        else {
            Log.i("wrtool", adSlotUniqueId + "广告加载失败, from " + tag);
            sendEvent(kEventAdLoadFailed, adSlotUniqueId, null);
        }
    }

    /**
     * 触发广告展示回调
     */
    private void fireOnAdShow(String adSlotUniqueId) {
        Log.i("wrtool", adSlotUniqueId + "广告被展示");
        sendEvent(kEventAdShow, adSlotUniqueId, null);
    }

    /**
     * 触发广告点击回调
     */
    private void fireOnAdClicked(String adSlotUniqueId) {
        Log.i("wrtool", adSlotUniqueId + "广告被点击");
        sendEvent(kEventAdClicked, adSlotUniqueId, null);
    }

    /**
     * 触发广告关闭回调
     */
    private void fireOnAdClosed(String adSlotUniqueId, int closeType) {
        Log.i("wrtool", adSlotUniqueId + "广告关闭，类型: " + closeType);
        sendEvent(kEventAdClosed, adSlotUniqueId, String.valueOf(closeType));
    }

    /**
     * 触发激励视频验证回调
     */
    private void fireOnAdRewardArrived(String adSlotUniqueId, boolean rewardVerify) {
        Log.i("wrtool", adSlotUniqueId + "激励视频验证: " + rewardVerify);
        sendEvent(kEventAdRewardArrived, adSlotUniqueId, rewardVerify);
    }

    /**
     * 通过eventSink发送广告事件到Flutter
     */
    private void sendEvent(String eventName, String adSlotUniqueId, Object data) {
        // Checked on the calling thread; the event is then posted to the UI thread, where the sink
        // is used.
        if (eventSink == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The map has the shape {event, id, data?}. For example, a show of "887_home"
                    // sends {event: onAdShow, id: 887_home} with no data key.
                    Map<String, Object> eventMap = new HashMap<>();
                    eventMap.put("event", eventName);
                    eventMap.put("id", adSlotUniqueId);
                    if (data != null) {
                        eventMap.put("data", data);
                    }
                    eventSink.success(eventMap);
                } catch (Exception e) {
                    // Delivery errors are logged and swallowed, so they do not reach the SDK
                    // callback that fired the event.
                    Log.e("AdEvent", "发送广告事件失败", e);
                }
            }
        });
    }

    // ==================== EventChannel StreamHandler ====================

    /**
     * EventChannel onListen回调
     * @param arguments 参数
     * @param events EventSink
     */
    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        // Events fired after this point reach Dart.
        this.eventSink = events;
    }

    /**
     * EventChannel onCancel回调
     * @param arguments 参数
     */
    @Override
    public void onCancel(Object arguments) {
        // Later events are dropped until Dart listens again.
        this.eventSink = null;
    }

    /**
     * 构造开屏广告 AdSlot
     * @param adSlotId 广告slot ID
     * @param imgWidth 图片宽
     * @param imgHeight 图片高
     * @return AdSlot
     */
    private AdSlot buildSplashAdSlot(String adSlotId, int imgWidth, int imgHeight) {
        // The width and height from Dart set the image size the splash ad accepts.
        return new AdSlot.Builder()
                .setCodeId(adSlotId)
                .setImageAcceptedSize(imgWidth, imgHeight)
                .build();
    }

    /**
     * 加载开屏广告
     * @param adSlotUniqueId 广告唯一标识
     * @param imgWidth 图片宽
     * @param imgHeight 图片高
     */
    private void loadSplashAd(String adSlotUniqueId, int imgWidth, int imgHeight) {
        // The slot code is the part of the unique id before "_".
        AdSlot adSlot = buildSplashAdSlot(getAdSlotId(adSlotUniqueId), imgWidth, imgHeight);
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot, 
        new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd splashAd) {
                // Load success is only logged; the ad is stored once it has rendered, so a show
                // call before that finds nothing.
                Log.i("wrtool", "onSplashLoadSuccess");
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // Load failure and render failure both send onAdLoadFailed for this id.
                fireOnAdLoaded(adSlotUniqueId, "onSplashLoadFail", false);
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                // The ad is stored before the event is sent, so a show call made in response to
                // onAdLoadSuccess finds it.
                insertAd(adSlotUniqueId, splashAd, AdType.Splash);
                fireOnAdLoaded(adSlotUniqueId, "onSplashRenderSuccess", true);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError csjAdError) {
                Log.i("wrtool", "onSplashRenderFail");
                fireOnAdLoaded(adSlotUniqueId, "onSplashRenderFail", false);
            }
        }, 3500);
    }

    /**
     * 展示开屏广告
     * @param adSlotUniqueId 广告唯一标识
     */
    private void showSplashAd(String adSlotUniqueId) {
        TTClientBidding ad = FindAd(adSlotUniqueId);
        if (ad == null) {
            return;
        }
        CSJSplashAd splashAd = (CSJSplashAd) ad;
        // The container is attached to the window's decor view rather than to the Flutter view.
        ViewGroup rootView = (ViewGroup)activity.getWindow().getDecorView();
        // Replaces the field's reference to any earlier container.
        splashContainer = new FrameLayout(activity);
        // The container wraps its content on both sides. It is added last to the decor view, so it
        // draws over the existing window content until close or finishSplashAd removes it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        rootView.addView(splashContainer, params);
        // The listener is set before showSplashView, so its show callback comes after it is in
        // place.
        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd shownAd) {
                // Fades in the container that was made transparent below.
                animateAdView(splashContainer);
                fireOnAdShow(adSlotUniqueId);
                logAdInfo(splashAd.getMediationManager());
                WrtApplication.isShowAd = true;
            }

            @Override
            public void onSplashAdClick(CSJSplashAd splashAd) {
                fireOnAdClicked(adSlotUniqueId);
            }

            @Override
            public void onSplashAdClose(CSJSplashAd splashAd, int closeType) {
                // The container is detached first. removeAd then clears this listener and sends
                // onAdClosed with the SDK's close type.
                removeSplashContainer();
                removeAd(adSlotUniqueId, closeType);
                WrtApplication.isShowAd = false;
            }
        });
        // Starting transparent lets the fade in onSplashAdShow begin from invisible.
        splashContainer.setAlpha(0.0f);
        splashAd.showSplashView(splashContainer);
    }

    // ==================== 全屏广告 ====================
    private AdSlot buildInterstitialFullAdSlot(String adSlotId) {
        // Unmuted, with PRELOAD load type; the orientation value is passed as is.
        return new AdSlot.Builder()
                .setCodeId(adSlotId)
                .setOrientation(1)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .setMediationAdSlot(new MediationAdSlot.Builder().setMuted(false).build())
                .build();
    }

    /**
     * 加载插屏全屏广告
     * @param adSlotUniqueId 广告唯一标识
     */
    private void loadInterstitialFullAd(String adSlotUniqueId) {
        AdSlot adSlot = buildInterstitialFullAdSlot(getAdSlotId(adSlotUniqueId));
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot,
        new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                fireOnAdLoaded(adSlotUniqueId, "onError", false);
            }

            // Nothing is stored here; the ad is kept only when the cached callback below hands it
            // over.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // Stored before the event, so Dart can show the ad as soon as onAdLoadSuccess
                // arrives.
                insertAd(adSlotUniqueId, ad, AdType.FullScreenVideoAd);
                fireOnAdLoaded(adSlotUniqueId, "onFullScreenVideoCached", true);
            }
        });
    }

    /**
     * 展示插屏全屏广告
     * @param adSlotUniqueId 广告唯一标识
     */
    private void showInterstitialFullAd(String adSlotUniqueId) {
        TTClientBidding ad = FindAd(adSlotUniqueId);
        if (ad == null) {
            return;
        }
        TTFullScreenVideoAd ttFullScreenVideoAd = (TTFullScreenVideoAd) ad;
        // A new listener is set on each show, replacing any earlier one on this ad.
        ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(
        new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onAdShow() {
                fireOnAdShow(adSlotUniqueId);
                logAdInfo(ttFullScreenVideoAd.getMediationManager());
                WrtApplication.isShowAd = true;
            }

            @Override
            public void onAdVideoBarClick() {
                fireOnAdClicked(adSlotUniqueId);
            }

            @Override
            public void onAdClose() {
                // Removal checks that the id still holds this ad, so onAdClosed with type 0 is
                // sent at most once per shown ad.
                removeAd(adSlotUniqueId, ttFullScreenVideoAd, 0);
                WrtApplication.isShowAd = false;
            }

            @Override
            public void onVideoComplete() {
                // Completion already removes the entry and sends onAdClosed with type 0. The later
                // onAdClose then only resets isShowAd, since the id no longer holds this ad.
                removeAd(adSlotUniqueId, ttFullScreenVideoAd, 0);
            }
        });
        // Shown over the activity that was passed in at registration.
        ttFullScreenVideoAd.showFullScreenVideoAd(activity);
    }

    // ==================== 激励广告 ====================
    private AdSlot buildRewardAdSlot(String adSlotId) {
        // Converts the screen width to density-independent units and adds 0.5. Example: 1080 px at
        // density 3.0 gives 360.5. A density of 0 or below is treated as 1.
        float density = context.getResources().getDisplayMetrics().density;
        float width = context.getResources().getDisplayMetrics().widthPixels / (density <= 0 ? 1 : density) + 0.5f;
        return new AdSlot.Builder()
                .setCodeId(adSlotId)
                .setOrientation(2)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(false)
                        .setExtraObject("export", 1)
                        .build())
                .setExpressViewAcceptedSize(width, 800f)
                .build();
    }

    /**
     * 加载激励广告
     * @param adSlotUniqueId 广告唯一标识
     */
    private void loadRewardAd(String adSlotUniqueId) {
        // Same flow as the full-screen load: the entry is stored only on the cached callback.
        final AdSlot adSlot = buildRewardAdSlot(getAdSlotId(adSlotUniqueId));
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot,
        new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                fireOnAdLoaded(adSlotUniqueId, "loadRewardAd onError", false);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                // Replaces any ad already stored under this id without sending a close event.
                insertAd(adSlotUniqueId, ad, AdType.RewardVideoAd);
                fireOnAdLoaded(adSlotUniqueId, "onRewardVideoCached", true);
            }
        });
    }

    /**
     * 展示激励广告
     * @param adSlotUniqueId 广告唯一标识
     */
    private void showRewardAd(String adSlotUniqueId) {
        TTClientBidding ad = FindAd(adSlotUniqueId);
        if (ad == null) {
            return;
        }
        TTRewardVideoAd ttRewardVideoAd = (TTRewardVideoAd) ad;
        ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            // Left empty; the reward is reported only through onRewardArrived.
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onAdVideoBarClick() {
                fireOnAdClicked(adSlotUniqueId);
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int errCode, Bundle extraInfo) {
                // The reward event goes out before removal, so Dart sees onAdRewardArrived and
                // then onAdClosed with type 0. Later close or complete callbacks find the id no
                // longer holds this ad.
                fireOnAdRewardArrived(adSlotUniqueId, isRewardValid);
                removeAd(adSlotUniqueId, ttRewardVideoAd, 0);
            }

            @Override
            public void onAdShow() {
                logAdInfo(ttRewardVideoAd.getMediationManager());
                fireOnAdShow(adSlotUniqueId);
                // The eCPM is logged before the show event is sent.
                WrtApplication.isShowAd = true;
            }

            @Override
            public void onAdClose() {
                // Resets the flag even when an earlier callback already removed the entry.
                removeAd(adSlotUniqueId, ttRewardVideoAd, 0);
                WrtApplication.isShowAd = false;
            }

            @Override
            public void onVideoComplete() {
                removeAd(adSlotUniqueId, ttRewardVideoAd, 0);
            }

            @Override
            public void onVideoError() {
                // A video error also sends onAdClosed with type 0, so by event alone Dart cannot
                // tell it from a normal close.
                removeAd(adSlotUniqueId, ttRewardVideoAd, 0);
            }
        });
        // Shown over the stored activity; the events above report progress.
        ttRewardVideoAd.showRewardVideoAd(activity);
    }
}
