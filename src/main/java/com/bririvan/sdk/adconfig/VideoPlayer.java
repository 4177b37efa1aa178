/*
 * Binds a self-rendered feed ad's video widgets to the VideoAdPlayer base and starts or resumes
 * playback when its TextureView supplies a surface. The constructor looks up the cover image,
 * loading image and TextureView by this layout's own ids, then installs a SurfaceTextureListener.
 * The first available surface triggers prepareAndPlay, a new surface during playback (state 11) is
 * handed to the existing mediaPlayer, and finished or failed states are left alone. Errors raised
 * after the super call go to playError2, and showVideo forwards to the listener's onVideoShow.
 */
package com.bririvan.sdk.adconfig;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.bririvan.sdk.ads.R;
import com.bririvan.sdk.callback.VideoEventListener;
import com.bririvan.sdk.common.proto.DMAdsApi;
import com.bririvan.sdk.util.LogUtils2;

import java.io.File;

/**
 * @description 自渲染信息流场景视频播放器
 * 继承 {@link VideoAdPlayer}，本类负责本场景的 UI 初始化与 SurfaceTextureListener 绑定。
 */
public class VideoPlayer extends VideoAdPlayer {

    /**
     * 构造函数：适配自渲染视频场景。
     *
     * @param context     上下文
     * @param ad          广告元数据
     * @param adView      当前场景的自渲染广告模板 View
     * @param videoFile   视频缓存文件
     * @param videoUrl    视频地址
     * @param coverUrl    视频封面图地址
     * @param isMuted     静音态
     * @param listener    视频事件监听器
     */
    public VideoPlayer(Context context,
                       DMAdsApi.RTBAdsResponseInfo.Seat.Ad ad,
                       View adView,
                       File videoFile,
                       String videoUrl,
                       String coverUrl,
                       boolean isMuted,
                       VideoEventListener listener) {
        // 调用父类基础构造函数，初始化核心逻辑 + 传参
        super(context, ad, videoFile, videoUrl, coverUrl, isMuted, "AdKit->自渲染信息流播放器", listener);

        // If this layout lacks the TextureView id, the listener call below throws and the catch
        // reports it, leaving playback never started.
        try {
            // ====== 视频专属 UI 控件（视频封面） ======
            // 自渲染视频位使用独立的 ID
            videoCoverImg = adView.findViewById(R.id.dm_ads_feed_native_video_cover);
            // ====== 视频专属 UI 控件（视频加载 Loading 图） ======
            // 自渲染视频位使用独立的 ID
            videoLoadingImg = adView.findViewById(R.id.dm_ads_feed_native_loading_img);
            // ====== 视频专属 UI 控件 ======
            // TextureView：视频帧渲染的 Surface 来源
            videoTextureView = adView.findViewById(R.id.dm_ads_feed_native_video_view);
            // 绑定 TextureView 生命周期监听，用于 Surface 就绪时准备播放器
            // 滑走后切回时重新绑定新 Surface
            videoTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    // Called again whenever the view returns after its surface was destroyed, so
                    // the state separates a first start from a rebind.
                    try {
                        // 播放状态: 11=播放中, 12=已播放完成, 13=播放失败
                        if (playState == 11) {
                            LogUtils2.error(logPrefix + "播放中 Surface 重建,重新绑定");
                            if (mediaPlayer != null) {
                                // The old surface is gone once destroyed, so the running player
                                // needs a Surface over the new SurfaceTexture to keep showing
                                // frames.
                                mediaPlayer.setSurface(new Surface(surface));
                            }
                        } else if (playState == 12) {
                            //播放已完成,再次出现则忽略
                            LogUtils2.error(logPrefix + "已播放完成,忽略");
                        } else if (playState == 13) {
                            //播放已失败,再次出现则忽略
                            LogUtils2.error(logPrefix + "视频播放失败,忽略");
                        } else {
                            //当前TextureView已可用，开始初始化并播放视频
                            LogUtils2.info(logPrefix + "TextureView 可用,可以开始播放视频");
                            // Playback begins only here, when a surface is ready to render into.
                            prepareAndPlay();
                        }
                    } catch (Throwable e) {
                        LogUtils2.error(logPrefix + "onSurfaceTextureAvailable异常: " + e);
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                    // 尺寸变化不影响播放，忽略
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning true lets the TextureView release the SurfaceTexture; the next
                    // available callback supplies a new one.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                    // 每帧回调：不处理
                }
            });
        } catch (Throwable e) {
            // Errors after the super call are reported instead of thrown, so construction still
            // returns to the caller.
            playError2("初始化异常: " + e);
        }
    }

    @Override
    public void showVideo() {
        //播放成功回调
        if (listener != null) {
            // With no listener set, the show event is not delivered anywhere.
            listener.onVideoShow();
        }
    }
}
