package com.fendedex.fit.ui;

/**
 * Declares no fields, methods or constructors.
 */
class UnusedStub {}
