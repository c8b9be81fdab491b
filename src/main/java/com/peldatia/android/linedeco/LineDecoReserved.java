/*
 * Declares an empty final class with no fields or methods.
 */
package com.peldatia.android.linedeco;

public final class LineDecoReserved {
}
