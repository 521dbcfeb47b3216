/*
 * Empty abstract class; subclasses gain no fields or methods from it.
 */
package com.evleno.naturify;

public abstract class PlaceholderBaseE {
}
