/*
 * Binds a template feed ad's video widgets to the VideoAdPlayer base and starts playback once its
 * TextureView can render. The constructor shows the feed video container, looks up the cover
 * image, loading image and TextureView inside the given template view, and installs a
 * SurfaceTextureListener. When a surface becomes available, that listener either starts playback
 * through prepareAndPlay or, while playState is 11, hands the new surface to the existing
 * mediaPlayer. Errors raised after the super call are reported through playError2, and showVideo
 * forwards to the listener's onVideoShow.
 */
package com.bririvan.sdk.adconfig;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.bririvan.sdk.ads.R;
import com.bririvan.sdk.callback.VideoEventListener;
import com.bririvan.sdk.common.proto.DMAdsApi;
import com.bririvan.sdk.util.CommonUtils;
import com.bririvan.sdk.util.LogUtils2;

import java.io.File;

/**
 * @description 模板信息流场景播放器
 * 继承VideoAdPlayer，本类负责本场景的控件赋值与TextureView监听绑定
 */
public class FeedVideoPlayer extends VideoAdPlayer {

    /**
     * 构造函数：模板信息流视频场景
     *
     * @param context      上下文
     * @param ad           广告元数据
     * @param adTemplateView   当前场景的广告模板View
     * @param videoFile    视频缓存文件
     * @param videoFolder  视频缓存目录
     * @param videoName    视频缓存名称
     * @param muted        静音态
     * @param listener     视频事件回调
     */
    public FeedVideoPlayer(Context context,
                           DMAdsApi.RTBAdsResponseInfo.Seat.Ad ad,
                           View adTemplateView,
                           File videoFile,
                           String videoFolder,
                           String videoName,
                           boolean muted,
                           VideoEventListener listener) {
        // 调用父类基础构造函数，初始化核心逻辑+传参
        super(context, ad, videoFile, videoFolder, videoName, muted, "AdKit->模板信息流播放器->", listener);

        // findViewById returns null for an id the template lacks; a missing TextureView makes the
        // setSurfaceTextureListener call throw, which lands in the catch below, so no listener is
        // bound.
        try {
            // 1. 初始化当前场景特有的广告视图控件
            // 显示当前场景的视频容器
            FrameLayout videoRootContainer = adTemplateView.findViewById(
                    R.id.dm_ads_feed_video_parent);
            CommonUtils.show2(videoRootContainer);

            // 2. 赋值当前场景的ImageView控件
            videoCoverImg = adTemplateView.findViewById(R.id.dm_ads_feed_video_cover);
            videoLoadingImg = adTemplateView.findViewById(R.id.dm_ads_feed_video_loading_img);
           
            // 3. 赋值当前场景的TextureView视频渲染控件
            videoTextureView = adTemplateView.findViewById(R.id.dm_ads_feed_video_view);

            // 4. 绑定TextureView生命周期监听
            videoTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    // Runs each time the TextureView gets a surface, including after it was
                    // detached and reattached, so the current state decides between a first start
                    // and a rebind.
                    try {
                        // 播放状态: 11=播放中, 12=已播放完成, 13=播放失败
                        if (playState == 11) {
                            LogUtils2.error(logPrefix + "播放中 Surface 重建,重新绑定");
                            if (mediaPlayer != null) {
                                // The previous SurfaceTexture was released when
                                // onSurfaceTextureDestroyed returned true, so the running player
                                // must be pointed at a Surface wrapping the new one or its frames
                                // have nowhere to go.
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
                            // Playback is started only from here, once a surface exists to render
                            // into.
                            prepareAndPlay();
                        }
                    } catch (Throwable e) {
                       LogUtils2.error(logPrefix + "onSurfaceTextureAvailable异常: " + e);
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning true lets the TextureView release the SurfaceTexture itself; a
                    // later onSurfaceTextureAvailable delivers a fresh one.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
        } catch (Throwable e) {
            // Setup errors after the super call are routed to playError2 instead of propagating,
            // so the caller still gets a constructed player.
            playError2("初始化异常: " + e);
        }
    }


    @Override
    public void showVideo() {
        //播放成功回调
        if (listener != null) {
            // A null listener means the show event is dropped without notice.
            listener.onVideoShow();
        }
    }
}
