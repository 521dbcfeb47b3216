/*
 * Empty abstract class with no members; subclasses inherit nothing from it.
 */
package com.evleno.naturify;

public abstract class PlaceholderBaseA {
}
