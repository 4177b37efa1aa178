/*
 * Appends the text to the caller's builder, then logs everything the builder now holds, not just
 * the new text.
 */
package unnamed;

public abstract class AdLog {
    public static void appendAndLog(StringBuilder sb, String str) {
        sb.append(str);
        AdUtils.logDebug(sb.toString());
    }
}
