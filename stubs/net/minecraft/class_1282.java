/* Stand-in for the game's damage source. */
package net.minecraft;

public class class_1282 {
}
