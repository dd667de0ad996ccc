/*
 * Stand-in for the module framework (the host program, not here): base of message handler classes.
 */
package cn.ninegame.genericframework.basic;

public class GundamCommander {
}
