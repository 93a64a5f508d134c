package com.lorretec;

// Base of the app's function objects: holds the arity given by the subclass
public abstract class FunctionBase implements ArityFunction {
    private final int arity;

    public FunctionBase(int arity) {
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }
}
