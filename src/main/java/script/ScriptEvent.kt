/*
 * An empty event type; addCallback passes a new one to each callback.
 */
package script

class ScriptEvent
