/*
 * Lists ad creative material kinds: video, single image, image group, unknown.
 */
package com.seldenix.ssp.ad.core.base.type;

import com.seldenix.ssp.ad.compat.SDKKeep;

@SDKKeep
public enum MaterialType {
  VIDEO,
  SINGLE_IMG, //单图
  GROUP_IMG, //多图
  UNKNOW
}
