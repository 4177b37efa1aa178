package com.seldenix.ssp.ad.core.base.type;

/**
 * Carries no code field, so ordinal() and name() are its only identities, and reordering changes
 * ordinal().
 */
public enum AdStatus {
  UNKNOWN, //未知
  LOADING, //广告请求成功
  LOADED, //广告加载成功
  LOAD_FAIL, //广告加载失败
  RENDER_FAIL, //广告渲染失败(渲染过程发生异常或webview造成)
  WILL_SHOW, //下发广告为有补内容,素材缺失地下载进行阻塞
  SHOWING, //广告展示中
  EXPOSED, //广告上报曝光成功
  DESTROYED //广告销毁
}
