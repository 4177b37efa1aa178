/*
 * Declares an empty abstract base type with no fields or methods.
 */
package ad.base;

public abstract class AdComponent {
}
