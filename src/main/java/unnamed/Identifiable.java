/*
 * Types that report a string id through getId.
 */
package unnamed;

public interface Identifiable {

    String getId();
}
