/*
 * Marker interface for a List whose elements are constants of a single enum type; it adds no
 * members.
 */
package enums

interface EnumList<E : Enum<E>> : List<E>
