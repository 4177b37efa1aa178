package unnamed;

import com.tosin.sdk.initsdk.CoroutineInitManager;

public abstract class InitLogBuilderFactory {
    public static StringBuilder buildLogPrefix(CoroutineInitManager manager, String sdkName) {
        // This runs changeInitList on every call, before the builder exists. The builder starts
        // with only sdkName.
        CoroutineInitManager._access$changeInitList(manager);
        return new StringBuilder(sdkName);
    }
}
