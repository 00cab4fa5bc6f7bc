/*
 * An abstract base type with no members or behaviour of its own.
 */
package core;

public abstract class BaseItem {
}
