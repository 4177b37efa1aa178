package unnamed

/**
 * 创建新的 SdkInitRepository 实例
 */
object CacheManagerFactory : () -> SdkInitRepository {
    /**
     * Each call creates a new SdkInitRepository; nothing is shared between callers.
     */
    override fun invoke(): SdkInitRepository {
        return SdkInitRepository()
    }
}
