package ads.banner;

/**
 * What a banner adapter is created for: the banner host.
 */
public interface BannerAdHost {
}
