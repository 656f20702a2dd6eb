/*
 * Declared in the order MINIMUM, NORMAL, ALL, so ordinal() and compareTo rank them that way.
 */
package unnamed;

public enum LogLevel {
    MINIMUM,
    NORMAL,
    ALL
}
