package ads.reward;

/**
 * What a reward video adapter is created for: the reward host.
 */
public interface RewardAdCallbackBase {
}
