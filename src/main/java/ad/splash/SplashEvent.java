package ad.splash;

/**
 * What a splash adapter is created for: the splash host.
 */
public interface SplashEvent {
}
