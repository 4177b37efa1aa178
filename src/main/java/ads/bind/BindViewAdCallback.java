package ads.bind;

/**
 * What a native express adapter is created for: the bind-view host.
 */
public interface BindViewAdCallback {
}
