package com.lorretec;

import java.util.AbstractSet;

// An unmodifiable live view over other sets
public abstract class SetView extends AbstractSet {
}
