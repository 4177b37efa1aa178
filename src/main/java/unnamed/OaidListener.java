/*
 * A callback pair through which an OAID lookup reports either its result or its failure.
 */
package unnamed;

/** Listener of an OAID helper: the OAID, or why it could not be had. */
public interface OaidListener {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception e);
}
