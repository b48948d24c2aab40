/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.selnovio.wmata.ui.fragment;

class EmptyHolder {
}
