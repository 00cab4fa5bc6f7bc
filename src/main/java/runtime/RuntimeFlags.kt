/*
 * One flag for the whole process, shared by every scene and test, so tests set it back after use.
 */
package runtime

object RuntimeFlags {
    var quickStart = false
}
