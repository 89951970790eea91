/*
 * An empty interface with no methods; a class can implement it without adding any code.
 */
package unnamed;

public interface SourceType {
}
