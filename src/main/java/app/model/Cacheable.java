/*
 * Declares an empty marker interface, so implementing types share only this type.
 */
package app.model;

public interface Cacheable {
}
