/*
 * Package-private class with no members, fields or behaviour.
 */
package com.fendedex.fit.view;

class EmptyPlaceholder{};
