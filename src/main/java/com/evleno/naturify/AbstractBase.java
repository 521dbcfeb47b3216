/*
 * Empty abstract base type with no fields or methods.
 */
package com.evleno.naturify;

public abstract class AbstractBase {
}
