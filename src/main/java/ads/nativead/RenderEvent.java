package ads.nativead;

/**
 * What a self-render adapter is created for: the render host.
 */
public interface RenderEvent {
}
