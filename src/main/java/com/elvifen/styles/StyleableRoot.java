/*
 * Declares a final class with no fields or methods, so it holds no state.
 */
package com.elvifen.styles;

public final class StyleableRoot {
}
