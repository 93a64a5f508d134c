package com.lorretec;

import androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter;

public final class SupplierImpl implements ValueSupplier {
    public final int kind;

    public SupplierImpl(int argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    public final int argument;

    @Override
    public final Object get() {
        // kind 0 picks OooO00o; any other value picks OooO0O0, and both receive the same argument.
        switch (this.kind) {
            case 0 -> {
                return AsynchronousMediaCodecAdapter.Factory.OooO00o(this.argument);
            }
            default -> {
                return AsynchronousMediaCodecAdapter.Factory.OooO0O0(this.argument);
            }
        }
    }
}
