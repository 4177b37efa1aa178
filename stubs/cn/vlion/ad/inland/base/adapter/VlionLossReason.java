/* Stand-in for the Vlion SDK's VlionLossReason (not the real one): why a bid was lost. */
package cn.vlion.ad.inland.base.adapter;

public enum VlionLossReason {
    OtherReason
}
