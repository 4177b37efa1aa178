/*
 * Calls changeInitList on the given manager first, then returns a new StringBuilder seeded with
 * the SDK name, so that step always precedes building the text.
 */
package unnamed;

import com.tosin.sdk.initsdk.CoroutineInitManager;

public abstract class InitLogBuilderFactory {
    public static StringBuilder buildLogPrefix(CoroutineInitManager manager, String sdkName) {
        manager.changeInitList();
        return new StringBuilder(sdkName);
    }
}
