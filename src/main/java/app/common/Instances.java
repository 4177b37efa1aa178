/*
 * Holds the single shared AdRequestInfo that all callers read and update.
 */
package app.common;

public final class Instances {
    public static final AdRequestInfo instance = new AdRequestInfo();

    private Instances() {
    }
}
