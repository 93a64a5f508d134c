/*
 * An abstract subclass of SpecialBase that adds no members of its own.
 */
package com.lorretec;

public abstract class AbstractSpecialBase extends SpecialBase {



}
