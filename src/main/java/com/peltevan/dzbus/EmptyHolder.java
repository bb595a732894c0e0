/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.peltevan.dzbus;

public final class EmptyHolder {
}
