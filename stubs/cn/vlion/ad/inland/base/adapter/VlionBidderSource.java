/* Stand-in for the Vlion SDK's VlionBidderSource (not the real one): the network a bid was won by or lost to. */
package cn.vlion.ad.inland.base.adapter;

public enum VlionBidderSource {
    ChuanShanJia, YouLiangHui, BaiDu, KuaiShou, Sigmob, OtherReason
}
