/*
 * Immutable float point; as a data class it compares by x and y, and the second constructor copies
 * another point.
 */
package geom

data class Point(val x: Float, val y: Float) {
    constructor(p: Point) : this(p.x, p.y)
}
